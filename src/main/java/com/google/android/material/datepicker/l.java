package com.google.android.material.datepicker;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.samsung.sree.ui.GoalDetailsActivity;
import com.samsung.sree.ui.UndpDescriptionActivity;
import com.samsung.sree.widget.TileView;

/**
 * Merged click listeners of the app; the kind picks the case. Kind 2 is the goals tab: a goal
 * tile opens that goal's details, the logo opens the description of the Goals.
 */
public final class l implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public l(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            Context context = view.getContext();
            if (view instanceof TileView) {
                GoalDetailsActivity.open(context, ((TileView) view).goalNo, false);
            } else {
                context.startActivity(new Intent(context, UndpDescriptionActivity.class));
            }
        }
    }
}
