/*
 * One Observer class serving IndiaFragment's three LiveData sources, chosen by kind. Kind 0 fills
 * the header from a server ContentUpdate, kind 1 toggles card spacing from the loading flag, and
 * any other kind submits the card list throttled.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.samsung.sree.R;
import com.samsung.sree.db.DeviceType;
import com.samsung.sree.server.ContentUpdate;

import java.util.List;

public final class IndiaFragmentObserver implements Observer {
    public final int kind;
    public final IndiaFragment owner;

    public IndiaFragmentObserver(IndiaFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        ContentUpdate it;
        Bitmap bitmap;
        switch (kind) {
            case 0: {
                it = (ContentUpdate) value;
                // Once a header is shown, later content updates leave it untouched.
                if (!owner.headerShown) {
                    if (it.entry == null) {
                        owner.showFallbackHeader();
                    } else {
                        // Same 200 ms threshold as showFallbackHeader, counted from the fragment's
                        // last onStart.
                        boolean animate = SystemClock.elapsedRealtime() - owner.startTime > 200L;
                        DeviceType deviceType = DeviceType.getForCurrentConfiguration(owner.getContext());
                        // Picks the asset for the current device configuration. If there is none,
                        // the image is left as it was, but the title and message are still set.
                        bitmap = (Bitmap) it.assets.get(deviceType);
                        if (bitmap != null) {
                            BitmapDrawable drawable = new BitmapDrawable(owner.getResources(), bitmap);
                            owner.header.setHeaderImage(drawable, animate);
                        }
                        View headerView = owner.header.inflateHeader(R.layout.main_header, animate);
                        TextView title = headerView.findViewById(R.id.header_title);
                        var screenHeader = it.entry;
                        var titleString = screenHeader.header;
                        // A server value wins; a null one falls back to the built-in string, and
                        // the message below follows the same rule.
                        if (titleString == null) title.setText(R.string.india);
                        else title.setText(titleString);
                        TextView message = headerView.findViewById(R.id.header_message);
                        var subtitleString = screenHeader.line1;
                        if (subtitleString == null) message.setText(R.string.india_header_message);
                        else message.setText(subtitleString);
                        // Marks the header done so the fallback and any later update do nothing.
                        owner.headerShown = true;
                    }
                }
                return;
            }
            case 1: {
                Boolean it2 = (Boolean) value;
                owner.cardContainer.setSpacingEnabled(it2);
                return;
            }
            default: {
                List it3 = (List) value;
                owner.cardContainer.submitCardsThrottled(it3);
            }
        }
    }
}
