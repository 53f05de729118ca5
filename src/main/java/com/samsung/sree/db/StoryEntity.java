package com.samsung.sree.db;

/**
 * A row of the `story` table (SreeDatabaseOpenDelegate). RoomEntityInserter binds it and
 * DatabaseQuery fills it field by field; the URL and text columns may be null.
 */
public class StoryEntity {
    public String id;
    public String title;
    public String body;
    public boolean showAds;
    public String imageUrl1;
    public String imagePath1;
    public String imageUrl2;
    public String imagePath2;
    public String imageUrl3;
    public String imagePath3;
    public String imageUrl4;
    public String imagePath4;
    public String footer;
    public String action;
    public String actionUrl;
    public String action2;
    public String actionUrl2;
    public boolean cached;
    public boolean deleted;

    // The story sync names cached "assetsIncomplete" (nothing left to fetch) and deleted "unsynced".
    public boolean getAssetsIncomplete() {
        return cached;
    }

    public void setAssetsIncomplete(boolean assetsIncomplete) {
        cached = assetsIncomplete;
    }

    public boolean getUnsynced() {
        return deleted;
    }

    public void setUnsynced(boolean unsynced) {
        deleted = unsynced;
    }
}
