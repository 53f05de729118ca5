/*
 * Removes the cached file for one URL when the given screen header or art no longer refers to it.
 * Kind 0 deletes through AssetDeleter; any other kind evicts from the DownloadCache.
 */
package com.samsung.sree.server;

import cache.CacheContext;

import com.samsung.sree.db.Art;
import com.samsung.sree.db.ScreenHeaderEntity;

import java.util.function.Consumer;

/**
 * accept receives a URL. Kind 0 treats o as a ScreenHeaderEntity; any other kind uses Art
 * and the CacheContext in oth. Wrong types fail with ClassCastException.
 */
public final class PruneConsumer implements Consumer {
    public final int kind;

    /**
     * The constructor arguments are stored as oth for the cacheContext and o for the screen.
     */
    public PruneConsumer(final int kind, final Object cacheContext, final Object screen) {
        this.kind = kind;
        this.oth = cacheContext;
        this.o = screen;
    }

    public final Object oth;
    public final Object o;

    @Override
    public void accept(Object obj) {
        String url = (String) obj;
        switch (kind) {
            case 0: {
                final ScreenHeaderEntity screen = (ScreenHeaderEntity) o;
                // The file is deleted only when no asset value matches the URL under
                // MatchPredicate.
                if (!screen.assets.values().stream().anyMatch(new MatchPredicate(url, 0))) {
                    AssetDeleter.deleteCachedAssets(url);
                }
            }
            break;
            default:
                CacheContext cacheContext = (CacheContext) oth;
                Art screen = (Art) this.o;
                // Art whose status is not 0 is skipped, so nothing is evicted for it.
                if (screen.status != 0)
                    break;
                if (!screen.extras.values().stream().anyMatch(new MatchPredicate(url, 1))) {
                    ((DownloadCache) cacheContext.downloadCache).evict(url);
                }
                break;
        }
    }
}
