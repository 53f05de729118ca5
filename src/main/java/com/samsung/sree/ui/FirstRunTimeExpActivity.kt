/*
 * Runs the first-run experience: it types a header, animates the words, tile and logo for each
 * goal over looping music, and then either opens the next screen or, in opt-in mode, records
 * acceptance and plays a closing sequence. Control runs as a state machine. showGoal picks the
 * next FreState (from goalQueue first, otherwise its argument) and calls typeTopText or
 * advanceState, and advanceState runs one FreStep animation whose end action or delayed runnable
 * carries the target state. While the activity is paused or finishing, both methods park the
 * requested state and step in pendingState and pendingTransition, and onResume replays them.
 * onSaveInstanceState stores the furthest queued state, and onCreate rebuilds goalQueue from it so
 * the sequence resumes near where it stopped. When AppUtils.shouldSkipFre() is true, onCreate
 * marks the flow as shown, fills in the user country, starts a background sync and finishes
 * without any UI.
 */
package com.samsung.sree.ui

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.icu.util.Calendar
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.os.LocaleList
import android.telephony.TelephonyManager
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.internal.ads.ArtTextFormat
import com.safedk.android.utils.Logger
import com.samsung.sree.AdScheduler
import com.samsung.sree.AdsConfig
import com.samsung.sree.App
import com.samsung.sree.AppComponent
import app.di.PrefKey as AppPrefs
import com.samsung.sree.ChallengeSessionManager
import com.samsung.sree.LiveDataObserver
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import com.samsung.sree.db.AdManager
import com.samsung.sree.db.Screen
import com.samsung.sree.db.ServerConfig
import com.samsung.sree.widget.ClickableTextView
import com.samsung.sree.widget.TileView
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.core4.AppUtils
import me.RandomProvider
import me.StatusLiveData
import me.accessibilityServices
import me.lockscreenDefault
import sync.BackgroundSync
import java.util.LinkedList
import java.util.Locale
import java.util.regex.Pattern

class FirstRunTimeExpActivity : BaseActivity() {

    lateinit var rootLayout: ConstraintLayout
    lateinit var headerText: TextView
    lateinit var bodyText: TextView
    lateinit var bodyAnimatedText: TextView
    lateinit var goalTile: TileView
    lateinit var tileFrame: FrameLayout
    lateinit var goalDescText: TextView
    lateinit var freOptInsLayout: ViewGroup
    lateinit var sggLogo: FrameLayout
    lateinit var actionButton: Button
    lateinit var closeAppButton: Button
    lateinit var continueButton: Button
    lateinit var closeLayout: LinearLayout
    lateinit var continueLayout: LinearLayout
    lateinit var muteIcon: ImageView

    /**
     * Created and prepared as a looping player in onCreate but started only in onResume; it is
     * null when preparation failed or after onDestroy, so every use goes through a safe call.
     */
    var musicPlayer: MediaPlayer? = null
    /**
     * Holds at most one short effect: playEffect releases the previous one before creating a new
     * player, and onPause and onDestroy release it.
     */
    var effectPlayer: MediaPlayer? = null
    /**
     * Set by the user toggle, when the TalkBack service is enabled, or when AUDIO_ENABLED is off;
     * playEffect then plays nothing and onResume starts the music at volume 0.
     */
    var muted = false
    /**
     * The state most recently dispatched by showGoal; animateWords and the UNDER_GOAL step
     * dereference it with !!, so showGoal must have run before either is reached.
     */
    var currentState: FreState? = null
    /**
     * True between onPause and onResume; while it is set, advanceState and showGoal only record
     * the pending state instead of animating.
     */
    var paused: Boolean = false
    var nextIntent: Intent? = null
    /**
     * When false, onFlowComplete only forwards to nextIntent and finishes.
     */
    var optInMode: Boolean = false
    /**
     * States consumed ahead of any argument passed to showGoal; onCreate fills it and showGoal
     * drains it, so the argument matters only once the queue is empty.
     */
    val goalQueue = LinkedList<FreState>()
    /**
     * Set by onFlowComplete once the closing animation starts; like paused, it makes advanceState
     * and showGoal park their requests instead of running them.
     */
    var finishing = false
    var countdownCallback: com.applovin.mediation.adapters.AdInitCallbacks? = null
    var observingCountry = false
    /**
     * The step and state that were parked while paused or finishing; onResume replays them once
     * and then clears both.
     */
    var pendingTransition: FreStep? = null
    var pendingState: FreState? = null
    lateinit var tosMessageView: ClickableTextView
    lateinit var lockscreenCheckbox: CheckBox
    lateinit var tosLayout: LinearLayout
    lateinit var kvkkNoticeText: TextView

