/*
 * Returns white from each invoke when useWhite is set and the stored color otherwise. Both values
 * are final fields fixed at construction, and the result is a color in Compose's packed long form.
 */
package app.donations.ui;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorProducer;

/** Produces white when {@code useWhite} is set, otherwise the given color. */
public final class ConditionalColorProducer implements ColorProducer {

    @Override
    public final long invoke_0d7_KjU() {
        return this.useWhite
                ? Color.Companion.getWhite_0d7_KjU()
                : this.color;
    }

    public ConditionalColorProducer(final boolean useWhite, final long color) {
        this.useWhite = useWhite;
        this.color = color;
    }


    public final boolean useWhite;

    public final long color;
}
