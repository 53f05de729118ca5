/*
 * Shows a detail screen for one settings mode, chosen by the "screen" query parameter of the "uri"
 * argument, with a toolbar title, an optional image, content paragraphs and a single switch row.
 * Each Mode constant supplies its title, image, paragraph texts, optional deep links, a LiveData
 * on/off state and its own toggle rules. The row observes that state and calls toggle when
 * clicked. For LOCKSCREEN, CHARGESCREEN and ENHANCED_ADS, turning the setting off opens an
 * are-you-sure dialog whose visibility is saved, so a recreated fragment opens it again. An
 * "on_off" parameter applies the mode automatically on first creation, and a change to ad
 * personalization leads to a timestamp and a user-config sync when the view is destroyed.
 */
package com.samsung.sree.ui

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.di.PrefKey as AppSettings
import com.samsung.sree.R.color as ColorIds
import com.samsung.sree.R.drawable as DrawableIds
import com.samsung.sree.R.layout as LayoutIds
import app.core4.AppUtils as ScreenSettings
import com.samsung.sree.R.string as StringIds
import com.samsung.sree.R.style as StyleIds
import com.samsung.sree.R.id as ViewIds
import analytics.AnalyticsManager as Analytics
import analytics.AnalyticsProperty as AnalyticsEvent
import app.sync4.SyncManager
import com.samsung.sree.sync.SyncEndpoint
import app.core4.AppUtils as DensityUtils
import app.settings.DeviceHelper
import app.cards.support.AlertDialogUtils as DialogUtils
import app.features.HeaderView as DetailToolbar
import app.ui2.LockscreenThanksDialog as LockscreenDialog
import app.ui2.ChargeScreenThanksDialog as ChargescreenDialog
import app.ui2.EnhancedAdsThanksDialog as EnhancedAdsDialog
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SettingsDetailedFragment : Fragment() {
    /**
     * True from the moment an are-you-sure dialog is built until it is dismissed;
     * onSaveInstanceState stores it so the dialog can be reopened after recreation.
     */
    private var aysDialogVisible = false
    /**
     * Null when the Uri has no "screen" parameter or it matches no constant; the screen is then
     * left with an empty title, no image, no paragraphs and no row.
     */
    internal var mode: Mode? = null
    /**
     * The only row on the screen; ADS_PERSONALIZATION.toggle writes its subtitle through this
     * reference.
     */
    private var modeRow: RowBuilder.Row? = null
    /**
     * Set by ADS_PERSONALIZATION.toggle on a real change; it silences later toasts and makes
     * onDestroyView record the update time and sync.
     */
    private var adsUpdatePending = false
    private var toolbar: DetailToolbar? = null

    companion object {
        private const val AYS_DIALOG_STATE_KEY = "VISIBLE_AYS_DIALOG_STATE"
        /**
         * Deep link target for every ad_providers_content paragraph, resolved once when the
         * companion initializes.
         */
        private val adProvidersPolicyUrl: String = WebviewActivity.urlFor(WebviewActivity.Content.AD_PROVIDERS_POLICY).toString()
        /**
         * Modes whose disable step goes through the are-you-sure dialog; ADS_PERSONALIZATION has
         * no dialog and is left out.
         */
        val MODES_TO_RESET: List<Mode> = listOf(Mode.LOCKSCREEN, Mode.CHARGESCREEN, Mode.ENHANCED_ADS)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // For example, "screen=chargescreen" is uppercased to CHARGESCREEN and matches that
        // constant; the match is against the exact enum name.
        val intentUri = arguments?.getParcelable<Uri>("uri")
        val screen = intentUri?.getQueryParameter("screen")
        mode = screen?.let { screenName -> Mode.values().find { it.name == screenName.uppercase() } }

        val view = inflater.inflate(LayoutIds.fragment_settings_detailed, container, false)
        val mode = mode // copy var to stable val
        val modeName = if (mode != null) getString(mode.titleResId) else ""
        toolbar = DetailToolbar(view, modeName)
        toolbar!!.setTitle(modeName)

        // These three steps all read mode, so it has to be resolved above before they run.
        bindModeImage(view)
        addContentViews(view)
        initModeRow(view)

        // The restore path takes precedence, so on_off is applied only on the first creation and
        // never again after a configuration change.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean(AYS_DIALOG_STATE_KEY)) {
                val m = mode
                if (m != null && MODES_TO_RESET.contains(m)) {
                    // With enabled false and userAction true, LOCKSCREEN and CHARGESCREEN always
                    // reopen the dialog; ENHANCED_ADS reopens it only while the setting is still
                    // on.
                    m.toggle(this, false, true)
                }
            }
        } else if (intentUri != null) {
            val onOff = intentUri.getQueryParameter("on_off")
            // Any other value, or a missing parameter, leaves the setting untouched.
            if (onOff == "0" || onOff == "1") {
                lifecycleScope.launch { // to auto-cancel coroutine when fragment is destroyed
                    lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                        // The field is read again after the 500 ms wait because onDestroyView sets
                        // it to null, in which case nothing is toggled.
                        delay(500)
                        this@SettingsDetailedFragment.mode?.let {
                            // userAction false: lockscreen and chargescreen act only when the
                            // requested state differs from the current one, and enabling may be
                            // followed by a thanks dialog.
                            it.toggle(this@SettingsDetailedFragment, onOff == "1", false)
                        }
                    }
                }
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing these makes a pending delayed toggle skip and stops ADS_PERSONALIZATION.toggle
        // from writing to a row that no longer exists.
        mode = null
        modeRow = null
        // After any personalization change in this view, the current time goes into
        // SHOW_PERSONALIZE_ADS_UPDATE_TIME and SyncManager is asked to sync USER_CONFIG now.
        if (adsUpdatePending) {
            AppSettings.SHOW_PERSONALIZE_ADS_UPDATE_TIME.setLong(System.currentTimeMillis())
            SyncManager.syncNow(SyncEndpoint.USER_CONFIG)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(AYS_DIALOG_STATE_KEY, aysDialogVisible)
        super.onSaveInstanceState(outState)
    }

    private fun initModeRow(view: View) {
        val inflater = layoutInflater
        val container = view.findViewById<LinearLayout>(ViewIds.mode_row_container)
        val rowBuilder = RowBuilder(inflater, container)
        // No row is added when mode is null.
        modeRow = mode?.let { createModeRow(it, rowBuilder, view) }
    }

    private fun createModeRow(mode: Mode, rowBuilder: RowBuilder, view: View): RowBuilder.Row {
        // A state with no value yet counts as off for the row's initial checked state.
        val isModeEnabled: Boolean = mode.state.value ?: false
        val row = when (mode) {
            // The subtitle follows SHOW_PERSONALIZED_ADS, the inverse of the switch: the row is
            // checked when ads are not personalized.
            Mode.ADS_PERSONALIZATION -> {
                val title = getString(StringIds.ads_personalization_row_title)
                val subtitle = if (AppSettings.SHOW_PERSONALIZED_ADS.getBoolean()) {
                    getString(StringIds.ads_personalized_summary)
                } else {
                    getString(StringIds.ads_not_personalized_summary)
                }
                rowBuilder.addRow(
                    title,
                    subtitle,
                    isModeEnabled,
                    { view -> mode.toggle(this, !view.isChecked, true) },
                    RowBuilder.Kind.MODE_NOTHING,
                    ""
                )

            }
            else -> {
                rowBuilder.addRow(
                    null,
                    null,
                    isModeEnabled,
                    { view -> mode.toggle(this, !view.isChecked, true) },
                    RowBuilder.Kind.MODE_ON_OFF,
                    "",
                )
            }
        }

        // Rows for the other modes are built with a null title and get the mode title here.
        if (mode != Mode.ADS_PERSONALIZATION) row.title = getString(mode.titleResId)
        // The observer is bound to viewLifecycleOwner, so it stops with the view; it keeps the
        // switch in step when the setting changes elsewhere, for example after the dialog is
        // confirmed.
        mode.state.observe(viewLifecycleOwner) { enabled ->
            row.isChecked = enabled
        }
        return row
    }

    private fun addContentViews(view: View) {
        val content: IntArray? = mode?.content
        val contentDeepLinks: Array<String?>? = mode?.contentDeepLinks
        // Zero paragraphs when there is no mode.
        val count = content?.size ?: 0
        val container: ViewGroup = view.findViewById<View>(ViewIds.content_container) as LinearLayout
        for (i in 0 until count) {
            val textView = TextView(context)
            // Deep links are indexed in step with content; a null array or a null or empty entry
            // gives plain text. For example, CHARGESCREEN index 2 links ad_providers_content to
            // the policy URL.
            val deepLink = contentDeepLinks?.get(i)
            if (deepLink.isNullOrEmpty()) {
                content?.let { contentArray ->
                    textView.setText(contentArray[i])
                }
            } else {
                content?.let { contentArray ->
                    DensityUtils.setLinkedText(textView, deepLink, contentArray[i])
                }
            }
            textView.setTextAppearance(StyleIds.settings_content_text)
            context?.let { textView.setTextColor(it.getColor(ColorIds.settings_content_text)) }
            // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height; a 12 dp bottom margin
            // separates the paragraphs.
            val params = ViewGroup.MarginLayoutParams(-1, -2)
            params.setMargins(0, 0, 0, DensityUtils.dpToPx(requireContext(), 12))
            container.addView(textView, params)
        }
    }

    private fun bindModeImage(view: View) {
        // ADS_PERSONALIZATION has imageResId 0, so for it, as for a null mode, the whole image
        // container is hidden.
        val resId = mode?.imageResId ?: 0
        if (resId == 0) {
            view.findViewById<View>(ViewIds.image_container).visibility = View.GONE
        } else {
            view.findViewById<ImageView>(ViewIds.image).setImageResource(resId)
        }
    }

    fun showUnavailableToast() {
        // ADS_PERSONALIZATION.toggle calls this before it sets the flag, so only the first change
        // in a view shows the toast.
        if (!adsUpdatePending) {
            Toast.makeText(context, StringIds.ads_personalization_toast, Toast.LENGTH_LONG).show()
        }
    }

    @Keep
    enum class Mode(val titleResId: Int, val imageResId: Int, val contentDeepLinks: Array<String?>?) {
        LOCKSCREEN(StringIds.lockscreen_title, DrawableIds.lockscreen_image, null) {
            // Evaluated on every read; tablets get a different second paragraph.
            override val content: IntArray
                get() = if (DeviceHelper.isTablet()) {
                    intArrayOf(StringIds.lockscreen_content_1, StringIds.lockscreen_content_2_tablet, StringIds.lockscreen_content_3)
                } else {
                    intArrayOf(StringIds.lockscreen_content_1, StringIds.lockscreen_content_2, StringIds.lockscreen_content_3)
                }

            override val state: LiveData<Boolean>
                get() = ScreenSettings.getLockscreenEnabledLiveData() as LiveData<Boolean>

            // Every path returns false. It acts when the requested state differs from the current
            // one, or on any user action; disabling waits for confirmation, while enabling applies
            // at once.
            override fun toggle(fragment: SettingsDetailedFragment, enabled: Boolean, userAction: Boolean): Boolean {
                if (!ScreenSettings.isLockscreenEnabled() == enabled || userAction) {
                    if (!enabled) {
                        showAreYouSureDialog(fragment, StringIds.lockscreen_disable_title, StringIds.lockscreen_disable_message) {
                            ScreenSettings.setLockscreenEnabled(fragment.requireActivity(), false)
                        }
                    } else {
                        // The thanks dialog follows only a non-user enable that
                        // setLockscreenEnabled reports as successful; it waits until resumed, then
                        // 1 s, and checks again that the lockscreen is still on.
                        if (ScreenSettings.setLockscreenEnabled(fragment.requireActivity(), enabled) && !userAction) {
                            fragment.lifecycleScope.launchWhenResumed {
                                delay(1_000)
                                if (ScreenSettings.isLockscreenEnabled()) {
                                    LockscreenDialog().show(fragment.parentFragmentManager, null)
                                }
                            }
                        }
                    }
                    return false
                }
                return false
            }

        },
        /**
         * Four deep link slots line up with the four paragraphs; only the third, the ad providers
         * text, is linked.
         */
        CHARGESCREEN(StringIds.chargescreen_title, DrawableIds.chargescreen_image, arrayOf(null, null, adProvidersPolicyUrl, null)) {
            override val content: IntArray
                get() = if (DeviceHelper.isTablet()) {
                    intArrayOf(StringIds.chargescreen_content_1_tablet, StringIds.chargescreen_content_2, StringIds.ad_providers_content, StringIds.chargescreen_content_4)
                } else {
                    intArrayOf(StringIds.chargescreen_content_1, StringIds.chargescreen_content_2, StringIds.ad_providers_content, StringIds.chargescreen_content_4)
                }

            override val state: LiveData<Boolean>
                get() = ScreenSettings.getChargescreenEnabledLiveData() as LiveData<Boolean>

            override fun toggle(fragment: SettingsDetailedFragment, enabled: Boolean, userAction: Boolean): Boolean {
                if (!ScreenSettings.isChargescreenActive() == enabled || userAction) {
                    if (!enabled) {
                        showAreYouSureDialog(fragment, StringIds.chargescreen_disable_title, StringIds.chargescreen_disable_message) {
                            ScreenSettings.setChargescreenEnabled(fragment.requireActivity(), false)
                        }
                    } else {
                        if (ScreenSettings.setChargescreenEnabled(fragment.requireActivity(), enabled) && !userAction) {
                            fragment.lifecycleScope.launch { // to auto-cancel coroutine when fragment is destroyed
                                // repeatOnLifecycle would run the block again on every resume;
                                // cancelling the outer job after the first run shows the dialog at
                                // most once.
                                fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                                    delay(1_000)
                                    if (ScreenSettings.isChargescreenActive()) {
                                        ChargescreenDialog().show(fragment.parentFragmentManager, null)
                                    }
                                    this@launch.cancel()
                                }
                            }
                        }
                    }
                    return false
                }
                return false
            }

        },
        ENHANCED_ADS(StringIds.enhanced_ads_title, DrawableIds.enhanced_ads_image, arrayOf(null, adProvidersPolicyUrl)) {
            override val content: IntArray
                get() = intArrayOf(StringIds.enhanced_ads_content, StringIds.ad_providers_content)

            override val state: LiveData<Boolean>
                get() = AppSettings.ENHANCED_ADS.liveData as LiveData<Boolean>

            // Unlike the two screen modes, this one returns early when nothing would change, even
            // for user actions, and returns true only when it enables the setting.
            override fun toggle(fragment: SettingsDetailedFragment, enabled: Boolean, userAction: Boolean): Boolean {
                if (AppSettings.ENHANCED_ADS.getBoolean() == enabled) {
                    return false
                }
                if (!enabled) {
                    // Only confirmation writes the setting and the analytics flag; cancelling
                    // leaves both unchanged.
                    showAreYouSureDialog(fragment, StringIds.enhanced_ads_disable_title, StringIds.enhanced_ads_disable_message) {
                        AppSettings.ENHANCED_ADS.setBoolean(false)
                        Analytics.setUserPropertyFlag(AnalyticsEvent.ENHANCED_ADS, false)
                    }
                    return false
                } else {
                    AppSettings.ENHANCED_ADS.setBoolean(enabled)
                    Analytics.setUserPropertyFlag(AnalyticsEvent.ENHANCED_ADS, true)
                    if (!userAction) {
                        fragment.lifecycleScope.launch { // to auto-cancel coroutine when fragment is destroyed
                            fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                                delay(1_000)
                                if (AppSettings.ENHANCED_ADS.getBoolean()) {
                                    EnhancedAdsDialog().show(fragment.parentFragmentManager, null)
                                }
                                this@launch.cancel()
                            }
                        }
                    }
                    return true
                }
            }
        },
        /**
         * No image, and a single paragraph linked to the policy URL.
         */
        ADS_PERSONALIZATION(StringIds.ads_personalization_title, 0, arrayOf(adProvidersPolicyUrl)) {
            override val content: IntArray
                get() = intArrayOf(StringIds.ads_personalization_content)

            override val state: LiveData<Boolean>
                get() = MediatorLiveData<Boolean>().apply {
                    val source = AppSettings.SHOW_PERSONALIZED_ADS.liveData
                    addSource(source) { value = !(it as Boolean) }
                }

            override fun toggle(fragment: SettingsDetailedFragment, enabled: Boolean, userAction: Boolean): Boolean {
                // enabled true means not personalized; for example, enabled true while
                // SHOW_PERSONALIZED_ADS is already false returns false with no change.
                val personalized = !enabled
                if (AppSettings.SHOW_PERSONALIZED_ADS.getBoolean() == personalized) {
                    return false
                }
                // Ad requests read SHOW_PERSONALIZED_ADS, set below, when they are made (GoogleAdProvider).
                fragment.showUnavailableToast()
                // Set after the toast so later changes stay silent, and read in onDestroyView to
                // trigger the sync.
                fragment.adsUpdatePending = true
                AppSettings.SHOW_PERSONALIZED_ADS.setBoolean(personalized)
                val subtitle: String = if (personalized) {
                    fragment.getString(StringIds.ads_personalized_summary)
                } else {
                    fragment.getString(StringIds.ads_not_personalized_summary)
                }
                // Updated directly because the row's observer sets only the checked state, not the
                // subtitle.
                fragment.modeRow?.setSubtitle(subtitle)
                return true
            }
        };

        companion object {
            /** The are-you-sure dialog is gone (dialog.DismissAction kind 1), so it is not rebuilt on recreation. */
            @JvmStatic
            fun handleDismiss(fragment: SettingsDetailedFragment, dialog: DialogInterface) {
                // Mirrors the dismiss listener set in showAreYouSureDialog.
                fragment.aysDialogVisible = false
            }
        }

        abstract val content: IntArray
        abstract val state: LiveData<Boolean>
        abstract fun toggle(fragment: SettingsDetailedFragment, enabled: Boolean, userAction: Boolean): Boolean

        /**
         * Every toggle above leaves imgRes null, so the icon is hidden and the layout's minimum
         * height is dropped.
         */
        fun showAreYouSureDialog(
            fragment: SettingsDetailedFragment,
            titleRes: Int,
            messageRes: Int,
            imgRes: Int? = null,
            onPositive: () -> Unit
        ) {
            val builder = DialogUtils.createBuilder(fragment.activity)
            val view = LayoutInflater.from(fragment.activity).inflate(LayoutIds.dialog_are_you_sure, null)
            view.findViewById<TextView>(ViewIds.dialog_title).setText(titleRes)
            val icon = view.findViewById<ImageView>(ViewIds.dialog_image)
            if (imgRes == null) {
                view.setMinimumHeight(0)
                icon.visibility = View.GONE
            } else {
                icon.setImageResource(imgRes)
            }
            view.findViewById<TextView>(ViewIds.dialog_message).setText(messageRes)
            builder.setView(view)

            // Fires after either button or a cancel, so a dismissed dialog is not restored after
            // recreation.
            builder.setOnDismissListener {
                fragment.aysDialogVisible = false
            }
            builder.setPositiveButton(fragment.getString(StringIds.are_you_sure_positive)) { _, _ ->
                onPositive()
            }
            // A null listener means the negative button only dismisses the dialog.
            builder.setNegativeButton(fragment.getString(StringIds.are_you_sure_negative), null)
            // Set before show() so a state save while the dialog is open records it.
            fragment.aysDialogVisible = true

            val dialog = builder.create()
            DialogUtils.trackDialog(dialog, fragment.activity)
            dialog.show()
        }
    }
}
