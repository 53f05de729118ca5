package com.samsung.sree.db;

import android.text.TextUtils;

import java.util.Map;
import java.util.Objects;

/**
 * Equality and hash cover every field except flags, pinned and enabled. Two records that differ
 * only in those compare equal.
 */
public final class ArtRecord {
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ArtRecord.class != o.getClass()) return false;
        ArtRecord artRecord = (ArtRecord) o;
        // TextUtils.equals treats two null strings as equal, so absent fields match.
        if (!TextUtils.equals(id, artRecord.id)) return false;
        if (!TextUtils.equals(name, artRecord.name)) return false;
        if (type != artRecord.type) return false;
        if (sequence != artRecord.sequence) return false;
        // extras must not be null on this record, or this line throws NullPointerException. A null
        // extras on the other record just gives false.
        if (!extras.equals(artRecord.extras)) return false;
        if (!TextUtils.equals(label, artRecord.label)) return false;
        if (!TextUtils.equals(description, artRecord.description))
            return false;
        if (!TextUtils.equals(url, artRecord.url)) return false;
        if (!TextUtils.equals(thumbnailUrl, artRecord.thumbnailUrl))
            return false;
        if (!TextUtils.equals(path, artRecord.path)) return false;
        if (!TextUtils.equals(hash, artRecord.hash)) return false;
        if (!TextUtils.equals(previewUrl, artRecord.previewUrl))
            return false;
        if (!TextUtils.equals(author, artRecord.author)) return false;
        if (!TextUtils.equals(license, artRecord.license)) return false;
        if (!TextUtils.equals(credit, artRecord.credit)) return false;
        if (!TextUtils.equals(source, artRecord.source)) return false;
        if (width != artRecord.width) return false;
        if (height != artRecord.height) return false;
        if (createdAt != artRecord.createdAt) return false;
        if (updatedAt != artRecord.updatedAt) return false;
        if (version != artRecord.version) return false;
        return TextUtils.equals(extraData, artRecord.extraData);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals and leaves out the same three, so equal records hash
        // alike. The listing order does not have to match equals.
        return Objects.hash(id,
                name,
                type,
                sequence,
                extras,
                label,
                description,
                url,
                thumbnailUrl,
                license,
                credit,
                path,
                this.hash,
                previewUrl,
                author,
                source,
                width,
                height,
                createdAt,
                updatedAt,
                version,
                extraData);
    }

    public String id;
    public String name;
    public ArtType type;
    public int sequence;
    public Map extras;
    public String label;
    public String description;
    public String url;
    public String thumbnailUrl;
    public String path;
    public String hash;
    public String previewUrl;
    public String author;
    public String license;
    public String credit;
    public String source;
    public int width;
    public int height;
    public long createdAt;
    public long updatedAt;
    public int version;
    public String extraData;
    public int flags;
    public boolean pinned;
    public boolean enabled;
}
