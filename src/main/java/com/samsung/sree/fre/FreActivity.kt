/*
 * Runs a first-run flow screen: it shows a background image with a slow zoom, a birth-date picker,
 * a lockscreen checkbox and a terms and privacy line whose links depend on the primary locale. In
 * shop-demo mode it skips all of that, stores the first-run preferences and a user country, opens
 * the next screen if one was passed, and finishes. Next-screen intent, opt-in flag, lockscreen
 * choice, data-transfer flag and screen counter live in fields that are restored from saved state
 * or re-read from the intent. The zoom animator is paused, resumed and cancelled along with the
 * activity lifecycle. completeFre records the outcome in preferences and analytics, then either
 * slides the container away and runs a delayed task, or goes straight to the next screen.
 */
package com.samsung.sree.fre

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.pm.ActivityInfo
import android.icu.util.Calendar
import android.os.Bundle
import android.os.Handler
import android.os.LocaleList
import android.os.Looper
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.media3.common.audio.KeyboardInsetsListener

import app.di.PrefKey
import app.core4.AppContainer
import app.core4.AppUtils
import app.core4.LocaleCurrencySettings
import app.core4.SalesCodeUtils
import app.settings.DeviceHelper
import app.settings.PreferenceSync
import app.settings.RemoteConfig
import app.fre.AccountViewModel
import app.fre.BackPressHandler
import app.fre.FreClickListener
import app.fre.FreLegalClickListener
import app.fre.FreTaskRunnable
import app.fre.FreViews
import app.fre.InjectingActivity
import account.sync.SamsungAccountManager
import analytics.AnalyticsManager
import media.file.TaskHolder

import com.google.android.gms.common.api.internal.LooperExecutor
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam

import java.util.Locale

/**
 * Several fields are public vars, so listener and task objects built with this activity can read
 * and change them.
 */
class FreActivity : InjectingActivity() {

    /**
     * Set only after the shop-demo check in onCreate, so reading it when that path finished early
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FreViews
    val viewModel: AccountViewModel by viewModels()
    /**
     * Stays null in shop-demo mode, which is why every lifecycle method reaches it through a
     * null-safe let.
     */
    var pulseAnimation: TaskHolder? = null

    /**
     * Reported as a string in the USER_FRE_PASSED event, so a value of 25 is logged as "25"; it
     * stays 0 unless something else sets it.
     */
    var age = 0
    /**
     * Kept across recreation through onSaveInstanceState and the restore branch in onCreate.
     */
    var screenCounter = INITIAL_SCREEN_COUNTER
    var dataTransfer = false
    var lockscreenChecked = false
    var nextScreen: Intent? = null
    var optInMode = false
    @JvmField var started = false

