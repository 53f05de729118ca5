/*
 * Keeps a label, a description and a click callback, and renders them with the Composer it is
 * given. Kind 0 uses AdsEarningDonationScreenBody and any other kind uses DonationText.
 */
package app.donations.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import widgets.DonationTextLayout;

public final class ContentLambda implements kotlin.jvm.functions.Function2 {
    public final String description;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int changedFlags;
    public final String label;
    public final int kind;

    public ContentLambda(String label, String description, kotlin.jvm.functions.Function0 onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.label = label;
        this.description = description;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                // Both branches pass the same three values, ignore the second invoke argument and
                // set the low bit of changedFlags before updateChangedFlags, so a stored 0 reaches
                // the target as the normalized form of 1.
                AdsEarningDonationScreenKt.AdsEarningDonationScreenBody(this.label, this.description, this.onClick, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                DonationTextLayout.DonationText(this.label, this.description, this.onClick, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
