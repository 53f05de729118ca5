/*
 * Loads screen data in the background and hands it out through one cached MutableLiveData. load
 * returns the cached instance while priority and query stay the same. Otherwise it replaces the
 * instance, records the new parameters and submits a ScreenHeaderLoad task on the shared executor.
 */
package com.samsung.sree.server;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.samsung.sree.db.Screen;
import com.samsung.sree.db.ScreenDao;

import java.util.concurrent.ExecutorService;

import app.core4.AppContainer;

public final class ScreenLoader {
    public final ScreenDao dao;
    public MutableLiveData liveData;
    public int loadPriority;
    public String query;

    public ScreenLoader(ScreenDao screenDao) {
        this.dao = screenDao;
    }

    public final MutableLiveData load(Screen screen, int n10, String string) {
        // Reload only when nothing is loaded yet or the request parameters changed.
        if (this.liveData == null || n10 != this.loadPriority || !TextUtils.equals(string, this.query)) {
            this.liveData = new MutableLiveData();
            this.loadPriority = n10;
            this.query = string;
            ExecutorService executorService = (ExecutorService)AppContainer.getInstance().executor;
            executorService.execute(new com.applovin.impl.sdk.ScreenHeaderLoad(this, screen, n10, string));
        }
        return this.liveData;
    }
}
