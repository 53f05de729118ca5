/*
 * Challenge entry card that inflates its layout into itself and exposes the avatar view, whose
 * image is set from a URI string.
 */
package com.samsung.sree.cards;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.Keep;

import com.samsung.sree.R;
import com.samsung.sree.widget.AvatarView;

public class CardChallengeEntry extends CardView {

    public final AvatarView avatarView;

    @Keep
    public CardChallengeEntry(Context context) {
        super(context, null, 0);
        LayoutInflater.from(getContext()).inflate(R.layout.card_challenge_entry, this);
        this.avatarView = (AvatarView) findViewById(R.id.challenge_entry_avatar);
    }

    public void setAvatarImage(String uri) {
        // The avatar is reset before the new URI is applied, so each call starts from the same
        // state whatever was shown before.
        this.avatarView.reset();
        this.avatarView.setImageUri(uri);
    }
}
