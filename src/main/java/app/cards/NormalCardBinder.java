/*
 * Binds a normal post card. It runs the base PostCardBinder binding first, then attaches one
 * LightboxClickListener to both image clicks and action clicks, so both open the same link.
 */
package app.cards;

import android.view.View;

import com.samsung.sree.cards.CardPostNormal;
import com.samsung.sree.widget.CardContainer;

import app.ui2.StateHolder;
import post.entity.Post;

public final class NormalCardBinder extends PostCardBinder {
    @Override // app.cards.PostCardBinder
    public final void bindPost(CardHost cardHost, CardPostNormal cardPostNormal, Post post) {
        super.bindPost(cardHost, cardPostNormal, post);
        // The host is cast to CardContainer, so a host of any other type throws
        // ClassCastException. The listener handles a null StateHolder.
        StateHolder stateHolder = (StateHolder) ((CardContainer) cardHost).findModel(StateHolder.class);
        LightboxClickListener lightboxClickListener = new LightboxClickListener(this, stateHolder, cardHost, cardPostNormal, post);
        cardPostNormal.setOnImageClickListener(lightboxClickListener);
        cardPostNormal.setActionOnClickListener(lightboxClickListener);
    }

    @Override // app.cards.CardBinding
    public final void bind(CardHost cardHost, View view, Object obj) {
        // The generic view and data are cast to CardPostNormal and Post; wrong types throw
        // ClassCastException.
        bindPost(cardHost, (CardPostNormal) view, (Post) obj);
    }
}
