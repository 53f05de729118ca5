/*
 * Inspects the enabled accessibility services that AccessibilityManager reports for all feedback
 * types. One method lists the gesture-capable services outside two allow lists, and the other
 * checks for two specific service ids.
 */
package app.settings

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.accessibility.AccessibilityManager
import app.format.ValueMapper

object AccessibilityServices {
    val KNOWN_SERVICES = listOf(
        "com.samsung.android.accessibility.talkback/com.samsung.android.marvin.talkback.TalkBackService", // TalkBack
        "com.samsung.accessibility/.universalswitch.UniversalSwitchService", // Universal Switch
        "com.samsung.accessibility/.assistantmenu.serviceframework.AssistantMenuService", // Assistant Menu
        "com.google.android.apps.accessibility.voiceaccess/.JustSpeakService",
        "com.microsoft.appmanager/com.microsoft.mmx.screenmirroringsrc.accessibility.ScreenMirroringAccessibilityService",
    )

    /**
     * Returns an empty list when nothing qualifies. An id survives only if it is in neither
     * KNOWN_SERVICES nor the remote allow list and its service can perform gestures.
     */
    fun getEnabledUnlistedServiceIds(context: Context): ArrayList<String> {
        return (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager)
            .getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
            .filter {
                // The mask test is true only when the gesture bit is set, whatever other bits are
                // present, so a service that cannot perform gestures is dropped. The remote list
                // is fetched again for each service.
                it.id !in KNOWN_SERVICES && it.id !in RemoteConfig.ACCESSIBILITY_SERVICE_ALLOW_LIST.getList(ValueMapper(12)) &&
                    (it.capabilities and AccessibilityServiceInfo.CAPABILITY_CAN_PERFORM_GESTURES) == AccessibilityServiceInfo.CAPABILITY_CAN_PERFORM_GESTURES
            }
            .map { it.id }
            .run(::ArrayList)
    }

    @JvmStatic
    fun isCoreServiceEnabled(context: Context): Boolean {
        // Both ids also appear in KNOWN_SERVICES. The result is true when either is enabled and
        // false when no service is enabled.
        val enableLifetimeRewardFor = listOf(
            "com.samsung.android.accessibility.talkback/com.samsung.android.marvin.talkback.TalkBackService", // TalkBack
            "com.samsung.accessibility/.universalswitch.UniversalSwitchService", // Universal Switch
        )
        return (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager)
            .getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
            .map { it.id }
            .any { it in enableLifetimeRewardFor }
    }
}
