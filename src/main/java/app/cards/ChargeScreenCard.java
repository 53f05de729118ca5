/*
 * Binds a charge-screen promo card. It sets the title, a message that depends on whether the
 * device is a tablet, and an image chosen by the Integer passed as data. It then routes both the
 * action button and an image tap to ChargeScreenClickListener.
 */
package app.cards;

import android.content.Context;
import android.view.View;

import com.samsung.sree.R;
import com.samsung.sree.cards.CardBase;

import app.settings.DeviceHelper;

public final class ChargeScreenCard implements CardBinding {
    /**
     * Each row is one image set; column 0 holds the regular drawable and column 1 the large one.
     */
    public static final int[][] CARD_IMAGES = {
            {R.drawable.card_enable_chargescreen_2, R.drawable.card_enable_chargescreen_large_2},
            {R.drawable.card_enable_chargescreen_4, R.drawable.card_enable_chargescreen_large_4},
    };
    public static final int IMAGE_SET_COUNT = CARD_IMAGES.length;

    @Override
    public final void bind(CardHost host, View view, Object data) {
        CardBase cardView = (CardBase) view;
        Integer imageSet = (Integer) data;
        final Context context = cardView.getContext();

        cardView.title.setText(R.string.card_enable_chargescreen_title);
        cardView.message.setText(DeviceHelper.isTablet() ? R.string.card_enable_chargescreen_msg_tablet : R.string.card_enable_chargescreen_msg);
        int idx = 0;
        // The data must be an Integer from 0 to IMAGE_SET_COUNT - 1, and only column 0 is read;
        // for example, data 1 shows card_enable_chargescreen_4.
        cardView.image.setImageResource(CARD_IMAGES[imageSet.intValue()][idx]);

        cardView.action.setText(R.string.turn_on);
        // Modes 0 and 1 tell the button listener apart from the image listener.
        cardView.action.setOnClickListener(new ChargeScreenClickListener(this, context, 0));
        cardView.setOnImageClickListener(new ChargeScreenClickListener(this, context, 1));
    }
}
