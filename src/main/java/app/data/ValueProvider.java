/*
 * Supplies one of the owner's two values, chosen by index: 0 returns first, and every other index,
 * such as 1 or 5, returns second.
 */
package app.data;

import app.parcel4.ParcelOwner;

import kotlin.jvm.functions.Function0;

public final class ValueProvider implements Function0 {
    public final int $index;
    public final ParcelOwner owner;

    public ValueProvider(ParcelOwner owner, int index) {
        this.$index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.$index) {
            case 0:
                return this.owner.first;
            default:
                return this.owner.second;
        }
    }
}