    /**
     * On a fresh start this comes from lockscreenDefault(); on restore it comes from the bundle,
     * defaulting to true. When it is set, onFlowComplete continues only if App.enableLockscreen
     * succeeds.
     */
    var lockscreenChecked = false

    var dataTransfer = false

    /**
     * Incremented for each DO_WHAT or SUSTAINABLE step and logged only while still below 22; it is
     * saved across recreation so numbering continues.
     */
    var screenCounter = 0

    lateinit var birthDatePicker: DatePicker
    lateinit var birthDateValue: TextView
    lateinit var birthDateHeader: TextView
    lateinit var birthDateMsg: TextView
    /**
     * Sent as a string with USER_FRE_PASSED in onFlowComplete.
     */
    var age: Int = 0

    companion object {

        /**
         * typeTopText picks one of these at random for each header it types.
         */
        @JvmField
        val KEYBOARD_SOUNDS = intArrayOf(R.raw.keyboard1, R.raw.keyboard2)

        @JvmStatic
        fun launch(context: Context, nextScreen: Intent?, optInMode: Boolean) {
            val intent = Intent(context, FirstRunTimeExpActivity::class.java).apply {

                putExtra("com.samsung.sree.arg_next_screen", nextScreen)
                putExtra("com.samsung.sree.arg_opt_in_mode", optInMode)
            }
            startActivityLogged(context, intent)
        }

        @JvmStatic
        fun startActivityLogged(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) return
            context.startActivity(intent)
        }

        @JvmStatic
        fun hasEntries(): Boolean {
            val instance = ChallengeSessionManager.getInstance()
            return instance?.entries?.isEmpty() == false
        }

