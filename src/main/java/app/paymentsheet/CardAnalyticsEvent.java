/*
 * Analytics event whose name is chosen by a fixed index given at construction.
 */
package app.paymentsheet;

public final class CardAnalyticsEvent extends AnalyticsParams {
    public final int eventIndex;

    public CardAnalyticsEvent(int i) {
        super();
        this.eventIndex = i;
    }

    @Override
    public final String getEventName() {
        // Indexes 0 to 3 each map to their own name; any other value, including a negative one,
        // yields the open-edit-screen name.
        switch (this.eventIndex) {
            case 0:
                return "stripe_android.bankaccountcollector.started";
            case 1:
                return "mc_card_number_completed";
            case 2:
                return "mc_dismiss";
            case 3:
                return "mc_cancel_edit_screen";
            default:
                return "mc_open_edit_screen";
        }
    }
}
