/*
 * Toggles a panel between GONE and VISIBLE on each click; the mode is stored, but both branches
 * behave the same way.
 */
package app.debug;

import android.view.View;
import android.widget.LinearLayout;

public final class VisibilityToggleListener implements View.OnClickListener {

    public final LinearLayout panel;

    public final int mode;

    public VisibilityToggleListener(LinearLayout details, int mode) {

        this.mode = mode;
        this.panel = details;
    }

    @Override
    public final void onClick(View v) {

        switch (mode){
            case 0:{

                final View view = panel;
                final int visibility = view.getVisibility();
                // Only GONE counts as hidden. A panel that is INVISIBLE is switched to GONE, so it
                // takes two clicks to show it.
                if ((visibility == View.GONE)) {

                    view.setVisibility(View.VISIBLE);

                } else {

                    view.setVisibility(View.GONE);
                }

                break;
            }
            default:{

                final View view = panel;
                final int visibility = view.getVisibility();
                if ((visibility == View.GONE)) {

                    view.setVisibility(View.VISIBLE);

                } else {

                    view.setVisibility(View.GONE);
                }
            }
        }
    }
}
