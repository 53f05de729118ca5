/*
 * Serves as one Observer for several unrelated callbacks, chosen by type. Types 0 and 1 recompute
 * a MediatorLiveData from two sources through a two-argument function. Any other type reacts to a
 * Long by either showing the thanks dialog or opening the watch-ad reward on an AdWallActivity.
 */
package app.core4;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.cards.RedeemState;
import app.ui2.ThanksForWatchingDialog;
import app.di.PrefKey;

import com.samsung.sree.ads.presentation.ui.AdWallActivity;

public final class ComboObserver implements Observer {
    public final int type;
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * What owner, first, second and third hold depends on type, and onChanged casts them to match.
     */
    public ComboObserver(int i, Object obj, Object obj2, Object obj3, Object obj4) {
        this.type = i;
        this.owner = obj;
        this.first = obj2;
        this.second = obj3;
        this.third = obj4;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            // The changed value itself is ignored and both sources are read fresh, so the result
            // is the same whichever source fired.
            case 0:
                ((MediatorLiveData) this.owner).setValue(((TextAttributeFunction) this.first).apply(((LiveData) this.second).getValue(), ((MutableLiveData) this.third).getValue()));
                return;
            case 1:
                ((MediatorLiveData) this.owner).setValue(((TextAttributeFunction) this.first).apply(((LiveData) this.second).getValue(), ((MutableLiveData) this.third).getValue()));
                return;
            default:
                Long l = (Long) obj;
                Uri uri = AdWallActivity.adWallUri;
                AdWallActivity adWallActivity = (AdWallActivity) this.owner;
                // The reward opens only when the stored redeem status equals GET_REDEEM's ordinal;
                // any other status shows the dialog with the Long and the three strings.
                if (PrefKey.CAN_REDEEM_PRIZE_STATUS.getInt() != RedeemState.GET_REDEEM.ordinal()) {
                    ThanksForWatchingDialog.showWithDetails(adWallActivity.getSupportFragmentManager(), l, (String) this.first, (String) this.second, (String) this.third);
                    return;
                } else {
                    adWallActivity.openWatchAdReward();
                    return;
                }
        }
    }
}
