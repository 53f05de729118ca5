/*
 * Fills a CardBase as the enable-lockscreen card: a title, a phone or tablet message chosen by
 * DeviceHelper.isTablet, an image and a visible turn-on action. The action button and the image
 * each get an EnableLockscreenClickListener, with indexes 0 and 1, and both listeners run the same
 * handling.
 */
package app.cards;

import android.content.Context;
import android.view.View;

import com.samsung.sree.R;
import com.samsung.sree.cards.CardBase;

import app.settings.DeviceHelper;

public final class LockscreenCardBinder implements CardBinding {
    @Override
    public final void bind(CardHost cardHost, View view, Object o) {
        CardBase cardBase = (CardBase) view;
        Context context = cardBase.getContext();
        cardBase.title.setText(R.string.card_enable_lockscreen_title);
        cardBase.message.setText(DeviceHelper.isTablet() ? R.string.settings_details_lockscreen_msg_2_tablet : R.string.settings_details_lockscreen_msg_2_phone);
        cardBase.image.setImageResource(R.drawable.card_enable_lockscreen);
        cardBase.action.setVisibility(View.VISIBLE);
        cardBase.action.setText(R.string.turn_on);
        cardBase.setActionOnClickListener(new EnableLockscreenClickListener(this, context, 0));
        cardBase.setOnImageClickListener(new EnableLockscreenClickListener(this, context, 1));
    }
}
