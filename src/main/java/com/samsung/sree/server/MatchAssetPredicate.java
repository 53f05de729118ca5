package com.samsung.sree.server;

import com.samsung.sree.db.Art;
import com.samsung.sree.db.AssetInfo;
import com.samsung.sree.db.ScreenHeaderEntity;

import java.util.Objects;
import java.util.function.Predicate;

// Matches asset keys, other than the given key, whose asset URL equals the one stored under that key.
public final class MatchAssetPredicate
implements Predicate {
    /**
     * mode selects the context type. With 0 the context must be a ScreenHeaderEntity and its
     * assets map is searched; any other value means an Art and its extras map.
     */
    public final int mode;
    public final Object context;
    public final String key;

    public MatchAssetPredicate(String string, Object object, int n10) {
        this.mode = n10;
        this.key = string;
        this.context = object;
    }

    @Override
    public final boolean test(Object object) {
        // The input is an asset key. The key equal to this.key never matches, so only other keys
        // that share its asset URL pass.
        String string = (String)object;
        switch (this.mode) {
            case 0: {
                String string2 = this.key;
                if (!string2.equals(string)) {
                    ScreenHeaderEntity screenHeaderEntity = (ScreenHeaderEntity)this.context;
                    // A key with no entry does not match. The entry under this.key is not
                    // null-checked and must exist.
                    if (screenHeaderEntity.assets.get(string) != null
                            && ((AssetInfo)screenHeaderEntity.assets.get(string)).assetUrl.equals(((AssetInfo)screenHeaderEntity.assets.get(string2)).assetUrl)) {
                        return true;
                    }
                }
                return false;
            }
            default: {
                String string2 = this.key;
                if (!string2.equals(string)) {
                    Art artRecord = (Art)this.context;
                    if (artRecord.extras.get(string) != null) {
                        AssetInfo assetInfo = (AssetInfo)artRecord.extras.get(string);
                        Objects.requireNonNull(assetInfo);
                        String assetUrl = assetInfo.assetUrl;
                        AssetInfo keyAssetInfo = (AssetInfo)artRecord.extras.get(string2);
                        // A missing entry under this.key throws NullPointerException instead of
                        // returning false.
                        Objects.requireNonNull(keyAssetInfo);
                        if (assetUrl.equals(keyAssetInfo.assetUrl)) {
                            return true;
                        }
                    }
                }
                return false;
            }
        }
    }
}
