/*
 * View model for the debug screens that gathers data sources. Three sources are passed in, and the
 * rest are taken from singletons or built at construction. The four list fields are written by
 * AdapterListObserver and ViewModelListObserver, and scheduledNotifications is read by
 * DebugListsClickListener.
 */
package app.debug;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.samsung.sree.db.DatabaseProvider;
import com.samsung.sree.db.SreeDatabase;
import com.samsung.sree.server.ServerClient;

import ads.AdsRepository;
import app.art.ArtRepository;
import app.dispatch2.WallpaperRepository;
import app.post.PostRepository;
import app.sync4.SyncManager;

import java.util.List;

/**
 * The debug screen's repositories; syncManager holds the post repository. The List fields stay
 * null until an observer assigns them.
 */
public class DebugViewModel extends AndroidViewModel {
    public final DatabaseProvider notificationRepository;
    public final SyncManager syncRepository;
    public final WallpaperRepository wallpaperRepository;
    public final PostRepository syncManager;
    public final ArtRepository artRepository;
    public final AdsRepository adsRepository;
    public List artItems;
    public List scheduledNotifications;
    public List postItems;
    public List adapterItems;

    public DebugViewModel(Application app, ArtRepository artRepository, WallpaperRepository wallpaperRepository, AdsRepository adsRepository) {
        super(app);
        notificationRepository = DatabaseProvider.getInstance();
        syncRepository = SyncManager.INSTANCE;
        // A new PostRepository is built for each view model from the shared API client and the
        // database's movable DAO. The other sources are shared instances.
        syncManager = new PostRepository(ServerClient.INSTANCE.getApi(), SreeDatabase.getInstance().getMovableDao());
        this.artRepository = artRepository;
        this.wallpaperRepository = wallpaperRepository;
        this.adsRepository = adsRepository;
    }
}
