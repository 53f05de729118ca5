/*
 * Frame layout showing one goal tile. setGoalNo sets the goal colour as the background, the tile
 * image, the number in the primary locale's digits and a spoken description. numberView is not
 * assigned in this class and must be set before setGoalNo runs.
 */
package app.cards.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.sree.R;

import app.core4.AppUtils;
import app.core4.LocaleCurrencySettings;

import java.text.NumberFormat;

public final class GoalTileView extends FrameLayout {
    public TextView numberView;
    public int goalNo;

    public void setGoalNo(int goalNo) {
        // A repeat of the current goal returns early. Because goalNo starts at 0, a first call
        // with 0 also does nothing.
        if (this.goalNo == goalNo) {
            return;
        }
        this.goalNo = goalNo;
        this.setBackgroundColor(this.getContext().getColor(AppUtils.goalColorRes(goalNo)));
        ((ImageView) this.findViewById(R.id.tile_image)).setImageResource(AppUtils.tileDrawableRes(goalNo));
        String num = NumberFormat.getInstance(LocaleCurrencySettings.getPrimaryLocale()).format(goalNo);
        TextView tv = this.numberView;
        tv.setText(num);
        tv.setContentDescription(this.getContext().getString(AppUtils.goalNumberTitleRes(goalNo)));
    }

    public GoalTileView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
