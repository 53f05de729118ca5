/*
 * Reconciles stored screen headers with the list the server sends and removes cached download
 * files of assets that are no longer needed. syncScreens loads the stored ScreenHeaderEntity rows
 * through a Room query and matches them by id against the ScreenHeadersResponse list. It sorts
 * each screen into one of three lists (delete, update or insert), writes all three in one database
 * call, then asks SyncManager to fetch resources. deleteCachedAssets removes the meta and data
 * files DownloadCache keeps for one asset URL, and syncScreens calls it for the assets of dropped
 * screens.
 */
package com.samsung.sree.server;

import android.text.TextUtils;

import androidx.room.util.DBUtil;

import app.core4.AppUtils;
import app.donations.ui.SwitchLambda3;
import app.format.FilterPredicate;
import app.format.ValueMapper;
import app.sync4.SyncManager;

import com.samsung.sree.db.AssetInfo;
import com.samsung.sree.db.ProductConverters;
import com.samsung.sree.db.RoomQueryFunction;
import com.samsung.sree.db.ScreenDao;
import com.samsung.sree.db.ScreenHeaderEntity;
import com.samsung.sree.db.SreeDatabase;
import com.samsung.sree.sync.SyncEndpoint;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class AssetDeleter {

    /**
     * Makes sure both download directories exist; mkdirs returns false and does nothing when a
     * directory is already there. Then, for a non-empty URL, it deletes the meta and data files
     * whose paths DownloadCache derives from that URL. A null or empty URL only creates the
     * directories, and failed File.delete calls are ignored.
     */
    public static void deleteCachedAssets(String string) {
        HashMap map = new HashMap<>();
        File file = new File(DownloadCache.downloadDir());
        if (file.mkdirs()) {
            file.getAbsolutePath();
        }
        File file1 = new File(AppUtils.context.getCacheDir() + "/download");
        if (file1.mkdirs()) {
            file1.getAbsolutePath();
        }
        if (!TextUtils.isEmpty(string)) {
            map.remove(string);
            new File(DownloadCache.metaPath(string)).delete();
            new File(DownloadCache.dataPath(string)).delete();
        }
    }

    public final void syncScreens(List list) {
        SreeDatabase sreeDatabase = SreeDatabase.getInstance();
        ScreenDao screenDao = sreeDatabase.getLogDao();
        RoomQueryFunction queryFunction = new RoomQueryFunction(25);
        // Blocks the caller until the query returns.
        List entities = (List)DBUtil.performBlocking(screenDao.database, true, false, queryFunction);
        ArrayList deletedIds = new ArrayList<>();
        ArrayList updated = new ArrayList<>();
        ArrayList inserted = new ArrayList<>();
        // Both lists are indexed by id, so each membership test below is a hash lookup. If ids
        // repeat, the later element wins in these maps.
        HashMap responsesById = new HashMap<>();
        for (ScreensHeadersResponse response : (List<ScreensHeadersResponse>)list) {
            responsesById.put(response.id, response);
        }
        HashMap entitiesById = new HashMap<>();
        for (ScreenHeaderEntity entity : (List<ScreenHeaderEntity>)entities) {
            entitiesById.put(entity.id, entity);
        }
        // Screens no longer sent by the server are deleted together with their cached assets.
        for (ScreenHeaderEntity entity : (List<ScreenHeaderEntity>)entities) {
            if (!responsesById.containsKey(entity.id)) {
                deletedIds.add(entity.id);
                for (AssetInfo info : (Collection<AssetInfo>)entity.assets.values()) {
                    // Only assets with both a local path and a URL get their cached files removed;
                    // other assets are skipped here.
                    if (!TextUtils.isEmpty(info.assetPath) && !TextUtils.isEmpty(info.assetUrl)) {
                        deleteCachedAssets(info.assetUrl);
                    }
                }
            }
        }
        for (ScreensHeadersResponse response : (List<ScreensHeadersResponse>)list) {
            if (entitiesById.containsKey(response.id)) {
                ScreenHeaderEntity entity = (ScreenHeaderEntity)entitiesById.get(response.id);
                boolean unchanged;
                // A screen counts as unchanged only if every one of these matches: art id, goal
                // number, every asset URL entry, the bracketed screens string and all header text
                // fields. Asset URL entries are checked by FilterPredicate mode 3 against the
                // stored assets, and the two maps must be non-null and the same size. A null map
                // on either side forces an update.
                if (TextUtils.equals(response.artId, entity.artId) && response.goalNo == entity.goalNo) {
                    Map<String, String> assetUrls = response.assetUrls;
                    Map assets = entity.assets;
                    unchanged = (assetUrls != null && assets != null && assetUrls.size() == assets.size()
                            ? assetUrls.entrySet().stream().allMatch(new FilterPredicate(assets, 3)) : false)
                            && TextUtils.equals(ProductConverters.bracketWords(response.screens), entity.screens)
                            && TextUtils.equals(response.header, entity.header) && TextUtils.equals(response.line1, entity.line1)
                            && TextUtils.equals(response.line2, entity.line2) && TextUtils.equals(response.line3, entity.line3)
                            && TextUtils.equals(response.headerMaker, entity.headerMaker)
                            && TextUtils.equals(response.headerMakerUrl, entity.headerMakerUrl);
                } else {
                    unchanged = false;
                }
                if (!unchanged) {
                    entity.artId = response.artId;
                    entity.goalNo = response.goalNo;
                    // URLs of assets replaced by a new URL
                    HashSet staleUrls = new HashSet<>();
                    // Example: stored {a: u1, b: u2} and response {a: u9, c: u3}. Key a gets a new
                    // AssetInfo(u9) and u1 is recorded as stale, c is added with u3, and b is left
                    // for the later removeIf to judge. Keys whose URL is unchanged keep their
                    // existing AssetInfo, path included.
                    for (String key : response.assetUrls.keySet()) {
                        if (entity.assets.containsKey(key)) {
                            AssetInfo info = (AssetInfo)entity.assets.get(key);
                            String url = response.assetUrls.get(key);
                            if (info != null && !info.assetUrl.equals(url)) {
                                staleUrls.add(info.assetUrl);
                                entity.assets.put(key, new AssetInfo(url));
                            }
                            continue;
                        }
                        entity.assets.put(key, new AssetInfo(response.assetUrls.get(key)));
                    }
                    // Stale URLs, and then every asset key, are handed to the consumers before
                    // removeIf runs, so the consumers still see keys that removeIf may drop.
                    staleUrls.forEach(new AssetUrlConsumer(0, this, entity));
                    entity.assets.keySet().forEach(new AssetKeyConsumer(0, this, response, entity));
                    entity.assets.keySet().removeIf(new FilterPredicate(response, 4));
                    entity.screens = ProductConverters.bracketWords(response.screens);
                    entity.header = response.header;
                    entity.line1 = response.line1;
                    entity.line2 = response.line2;
                    entity.line3 = response.line3;
                    entity.headerMaker = response.headerMaker;
                    entity.headerMakerUrl = response.headerMakerUrl;
                    // Screens that pass the unchanged check never reach this list, so they are not
                    // rewritten.
                    updated.add(entity);
                }
                continue;
            }
            ScreenHeaderEntity entity = new ScreenHeaderEntity();
            entity.id = response.id;
            entity.artId = response.artId;
            entity.goalNo = response.goalNo;
            entity.assets = response.assetUrls.entrySet().stream().collect(Collectors.toMap(new ValueMapper(4), new ValueMapper(5)));
            entity.screens = ProductConverters.bracketWords(response.screens);
            entity.header = response.header;
            entity.line1 = response.line1;
            entity.line2 = response.line2;
            entity.line3 = response.line3;
            entity.headerMaker = response.headerMaker;
            entity.headerMakerUrl = response.headerMakerUrl;
            inserted.add(entity);
        }
        ScreenDao screenDao1 = sreeDatabase.getLogDao();
        SwitchLambda3 writeChanges = new SwitchLambda3(11, screenDao1, deletedIds, updated, inserted);
        // Deletions, updates and inserts are applied in one performBlocking call. The resource
        // sync is requested only after that call returns.
        DBUtil.performBlocking(screenDao1.database, false, true, writeChanges);
        SyncManager instance = SyncManager.instance;
        SyncManager.syncNow(SyncEndpoint.FETCH_RESOURCES);
    }
}
