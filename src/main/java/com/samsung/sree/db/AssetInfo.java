/*
 * Describes one asset by its URL, local path and a metadata string. Both constructors default the
 * path and metadata to empty strings, so these fields are null only if set later. The fields are
 * public and mutable, and equals and hashCode use all three. Changing one after storing the object
 * in a hash-based collection therefore moves its hash.
 */
package com.samsung.sree.db;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

@Keep
public class AssetInfo {

    public AssetInfo(String assetUrl) {
        this.assetUrl = assetUrl;
        this.assetPath = "";
        this.metadata = "";
    }

    public AssetInfo(String assetUrl, String assetPath) {
        this.assetUrl = assetUrl;
        this.assetPath = assetPath;
        this.metadata = "";
    }

    /**
     * TextUtils.equals treats two nulls as equal. The getClass check means a subclass instance
     * never equals an AssetInfo.
     */
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        AssetInfo assetInfo = (AssetInfo) obj;
        if (!TextUtils.equals(assetUrl, assetInfo.assetUrl)) return false;
        if (!TextUtils.equals(assetPath, assetInfo.assetPath)) return false;
        return TextUtils.equals(metadata, assetInfo.metadata);
    }

    public int hashCode() {
        return Objects.hash(assetUrl, assetPath, metadata);
    }

    @NonNull
    public String toString() {
        // Null fields print as the word null, so a missing path and the string "null" look the
        // same in logs.
        return "{" +
                "url: " + (assetUrl != null ? assetUrl : "null") +
                ", path: " + (assetPath != null ? assetPath : "null") +
                ", meta: " + (metadata != null ? metadata : "null") +
                "}";
    }

    public String assetUrl;
    public String assetPath;
    public String metadata;
}
