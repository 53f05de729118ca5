package uikit;

/** Told by a RateBar the rating its user picked: 0 to 4, or -1 for none. */
public interface RateChangedListener {
    void onRateChanged(int rating);
}
