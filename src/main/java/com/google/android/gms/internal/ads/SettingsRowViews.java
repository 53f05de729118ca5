package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.TextView;

import com.samsung.sree.R;

import app.permission.ToggleDisplayMode;

/**
 * The views of one settings row (layouts setting_item and setting_toggle) as SettingsList binds
 * them: b title, c summary, d on/off label, e switch, f text area, g switch area, i the row, j the
 * toggle's display mode, k the divider before the row (null for the first row of a card).
 */
public final class SettingsRowViews {
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object i;
    public ToggleDisplayMode j;
    public Object k;

    public SettingsRowViews(View row) {
        i = row;
        b = row.findViewById(R.id.title);
        c = row.findViewById(R.id.summary);
        d = row.findViewById(R.id.on_off);
        e = row.findViewById(R.id.toggle);
        f = row.findViewById(R.id.text_area);
        g = row.findViewById(R.id.toggle_area);
    }

    /** Hides the row and its divider. */
    public void a() {
        setShown(false);
    }

    /** Shows the row and its divider. */
    public void b() {
        setShown(true);
    }

    public void c(String summary) {
        ((TextView) c).setText(summary);
    }

    /** Shows or hides the summary line. */
    public void d(boolean shown) {
        ((View) c).setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /** Sets what accessibility reads for the row: its title, the switch state and the summary. */
    public void e(String title, boolean checked, CharSequence summary, ToggleDisplayMode mode) {
        View row = (View) i;
        StringBuilder text = new StringBuilder(title == null ? "" : title);
        text.append(", ").append(row.getContext().getString(checked ? R.string.on : R.string.off));
        if (summary != null && mode != ToggleDisplayMode.MODE_ON_OFF) {
            text.append(", ").append(summary);
        }
        row.setContentDescription(text);
    }

    /** Shows the switch state in the on/off label. */
    public void f(boolean checked) {
        if (d != null) {
            ((TextView) d).setText(checked ? R.string.on : R.string.off);
        }
    }

    private void setShown(boolean shown) {
        int visibility = shown ? View.VISIBLE : View.GONE;
        ((View) i).setVisibility(visibility);
        if (k != null) {
            ((View) k).setVisibility(visibility);
        }
    }
}
