/*
 * Callback that receives a List and calls rebuild on its ProductSelector; the list contents are
 * not read. It returns Unit whatever the kind.
 */
package app.cards;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListCallback implements Function1 {
    public final int kind;
    public final ProductSelector owner;

    public ListCallback(ProductSelector productSelector, int i) {
        this.kind = i;
        this.owner = productSelector;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        List list = (List) obj;
        switch (this.kind) {
            case 0:
                this.owner.rebuild();
                return Unit.INSTANCE;
            default:
                this.owner.rebuild();
                return Unit.INSTANCE;
        }
    }
}
