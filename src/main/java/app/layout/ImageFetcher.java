/*
 * Resolves a value from the binder's state flow: the flow is wrapped in MappedFlow (mode 1) and
 * the call suspends until that mapped flow yields a value.
 */
package app.layout;

import imaging.PendingResult;
import mapping.MappedFlow;
import sizing.ValueResolver;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ImageFetcher implements ValueResolver {
    public final CardBinder binder;

    public ImageFetcher(CardBinder binder) {
        this.binder = binder;
    }

    @Override

    public final Object resolve(PendingResult continuation) {
        MutableStateFlow state = this.binder.state;
        // first takes only the first emitted value and stops collecting.
        return FlowKt.first(new MappedFlow(state, 1), continuation);
    }
}
