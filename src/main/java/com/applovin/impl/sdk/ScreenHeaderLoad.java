package com.applovin.impl.sdk;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.room.util.DBUtil;

import app.core4.BitmapLoader;

import com.samsung.sree.db.AssetInfo;
import com.samsung.sree.db.DbActionDispatcher;
import com.samsung.sree.db.DeviceType;
import com.samsung.sree.db.RoomQueryFunction;
import com.samsung.sree.db.Screen;
import com.samsung.sree.db.ScreenDao;
import com.samsung.sree.db.ScreenHeaderEntity;
import com.samsung.sree.server.ContentUpdate;
import com.samsung.sree.server.DownloadCache;
import com.samsung.sree.server.ScreenLoader;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ScreenLoader's load, run on the shared executor: the stored header (screens_headers) of a screen, the one of the goal
 * when a goal is given, else the one of the art, with the bitmaps of its assets by device type (an asset not downloaded
 * yet is fetched and its path stored, as the topic pages' header loader does). The update (message, maker and maker
 * link) goes to the LiveData of this load; null when the screen has no such header.
 */
public final class ScreenHeaderLoad implements Runnable {
    public final ScreenLoader loader;
    public final Screen screen;
    public final int goalNo;
    public final String artId;
    public final MutableLiveData liveData;

    public ScreenHeaderLoad(ScreenLoader loader, Screen screen, int goalNo, String artId) {
        this.loader = loader;
        this.screen = screen;
        this.goalNo = goalNo;
        this.artId = artId;
        // A later load replaces the loader's LiveData; this result belongs to the one of this load.
        this.liveData = loader.liveData;
    }

    @Override
    public void run() {
        String tag = "[" + ScreenDao.screenName(screen) + "]";
        List headers = (List) DBUtil.performBlocking(loader.dao.database, true, false, new RoomQueryFunction(25));
        for (Object item : headers) {
            ScreenHeaderEntity header = (ScreenHeaderEntity) item;
            if (header.screens == null || !header.screens.contains(tag)
                    || (goalNo != 0 ? header.goalNo != goalNo : artId == null || !artId.equals(header.artId))) {
                continue;
            }
            HashMap<DeviceType, Bitmap> bitmaps = new HashMap<>();
            Map<String, AssetInfo> assets = header.assets;
            if (assets != null) {
                // Keyed by DeviceType name, as the topic pages' header assets are; other keys are skipped.
                for (Map.Entry<String, AssetInfo> asset : assets.entrySet()) {
                    AssetInfo info = asset.getValue();
                    DeviceType type = null;
                    for (DeviceType t : DeviceType.values()) {
                        if (t.name().equals(asset.getKey())) type = t;
                    }
                    if (type == null || info == null) {
                        continue;
                    }
                    String path = info.assetPath;
                    if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                        // Not downloaded yet: fetched now, and its path is kept in the header's row.
                        File file = new DownloadCache().fetch(info.assetUrl).file;
                        if (file == null) {
                            continue;
                        }
                        path = file.getAbsolutePath();
                        DeviceType.setPathForType(asset.getKey(), path, assets);
                        DBUtil.performBlocking(loader.dao.database, false, true, new DbActionDispatcher(2, assets, header.id));
                    }
                    Bitmap bitmap = BitmapLoader.loadBitmap(path);
                    if (bitmap != null) {
                        bitmaps.put(type, bitmap);
                    }
                }
            }
            liveData.postValue(new ContentUpdate(bitmaps, header.header, header.headerMaker, header.headerMakerUrl));
            return;
        }
        // No header for the screen: an update that holds none, so that each screen shows its own header.
        liveData.postValue(new ContentUpdate());
    }
}