        /**
         * Bundle keys shared by onSaveInstanceState and the restore branch of onCreate.
         */
        private const val ARG_CURRENT_STATE = "FirstRunTimeExpActivity.arg_current_state"
        private const val ARG_AUDIO_POSITION = "FirstRunTimeExpActivity.arg_audio_progress"
        private const val ARG_AUDIO_MUTED = "FirstRunTimeExpActivity.arg_audio_muted"
        private const val ARG_LOCKSCREEN = "FirstRunTimeExpActivity.arg_ls_checked"
        private const val ARG_DATA_TRANSFER = "FirstRunTimeExpActivity.arg_data_transfer"
        private const val ARG_SCREEN_COUNTER = "FirstRunTimeExpActivity.arg_screen_counter"
    }

    /**
     * seekTo is in milliseconds, so the whoosh used by animateWords starts 250 ms in. Any
     * exception while loading or starting releases the new player and leaves effectPlayer null.
     */
    fun playEffect(effectId: Int, seekTo: Int) {
        if (muted) return
        releaseEffectPlayer()
        val attrs = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()
        val mp = MediaPlayer().also { effectPlayer = it }
        mp.setAudioAttributes(attrs)
        try {
            // use closes the resource descriptor once setDataSource has taken it.
            resources.openRawResourceFd(effectId).use { mp.setDataSource(it) }
            mp.prepare()
            mp.seekTo(seekTo)
            mp.start()
        } catch (e: Exception) {
            effectPlayer?.release()
            effectPlayer = null
        }
    }

    /**
     * Keeps the icon and its accessibility description in step with muted and reattaches both
     * listeners; setMuted updates the same two properties without the listeners.
     */
    fun updateSoundIcon() {
        muteIcon.setImageResource(if (muted) R.drawable.ic_sound_off_icn else R.drawable.ic_sound_on_icn)
        muteIcon.contentDescription = getString(if (muted) R.string.unmute else R.string.mute)
        muteIcon.setOnClickListener(ClickListener(this, 6))
        muteIcon.setOnLongClickListener(LongClickListener(this, 1))
    }

    /**
     * Until the flow is marked shown, back closes every activity in the task, so the user cannot
     * drop to an earlier screen without finishing the flow.
     */
    override fun onBackPressed() {
        if (AppPrefs.FIRST_RUN_EXPERIENCE_SHOWN.getBoolean()) {
            super.onBackPressed()
        } else {
            finishAffinity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skip path: it records the flow as shown and accepted, forwards to the next screen,
        // ensures a country is stored and finishes without inflating any layout.
        if (AppUtils.shouldSkipFre()) {
            AppPrefs.apply {
                FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(true)
                FIRST_RUN_EXPERIENCE_TIME.setLong(System.currentTimeMillis())
                LAST_ACCEPTED_PRIVACY_DATE.setLong(System.currentTimeMillis())
                SHOW_INFO_ABOUT_CURRENCY.setBoolean(false)
            }
            nextIntent = intent?.getParcelableExtra("com.samsung.sree.arg_next_screen")
            nextIntent?.let {
                it.addCategory(Intent.CATEGORY_DEFAULT)
                startActivityLogged(this, nextIntent)
            }
            // Country fallback order is SIM country, then network country, then the country of the
            // first default locale. Uppercasing with Locale.ROOT keeps the result
            // locale-independent, so a SIM reporting "de" stores "DE".
            AppPrefs.USER_COUNTRY.apply {
                if (TextUtils.isEmpty(getString())) {
                    val telephonyManager =
                        App.context.getSystemService(TelephonyManager::class.java)
                    var simCountryIso =
                        telephonyManager.simCountryIso?.uppercase(Locale.ROOT) ?: null
                    if (simCountryIso.isNullOrEmpty()) {
                        simCountryIso =
                            telephonyManager.networkCountryIso?.uppercase(Locale.ROOT) ?: null
                    }

                    if (simCountryIso.isNullOrEmpty()) {
                        simCountryIso = LocaleList.getDefault().get(0).country
                    }
                    setString(simCountryIso)
                }
            }
            // GlobalScope lets the sync continue after finish() below destroys the activity.
            GlobalScope.launch { BackgroundSync.sync() }
            finish()
        } else {
            setContentView(R.layout.activity_first_runtime_exp)
            rootLayout = findViewById(R.id.root)
            val dx = ClickListener(this, 0)
            rootLayout.setOnClickListener(dx)
            headerText = findViewById(R.id.header)
            bodyText = findViewById(R.id.body)
            bodyAnimatedText = findViewById(R.id.body_animated)
            goalTile = findViewById(R.id.goal_tile)
            tileFrame = findViewById(R.id.tile_frame)
            goalDescText = findViewById(R.id.goal_desc)
            freOptInsLayout = findViewById(R.id.fre_opt_ins)
            sggLogo = findViewById(R.id.sgg_logo)
            actionButton = findViewById(R.id.action)
            continueButton = findViewById(R.id.action_continue)
            closeAppButton = findViewById(R.id.action_close_app)
            closeLayout = findViewById(R.id.action_close_layout)
            continueLayout = findViewById(R.id.action_continue_layout)
            muteIcon = findViewById(R.id.mute_icon)
            kvkkNoticeText = findViewById(R.id.kvkk_privacy_notice)
            lockscreenCheckbox = findViewById(R.id.checkbox_lockscreen)
            tosLayout = findViewById(R.id.tos_layout)
            birthDatePicker = findViewById(R.id.birth_date_spinner)
            // The maximum date is the current moment, so a birth date in the future cannot be
            // picked.
            with(Calendar.getInstance()) {
                set(Calendar.YEAR, get(Calendar.YEAR))
                birthDatePicker.setMaxDate(timeInMillis)
            }
            birthDateValue = findViewById(R.id.birth_date_value)
            birthDateHeader = findViewById(R.id.birth_date_header)
            birthDateMsg = findViewById(R.id.birth_date_msg)

            // The minimum age both selects the plural form and fills the number into the message.
            birthDateMsg.text =
                resources.getQuantityString(R.plurals.msg_enter_birth_date, App.minimumAge(), App.minimumAge())

            tosMessageView = findViewById(R.id.checkbox_tos_msg)
            val termAndConditions = getString(R.string.terms_and_conditions)
            val privacyNotice = if (AdsConfig.getLocale().toString() == Locale.KOREA.toString())
                getString(R.string.collection_and_use_of_personal_information)
            else {
                getString(R.string.privacy_notice)
            }
            // Format arguments are not formatted again, so the literal markers %1$s…%4$s survive
            // around each link label in fullText, and ClickableTextView receives that text as
            // linkText.
            val fullText = getString(
                R.string.fre_terms_condition_msg,
                "%1\$s" + termAndConditions + "%2\$s",
                "%3\$s" + privacyNotice + "%4\$s"
            )


            // The Korean locale gets its own privacy URL, used as-is; other locales localize both
            // URLs.
            if (AdsConfig.getLocale().toString() == Locale.KOREA.toString()) {
                val firstUrl =
                    AppUtils.localizeUrl(ServerConfig.TERMS_AND_CONDITIONS_URL.getString())
                val secondUrl = ServerConfig.PRIVACY_NOTICE_KOR_URL.getString()
                tosMessageView.apply {
                    linkText = fullText
                    firstLink = firstUrl
                    secondLink = secondUrl
                    applyLinks()
                }
            } else {
                val firstUrl =
                    AppUtils.localizeUrl(ServerConfig.TERMS_AND_CONDITIONS_URL.getString())
                val secondUrl = AppUtils.localizeUrl(ServerConfig.PRIVACY_NOTICE_URL.getString())
                tosMessageView.apply {
                    linkText = fullText
                    firstLink = firstUrl
                    secondLink = secondUrl
                    applyLinks()
                }
            }
            tosMessageView.setOnUrlClickListener(com.paypal.pyplcheckout.ui.feature.auth.a_2(2))
            tosMessageView.setOnSecondUrlClickListener(com.paypal.pyplcheckout.ui.feature.auth.a_2(1))
            // Prepared and set to loop here but not started; onResume starts it at the volume that
            // matches muted.
            val attrs = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()
            val mp = MediaPlayer().also { musicPlayer = it }
            mp.setAudioAttributes(attrs)
            try {
                mp.setDataSource(resources.openRawResourceFd(R.raw.fre_music))
                mp.prepare()
                mp.setLooping(true)
            } catch (e: Exception) {
                musicPlayer?.release()
                musicPlayer = null
            }
            // On restore, the saved audio position is applied to the already prepared player so
            // the music continues where it stopped.
            if (savedInstanceState != null) {
                lockscreenChecked =
                    savedInstanceState.getBoolean(ARG_LOCKSCREEN, true)
                currentState =
                    savedInstanceState.getSerializable(ARG_CURRENT_STATE) as FreState?
                musicPlayer?.seekTo(savedInstanceState.getInt(ARG_AUDIO_POSITION, 0))
                muted = savedInstanceState.getBoolean(ARG_AUDIO_MUTED, false)
                dataTransfer = savedInstanceState.getBoolean(ARG_DATA_TRANSFER, false)
                screenCounter = savedInstanceState.getInt(ARG_SCREEN_COUNTER, 0)
            } else {
                lockscreenChecked = lockscreenDefault()
            }
            // When the TalkBack screen reader is among the accessibility services, sound starts
            // muted so it does not compete with spoken feedback.
            if (accessibilityServices().map {
                    it.id
                }.contains("com.samsung.android.accessibility.talkback/com.samsung.android.marvin.talkback.TalkBackService")
            ) {
                muted = true
                updateSoundIcon()
            }
            // With audio disabled in the preferences, the toggle icon is hidden, so muted stays
            // true for this session.
            if (!AppPrefs.AUDIO_ENABLED.getBoolean()) {
                muted = true
                muteIcon.visibility = View.GONE
            }
            updateSoundIcon()

            intent?.apply {
                nextIntent = getParcelableExtra("com.samsung.sree.arg_next_screen")
                optInMode = getBooleanExtra("com.samsung.sree.arg_opt_in_mode", false)
            }
            AppPrefs.apply {
                // Records when the flow started, whether or not it is later completed.
                FIRST_RUN_EXPERIENCE_TIME.setLong(System.currentTimeMillis())
                SHOW_INFO_ABOUT_CURRENCY.setBoolean(false)
            }

            // Rebuild the queue so a restored session resumes near the saved state
            if (currentState == null) {
                // Every branch adds at least one state, which is what lets showGoal(null) below
                // pop from the queue instead of dereferencing a null argument.
                goalQueue.add(FreState.S1_G1_USE_THIS_APP_TO)
                rootLayout.setBackgroundColor(getColor(AppUtils.goalColorRes(FreState.S1_G1_USE_THIS_APP_TO.goalNo)))
            } else {
                when (currentState) {
                    // Replays the second header. After it, the next showGoal pops S2_G2_OPT_INS,
                    // whose nested showGoal pops S8_MINI, so the country observer is registered
                    // again on the way to the saved point.
                    FreState.S8_ALL_GOALS, FreState.S8_MINI -> {
                        goalQueue.add(FreState.S8_ALL_GOALS)
                        goalQueue.add(FreState.S2_G2_OPT_INS)
                        goalQueue.add(FreState.S8_MINI)
                        rootLayout.setBackgroundColor(getColor(AppUtils.goalColorRes(FreState.S8_ALL_GOALS.goalNo)))
                    }

                    FreState.S19_ALL_GOALS, FreState.S19_MINI -> {
                        goalQueue.add(FreState.S19_ALL_GOALS)
                        goalQueue.add(FreState.S2_G2_OPT_INS)
                        goalQueue.add(FreState.S19_MINI)
                        rootLayout.setBackgroundColor(getColor(AppUtils.goalColorRes(FreState.S19_ALL_GOALS.goalNo)))
                    }

                    // A state in the second goal's group restarts from the first header, followed
                    // by S2_G2.
                    FreState.S2_G2, FreState.S2_G2_OPT_INS, FreState.S2_G2_RESET -> {
                        goalQueue.add(FreState.S1_G1_USE_THIS_APP_TO)
                        goalQueue.add(FreState.S2_G2)
                        rootLayout.setBackgroundColor(getColor(AppUtils.goalColorRes(FreState.S2_G2_OPT_INS.goalNo)))
                    }

                    else -> {
                        // Example: a saved S12_G9 gives [S1_G1_USE_THIS_APP_TO, S2_G2_OPT_INS,
                        // S12_G9]. The first header is typed, then S2_G2_OPT_INS registers the
                        // country observer, and its nested showGoal pops S12_G9 to continue from
                        // there.
                        goalQueue.add(FreState.S1_G1_USE_THIS_APP_TO)
                        goalQueue.add(FreState.S2_G2_OPT_INS)
                        goalQueue.add(currentState!!)
                        rootLayout.setBackgroundColor(getColor(AppUtils.goalColorRes(currentState!!.goalNo)))
                    }
                }

            }

            // Starts the sequence from the head of the queue just built.
            showGoal(null)
            StatusLiveData().observe(this, com.paypal.android.platform.authsdk.captcha.analytics.AppObservers(this, 22))
            applyInsets(findViewById(R.id.root), false)
        }
    }

    /**
     * Releasing both players frees their native resources; clearing the fields keeps later safe
     * calls from touching released players.
     */
    override fun onDestroy() {
        super.onDestroy()
        musicPlayer?.apply {
            release()
            musicPlayer = null
        }
        releaseEffectPlayer()
    }

    /**
     * Only the destination and mode change; the running animation continues, and setIntent makes
     * later getIntent() calls see the new intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        nextIntent = intent.getParcelableExtra("com.samsung.sree.arg_next_screen")
        optInMode = intent.getBooleanExtra("com.samsung.sree.arg_opt_in_mode", false)
        setIntent(intent)
    }

    /**
     * paused is set first so animation callbacks still in flight park their next state instead of
     * advancing. The music is paused rather than released so its position survives.
     */
    override fun onPause() {
        super.onPause()
        paused = true
        releaseEffectPlayer()
        musicPlayer?.pause()
    }

    /**
     * Replays at most one parked request: a parked transition goes back through advanceState,
     * otherwise the parked state goes to showGoal.
     */
    override fun onResume() {
        super.onResume()
        paused = false
        pendingState?.let { state ->
            pendingTransition?.let { transition ->
                advanceState(transition, state)
            } ?: showGoal(state)

            pendingTransition = null
            pendingState = null
        }
        // Volume is applied on every resume because muted may have changed while the activity was
        // paused.
        val volume = if (muted) 0f else 1f
        musicPlayer?.apply {
            setVolume(volume, volume)
            start()
        }

    }

    /**
     * Saves the last queued state when the queue still holds states, otherwise the current one.
     * For a queue of [S2_G2_OPT_INS, S8_MINI], S8_MINI is saved and onCreate rebuilds the matching
     * queue.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(ARG_LOCKSCREEN, lockscreenChecked)
        musicPlayer?.let { outState.putInt(ARG_AUDIO_POSITION, it.currentPosition) }
        val stateToSave =
            if (goalQueue.isEmpty()) currentState else goalQueue.last
        outState.putBoolean(ARG_AUDIO_MUTED, muted)
        outState.putSerializable(ARG_CURRENT_STATE, stateToSave)
        outState.putBoolean(ARG_DATA_TRANSFER, dataTransfer)
        outState.putInt(ARG_SCREEN_COUNTER, screenCounter)
        super.onSaveInstanceState(outState)
    }

    /**
     * Splits the goal text, or the closing text when the next step is LOGO, into words and shares
     * 1250 ms between them. For "A BC D" the indices are [0, 1, 4, 6], giving 3 words of 416 ms
     * each.
     */
    fun animateWords(nextStep: FreStep, state: FreState) {
        val goalNo = currentState!!.goalNo
        val resId = if (FreStep.LOGO == nextStep) R.string.fre_future else {
            if (goalNo == 12) R.string.goal_12_target_fre else AppUtils.goalFreTextRes(goalNo)
        }
        val text = getString(resId).uppercase(Locale.getDefault())
        bodyText.text = ""
        bodyText.alpha = 1f
        // Only single spaces split words, so text without spaces is one word shown for the full
        // 1250 ms.
        val m = Pattern.compile(" ").matcher(text)
        val indices = LinkedList<Int>().also { it.add(0) }
        while (m.find()) {
            indices.add(m.start())
        }
        indices.add(text.length)
        val duration = 1250L / (indices.size - 1)
        playEffect(R.raw.whoosh, 250)
        animateWordSpan(1, duration, text, indices, androidx.media3.common.util.b_2(22, this, nextStep, state))
    }

    /**
     * The per-character delay spreads typing over about one second; a 20-character header waits 50
     * ms per character.
     */
    fun typeTopText(text: Int, nextState: FreState) {
        headerText.text = ""
        val txt = getString(text).uppercase(Locale.getDefault())
        val spannable = SpannableString(txt)
        val wait = 1000L / txt.length
        playEffect(KEYBOARD_SOUNDS[RandomProvider.getRandom().nextInt(KEYBOARD_SOUNDS.size)], 0)
        headerText.postDelayed(
            TypeRunnable(this, spannable, txt, wait, nextState), wait
        )
    }

    /**
     * Shows only the word between indices[position-1] and indices[position] by coloring the rest
     * with color 0, which is fully transparent, then grows it in from four times its size, off by
     * the view width. With indices [0, 1, 4, 6] and position 2, only " BC" is visible.
     */
    fun animateWordSpan(
        position: Int,
        duration: Long,
        text: String,
        indices: List<Int>,
        action: Runnable
    ) {
        bodyAnimatedText.alpha = 0f
        bodyAnimatedText.scaleX = 4f
        bodyAnimatedText.scaleY = 4f
        bodyAnimatedText.translationX = bodyAnimatedText.width.toFloat()

        val spannableString = SpannableString(text).apply {
            setSpan(ForegroundColorSpan(0), 0, indices[position - 1], Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(0), indices[position], text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        bodyAnimatedText.text = spannableString
        bodyAnimatedText.animate()
            .alpha(1f)
            .scaleY(1f)
            .translationX(0f)
            .scaleX(1f)
            .setDuration(duration)
            .withEndAction(
                WordSpanEnd(this, position, indices, text, duration, action)
                )
            .start()
    }

    // Make no assumptions about the usual LTR/RTL layout
    fun getSlideOffset() = rootLayout.width * (if (bodyAnimatedText.layoutDirection == View.LAYOUT_DIRECTION_RTL) -1 else 1)

    /**
     * ++screenCounter runs only when the step is DO_WHAT or SUSTAINABLE, because &&
     * short-circuits. The counter keeps rising past 22, but no further screens are logged.
     */
    fun advanceState(nextStep: FreStep, nextState: FreState) {
        if ((nextStep == FreStep.DO_WHAT || nextStep == FreStep.SUSTAINABLE) && ++screenCounter < 22)
            Analytics.logEvent(
                Event.FRE_SCREEN,
                Bundle().apply { putInt(EventParam.SCREEN_NO.name, screenCounter) })
        if (paused || finishing) {
            pendingState = nextState
            pendingTransition = nextStep
        } else {
            // S2_G2_OPT_INS reached by MINI_RESET is shown at once, without the usual two-second
            // pause.
            if (FreState.S2_G2_OPT_INS == nextState && FreStep.MINI_RESET == nextStep) {
                showGoal(nextState)
            } else when (nextStep) {
                FreStep.DO_WHAT -> animateWords(FreStep.UNDER_GOAL, nextState)
                // Flips the tile in from 180 degrees while fading it in and sliding the
                // description in from the end side; both take 1000 ms, and the tile's end action
                // carries nextState.
                FreStep.UNDER_GOAL -> {
                    val goalNo = currentState!!.goalNo
                    goalTile.setGoalNo(goalNo)
                    tileFrame.apply {
                        alpha = 0f
                        visibility = View.VISIBLE
                        rotationY = 180f
                    }
                    goalDescText.apply {
                        // Three lines fit the title plus the goal name; the LOGO step later
                        // narrows this to one line.
                        maxLines = 3
                        translationX = getSlideOffset().toFloat()
                    }

                    val titleForDesc: String
                    val toDesc: String
                    if (goalNo == 12) {
                        titleForDesc = getString(R.string.goal_12_repeat).uppercase(Locale.getDefault())
                        toDesc = getString(R.string.goal_12_recycle).uppercase(Locale.getDefault())
                    } else {
                        titleForDesc =
                            getString(R.string.goal_title_short, goalNo).uppercase(Locale.getDefault())
                        toDesc = getString(AppUtils.goalNameRes(goalNo)).uppercase(Locale.getDefault())
                    }
                    // The title is opaque white and the goal name is white at alpha 0x80, so the
                    // name reads about half as bright.
                    ArtTextFormat.show(
                        goalDescText,
                        "<span><font color=\"#FFFFFF\">$titleForDesc</font><br/>" +
                                "<font color=\"#80FFFFFF\">${toDesc}</font></span>"
                    )
                    goalDescText.animate().translationX(0f).setDuration(1000)
                        .start()
                    tileFrame.animate()
                        .rotationY(0f)
                        .alpha(1f)
                        .setDuration(1000)
                        .withEndAction(AnimStep(this, nextState, 4))
                        .start()
                }
                // Holds the reset screen for two seconds before passing on nextState.
                FreStep.MINI_RESET -> {
                    rootLayout.postDelayed(AnimStep(this, nextState, 2), 2000)
                }
                FreStep.SUSTAINABLE -> {
                    // Passing LOGO makes animateWords use the closing text instead of the current
                    // goal's text.
                    animateWords(FreStep.LOGO, nextState)
                }
                FreStep.LOGO -> {
                    tileFrame.visibility = View.GONE

                    // The logo starts at a tenth of its size and invisible, then grows to full
                    // size over 1000 ms.
                    sggLogo.apply {
                        alpha = 0f
                        scaleX = 0.1f
                        scaleY = 0.1f
                        visibility = View.VISIBLE
                    }


                    goalDescText.apply {
                        translationX = getSlideOffset().toFloat()
                        text = getString(R.string.the_global_goals).uppercase(Locale.getDefault())
                    }
                    goalDescText.animate().translationX(0f).setDuration(1000).start()
                    goalDescText.maxLines = 1

                    sggLogo.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(1000)
                        .withEndAction(AnimStep(
                            this, nextState, 0
                        ))
                        .start()
                }
                FreStep.WAIT -> {
                    // Holds the logo screen for 4.5 seconds.
                    rootLayout.postDelayed(AnimStep(this, nextState, 3), 4500)
                }
                FreStep.FADE_OUT -> {
                    // The rotation is reset first so the logo always spins exactly two turns (720
                    // degrees) while it fades out.
                    sggLogo.rotation = 0f
                    goalDescText.animate()
                        .translationX(getSlideOffset().toFloat())
                        .setDuration(2000).start()
                    bodyText.animate().alpha(0f).setDuration(2000).start()
                    sggLogo.animate().rotation(720f).setDuration(2000).alpha(0f)
                        .withEndAction(AnimStep(this, nextState, 5))
                        .start()
                }
                FreStep.DONE -> {
                    showGoal(nextState)
                }
                else -> {}
            }
        }
    }

    /**
     * Queued states take priority; the argument is used only when the queue is empty, and it must
     * then be non-null. Only in that case is the background recolored, because colors for queued
     * states were set in onCreate.
     */
    fun showGoal(nextState: FreState?) {
        if (paused || finishing) {
            pendingState = nextState
        } else {
            val next: FreState
            if (goalQueue.isEmpty()) {
                next = nextState!!
                rootLayout.setBackgroundColor(getColor(AppUtils.goalColorRes(next.goalNo)))
            } else {
                next = goalQueue.removeFirst()
            }
            // Set before dispatch because animateWords and the UNDER_GOAL step read currentState.
            currentState = next
            when (next) {
                FreState.S1_G1_USE_THIS_APP_TO -> {
                    typeTopText(R.string.fre_top_text_first, FreState.S1_G1)
                }

                FreState.S1_G1 -> {
                    advanceState(FreStep.DO_WHAT, FreState.S2_G2)
                }

                FreState.S2_G2 -> {
                    advanceState(FreStep.DO_WHAT, FreState.S2_G2_OPT_INS)
                }

                // The nested showGoal moves the flow on at once. The country observer is
                // registered only once per activity, which observingCountry guards.
                FreState.S2_G2_OPT_INS -> {
                    showGoal(FreState.S2_G2_RESET)
                    if (observingCountry) return
                    observingCountry = true
                    val country = AppPrefs.USER_COUNTRY.getLiveData()
                    country.observe(this, LiveDataObserver(1, this, country))
                }

                FreState.S2_G2_RESET -> {
                    advanceState(FreStep.MINI_RESET, FreState.S3_G3)
                }

                FreState.S3_G3 -> {
                    advanceState(FreStep.DO_WHAT, FreState.S4_G4)
                }

                FreState.S4_G4 -> {
                    advanceState(FreStep.DO_WHAT, FreState.S5_G5)
                }

                FreState.S5_G5 -> {
                    advanceState(FreStep.DO_WHAT, FreState.S6_G13)
                }

                FreState.S6_G13 -> {
                    advanceState(FreStep.DO_WHAT, FreState.S7_G12)
                }

                FreState.S7_G12 -> {
                    advanceState(FreStep.DO_WHAT, FreState.S8_ALL_GOALS)
                }

                FreState.S8_ALL_GOALS -> {
                    typeTopText(R.string.fre_top_text_second, FreState.S8_MINI)
                }

                FreState.S8_MINI -> {
                    advanceState(FreStep.SUSTAINABLE, FreState.S9_G6_USE_THIS_APP_TO)
                }

                FreState.S9_G6_USE_THIS_APP_TO -> {
                    typeTopText(R.string.fre_top_text_first, FreState.S9_G6)
                }

                FreState.S9_G6 -> {
                    advanceState(FreStep.DO_WHAT, FreState.S10_G7)
                }

                FreState.S10_G7 -> {
                    advanceState(FreStep.DO_WHAT, FreState.S11_G8)
                }

                FreState.S11_G8 -> {
                    advanceState(FreStep.DO_WHAT, FreState.S12_G9)
                }

                FreState.S12_G9 -> {
                    advanceState(FreStep.DO_WHAT, FreState.S13_G10)
                }

                FreState.S13_G10 -> {
                    advanceState(FreStep.DO_WHAT, FreState.S14_G11)
                }

                FreState.S14_G11 -> {
                    advanceState(FreStep.DO_WHAT, FreState.S15_G14)
                }

                FreState.S15_G14 -> {
                    advanceState(FreStep.DO_WHAT, FreState.S16_G15)
                }

                FreState.S16_G15 -> {
                    advanceState(FreStep.DO_WHAT, FreState.S17_G16)
                }

                FreState.S17_G16 -> {
                    advanceState(FreStep.DO_WHAT, FreState.S18_G17)
                }

                FreState.S18_G17 -> {
                    advanceState(FreStep.DO_WHAT, FreState.S19_ALL_GOALS)
                }

                FreState.S19_ALL_GOALS -> {
                    typeTopText(R.string.fre_top_text_second, FreState.S19_MINI)
                }

                FreState.S19_MINI -> {
                    // The last state leads back to the first header, so the sequence keeps looping
                    // until the flow is completed.
                    advanceState(FreStep.SUSTAINABLE, FreState.S1_G1_USE_THIS_APP_TO)
                }

                else -> {}
            }
        }
    }

    /**
     * The next screen gets CATEGORY_DEFAULT, as on the skip path, and the activity finishes even
     * when there is no next screen.
     */
    fun finishWithNext() {
        nextIntent?.let {
            it.addCategory(Intent.CATEGORY_DEFAULT)
            startActivityLogged(this, nextIntent)
        }
        finish()
    }

    /**
     * In opt-in mode it logs either the session or the age event, marks the flow shown and, if the
     * lockscreen step succeeds, records acceptance, syncs, slides the UI out and schedules the
     * lightbox callback. Outside opt-in mode it only forwards.
     */
    fun onFlowComplete() {
        if (optInMode) {
            if (hasEntries())
                Analytics.logEvent(Event.FRE_PASSED_WITH_SA, null)
            else
                Analytics.logEvent(
                    Event.USER_FRE_PASSED,
                    Bundle().apply { putString(EventParam.AGE_STRING.name, age.toString()) })
            AppPrefs.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(true)

            // If enabling the lockscreen fails, the flow is already marked shown but no acceptance
            // date, sync or closing animation follows.
            if (lockscreenChecked && !App.enableLockscreen(this, true)) return
            // From here on, any animation step still in flight is parked instead of run.
            finishing = true
            AppPrefs.LAST_ACCEPTED_PRIVACY_DATE.setLong(System.currentTimeMillis())
            GlobalScope.launch { BackgroundSync.sync() }

            // The four slide-outs last 3000 ms each and start at 0, 0, 500 and 1000 ms, giving a
            // staggered exit.
            freOptInsLayout.animate().setDuration(3000).translationY(
                freOptInsLayout.height.toFloat()
            ).start()
            headerText.animate().setDuration(3000).translationX(rootLayout.width.toFloat()).start()
            bodyText.animate().setStartDelay(500).setDuration(3000)
                .translationX(rootLayout.width.toFloat()).start()
            findViewById<View>(R.id.container).animate().setStartDelay(1000).setDuration(3000)
                .translationX(rootLayout.width.toFloat()).start()
            val data = AdManager.getInstance().getScreenData(Screen.LIGHTBOX)

            // The callback is kept in a field so the scheduler can be given the same object after
            // the observer is attached; it is scheduled for 3000 ms, matching the slide-out
            // duration.
            com.applovin.mediation.adapters.AdInitCallbacks(18, this, data).also { countdownCallback = it }
            data.observe(this, com.paypal.pyplcheckout.ui.utils.LiveDataObserver(2, this, data))
            (AppComponent.getInstance().scheduler as AdScheduler).schedule(3000, countdownCallback!!)
        } else
            finishWithNext()
    }

    fun releaseEffectPlayer() {
        effectPlayer?.apply {
            release()
            effectPlayer = null
        }
    }

    /**
     * Applies the new state immediately to both players and the icon; listeners are left as
     * updateSoundIcon set them.
     */
    fun setMuted(newVal: Boolean) {
        muted = newVal
        val volume = if (muted) 0f else 1f
        musicPlayer?.setVolume(volume, volume)
        effectPlayer?.setVolume(volume, volume)
        muteIcon.setImageResource(if (muted) R.drawable.ic_sound_off_icn else R.drawable.ic_sound_on_icn)
        muteIcon.contentDescription = getString(if (muted) R.string.unmute else R.string.mute)
    }
}
