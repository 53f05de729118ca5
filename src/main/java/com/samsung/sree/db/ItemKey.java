/*
 * Value key that compares items by name, label, category and version.
 */
package com.samsung.sree.db;

import java.util.Objects;

public final class ItemKey {

    public String category;

    public String label;

    public String name;

    public int version;

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ItemKey.class == obj.getClass()) {
            ItemKey itemKey = (ItemKey) obj;
            return this.version == itemKey.version && this.name.equals(itemKey.name) && Objects.equals(this.label, itemKey.label) && Objects.equals(this.category, itemKey.category);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Objects.hash(this.name, this.label, this.category, Integer.valueOf(this.version));
    }
}
