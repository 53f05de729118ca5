/*
 * Click listener that opens a link through the cache context, keyed by the target's key; the mode
 * chooses where the link comes from.
 */
package app.store;

import android.view.View;

import app.events.CacheContext;
import app.stats2.ClickTarget;
import app.stats2.GlobalStat;
import app.stats2.UserStat;

public final class ClickHandler implements View.OnClickListener {
    public final int f$0;
    public final CacheContext f$1;
    public final ClickTarget f$2;

    public ClickHandler(CacheContext cacheContext, ClickTarget clickTarget, int mode) {
        this.f$0 = mode;
        this.f$1 = cacheContext;
        this.f$2 = clickTarget;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        // Mode 0 casts the target to UserStat and uses its action URL, 1 uses getValue on the
        // target itself, and any other value casts to GlobalStat; a target of the wrong class for
        // its mode throws ClassCastException.
        switch(this.f$0) {
            case 0: {
                ClickTarget userStat = this.f$2;
                this.f$1.openLink(userStat.key, ((UserStat)userStat).getActionUrl());
                return;
            }
            case 1: {
                ClickTarget target = this.f$2;
                String value = target.getValue();
                this.f$1.openLink(target.key, value);
                return;
            }
            default: {
                ClickTarget globalStat = this.f$2;
                this.f$1.openLink(globalStat.key, ((GlobalStat)globalStat).getActionUrl());
            }
        }
    }
}
