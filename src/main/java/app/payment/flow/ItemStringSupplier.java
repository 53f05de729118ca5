/*
 * Function0 that reads a string from a PaymentItemParcel on each invoke: index 0 returns
 * getTitle(), and every other index, negative included, returns getSubtitle().
 */
package app.payment.flow;

public final class ItemStringSupplier implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final PaymentItemParcel source;

    public ItemStringSupplier(PaymentItemParcel source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return source.getTitle();
            default:
                return source.getSubtitle();
        }
    }
}
