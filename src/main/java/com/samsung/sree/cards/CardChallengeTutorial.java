/*
 * Tutorial card that inflates its layout and fills six step labels with the numbers one to six.
 */
package com.samsung.sree.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.samsung.sree.R;

import java.text.NumberFormat;

public class CardChallengeTutorial extends CardView {
    @Keep
    public CardChallengeTutorial(Context context) {
        super(context, null, 0);
        LayoutInflater.from(getContext()).inflate(R.layout.card_challenge_tutorial, this);
        // NumberFormat.getInstance uses the default locale, so the step numbers appear in the
        // device's digit style. A single instance formats all six labels.
        NumberFormat numberInstance = NumberFormat.getInstance();
        ((TextView) findViewById(R.id.step_1)).setText(numberInstance.format(1L));
        ((TextView) findViewById(R.id.step_2)).setText(numberInstance.format(2L));
        ((TextView) findViewById(R.id.step_3)).setText(numberInstance.format(3L));
        ((TextView) findViewById(R.id.step_4)).setText(numberInstance.format(4L));
        ((TextView) findViewById(R.id.step_5)).setText(numberInstance.format(5L));
        ((TextView) findViewById(R.id.step_6)).setText(numberInstance.format(6L));
    }
}
