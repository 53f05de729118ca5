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
 * Field names do not match their types. eventBus holds the wallpaper repository, syncManager the
 * post repository, serverClient the art repository and preferenceStore the ads repository. The
 * List fields stay null until an observer assigns them.
 */
public class DebugViewModel extends AndroidViewModel {
    public final DatabaseProvider database;
    public final SyncManager ioStore;
    public final WallpaperRepository eventBus;
    public final PostRepository syncManager;
    public final ArtRepository serverClient;
    public final AdsRepository preferenceStore;
    public List artItems;
    public List scheduledNotifications;
    public List postItems;
    public List adapterItems;

    public DebugViewModel(Application app, ArtRepository artRepository, WallpaperRepository wallpaperRepository, AdsRepository adsRepository) {
        super(app);
        database = DatabaseProvider.getInstance();
        ioStore = SyncManager.INSTANCE;
        // Only the post repository is built here, from the server client singleton and the movable
        // DAO. The other repositories come in through the constructor.
        syncManager = new PostRepository(ServerClient.INSTANCE, SreeDatabase.getInstance().getMovableDao());
        serverClient = artRepository;
        eventBus = wallpaperRepository;
        preferenceStore = adsRepository;
    }
}
