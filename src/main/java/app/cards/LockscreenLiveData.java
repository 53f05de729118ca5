/*
 * Publishes a random image index or null, depending on two Boolean sources and the chosen
 * LockscreenMode. Each change in either source, and each refresh, runs updateValue, which decides
 * what to post. refresh also draws a new index first.
 */
package app.cards;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.core4.AppUtils;
import app.core4.BundleUtils;

public final class LockscreenLiveData extends MediatorLiveData implements Refreshable {
    public final LockscreenMode mode;
    /**
     * Drawn once at construction, from 0 up to IMAGE_SET_COUNT minus one, and redrawn only by
     * refresh.
     */
    public int randomValue = BundleUtils.getThreadRandom().nextInt(ChargeScreenCard.IMAGE_SET_COUNT);
    public final LiveData screenOnState = AppUtils.observeChargescreenEnabled();
    public final LiveData unlockedState = AppUtils.observeLockscreenPlugin();

    public LockscreenLiveData(LockscreenMode lockscreenMode) {
        this.mode = lockscreenMode;
        // Field initializers run before this body, so both sources exist when they are registered.
        addSource(this.screenOnState, new LiveDataObserver(this, 0));
        addSource(this.unlockedState, new LiveDataObserver(this, 1));
    }

    @Override // app.cards.Refreshable
    public final void refresh() {
        this.randomValue = BundleUtils.getThreadRandom().nextInt(ChargeScreenCard.IMAGE_SET_COUNT);
        updateValue();
    }

    // Posts the random index only while the first source is off and the second one fits the mode; otherwise null.
    public final void updateValue() {
        Boolean bool = (Boolean) this.screenOnState.getValue();
        Boolean bool2 = (Boolean) this.unlockedState.getValue();
        // Nothing is posted while either source has no value yet, so observers keep the previous
        // value. Example: first source false and second true posts null in mode LOCKSCREEN_OFF but
        // posts randomValue in mode DEFAULT.
        if (bool != null && bool2 != null) {
            if (!bool.booleanValue()) {
                if (mode == LockscreenMode.LOCKSCREEN_OFF && !bool2.booleanValue()
                        || mode == LockscreenMode.LOCKSCREEN_ON && bool2.booleanValue()
                        || mode == LockscreenMode.DEFAULT) {
                    postValue(Integer.valueOf(this.randomValue));
                    return;
                }
            }
            postValue(null);
        }
    }
}
