/*
 * Handles a click on one carousel item. It reads the binder from the host adapter at click time
 * rather than caching it, so a binder attached after construction is still used. Action 0 shows
 * the item's info dialog; any other value reports its stat event.
 */
package app.stats.click;

import android.view.View;

import app.stats2.StatItem;

public final class ItemClickListener implements View.OnClickListener {
    public final int action;
    public final StatItem data;
    public final CarouselAdapter host;

    public ItemClickListener(CarouselAdapter carouselAdapter, StatItem statItem, int i) {
        this.action = i;
        this.host = carouselAdapter;
        this.data = statItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The binder is looked up fresh on every click. When it is null the click does
                // nothing.
                StatsCardBinder statsCardBinder = this.host.binder;
                if (statsCardBinder != null) {
                    StatItem statItem = this.data;
                    statsCardBinder.showInfoDialog(statItem.infoTitleResId, statItem.infoSubtitleResId, statItem.infoSubtitle2ResId);
                    return;
                }
                return;
            default:
                StatsCardBinder statsCardBinder2 = this.host.binder;
                if (statsCardBinder2 != null) {
                    statsCardBinder2.onActionClick(this.data.statEvent);
                    return;
                }
                return;
        }
    }
}
