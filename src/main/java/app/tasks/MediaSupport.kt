/*
 * Adds one debug settings entry that either buys or removes selected rewards: the flag picks the
 * entry's title, summary and button label, and the entry's listener gets this object, the
 * activity, both lists as string lists, the flag and that label.
 */
package app.tasks

import app.debug.UnlockTypeDialogListener
import com.samsung.sree.settings.SettingsList
import com.samsung.sree.settings.settings_debug.SettingsDebugActivity

/**
 * The debug settings' rewards item.
 */
open class MediaSupport(@JvmField val key: Int) {

    /** Adds a settings item that buys or removes the selected rewards. */
    @Suppress("UNCHECKED_CAST")
    fun addRewardsSettingsItem(
        activity: SettingsDebugActivity,
        settings: SettingsList,
        unlockTypes: ArrayList<*>,
        buttonBigEnabled: ArrayList<*>,
        buyRewards: Boolean?,
    ) {
        // The !! throws on a null flag, so the later uses of buyRewards read it as non-null.
        val title = if (buyRewards!!) "Buy selected rewards" else "Remove selected rewards"
        val summary =
            if (buyRewards) "Get rewards selected by UnlockType and RewardType" else
                "Reset rewards selected by UnlockType and RewardType"
        val buttonTitle = if (buyRewards) "Buy" else "Remove"
        settings.addItem(
            title,
            summary,
            UnlockTypeDialogListener(
                this, activity, unlockTypes as ArrayList<String>, buttonBigEnabled as ArrayList<String>, buyRewards, buttonTitle
            ),
            "Rewards"
        )
    }
}
