package app.compose;

import app.stats2.TimedRecord;
import kotlin.jvm.functions.Function1;

/**
 * One-argument app lambdas that R8 merged into one class; kind picks the body. MappingFunction (kind 7) and
 * FilterPredicate (kinds 7, 8) call it.
 */
public final class ItemMapper implements Function1<Object, Object> {
    public final int kind;

    public ItemMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        switch (kind) {
            // SplitCalculator: a samsung_donation row's matched amount, in 100000ths of a US dollar.
            case 29:
                return ((TimedRecord) obj).duration;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
