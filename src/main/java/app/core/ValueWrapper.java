/*
 * Wraps a value together with the indices, sequence number and next index kept by CoverBlockItem;
 * withValue builds a fresh wrapper that keeps the current bookkeeping.
 */
package app.core;

public final class ValueWrapper extends CoverBlockItem {
    public ValueWrapper(Object obj) {
        super(obj, -1L);
    }

    /**
     * Both indices start at -1.
     */
    public ValueWrapper(Object obj, long sequenceNumber, int nextIndex) {
        super(obj, -1, -1, sequenceNumber, nextIndex);
    }

    /**
     * An equal value yields a copy of this wrapper; otherwise the new value takes over this
     * wrapper's indices, sequence number and next index.
     */
    public final ValueWrapper withValue(Object obj) {
        if (this.value.equals(obj)) {
            return new ValueWrapper(this);
        }
        return new ValueWrapper(new CoverBlockItem(obj, this.primaryIndex, this.secondaryIndex, this.sequenceNumber, this.nextIndex));
    }

    public ValueWrapper(CoverBlockItem coverBlockItem) {
        super(coverBlockItem);
    }

    public ValueWrapper(Object obj, int primaryIndex, int secondaryIndex, long sequenceNumber, int nextIndex) {
        super(obj, primaryIndex, secondaryIndex, sequenceNumber, nextIndex);
    }

    public ValueWrapper(Object obj, long sequenceNumber) {
        super(obj, sequenceNumber);
    }
}
