/*
 * Click handler that opens a post's link. It fetches the host's Navigation at click time and
 * passes the context, that navigation, a URL and the post id to FeedCardBinder.openLink. The kind
 * decides which URL is used.
 */
package app.cards;

import android.content.Context;
import android.view.View;

import app.link.Navigation;
import post.entity.Post;

public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final FeedCardBinder host;
    public final Context context;
    public final CardHost presenter;
    public final Post card;

    public NavigationClickListener(FeedCardBinder cardBinder2, Context context, CardHost cardHost, Post post, int i) {
        this.kind = i;
        this.host = cardBinder2;
        this.context = context;
        this.presenter = cardHost;
        this.card = post;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Calling getClass on host throws NullPointerException at once if host is null.
                this.host.getClass();
                Navigation navigation = this.presenter.getNavigation();
                Post post = this.card;
                this.host.openLink(this.context, navigation, post.getActionUrl(), post.getId());
                return;
            case 1:
                this.host.getClass();
                Navigation navigation2 = this.presenter.getNavigation();
                Post post2 = this.card;
                // Kinds 0 and 1 both open getActionUrl.
                this.host.openLink(this.context, navigation2, post2.getActionUrl(), post2.getId());
                return;
            default:
                this.host.getClass();
                Navigation navigation3 = this.presenter.getNavigation();
                Post post3 = this.card;
                // Every other kind, such as 2, opens the post's second action URL from
                // getActionUrl2.
                this.host.openLink(this.context, navigation3, post3.getActionUrl2(), post3.getId());
                return;
        }
    }
}
