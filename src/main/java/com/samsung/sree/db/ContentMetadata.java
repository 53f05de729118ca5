/*
 * Mutable record of a content item's descriptive fields, which callers read and write directly
 * through public, mostly raw-typed fields. The typed accessors are views onto settings and extras
 * and return the same map objects, not copies.
 */
package com.samsung.sree.db;

import java.util.List;
import java.util.Map;

public final class ContentMetadata {

    public Map attributes;

    public String category;

    public String description;

    public boolean enabled;

    public Map extras;

    public String icon;

    public List images;

    public List items;

    public List links;

    public Map settings;

    public String status;

    public String subtitle;

    public List tags;

    public String thumbnail;

    public String title;

    public String type;

    public String url;

    public String owner;

    // The topic page's names for two of these fields: its order and its header assets.
    public Map<String, Map<String, Integer>> getOrder() {
        return settings;
    }

    public void setOrder(Map<String, Map<String, Integer>> order) {
        settings = order;
    }

    /**
     * Unchecked: whatever map sits in extras is returned as is, so its values must really be
     * AssetInfo or a later read fails with ClassCastException.
     */
    public Map<String, AssetInfo> getHeaderAssets() {
        return extras;
    }

    public void setHeaderAssets(Map<String, AssetInfo> headerAssets) {
        extras = headerAssets;
    }
}
