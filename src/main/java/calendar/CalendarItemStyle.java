package calendar;

/**
 * The object that the UPI donor-info screen's dependencies hold (kind 15, built by app.di.FeatureProvider). The
 * library roles that R8 merged into this class stand in CalendarItemStyle_Libraries.java, out of the build (README).
 */
public final class CalendarItemStyle {
    public final int kind;

    public CalendarItemStyle(int kind) {
        this.kind = kind;
    }
}
