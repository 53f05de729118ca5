/*
 * Value wrapper for a reflected Type. The constructor canonicalizes the type and caches its raw
 * class and hash. Equality and text both go through TypeUtils on the canonical form.
 */
package app.typeinfo;

import java.lang.reflect.Type;
import java.util.Objects;

import app.startup.TypeUtils;

public final class TypeToken {
    public final int hash;
    public final Class rawType;
    public final Type type;

    public TypeToken(Type type) {
        // A null type fails here with NullPointerException, before any TypeUtils call.
        Objects.requireNonNull(type);
        Type canonical = TypeUtils.canonicalize(type);
        this.type = canonical;
        this.rawType = TypeUtils.getRawType(canonical);
        this.hash = canonical.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TypeToken) {
            return TypeUtils.typesEqual(this.type, ((TypeToken) obj).type);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return TypeUtils.typeToString(this.type);
    }
}
