/*
 * Tests whether an item's start time, converted with toLocalTimeMillis, lies strictly after a
 * fixed instant.
 */
package app.debug;

import com.samsung.sree.db.Notification2;

import app.art2.ArtModel;
import app.core4.AppUtils;

import java.util.function.Predicate;

public final class TimeAfterPredicate implements Predicate<Object> {

    public final long time;
    public final int mode;

    public TimeAfterPredicate(
           long time,
            int mode
    ){

        this.mode = mode;
        this.time = time;
    }

    @Override
    public final boolean test(Object item) {

        // Mode 0 expects Notification2 items and every other mode expects ArtModel; an item of the
        // wrong type throws ClassCastException. A start equal to the instant fails the test.
        switch (mode){
            case 0:{

                return AppUtils.toLocalTimeMillis(((Notification2) item).getShowTimeStart()) > time;
            }
            default:{

                return  AppUtils.toLocalTimeMillis(((ArtModel) item).showTimeStart) > time;
            }
        }
    }
}
