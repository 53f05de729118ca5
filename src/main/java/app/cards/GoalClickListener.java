/*
 * Click handler whose variant picks one of two unrelated actions; the receiver, first and second
 * fields change meaning with it. Variant 0 treats them as a CardPostBinder, a Post and a
 * CardPostImpact. It records a click on the post id, submits the post on the binder's coroutine
 * scope when one exists, and opens goal details for position. Any other variant asks a
 * SettingsFragment to show its language dialog with the two lists and position.
 */
package app.cards;

import android.view.View;

import com.samsung.sree.cards.CardPostImpact;
import com.samsung.sree.settings.SettingsFragment;
import com.samsung.sree.ui.GoalDetailsActivity;
import post.entity.Post;

import java.util.LinkedList;

public final class GoalClickListener implements View.OnClickListener {

    public final int variant;
    public final Object receiver;
    public final Object first;
    public final Object second;
    public final int position;

    public GoalClickListener(int position, int variant, Object receiver, Object first, Object second) {
        this.variant = variant;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                Post post = (Post) first;
                CardPostBinder cardPostBinder = (CardPostBinder) receiver;
                cardPostBinder.sendClickAnalytics(post.getId(), null);
                kotlinx.coroutines.CoroutineScope scope = cardPostBinder.scope;
                // With no scope the submit is skipped, but goal details still open.
                if (scope != null) {
                    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SubmitPostCoroutine(cardPostBinder, post, null));
                }
                GoalDetailsActivity.open(((CardPostImpact) second).getContext(), position, false);
                break;
            default:
                LinkedList supportedLocales = SettingsFragment.supportedLocales;
                ((SettingsFragment) receiver).showLanguageDialog((LinkedList) first, (LinkedList) second, position);
                break;
        }
    }
}
