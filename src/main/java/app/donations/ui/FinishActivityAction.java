/*
 * Function0 callback whose behavior depends only on caseIndex: it either ends the held activity or
 * hands that activity to the login check.
 */
package app.donations.ui;

import android.app.Activity;

import app.donations.navigation.DonationNavigation;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * caseIndex 0 to 8 finishes the activity. 9, 10 and any other value check the login instead
 * (DonationNavigation.requireLogin: without one the activity closes and the sign-in opens).
 */
public final class FinishActivityAction implements Function0 {
    public final int caseIndex;
    /**
     * May be null; the finishing cases then do nothing, while the login cases pass it on as given.
     */
    public final Activity activity;

    public FinishActivityAction(Activity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 8 have identical bodies, so which of those values is chosen changes nothing.
        switch (this.caseIndex) {
            case 0: {
                // A null activity is skipped, and Unit is still returned.
                if (activity != null) {
                    activity.finish();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                if (activity != null) {
                    activity.finish();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                if (activity != null) {
                    activity.finish();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                if (activity != null) {
                    activity.finish();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                if (activity != null) {
                    activity.finish();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                if (activity != null) {
                    activity.finish();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                if (activity != null) {
                    activity.finish();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                if (activity != null) {
                    activity.finish();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                if (activity != null) {
                    activity.finish();
                }
                return Unit.INSTANCE;
            }
            case 9:
                // The result of requireLogin is discarded and Unit is returned.
                DonationNavigation.INSTANCE.requireLogin(this.activity);
                return Unit.INSTANCE;
            case 10:
                // Unlike case 9 and the default, this hands requireLogin's own result back to the
                // caller.
                return DonationNavigation.INSTANCE.requireLogin(this.activity);
            default:
                DonationNavigation.INSTANCE.requireLogin(this.activity);
                // Any value outside 0 to 10 behaves the same as case 9.
                return Unit.INSTANCE;
        }
    }
}
