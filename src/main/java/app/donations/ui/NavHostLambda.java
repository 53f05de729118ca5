/*
 * Composable lambda that renders UpiUserDataFormScreen with a NavController, UpiNavigationData,
 * screen id, timestamp, title and UpiDonorInfoViewModel, all fixed at construction.
 */
package app.donations.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import app.donations.navigation.UpiNavigationData;
import app.payment5.UpiDonorInfoViewModel;

public final class NavHostLambda implements kotlin.jvm.functions.Function2 {
    public final NavController navController;
    /**
     * Holds the UpiNavigationData; the field named theme holds the UpiDonorInfoViewModel.
     */
    public final UpiNavigationData owner;
    public final String title;
    public final UpiDonorInfoViewModel theme;
    /**
     * Passed to the screen unchanged as a long; nothing here reads or checks it.
     */
    public final long timestamp;
    public final int changedFlags;
    public final int screenId;

    public NavHostLambda(NavController navController, UpiNavigationData upiNavigationData, int screenId, long timestamp, String title, UpiDonorInfoViewModel upiDonorInfoViewModel, int changedFlags) {
        this.navController = navController;
        this.owner = upiNavigationData;
        this.screenId = screenId;
        this.timestamp = timestamp;
        this.title = title;
        this.theme = upiDonorInfoViewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer;
        int updateChangedFlags;
        composer = (Composer) composerObj;
        // The second invoke argument is ignored. The low bit is set on the stored flags, so a
        // stored 4 reaches updateChangedFlags as 5.
        updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        UpiPaymentScreenKt.UpiUserDataFormScreen(navController, owner, screenId, timestamp, title, theme, composer, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
