/*
 * Builds data access objects on demand for one database instance. A factory is created with the
 * database and a fixed number. Each invoke constructs a new DAO of the type that number selects,
 * bound to that database. Nothing here caches the result, so a caller that wants one shared DAO
 * must keep it itself.
 */
package com.samsung.sree.db;

import account.AccountStore;
import app.sync.HistoryDao;
import app.leaderboard.LeaderboardDao;
import app.post.PostDao;
import reactions.data.ReactionsDao;
import app.stats2.BackupDao;
import app.stats2.EveryoneDonationDao;
import app.stats2.StatsDao;
import app.stats2.UserDonationDao;
import app.store2.StoreDao;
import app.db.update.SyncInfoDaoImpl;
import app.db.upi.UpiDonationDeleter;
import app.db.upi.UpiPaymentDao;
import app.db.upi.UpiTransactionDao;

public final class DaoFactory implements kotlin.jvm.functions.Function0<Object> {
    /**
     * Chooses the DAO type in invoke: 0 to 28 map to specific classes, and every other value,
     * negative ones included, falls through to RecordDao.
     */
    public final int index;
    /**
     * Passed to every DAO constructor, so all DAOs from one factory share the same database.
     */
    public final SreeDatabase_Impl database;

    public DaoFactory(SreeDatabase_Impl sreeDatabase_Impl, int i) {
        this.index = i;
        this.database = sreeDatabase_Impl;
    }

    @Override
    public final Object invoke() {
        // Reading the static field makes sure SreeDatabase_Impl is initialized.
        int i = SreeDatabase_Impl.CLASS_INIT;
        SreeDatabase_Impl sreeDatabase_Impl = this.database;
        // The number is the only link between a caller and its DAO type, so renumbering or
        // reordering cases changes what every existing factory produces, with no compile-time
        // error.
        switch (this.index) {
            case 0:
                return new CurrentEarningDao(sreeDatabase_Impl);
            case 1:
                return new DonationDao(sreeDatabase_Impl);
            case 2:
                return new LandingDao(sreeDatabase_Impl);
            case 3:
                return new LeaderboardDao(sreeDatabase_Impl);
            case 4:
                return new StoreDao(sreeDatabase_Impl);
            case 5:
                return new SyncInfoDaoImpl(sreeDatabase_Impl);
            case 6:
                return new WatchFacePackDao(sreeDatabase_Impl);
            case 7:
                return new ReactionsDao(sreeDatabase_Impl);
            case 8:
                return new AccountStore(sreeDatabase_Impl);
            case 9:
                return new CacheDao(sreeDatabase_Impl);
            case 10:
                return new UpiTransactionDao(sreeDatabase_Impl);
            case 11:
                return new PostDao(sreeDatabase_Impl);
            case 12:
                return new UpiPaymentDao(sreeDatabase_Impl);
            case 13:
                return new AssetToFetchDao(sreeDatabase_Impl);
            case 14:
                return new EveryoneDonationDao(sreeDatabase_Impl);
            case 15:
                return new UserDonationDao(sreeDatabase_Impl);
            case 16:
                return new BackupDao(sreeDatabase_Impl);
            case 17:
                return new FcmDao(sreeDatabase_Impl);
            case 18:
                return new ArtWallpaperDao(sreeDatabase_Impl);
            case 19:
                return new StatsDao(sreeDatabase_Impl);
            case 20:
                return new ScreenDao(sreeDatabase_Impl);
            case 21:
                return new ExchangeRateDao(sreeDatabase_Impl);
            case 22:
                return new DaoHolder(sreeDatabase_Impl);
            case 23:
                return new AssetDao(sreeDatabase_Impl);
            case 24:
                return new HistoryDao(sreeDatabase_Impl);
            case 25:
                return new AlarmDao(sreeDatabase_Impl);
            case 26:
                return new FeedDao(sreeDatabase_Impl);
            case 27:
                return new NotificationDao(sreeDatabase_Impl);
            case 28:
                return new UpiDonationDeleter(sreeDatabase_Impl);
            default:
                return new RecordDao(sreeDatabase_Impl);
        }
    }
}
