package com.applovin.impl.sdk;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.room.util.DBUtil;

import app.core4.BitmapLoader;

import com.samsung.sree.db.AssetInfo;
import com.samsung.sree.db.DeviceType;
import com.samsung.sree.db.RoomQueryFunction;
import com.samsung.sree.db.Screen;
import com.samsung.sree.db.ScreenDao;
import com.samsung.sree.db.ScreenHeaderEntity;
import com.samsung.sree.server.ContentUpdate;
import com.samsung.sree.server.ScreenLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ScreenLoader's load, run on the shared executor: the stored header (screens_headers) of a screen, the one of the goal
 * when a goal is given, else the one of the art, with the bitmaps of its downloaded assets by device type. The update
 * (message, maker and maker link) goes to the LiveData of this load; null when the screen has no such header.
 */
public final class d0_2 implements Runnable {
    public final ScreenLoader loader;
    public final Screen screen;
    public final int goalNo;
    public final String artId;
    public final MutableLiveData liveData;

    public d0_2(ScreenLoader loader, Screen screen, int goalNo, String artId) {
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
            if (header.assets != null) {
                for (Map.Entry<String, AssetInfo> asset : header.assets.entrySet()) {
                    for (DeviceType type : DeviceType.values()) {
                        Bitmap bitmap = type.name().equalsIgnoreCase(asset.getKey()) && !TextUtils.isEmpty(asset.getValue().assetPath)
                                ? BitmapLoader.loadBitmap(asset.getValue().assetPath) : null;
                        if (bitmap != null) {
                            bitmaps.put(type, bitmap);
                        }
                    }
                }
            }
            liveData.postValue(new ContentUpdate(bitmaps, header.header, header.headerMaker, header.headerMakerUrl));
            return;
        }
        liveData.postValue(null);
    }
}
