/*
 * Immutable value class for a store department, with equality and hashing over id, name and order.
 */
package app.store.model;

public final class StoreDepartment {
    public final int name;
    public final long order;
    public final String id;

    public StoreDepartment(String str, int i, long j) {
        this.id = str;
        this.name = i;
        this.order = j;
    }

    /**
     * id must be non-null, because equals and hashCode call its methods directly.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StoreDepartment)) {
            return false;
        }
        StoreDepartment storeDepartment = (StoreDepartment)obj;
        return this.id.equals(storeDepartment.id)
            && this.name == storeDepartment.name
            && this.order == storeDepartment.order;
    }

    /**
     * Uses the same fields as equals, so equal objects hash alike. For id "a" (hash 97), name 1
     * and order 2, the hash is (97*31+1)*31+2 = 93250.
     */
    public final int hashCode() {
        return Long.hashCode(this.order)
            + (this.id.hashCode() * 31 + Integer.hashCode(this.name)) * 31;
    }

    public final String toString() {
        StringBuilder builder =
            new StringBuilder("StoreDepartment(id=")
                .append(this.id)
                .append(", name=")
                .append(this.name)
                .append(", order=");
        return builder.append(this.order).append(")").toString();
    }
}
