package calendar;

/**
 * The object that the UPI donor-info screen's dependencies hold (kind 15, built by app.di.FeatureProvider).
 */
public final class CalendarItemStyle {
    public final int kind;

    public CalendarItemStyle(int kind) {
        this.kind = kind;
    }
}
