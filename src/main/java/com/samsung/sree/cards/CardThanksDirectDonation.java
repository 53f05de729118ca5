/*
 * Shows a thank-you card after a direct donation. The constructor fills the message with a
 * clickable "read about donations" link. bind then rebuilds the message from the ValueHolder
 * passed in: the donation count picks the thanks template, the amount is formatted into it, and an
 * optional effort line and the read-more link are appended. bind also sets the title and wires the
 * action button to the host.
 */
package com.samsung.sree.cards;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.annotation.Keep;

import com.samsung.sree.R;

import app.cards.TargetExtraClickListener;
import app.cards.CardBinding;
import app.cards.CardHost;
import app.cards.ValueHolder;

import app.core4.AppUtils;
import app.core4.CurrencyFormats;

public class CardThanksDirectDonation extends CardNoImage implements CardBinding {

    @Keep
    public CardThanksDirectDonation(Context context) {
        super(context, null);
        // Html.fromHtml renders the linked markup, and the LinkMovementMethod set next is what
        // makes those links respond to taps; without it they display but do nothing.
        message.setText(Html.fromHtml(AppUtils.formatLinkedString(context, R.string.read_about_donations_undp),
                Html.FROM_HTML_OPTION_USE_CSS_COLORS));
        message.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void bind(CardHost cb, View v, Object data) {
        CardThanksDirectDonation view = (CardThanksDirectDonation) v;
        var donatedValue = (ValueHolder) data;
        // count chooses both the thanks template and whether an effort line is added; amount and
        // label only feed the currency text.
        int totalEffortDone = donatedValue.count;
        String donatedText = CurrencyFormats.formatWholeUnits(donatedValue.amount, donatedValue.label, true);
        // The template resource depends on the count, and the formatted amount is substituted into
        // it. For example, the whole-unit amount text fills the template's first placeholder.
        String mainText = getContext().getString(AppUtils.donationThanksMessage(totalEffortDone), donatedText);
        int value = 0;
        String effortText = "";
        // Only a count of 1 maps to an effort string. Any other count leaves value at 0, so
        // effortText stays empty and is skipped below. With a count of 3 the result is just
        // mainText, a space, then readMore.
        switch (totalEffortDone) {
            case 1:
                value = R.string.undp_effort_1_undp;
                break;
        }
        if (value != 0)
            effortText = AppUtils.formatLinkedString(getContext(), value);
        String readMore = AppUtils.formatLinkedString(getContext(), R.string.read_about_donations_undp);
        StringBuilder sb = new StringBuilder();
        sb.append(mainText)
                .append(" ");
        if (!TextUtils.isEmpty(effortText))
            sb.append(effortText).append(" ");
        sb.append(readMore);

        // setText replaces the constructor's default message, and the movement method is set again
        // so the new links are tappable too.
        this.message.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_OPTION_USE_CSS_COLORS));
        this.message.setMovementMethod(LinkMovementMethod.getInstance());
        this.title.setText(R.string.popup_thanks_for_donation_title);
        this.action.setText(R.string.blog);
        // A tap on the action button is delegated to the host through a TargetExtraClickListener
        // built with 1 and this card.
        this.action.setOnClickListener(new TargetExtraClickListener(1, this, cb));
    }

    public static final int viewType = 0;
}