    /**
     * Attaches the insets listener to the given view, replacing any listener set on it before.
     */
    fun handleInsets(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view, KeyboardInsetsListener(14))
    }

    /**
     * The theme is set before super.onCreate so it is in place before any view is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (AppUtils.isStandaloneLaunch(this)) {
            this.setTheme(R.style.OpaqueBackgroundTheme)
        }
        super.onCreate(savedInstanceState)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        // The opt-in flag defaults to true here, but the read further down overwrites both fields
        // whenever an intent is present.
        if (savedInstanceState == null && intent != null) {
            nextScreen = intent.getParcelableExtra(ARG_NEXT_SCREEN)
            optInMode = intent.getBooleanExtra(ARG_OPT_IN_MODE, true)
        }

        // Skip the first-run flow and store the defaults right away
        if (AppUtils.isShopDemo()) {
            // Stores the same flags and timestamps that a completed opt-in flow would, so the demo
            // device counts as past the first run.
            PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(true)
            PrefKey.FIRST_RUN_EXPERIENCE_TIME.setLong(System.currentTimeMillis())
            PrefKey.LAST_ACCEPTED_PRIVACY_DATE.setLong(System.currentTimeMillis())
            PrefKey.SHOW_INFO_ABOUT_CURRENCY.setBoolean(false)

            val intent = this.intent
            if (intent != null) {
                nextScreen = intent.getParcelableExtra(ARG_NEXT_SCREEN)
                nextScreen?.let {
                    it.addCategory(Intent.CATEGORY_DEFAULT)
                    startActivity(it)
                }
            }
            // Fills the country only when none is stored. For example, a SIM country of "kr" gives
            // "KR"; with no SIM country and a network country of "de" it gives "DE"; if both are
            // empty, the default locale's country is used.
            if (TextUtils.isEmpty(PrefKey.USER_COUNTRY.getString())) {
                // SIM country first, then network country, then the default locale
                val tm = viewModel.context.getSystemService(TelephonyManager::class.java)!!
                val country = tm.simCountryIso?.uppercase(Locale.ROOT).orEmpty().ifEmpty {
                    tm.networkCountryIso?.uppercase(Locale.ROOT).orEmpty().ifEmpty {
                        LocaleList.getDefault()[0].country
                    }
                }
                PrefKey.USER_COUNTRY.setString(country)
            }
            // Returning here skips the layout, bindings and animation, so binding is never
            // initialized on this path.
            finish()
            return
        }

        setContentView(R.layout.activity_fre_base)
        binding = FreViews()
        binding.root = findViewById(R.id.root)
        binding.container = findViewById(R.id.fre_opt_ins)
        binding.nextButton = findViewById(R.id.action)
        binding.skipButton = findViewById(R.id.action_close_app)
        binding.backButton = findViewById(R.id.action_continue)
        binding.titleText = findViewById(R.id.action_settings)
        binding.firstSection = findViewById(R.id.action_close_layout)
        binding.secondSection = findViewById(R.id.action_continue_layout)
        binding.detailText = findViewById(R.id.kvkk_privacy_notice)
        binding.agreeCheckBox = findViewById(R.id.checkbox_lockscreen)
        binding.thirdSection = findViewById(R.id.tos_layout)
        binding.birthDatePicker = findViewById(R.id.birth_date_spinner)
        // Caps the picker at the current time, so a birth date in the future cannot be chosen.
        binding.birthDatePicker.maxDate = Calendar.getInstance().timeInMillis
        binding.messageText = findViewById(R.id.birth_date_value)
        binding.subtitleText = findViewById(R.id.birth_date_header)
        binding.footerText = findViewById(R.id.birth_date_msg)
        // The goal limit is passed both as the plural quantity and as the format argument, so the
        // message picks its plural form by the same number it shows.
        binding.footerText.text = resources.getQuantityString(
            R.plurals.msg_enter_birth_date,
            AppUtils.countryGoalLimit(),
            AppUtils.countryGoalLimit()
        )
        binding.linkText = findViewById(R.id.checkbox_tos_msg)
        findViewById<ImageView>(R.id.mute_icon)
        binding.spacer = findViewById(R.id.line)
        binding.root.setOnClickListener(FreClickListener(this, 0))
        handleInsets(binding.root)

        val terms = getString(R.string.terms_and_conditions)
        // The locale is compared as a string, so only an exact match of the Korean country locale
        // switches to the personal-information label.
        val privacyNotice = if (LocaleCurrencySettings.getPrimaryLocale().toString() == Locale.KOREA.toString())
            getString(R.string.collection_and_use_of_personal_information)
        else
            getString(R.string.privacy_notice)

        // The escaped dollar signs keep Kotlin from interpolating, so each label is wrapped in
        // literal positional markers: %1$s and %2$s around the terms label, %3$s and %4$s around
        // the privacy label.
        val t_c_text = getString(R.string.fre_terms_condition_msg,
            "%1\$s$terms%2\$s", "%3\$s$privacyNotice%4\$s")
        // Both branches use the same terms URL, but the Korean privacy URL is passed on as is,
        // while the other branch adds locale parameters to its privacy URL.
        if (LocaleCurrencySettings.getPrimaryLocale().toString() == Locale.KOREA.toString()) {
            val linkText = binding.linkText
            linkText.template = t_c_text
            linkText.firstUrlText = PreferenceSync.appendLocaleParams(
                RemoteConfig.TERMS_AND_CONDITIONS_URL.getString()
            )
            linkText.secondUrlText = RemoteConfig.PRIVACY_NOTICE_KOR_URL.getString()
            linkText.applyTemplate()
        } else {
            val linkText = binding.linkText
            linkText.template = t_c_text
            linkText.firstUrlText = PreferenceSync.appendLocaleParams(
                RemoteConfig.TERMS_AND_CONDITIONS_URL.getString()
            )
            linkText.secondUrlText = PreferenceSync.appendLocaleParams(
                RemoteConfig.PRIVACY_NOTICE_URL.getString()
            )
            linkText.applyTemplate()
        }

        // The two listeners differ only in the index they are built with, 0 for the first link and
        // 1 for the second.
        binding.linkText.setOnUrlClickListener(FreLegalClickListener(0))
        binding.linkText.setOnSecondUrlClickListener(FreLegalClickListener(1))

        // After recreation, the three values come back from the bundle. On a fresh start, only the
        // lockscreen choice is set, and it depends on the sales code.
        if (savedInstanceState != null) {
            lockscreenChecked = savedInstanceState.getBoolean(LS_CHECKED, true)
            dataTransfer = savedInstanceState.getBoolean(SAMSNG_DATA_TRANSFER, false)
            screenCounter = savedInstanceState.getInt(SCREEN_COUNTER, INITIAL_SCREEN_COUNTER)
        } else {
            lockscreenChecked = SalesCodeUtils.isNotRestrictedSalesCode()
        }

        // Runs on every creation, including after recreation, so nextScreen and optInMode follow
        // the current intent; a missing opt-in extra gives false here.
        val intent = getIntent()
        if (intent != null) {
            nextScreen = intent.getParcelableExtra(ARG_NEXT_SCREEN)
            optInMode = intent.getBooleanExtra(ARG_OPT_IN_MODE, false)
        }

        // Background image with a slow zoom animation
        val root = binding.root
        val pulse = TaskHolder(root)
        pulseAnimation = pulse
        // Inflated without attaching, then inserted at index 0 below, so it becomes the root's
        // first child and is drawn under the views from the layout.
        val frame = LayoutInflater.from(root.context).inflate(R.layout.fre_variant6, root, false) as FrameLayout
        val logo = frame.findViewById<AppCompatImageView>(R.id.logo)
        logo.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        logo.isFocusable = false
        // In landscape the logo is moved to the start edge with a margin from resources instead of
        // keeping its layout gravity.
        if (AppUtils.isLandscape(root.context)) {
            val params = logo.layoutParams as FrameLayout.LayoutParams
            params.marginStart = resources.getDimension(R.dimen.fre_variant6_logo_start_margin).toInt()
            params.gravity = Gravity.START
            logo.layoutParams = params
        }
        val image = frame.findViewById<AppCompatImageView>(R.id.image)
        // Tablets and unfolded fold devices get an image for the current orientation, checked in
        // that order; any other device, including a fold device on its cover display, gets the
        // default image.
        image.setImageResource(
            if (DeviceHelper.isTablet()) {
                if (AppUtils.isLandscape(this)) R.drawable.var_6_tab_land else R.drawable.var_6_tab_port
            } else if (DeviceHelper.isFoldDevice() && !DeviceHelper.isFoldCoverDisplay(this)) {
                if (AppUtils.isLandscape(this)) R.drawable.var_6_fold_land else R.drawable.var_6_fold_port
            } else {
                R.drawable.var_6
            }
        )
        image.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        image.isFocusable = false
        // Both axes grow from 100% to 110% together over 2.5 seconds, which gives the slow zoom.
        val scaleX = ObjectAnimator.ofFloat(image, "scaleX", 1.0f, 1.1f)
        val scaleY = ObjectAnimator.ofFloat(image, "scaleY", 1.0f, 1.1f)
        val animatorSet = pulse.animatorSet as AnimatorSet
        animatorSet.playTogether(scaleX, scaleY)
        animatorSet.setDuration(2500L)
        animatorSet.start()
        root.addView(frame, 0)

        PrefKey.SHOW_INFO_ABOUT_CURRENCY.setBoolean(false)
        SamsungAccountManager.getInstance().refreshIfChanged()
        // Posted on the main looper with a 100 ms delay, so it runs after onCreate has returned.
        Handler(Looper.getMainLooper()).postDelayed(FreTaskRunnable(this, 2), 100)
        // Registered with this activity as lifecycle owner, so the back callback is removed when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 0))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the zoom from running after the activity is gone; this does nothing on
        // the shop-demo path, where no animator was made.
        pulseAnimation?.let {
            val animatorSet = it.animatorSet as AnimatorSet
            animatorSet.cancel()
        }
    }

    /**
     * setIntent makes getIntent return this new intent, so a later recreation reads the same next
     * screen and opt-in flag.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        nextScreen = intent.getParcelableExtra(ARG_NEXT_SCREEN)
        optInMode = intent.getBooleanExtra(ARG_OPT_IN_MODE, false)
        setIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        pulseAnimation?.let {
            val animatorSet = it.animatorSet as AnimatorSet
            // Pauses only a running animator, so onResume can tell from isPaused whether there is
            // anything to resume.
            if (animatorSet.isRunning) {
                animatorSet.pause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        pulseAnimation?.let {
            val animatorSet = it.animatorSet as AnimatorSet
            if (animatorSet.isPaused) {
                animatorSet.resume()
            }
        }
    }

    /**
     * The keys match the ones read in onCreate; the next-screen intent and opt-in flag are not
     * saved and come from the intent instead.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(LS_CHECKED, lockscreenChecked)
        outState.putBoolean(SAMSNG_DATA_TRANSFER, dataTransfer)
        outState.putInt(SCREEN_COUNTER, screenCounter)
        super.onSaveInstanceState(outState)
    }

    /**
     * The activity finishes even when there is no next screen, so the flow always ends here.
     */
    fun continueToNextScreen() {
        if (nextScreen != null) {
            nextScreen!!.addCategory(Intent.CATEGORY_DEFAULT)
            startActivity(nextScreen)
        }
        finish()
    }

    fun completeFre() {
        if (optInMode) {
            val age = age
            // hasSaid picks the event: FRE_PASSED_WITH_SA with no parameters, or USER_FRE_PASSED
            // with the age attached.
            if (viewModel.hasSaid()) {
                AnalyticsManager.logEvent(Event.FRE_PASSED_WITH_SA, null)
            } else {
                val passed = Event.USER_FRE_PASSED
                val bundle = Bundle()
                bundle.putString(EventParam.AGE_STRING.name, age.toString())
                AnalyticsManager.logEvent(passed, bundle)
            }
            PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(true)
            PrefKey.FIRST_RUN_EXPERIENCE_TIME.setLong(System.currentTimeMillis())
            if (lockscreenChecked) {
                // If enabling the lockscreen fails, the method stops after the first-run flags are
                // already stored, but before the lockscreen status, the privacy date and the exit
                // animation.
                if (!AppUtils.setLockscreenEnabled(this, true))
                    return
            }
            PrefKey.FRE_LOCKSCREEN_STATUS.setBoolean(lockscreenChecked)
            PrefKey.LAST_ACCEPTED_PRIVACY_DATE.setLong(System.currentTimeMillis())
            // Slides the container down by its own height over 3000 ms; the task below is delayed
            // by the same 3000 ms, so it runs when the slide ends.
            binding.container.animate().setDuration(3000)
                .translationY(binding.container.height.toFloat()).start()
            (AppContainer.getInstance().scheduler as LooperExecutor).executeDelayed(3000L, FreTaskRunnable(this, 1))
        } else {
            // Outside opt-in mode nothing is recorded, and the flow goes straight on to the next
            // screen.
            continueToNextScreen()
        }
    }

    companion object {
        const val INITIAL_SCREEN_COUNTER = 0
        /**
         * Intent extra keys use the package prefix, while the saved-state keys below use a
         * different prefix; the two sets are never mixed.
         */
        private const val ARG_NEXT_SCREEN = "com.samsung.sree.arg_next_screen"
        private const val ARG_OPT_IN_MODE = "com.samsung.sree.arg_opt_in_mode"
        private const val LS_CHECKED = "FirstRunTimeExpActivity.arg_ls_checked"
        private const val SAMSNG_DATA_TRANSFER = "FirstRunTimeExpActivity.arg_data_transfer"
        private const val SCREEN_COUNTER = "FirstRunTimeExpActivity.arg_screen_counter"
    }

}
