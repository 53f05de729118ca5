/*
 * Both methods return 17-entry arrays in the same goal order, so one index serves both. Each call
 * builds a fresh array, so a caller that changes one affects no other caller.
 */
package com.samsung.sree.wear.dial.resources;

import com.samsung.sree.R;

/** The classic face's per-goal art: index i is goal i + 1. */
public final class DialResources {
    /**
     * The private constructor keeps this holder of static methods from being instantiated.
     */
    private DialResources() {
    }

    /** The second hand in each goal's colour. */
    public static int[] secondHandFrames() {
        // A goal number outside 1..17 gives an index outside 0..16 and throws
        // ArrayIndexOutOfBoundsException. For example, goal 5 reads index 4, dial_second_hand_5.
        return new int[]{
            R.drawable.dial_second_hand_1,
            R.drawable.dial_second_hand_2,
            R.drawable.dial_second_hand_3,
            R.drawable.dial_second_hand_4,
            R.drawable.dial_second_hand_5,
            R.drawable.dial_second_hand_6,
            R.drawable.dial_second_hand_7,
            R.drawable.dial_second_hand_8,
            R.drawable.dial_second_hand_9,
            R.drawable.dial_second_hand_10,
            R.drawable.dial_second_hand_11,
            R.drawable.dial_second_hand_12,
            R.drawable.dial_second_hand_13,
            R.drawable.dial_second_hand_14,
            R.drawable.dial_second_hand_15,
            R.drawable.dial_second_hand_16,
            R.drawable.dial_second_hand_17
        };
    }

    /** Each goal's icon, shown in the middle of the dial. */
    public static int[] goalIcons() {
        // The order and length match secondHandFrames, so one index picks a goal's hand and its
        // icon together.
        return new int[]{
            R.drawable.dial_goal_1,
            R.drawable.dial_goal_2,
            R.drawable.dial_goal_3,
            R.drawable.dial_goal_4,
            R.drawable.dial_goal_5,
            R.drawable.dial_goal_6,
            R.drawable.dial_goal_7,
            R.drawable.dial_goal_8,
            R.drawable.dial_goal_9,
            R.drawable.dial_goal_10,
            R.drawable.dial_goal_11,
            R.drawable.dial_goal_12,
            R.drawable.dial_goal_13,
            R.drawable.dial_goal_14,
            R.drawable.dial_goal_15,
            R.drawable.dial_goal_16,
            R.drawable.dial_goal_17
        };
    }
}
