/*
 * One LiveData observer class feeds DonationFeedActivity, and the type given at construction
 * decides how each emitted value is read and which part of the screen it updates. Type 0 toggles
 * card spacing, 1 submits a card list, 2 applies downloaded header content and 3 arranges the
 * header titles around art credits. Any other type treats the value as an earned amount and opens
 * either the thanks dialog or the ad reward. Each branch casts obj to the payload it expects, so
 * pairing a type with the wrong LiveData fails with ClassCastException.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.samsung.sree.R;
import com.samsung.sree.db.DeviceType;
import com.samsung.sree.server.ContentUpdate;
import com.samsung.sree.ui.DonationFeedActivity;

import app.art2.ArtModel;
import app.cards.TargetExtraClickListener;
import app.cards.RedeemState;
import app.core4.AppUtils;
import app.di.PrefKey;

import java.util.List;
import java.util.Map;

public final class DonationFeedObserver implements Observer {
    /**
     * Selects the branch in onChanged and is fixed for the life of the observer.
     */
    public final int type;
    public final DonationFeedActivity activity;

    public DonationFeedObserver(DonationFeedActivity donationFeedActivity, int i) {
        this.type = i;
        this.activity = donationFeedActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Stays true unless header content arrives without a usable bitmap; only then is the
        // bundled goal image used, so a null ContentUpdate leaves the header image untouched.
        boolean z = true;
        DonationFeedActivity donationFeedActivity = this.activity;
        switch (this.type) {
            case 0:
                Boolean bool = (Boolean) obj;
                donationFeedActivity.cardContainer.setSpacingEnabled(bool);
                break;
            case 1:
                List list = (List) obj;
                donationFeedActivity.cardContainer.submitCardsThrottled(list);
                break;
            case 2:
                ContentUpdate contentUpdate = (ContentUpdate) obj;
                Uri uri = DonationFeedActivity.FEED_URI;
                donationFeedActivity.getClass();
                if (contentUpdate != null) {
                    Bitmap bitmap = null;
                    Map map = contentUpdate.assets;
                    // The assets map is keyed by device type, and the key for the current
                    // configuration picks the bitmap; a missing map or entry leaves bitmap null.
                    if (map != null) {
                        bitmap = (Bitmap) map.get(DeviceType.getForCurrentConfiguration(donationFeedActivity));
                    }
                    if (bitmap != null) {
                        // The downloaded image is applied with true, while the bundled fallback
                        // below passes false.
                        donationFeedActivity.headerAdapter.setHeaderImage(new BitmapDrawable(donationFeedActivity.getResources(), bitmap), true);
                    } else {
                        z = false;
                    }
                    // An empty or null title leaves the header text view as it was; this branch
                    // only makes it visible and attaches a click listener carrying the content
                    // update.
                    if (!TextUtils.isEmpty(contentUpdate.title)) {
                        TextView textView = (TextView) donationFeedActivity.header.findViewById(R.id.big_header_maker);
                        textView.setText(contentUpdate.title);
                        textView.setVisibility(View.VISIBLE);
                        textView.setOnClickListener(new TargetExtraClickListener(3, donationFeedActivity, contentUpdate));
                    }
                    if (!z) {
                        // Fall back to the bundled header image of the current goal
                        int headerRes;
                        // Goals 2 to 17 each have their own drawable, and any other value, goal 1
                        // included, falls to the default case; for example goal 18 or goal 0 gets
                        // the goal 1 image.
                        switch (donationFeedActivity.goal) {
                            case 2:
                                headerRes = R.drawable.goal2_default_header;
                                break;
                            case 3:
                                headerRes = R.drawable.goal3_default_header;
                                break;
                            case 4:
                                headerRes = R.drawable.goal4_default_header;
                                break;
                            case 5:
                                headerRes = R.drawable.goal5_default_header;
                                break;
                            case 6:
                                headerRes = R.drawable.goal6_default_header;
                                break;
                            case 7:
                                headerRes = R.drawable.goal7_default_header;
                                break;
                            case 8:
                                headerRes = R.drawable.goal8_default_header;
                                break;
                            case 9:
                                headerRes = R.drawable.goal9_default_header;
                                break;
                            case 10:
                                headerRes = R.drawable.goal10_default_header;
                                break;
                            case 11:
                                headerRes = R.drawable.goal11_default_header;
                                break;
                            case 12:
                                headerRes = R.drawable.goal12_default_header;
                                break;
                            case 13:
                                headerRes = R.drawable.goal13_default_header;
                                break;
                            case 14:
                                headerRes = R.drawable.goal14_default_header;
                                break;
                            case 15:
                                headerRes = R.drawable.goal15_default_header;
                                break;
                            case 16:
                                headerRes = R.drawable.goal16_default_header;
                                break;
                            case 17:
                                headerRes = R.drawable.goal17_default_header;
                                break;
                            default:
                                headerRes = R.drawable.goal1_default_header;
                                break;
                        }
                        donationFeedActivity.headerAdapter.setHeaderImageResource(headerRes, false);
                        break;
                    }
                }
                break;
            case 3:
                ArtModel artModel = (ArtModel) obj;
                // The short goal title always becomes the adapter's title, and the two header
                // views then swap roles depending on whether art credits exist.
                String d11 = AppUtils.goalTitleShort(donationFeedActivity, donationFeedActivity.goal);
                donationFeedActivity.headerAdapter.setTitle(d11);
                TextView textView2 = (TextView) donationFeedActivity.header.findViewById(R.id.action);
                TextView textView3 = (TextView) donationFeedActivity.header.findViewById(R.id.big_header_title);
                // Without credits, the action view shows the short title in the big style, and
                // big_header_title shows the full goal title small and in capitals. With credits,
                // the credits take the small slot in the action view, and the short title moves
                // big into big_header_title without capitals.
                if (artModel == null || TextUtils.isEmpty(artModel.credits)) {
                    textView2.setText(d11);
                    textView2.setTextAppearance(R.style.header_big_text_appearance);
                    textView3.setText(AppUtils.goalTitleRes(donationFeedActivity.goal));
                    textView3.setTextAppearance(R.style.header_small_text_appearance);
                    textView3.setAllCaps(true);
                    break;
                } else {
                    textView2.setText(artModel.credits);
                    textView2.setTextAppearance(R.style.header_small_text_appearance);
                    textView3.setText(d11);
                    textView3.setTextAppearance(R.style.header_big_text_appearance);
                    textView3.setAllCaps(false);
                    break;
                }
            default:
                // In the default branch the value is the amount earned for a watched ad.
                Long l = (Long) obj;
                Uri uri2 = DonationFeedActivity.FEED_URI;
                donationFeedActivity.getClass();
                // The stored prize status is compared with the ordinal of GET_REDEEM. Only
                // GET_REDEEM opens the ad reward, and every other status shows the thanks dialog
                // with the amount; that dialog returns early while one is already pending.
                if (PrefKey.CAN_REDEEM_PRIZE_STATUS.getInt() != RedeemState.GET_REDEEM.ordinal()) {
                    ThanksForWatchingDialog.showNow(donationFeedActivity.getSupportFragmentManager(), l.longValue());
                    break;
                } else {
                    donationFeedActivity.openWatchAdReward();
                    break;
                }
        }
    }
}
