/*
 * Adapts five composable calls to the Function2 (composer, changed) shape that Compose uses for
 * content, and kind chooses which call runs. Each branch casts host and content to the types its
 * target takes, passes on the Composer, ignores the second argument and returns Unit. The int
 * fields change roles by kind. Kinds 0 and 4 derive the changed flags from changedFlags. Kinds 1
 * to 3 derive them from index and pass changedFlags as the target's last argument.
 */
package app.donations.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import androidx.navigation.NavController;

import app.payment5.DonationViewModel;
import components.BoxStyle;
import components.SpacerBox;
import components.StyledBox;
import kotlin.jvm.functions.Function1;
import app.wallpaper.ui.PackDetailsScreensKt;
import settings.ViewContext;
import theme.ThemeWrapper;

public final class ComposeRouter implements kotlin.jvm.functions.Function2 {
    public final Object content;
    public final Object host;
    public final int changedFlags;
    public final int index;
    public final int kind;

    public ComposeRouter(Object host, Object content, int index, int changedFlags, int kind) {
        this.kind = kind;
        this.host = host;
        this.content = content;
        this.index = index;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind 0, so an instance built here always routes to AdsEarningDonationScreen, with the
     * view model kept in content.
     */
    public ComposeRouter(NavController navController, int index, DonationViewModel donationViewModel, int changedFlags) {
        this.kind = 0;
        this.host = navController;
        this.index = index;
        this.content = donationViewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int screenFlags;
        int themeFlags;
        int buttonFlags;
        int spacerFlags;
        int styledFlags;
        Composer composer;
        switch (this.kind) {
            case 0:
                // Sets the low bit before updateChangedFlags, so a stored 6 becomes 7 before it is
                // normalized.
                screenFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                composer = (Composer) composerObj;
                AdsEarningDonationScreenKt.AdsEarningDonationScreen((NavController) this.host, this.index, (DonationViewModel) this.content, composer, screenFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                // Here index supplies the changed flags and changedFlags goes to the target's
                // final int parameter. Passing the two constructor arguments the other way round
                // would mix them up.
                themeFlags = RecomposeScopeImplKt.updateChangedFlags(this.index | 1);
                composer = (Composer) composerObj;
                ThemeWrapper.AppTheme((ViewContext) this.host, (ComposableLambda) this.content, composer, themeFlags, this.changedFlags);
                return kotlin.Unit.INSTANCE;
            case 2:
                buttonFlags = RecomposeScopeImplKt.updateChangedFlags(this.index | 1);
                composer = (Composer) composerObj;
                PackDetailsScreensKt.getMoreWallpapersButton((String) this.host, (Function1) this.content, composer, buttonFlags, this.changedFlags);
                return kotlin.Unit.INSTANCE;
            case 3:
                spacerFlags = RecomposeScopeImplKt.updateChangedFlags(this.index | 1);
                composer = (Composer) composerObj;
                SpacerBox.Spacer((Modifier) this.host, (Dp) this.content, composer, spacerFlags, this.changedFlags);
                return kotlin.Unit.INSTANCE;
            // Every kind other than 0 to 3 lands here. StyledBox.Styled takes index as a plain int
            // argument and derives its changed flags from changedFlags.
            default:
                styledFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                composer = (Composer) composerObj;
                StyledBox.Styled((BoxStyle) this.host, (Modifier) this.content, this.index, composer, styledFlags);
                return kotlin.Unit.INSTANCE;
        }
    }
}
