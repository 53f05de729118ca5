/*
 * Deletes or evicts the cached file for one asset key once that key is gone from a new server
 * response and no other stored key still points to the same asset. The kind set at construction
 * picks the data: screen headers (kind 0), whose files are removed through AssetDeleter, or art,
 * whose files are evicted from the DownloadCache held by the CacheContext. Each call handles one
 * key and changes no state of its own.
 */
package com.samsung.sree.server;

import cache.CacheContext;

import com.samsung.sree.db.AssetInfo;
import com.samsung.sree.db.Art;
import com.samsung.sree.db.ScreenHeaderEntity;

import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

/**
 * accept receives an asset key. Kind 0 uses a ScreensHeadersResponse and ScreenHeaderEntity; any
 * other kind uses a ResponseWallpaper, Art and CacheContext.
 */
public final class AssetCleanupConsumer implements Consumer {
    public final int kind;

    /**
     * The argument order differs from the field names: cacheContext goes to owner, photo to
     * payload and asset to store; kind 0 never reads owner.
     */
    public AssetCleanupConsumer(final int kind, final Object cacheContext, final Object photo, final Object asset) {
        this.kind = kind;
        this.owner = cacheContext;
        this.payload = photo;
        this.store = asset;
    }

    public final Object owner;
    public final Object store;
    public final Object payload;

    @Override
    public void accept(final Object obj) {
        final String internal = (String) obj;
        switch (kind) {
            case 0: {
                final ScreensHeadersResponse payload = (ScreensHeadersResponse) this.payload;
                Map<String, String> assetUrls = payload.assetUrls;
                // A key that is still in the new response keeps its asset, so nothing is removed
                // for it.
                if (!assetUrls.containsKey(internal)) {
                    final ScreenHeaderEntity asset = (ScreenHeaderEntity) this.store;
                    final AssetInfo wallpaper = (AssetInfo) asset.assets.get(internal);
                    // A key with no stored AssetInfo has no file to remove.
                    if (wallpaper == null) {
                        return;
                    }
                    // The file is deleted only when no stored key matches; MatchAssetPredicate
                    // decides what counts as a match for this key's asset.
                    if (!asset.assets.keySet().stream().anyMatch(new MatchAssetPredicate(internal, asset, 0))) {
                        AssetDeleter.deleteCachedAssets(
                                ((AssetInfo) asset.assets.get(internal)).assetUrl);
                    }
                }
            }
            break;
            default: {
                CacheContext cacheContext = (CacheContext) owner;
                // Same test as kind 0, but the key set comes from getAssetUrls, which is empty for
                // TEXT wallpapers, so every stored key of such a wallpaper becomes a candidate.
                if (!((ResponseWallpaper) payload).getAssetUrls().containsKey(internal)) {
                    final Art asset = (Art) this.store;
                    AssetInfo wallpaper = (AssetInfo) asset.extras.get(internal);
                    if (wallpaper == null) {
                        return;
                    }
                    if (!asset.extras.keySet().stream().anyMatch(new MatchAssetPredicate(internal, asset, 1))) {
                        AssetInfo info = (AssetInfo) asset.extras.get(internal);
                        Objects.requireNonNull(info);
                        ((DownloadCache) cacheContext.downloadCache).evict(info.assetUrl);
                    }
                }
            }
            break;
        }
    }
}
