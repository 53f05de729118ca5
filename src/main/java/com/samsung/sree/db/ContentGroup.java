/*
 * A titled content group with a priority, a count, an integer item list, a key and tags. equals
 * and hashCode cover all six fields, so two groups match only when every field does. List fields
 * compare element by element, in order.
 */
package com.samsung.sree.db;

import java.util.List;
import java.util.Objects;

public final class ContentGroup {
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ContentGroup.class != o.getClass()) return false;
        ContentGroup that = (ContentGroup) o;
        if (!Objects.equals(title, that.title)) return false;
        if (priority != that.priority) return false;
        if (count != that.count) return false;
        if (!Objects.equals(items, that.items)) return false;
        if (!Objects.equals(key, that.key)) return false;
        return Objects.equals(tags, that.tags);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, priority, count, items, key, tags);
    }

    public String title;
    public int priority;
    public int count;
    public List<Integer> items;
    public String key;
    public List<String> tags;
}
