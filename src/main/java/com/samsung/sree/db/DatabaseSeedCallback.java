/*
 * A Room callback that seeds a newly created database. It inserts ids 1 through 17 with zero
 * amounts into each of the three donation tables, then one curr_earning row stamped with the
 * creation time and one default autoDonatePopupData row. Finally it queues a SampleArtsLoader on
 * the app executor, so sample art loads off this callback's thread after the rows exist.
 */
package com.samsung.sree.db;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.core4.AppContainer;

import java.util.concurrent.ExecutorService;

public final class DatabaseSeedCallback extends RoomDatabase.Callback {
    @Override
    public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        super.onCreate(supportSQLiteDatabase);
        DatabaseSeedCallback seedCallback = SreeDatabase.seedCallback;
        SupportSQLiteStatement compileStatement2 = supportSQLiteDatabase.compileStatement("INSERT INTO everyone_donation VALUES (?, ?)");
        // Bound values persist across executeInsert, so the zero in column 2 is bound once and
        // only the id changes, giving rows (1, 0) through (17, 0).
        compileStatement2.bindLong(2, 0L);
        for (int i = 1; i <= 17; i++) {
            compileStatement2.bindLong(1, i);
            compileStatement2.executeInsert();
        }
        SupportSQLiteStatement compileStatement3 = supportSQLiteDatabase.compileStatement("INSERT INTO user_donation VALUES (?, ?)");
        compileStatement3.bindLong(2, 0L);
        for (int i = 1; i <= 17; i++) {
            compileStatement3.bindLong(1, i);
            compileStatement3.executeInsert();
        }
        SupportSQLiteStatement compileStatement4 = supportSQLiteDatabase.compileStatement("INSERT INTO samsung_donation VALUES (?, ?, ?)");
        // Both value columns stay zero for all 17 samsung_donation rows; only the id in column 1
        // is rebound each pass.
        compileStatement4.bindLong(2, 0L);
        compileStatement4.bindLong(3, 0L);
        for (int i = 1; i <= 17; i++) {
            compileStatement4.bindLong(1, i);
            compileStatement4.executeInsert();
        }
        // The id is 1, the amount starts at 0, and the time is the wall-clock creation time in
        // milliseconds.
        supportSQLiteDatabase.execSQL("INSERT INTO curr_earning (id, amount, time)  VALUES (?, ?, ?);", new Object[]{1, 0, Long.valueOf(System.currentTimeMillis())});
        // The twelve values must match the table's column count and order, since no column list is
        // given.
        supportSQLiteDatabase.execSQL("INSERT INTO autoDonatePopupData VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);", new Object[]{1, 0, 0, "", "", "", 0, "", "", "", "", 1});
        ((ExecutorService) AppContainer.get().executor).execute(new SampleArtsLoader());
    }

}
