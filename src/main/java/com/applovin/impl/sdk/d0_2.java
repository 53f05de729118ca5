package com.applovin.impl.sdk;

import android.graphics.Bitmap;

import androidx.room.util.DBUtil;

import com.samsung.sree.db.AssetInfo;
import com.samsung.sree.db.DeviceType;
import com.samsung.sree.db.Screen;
import com.samsung.sree.db.ScreenHeaderEntity;
import com.samsung.sree.server.ContentUpdate;
import com.samsung.sree.server.ScreenLoader;

import java.util.HashMap;
import java.util.List;

import app.core4.BitmapLoader;
import app.donations.ui.LambdaDispatcher;

/**
 * ScreenLoader's load, run on the shared executor: the stored header of a screen (of its goal, or, for the donation
 * feed, of the given art), its images decoded per device type, is posted to the loader's LiveData; null when the
 * screen has no header.
 */
public final class d0_2 implements Runnable {
    public final ScreenLoader loader;
    public final Screen screen;
    public final int goal;
    public final String artId;

    public d0_2(ScreenLoader loader, Screen screen, int goal, String artId) {
        this.loader = loader;
        this.screen = screen;
        this.goal = goal;
        this.artId = artId;
    }

    @Override
    public void run() {
        Object query = artId != null ? new androidx.work.impl.model.e_2(artId, 26) : new LambdaDispatcher(screen, loader.dao);
        List<ScreenHeaderEntity> headers = (List<ScreenHeaderEntity>) DBUtil.performBlocking(loader.dao.getDatabase(), true, false, (kotlin.jvm.functions.Function1) query);
        ScreenHeaderEntity found = null;
        for (ScreenHeaderEntity header : headers) {
            // A goal of 0 takes the screen's first header
            if (goal == 0 || header.goalNo == goal) {
                found = header;
                break;
            }
        }
        if (found == null) {
            loader.liveData.postValue(null);
            return;
        }
        HashMap<DeviceType, Bitmap> images = new HashMap<>();
        if (found.assets != null) {
            for (DeviceType type : DeviceType.values()) {
                AssetInfo asset = found.assets.get(type.name());
                Bitmap bitmap = asset == null || asset.assetPath == null ? null : BitmapLoader.loadBitmap(asset.assetPath);
                if (bitmap != null) {
                    images.put(type, bitmap);
                }
            }
        }
        // The header text, and its maker's name and link, as the screens' header observers read them
        loader.liveData.postValue(new ContentUpdate(images, found.header, found.headerMaker, found.headerMakerUrl));
    }
}
