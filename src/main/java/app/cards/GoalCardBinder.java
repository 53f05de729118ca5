/*
 * Binds a goal number to a wide card. The number picks the image, the numbered title, and either
 * the goal's full message or a short one. A single click listener serves both the image and the
 * action button, whose label is set to the more string. Each bind also makes the share button
 * visible and gives it a debounced listener.
 */
package app.cards;

import android.content.Context;
import android.view.View;

import app.core4.AppUtils;
import app.core4.DebouncedClickListener;
import com.applovin.impl.CardClickListeners;
import com.samsung.sree.R;
import com.samsung.sree.cards.CardBaseWide;

public final class GoalCardBinder implements CardBinding {
    public final boolean fullMessage;

    public GoalCardBinder(boolean fullMessage) {
        this.fullMessage = fullMessage;
    }

    @Override
    public final void bind(CardHost host, View view, Object data) {
        CardBaseWide card = (CardBaseWide) view;
        // data must be a non-null Integer from 1 up to the length of goalImageIds, because index
        // goalNo - 1 is read. Goal 1 reads index 0, while 0 or a null value throws.
        Integer goalNo = (Integer) data;
        Context ctx = card.getContext();

        CardClickListeners listener = new CardClickListeners(3, this, host, ctx, goalNo);

        card.image.setImageResource(AppUtils.goalImageIds[goalNo - 1]);
        card.setOnImageClickListener(listener);
        card.title.setText(AppUtils.goalNumberTitleRes(goalNo.intValue()));
        int message;
        if (fullMessage) {
            message = AppUtils.goalMessageRes(goalNo);
        } else {
            // Goals 6, 16 and 17 keep their regular message resources even here. Any number
            // outside 2 to 17, goal 1 included, falls to the short message for goal 1. For
            // example, goal 6 gives goal_msg_6 while goal 7 gives goal_msg_short_7.
            switch (goalNo) {
                case 2:
                    message = R.string.goal_msg_short_2;
                    break;
                case 3:
                    message = R.string.goal_msg_short_3;
                    break;
                case 4:
                    message = R.string.goal_msg_short_4;
                    break;
                case 5:
                    message = R.string.goal_msg_short_5;
                    break;
                case 6:
                    message = R.string.goal_msg_6;
                    break;
                case 7:
                    message = R.string.goal_msg_short_7;
                    break;
                case 8:
                    message = R.string.goal_msg_short_8;
                    break;
                case 9:
                    message = R.string.goal_msg_short_9;
                    break;
                case 10:
                    message = R.string.goal_msg_short_10;
                    break;
                case 11:
                    message = R.string.goal_msg_short_11;
                    break;
                case 12:
                    message = R.string.goal_msg_short_12;
                    break;
                case 13:
                    message = R.string.goal_msg_short_13;
                    break;
                case 14:
                    message = R.string.goal_msg_short_14;
                    break;
                case 15:
                    message = R.string.goal_msg_short_15;
                    break;
                case 16:
                    message = R.string.goal_msg_16;
                    break;
                case 17:
                    message = R.string.goal_msg_17;
                    break;
                default:
                    message = R.string.goal_msg_short_1;
                    break;
            }
        }
        card.message.setText(message);
        card.action.setText(R.string.more);
        card.setActionOnClickListener(listener);

        // Only the share button gets the debounced wrapper; the image and action keep the plain
        // listener built above.
        DebouncedClickListener shareClick = new DebouncedClickListener(new androidx.picker.widget.CardClickDispatcher(7, this, goalNo, ctx));
        card.shareButton.setVisibility(View.VISIBLE);
        card.shareButton.setOnClickListener(shareClick);
    }
}
