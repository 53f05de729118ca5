/*
 * Holds one content change in final fields. Each constructor fills a different subset and leaves
 * the rest null: title, subtitle and assets; a ScreenHeaderEntity with assets; assets, art id,
 * title and subtitle; or nothing at all. Readers must check which fields are set. The assets map
 * is kept by reference, not copied.
 */
package com.samsung.sree.server;

import com.samsung.sree.db.ScreenHeaderEntity;

import java.util.HashMap;

public final class ContentUpdate {
    public final HashMap assets;
    public final String artId;
    public final ScreenHeaderEntity entry;
    public final String subtitle;
    public final String title;

    public ContentUpdate(String string, String string2, HashMap hashMap) {
        this.assets = hashMap;
        this.artId = null;
        this.title = string;
        this.subtitle = string2;
        this.entry = null;
    }

    public ContentUpdate(ScreenHeaderEntity screenHeaderEntity, HashMap hashMap) {
        this.entry = screenHeaderEntity;
        this.assets = hashMap;
        this.artId = null;
        this.title = null;
        this.subtitle = null;
    }

    public ContentUpdate(HashMap hashMap, String string, String string2, String string3) {
        this.assets = hashMap;
        this.artId = string;
        this.title = string2;
        this.subtitle = string3;
        this.entry = null;
    }

    public ContentUpdate() {
        this.assets = null;
        this.artId = null;
        this.title = null;
        this.subtitle = null;
        this.entry = null;
    }
}
