/*
 * Copies per-asset metadata from a ResponseWallpaper onto the AssetInfo values of a map, one entry
 * at a time. For each entry it looks up the key in getAssetsMetadata() and stores the result in
 * the AssetInfo's metadata, null when the key is absent. It then writes the same object back.
 */
package com.samsung.sree.server;

import com.samsung.sree.db.AssetInfo;

import java.util.Map;
import java.util.function.Consumer;

public final class AssetMetadataConsumer
implements Consumer {
    /**
     * Both branches of accept do the same thing, so the mode value never changes the outcome.
     */
    public final int mode;
    public final ResponseWallpaper wallpaper;

    public AssetMetadataConsumer(ResponseWallpaper responseWallpaper, int n10) {
        this.mode = n10;
        this.wallpaper = responseWallpaper;
    }

    @Override
    public final void accept(Object object) {
        Map.Entry entry = (Map.Entry)object;
        switch (this.mode) {
            default: {
                AssetInfo assetInfo = (AssetInfo)entry.getValue();
                assetInfo.metadata = (String)this.wallpaper.getAssetsMetadata().get(entry.getKey());
                entry.setValue(assetInfo);
                return;
            }
            case 0: {
                AssetInfo assetInfo = (AssetInfo)entry.getValue();
                assetInfo.metadata = (String)this.wallpaper.getAssetsMetadata().get(entry.getKey());
                entry.setValue(assetInfo);
                return;
            }
        }
    }
}
