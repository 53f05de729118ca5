/*
 * Runnable bound to a CardContainer that does one of two jobs by kind: 1 flushes the container's
 * pending card list, and every other kind invalidates the item decorations.
 */
package app.cards.support;

import com.samsung.sree.widget.CardContainer;

import java.util.List;

public final class CardContainerTask implements Runnable {
    public final int kind;
    public final CardContainer container;

    public CardContainerTask(CardContainer container, int kind) {
        this.kind = kind;
        this.container = container;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CardDiffCallback companion = CardContainer.Companion;
                container.invalidateItemDecorations();
                return;
            case 1:
                // submitPending is cleared first, so a later submission can schedule another
                // flush. pendingCards is nulled before the submit, so this task never hands the
                // same list over twice, and null means nothing is waiting.
                container.submitPending = false;
                List cards = container.pendingCards;
                if (cards != null) {
                    container.pendingCards = null;
                    container.submitCardsThrottled(cards);
                    return;
                }
                return;
            case 2:
                CardDiffCallback companion2 = CardContainer.Companion;
                container.invalidateItemDecorations();
                return;
            case 3:
                CardDiffCallback companion3 = CardContainer.Companion;
                container.invalidateItemDecorations();
                return;
            default:
                CardDiffCallback companion4 = CardContainer.Companion;
                container.invalidateItemDecorations();
                return;
        }
    }
}
