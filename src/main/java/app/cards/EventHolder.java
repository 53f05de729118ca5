/*
 * Mutable holder for an analytics Event and a count; ShowAmountClickListener reads its event when
 * clicked.
 */
package app.cards;

import com.samsung.sree.analytics.Event;

public final class EventHolder {
    public int count;
    public Event event;
}
