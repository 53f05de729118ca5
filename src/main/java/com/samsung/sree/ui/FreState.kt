package com.samsung.sree.ui

/**
 * The screens of the first-run animation in FirstRunTimeExpActivity, in the order it shows them; goalNo is the goal that
 * the screen shows and paints its background with (0 on the screens that stand for all the goals).
 */
enum class FreState(val goalNo: Int) {
    S1_G1_USE_THIS_APP_TO(1), S1_G1(1), S2_G2(2), S2_G2_OPT_INS(2), S2_G2_RESET(2), S3_G3(3), S4_G4(4), S5_G5(5),
    S6_G13(13), S7_G12(12), S8_ALL_GOALS(0), S8_MINI(0), S9_G6_USE_THIS_APP_TO(6), S9_G6(6), S10_G7(7), S11_G8(8),
    S12_G9(9), S13_G10(10), S14_G11(11), S15_G14(14), S16_G15(15), S17_G16(16), S18_G17(17), S19_ALL_GOALS(0), S19_MINI(0)
}

/** The animation steps that FirstRunTimeExpActivity.advanceState runs between two screens. */
enum class FreStep { DO_WHAT, UNDER_GOAL, MINI_RESET, SUSTAINABLE, LOGO, WAIT, FADE_OUT, DONE }
