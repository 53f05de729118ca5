/*
 * Saves the chosen wallpapers to the database, schedules their rotation and then posts a result
 * task to the app executor. These steps run in a fixed order within run(). First each ArtModel is
 * converted to a database entity, then the entities are inserted through the DAO in a blocking
 * call. Scheduling follows, and the last step posts a task carrying the arts, the start and end
 * values and the activity.
 */
package app.debug;

import androidx.room.util.DBUtil;

import com.samsung.sree.db.ArtWallpaperDao;
import com.samsung.sree.settings.settings_debug.SettingsDebugActivity;

import app.analytics.AppHelpers;
import app.art.ArtRepository;
import app.art2.ArtModel;
import app.core4.AppContainer;
import app.core4.AppUtils;
import app.donations.ui.SwitchLambda3;

import kotlin.collections.CollectionsKt;
import app.mapping.ArtMappingKt;
import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.LinkedList;

public final class WallpaperSyncRunnable implements Runnable { public final LinkedList<ArtModel> allowedArts;
    public final int startValue;
    public final int endValue;
    public final SettingsDebugActivity activity;
    public final DebugWallpaperState state;

    public WallpaperSyncRunnable(
            DebugWallpaperState state,
            LinkedList<ArtModel> allowedArts,
            int startValue,
            int endValue,
            SettingsDebugActivity activity
    ) {

        this.state = state;
        this.allowedArts = allowedArts;

        this.startValue = startValue;
        this.endValue = endValue;

        this.activity = activity;
    }

    @Override
    public final void run() {

        ArtRepository repo = state.data.artRepository;

        EmptyList emptyList = EmptyList.INSTANCE;

        // The capacity is the list's size; the default of 10 applies only to iterables that are
        // not collections.
        ArrayList entities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allowedArts, 10));

        for (ArtModel art : allowedArts) {
            entities.add(ArtMappingKt.toDbArt(art));
        }

        // Store the converted wallpapers in the database on the calling thread
        ArtWallpaperDao dao = repo.getArtDao();

        // The converted entities fill one slot of the DAO task, and empty lists fill the other
        // two.
        SwitchLambda3 insertTask = new SwitchLambda3(7, dao, emptyList, entities, emptyList);

        // Runs the task as a write inside a transaction and returns only when it finishes, so the
        // scheduling below starts after the rows are stored.
        DBUtil.performBlocking(dao.database, false, true, insertTask);

        AppUtils.scheduleRotationJob(allowedArts);

        com.google.android.gms.common.api.internal.LooperExecutor executor =
                (com.google.android.gms.common.api.internal.LooperExecutor) AppContainer.getInstance().executor;

        // The container's executor is cast to a concrete executor type, and the posted task gets
        // the same allowedArts list that was just stored.
        executor.execute(new androidx.window.area.EventWallpapersToast(allowedArts, startValue, endValue, activity));

    }
}
