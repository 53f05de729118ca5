/*
 * Builds the app's settings screen as rows grouped into named categories, and keeps those rows in
 * step with preferences, remote config and account state. onCreateView adds every row in display
 * order and gives each one a numbered listener that receives this fragment. It also registers
 * LiveData observers on the view lifecycle so rows refresh when values change. The language and
 * currency pickers are single-choice dialogs whose open state lives in two flags;
 * onSaveInstanceState saves them and onCreateView reads them back, so a dialog that was open is
 * shown again after recreation. The companion object holds the locale list, the support-contact
 * routine, the currency-row updater and a launcher that ignores null intents.
 */
package com.samsung.sree.settings

import android.appwidget.AppWidgetManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.LocaleList
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.pm.PackageInfoCompat
import com.google.android.gms.internal.ads.SettingsRowViews
import com.safedk.android.utils.Logger
import com.samsung.sree.R
import com.samsung.sree.cards.CardBlueBox
import com.samsung.sree.consent.PrivacyLaw
import app.cards.ActionClickListener
import app.cards.TargetExtraClickListener
import app.cards.ChangeHandler
import app.cards.GoalClickListener
import app.cards.support.AlertDialogUtils
import app.core4.AppContainer
import app.core4.AppUtils as AppState
import app.core4.LocaleCurrencySettings
import app.core4.NetworkUtils
import app.di.PrefKey
import app.features.HeaderView
import app.format.ValueMapper
import app.link.LinkOpener
import app.link.Navigation
import app.link.NavigationHost
import app.permission.HiltInjectedFragment
import app.permission.LockscreenNavigator
import app.permission.SettingsDismissListener
import app.permission.SettingsLeaderboardObserver
import app.permission.SettingsMenuClickListener
import app.permission.SettingsOptionClickListener
import app.permission.SettingsValueObserver
import app.permission.StringArrayGenerator
import app.permission.ToggleDisplayMode
import app.donations.DonationRepository2
import app.donations.StatusCallback
import app.settings.PreferenceSync
import app.settings.RemoteConfig
import app.startup.ToggleAndAdCallbacks
import app.util.LogUtils
import account.sync.SamsungAccountManager
import consent.ConsentManager
import ads.AdsRepository
import java.util.Currency
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.ExecutorService

class SettingsFragment : HiltInjectedFragment(), NavigationHost {
    @JvmField
    var languageDialogVisible: Boolean = false
    /**
     * Same role as languageDialogVisible for the currency dialog, under the key
     * "visible_currency_dialog".
     */
    @JvmField
    var currencyDialogVisible: Boolean = false

    /**
     * As a lateinit property, reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferences: AdsRepository

    /**
     * onCreateView casts this to DonationRepository2, so it must be assigned before the view is
     * built and must hold that type, or the cast throws ClassCastException.
     */
    lateinit var consentManager: StatusCallback

    /**
     * The getter returns LinkOpener on every access.
     */
    override val navigation: Navigation get() = LinkOpener

    /**
     * Picks which message the banner card shows. A missing login means the sign-in prompt. Ads on
     * with enhanced ads off means the opt-in prompt. In any other case the banner is hidden.
     */
    fun updateNotificationBanner(settingsList: SettingsList) {
        // A null or empty login both count as signed out.
        val signInNeeded = TextUtils.isEmpty(SamsungAccountManager.getInstance().login) // True if no Samsung account is signed in.
        val onReOptIn = PrefKey.ADS_ENABLED.getBoolean() && !PrefKey.ENHANCED_ADS.getBoolean() // True if ads are on but enhanced ads are off.
        // The first call creates the category at position 0 with a CardBlueBox as its only child.
        // Later calls skip this block, so no second card is added and the lookup below finds the
        // same card as child 0.
        if (!settingsList.categories.containsKey("NotificationCategory")) {
            val category = settingsList.getCategory(0, "NotificationCategory")
            val cat = category.view as ViewGroup
            val item = CardBlueBox(cat.context)
            item.closeButton.setOnClickListener(ActionClickListener(settingsList, 12))
            cat.addView(item)
        }

        // This cast relies on child 0 of the category view being the CardBlueBox added above; any
        // other view there throws ClassCastException.
        val blueBox = (settingsList.getCategory(0, "NotificationCategory").view as ViewGroup).getChildAt(0) as CardBlueBox
        val container = settingsList.container
        // The container's first child is made visible before the content is chosen. The else
        // branch hides it again, so each call ends with it either shown with fresh text or gone.
        container.getChildAt(0).run{ visibility = View.VISIBLE } // this = View.

        // Blue box visible
        blueBox.run { // this = CardBlueBox.
            val message = message
            val cta = cta
            // Branch order sets priority. Example: no login, ads on, enhanced ads off gives the
            // sign-in text and button, not the opt-in ones.
            when {
                signInNeeded -> { // No Samsung account signed in.
                    with(message) { setText(R.string.samsung_account_encourage) } // this = TextView.
                    with(cta) {
                        setText(R.string.samsung_account_sign_in)
                        setOnClickListener(SettingsMenuClickListener(this@SettingsFragment, 0)) // this = TextView.
                    }
                }

                onReOptIn -> { // Ads on, enhanced ads off.
                    with(message) { setText(R.string.enhanced_ads_opt_in_msg) } // this = TextView.
                    with(cta) {
                        setText(R.string.enhanced_ads_opt_in_cta)
                        // This button's listener gets the card itself through this@run, not the
                        // fragment.
                        setOnClickListener(ActionClickListener(this@run, 13)) // this = TextView.
                    }
                }

                else -> { // Hide blue box
                    // When neither case holds, the card's holder is hidden, and the card keeps
                    // whatever text and listener it last had.
                    with(container.getChildAt(0)) { visibility = View.GONE } // this = View.
                }
            }
        }
    }

    /**
     * labels and locales are parallel lists: label i names locale i, and selection is the index
     * checked when the dialog opens.
     */
    fun showLanguageDialog(
        labels: LinkedList<String>,
        locales: LinkedList<Locale>,
        selection: Int
    ) {
        val builder = AlertDialogUtils.createBuilder(context)
        builder.setTitle(getString(R.string.choose_language))
        // The item listener gets the starting selection and the locale list with mode 0; the
        // currency dialog uses the same listener type with mode 1.
        builder.setSingleChoiceItems(
            labels.toTypedArray(),
            selection,
            SettingsOptionClickListener(this, selection, locales, 0)
        ) // 'this' = SettingsFragment.
        // The OK button has a null listener, so it only closes the dialog; the choice itself goes
        // to the item listener.
        builder.setPositiveButton(getString(R.string.ok), null)
        val dialog = builder.create()
        AlertDialogUtils.applyOnShowStyle(context, dialog, selection)
        dialog.setOnDismissListener(SettingsDismissListener(this, 0)) // 'this' = SettingsFragment.
        dialog.show()
        // The flag is set after show so that a save happening while the dialog is open records it.
        languageDialogVisible = true
    }

    /**
     * Builds the currency options from the remote-config list with the default entry pinned first,
     * then shows them in a dialog and sets currencyDialogVisible.
     */
    fun showCurrencyDialog() {
        val items = LinkedList<Pair<String, String>>()
        val currencies: MutableList<String> = RemoteConfig.CURRENCIES.getList<String>(ValueMapper(17) as java.util.function.Function<String, String>)
        val included = LocaleCurrencySettings.getDefaultCurrencyCode()
        // Example: remote list [USD, EUR, KRW] with default EUR becomes [EUR, USD, KRW]. With
        // default GBP, which is absent, USD is removed and put back at index 0, giving [USD, EUR,
        // KRW].
        if (currencies.remove(included)) {
            currencies.add(0, included)
        } else {
            currencies.remove("USD")
            currencies.add(0, "USD")
        }

        var selection = 0
        val count = currencies.size
        // Currency.getInstance throws IllegalArgumentException for a code it does not know. Such
        // codes are logged and skipped, so items can be shorter than currencies.
        for (index in 0 until count) {
            val code = currencies[index]
            try {
                val currency = Currency.getInstance(code)
                val option = currency.getDisplayName(LocaleCurrencySettings.getPrimaryLocale())
                val item = Pair(option, code)
                items.add(item)
            } catch (ex: Exception) {
                LogUtils.logError("Misc", "$code is not a valid currency $ex")
            }
        }

        // The first entry is held aside so the sort cannot move it, then put back at index 0 with
        // its name wrapped in the default_option string.
        val pair = items.removeAt(0)
        items.sortWith(Comparator.comparing(ValueMapper(18) as java.util.function.Function<Pair<String, String>, String>))
        items.add(
            0,
            Pair(
                getString(R.string.default_option, pair.first),
                pair.second
            )
        )
        // Finds the row whose code equals the current currency; if none matches, selection stays 0
        // and the default row is checked.
        val code = LocaleCurrencySettings.getInstance().currencyCode
        for (i in items.indices) {
            val item = items[i]
            if (item.second == code) {
                selection = i
                break
            }
        }

        val builder = AlertDialogUtils.createBuilder(context)
        builder.setTitle(getString(R.string.choose_currency))
        // Labels come from mapping each pair with ValueMapper(16). The listener gets the same
        // items list, so a clicked index maps to the pair at that position.
        builder.setSingleChoiceItems(
            items.stream().map(ValueMapper(16)).toArray(
                StringArrayGenerator()
            ),
            selection,
            SettingsOptionClickListener(this, selection, items, 1)
        )
        builder.setPositiveButton(getString(R.string.ok), null)
        val dialog = builder.create()
        AlertDialogUtils.applyOnShowStyle(context, dialog, selection)
        dialog.setOnDismissListener(SettingsDismissListener(this, 1)) // 'this' = SettingsFragment.
        dialog.show()
        currencyDialogVisible = true
    }

    /**
     * Only request code 124 triggers the account service rebind; any other result is left to the
     * superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 124) {
            SamsungAccountManager.getInstance().bindAccountService()
        }
    }

    /**
     * Builds every row in display order and attaches observers on viewLifecycleOwner, so they are
     * dropped when the view is destroyed. Repeated view creation therefore does not leave
     * observers pointing at old rows.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        var pad: Int
        val view = inflater.inflate(R.layout.fragment_settings, parent, false)
        val headerView = HeaderView(view, getString(R.string.settings_header_title), true)
        headerView.setTitle(getString(R.string.settings_header_title))
        // Example: a dimension of 24 px gives a header top padding of 14. A value of 0 leaves the
        // header padding untouched.
        pad = resources.getDimension(R.dimen.settings_padding).toInt()
        if (pad != 0) {
            pad -= 10
            headerView.setTopPadding(pad)
        }

        val container = view.findViewById<LinearLayout>(R.id.items)
        val settingsList = SettingsList(inflater, container)
        // Missing keys read as false, so only a dialog flagged open at save time is reopened
        // below.
        if (savedInstanceState != null) {
            languageDialogVisible = savedInstanceState.getBoolean("visible_language_dialog")
            currencyDialogVisible = savedInstanceState.getBoolean("visible_currency_dialog")
        }

        settingsList.addItem(
            getString(R.string.wallpaper_manager_title),
            null,
            SettingsMenuClickListener(this, 1), // 'this' = SettingsFragment.
            "settings_category_toggles"
        )

        if (PrefKey.IS_STORE_AVAILABLE.getBoolean()) {
            settingsList.addItem(
                getString(R.string.watchface_manager_title),
                null,
                SettingsMenuClickListener(this, 5), // 'this' = SettingsFragment.
                "settings_category_toggles"
            )
        }

        // The chargescreen row is a plain item; the observer registered next keeps it updated from
        // the chargescreen LiveData.
        val toggle = settingsList.addItem(
            getString(R.string.settings_enable_chargescreen),
            null,
            SettingsMenuClickListener(this, 12), // 'this' = SettingsFragment.
            "settings_category_toggles"
        )

        AppState.observeChargescreenEnabled().observe(
            viewLifecycleOwner,
            SettingsValueObserver(this, toggle, 1)
        ) // 'this' = SettingsFragment.

        // b is reused below for ADS_ENABLED.
        var b = PrefKey.AUDIO_ENABLED.getBoolean()
        settingsList.addToggleItem(
            getString(R.string.settings_sound_effects),
            getString(R.string.on),
            getString(R.string.off),
            b,
            ToggleAndAdCallbacks(14),
            ToggleDisplayMode.MODE_ON_OFF_IN_SUMMARY,
            "settings_category_sound"
        )

        // The checked state is inverted: the toggle starts checked when ads are disabled.
        val adsToggle = settingsList.addToggleItem(
            getString(R.string.settings_ads),
            getString(R.string.on),
            getString(R.string.off),
            !PrefKey.ADS_ENABLED.getBoolean(), // Checked if ads off.
            com.samsung.android.sdk.samsungpay.v2.payment.AppCallbacks(this, 20), // 'this' = SettingsFragment.
            ToggleDisplayMode.MODE_ON_OFF_IN_SUMMARY,
            "settings_category_privacy"
        )

        val locationToggle = settingsList.addItem(
            getString(R.string.settings_ad_partners),
            null,
            SettingsMenuClickListener(this, 16), // 'this' = SettingsFragment.
            "settings_category_privacy"
        )
        // Observer mode 3 gets both the ads toggle and the ad-partners row, so subscription
        // changes can update both.
        val paymentsEnabled = (consentManager as DonationRepository2).observeSubscriptions()
        paymentsEnabled.observe(viewLifecycleOwner, ChangeHandler(3, this, adsToggle, locationToggle))

        // The law is resolved once per view build. Exactly one of the next two blocks adds a row:
        // a toggle for other laws, or a menu item for GDPR and KVKK.
        val law = ConsentManager.resolvePrivacyLaw()
        if (law != PrivacyLaw.GDPR && law != PrivacyLaw.KVKK) {
            settingsList.addToggleItemWithSummary(
                getString(R.string.get_ad_personalization),
                getString(R.string.get_ad_personalization_summary),
                PrefKey.SHOW_PERSONALIZED_ADS.getBoolean(),
                LockscreenNavigator(1, this, law), // 'this' = SettingsFragment.
                ToggleDisplayMode.MODE_NOTHING,
                "settings_category_privacy"
            )
        }

        if (law == PrivacyLaw.GDPR || law == PrivacyLaw.KVKK) {
            settingsList.addItem(
                getString(R.string.ad_personalization),
                null,
                SettingsMenuClickListener(this, 14), // 'this' = SettingsFragment.
                "settings_category_privacy"
            )
        }

        // The row's initial state follows ADS_ENABLED at build time. The ADS_ENABLED observer
        // registered later receives this same row.
        b = PrefKey.ADS_ENABLED.getBoolean()
        val privacyToggle = settingsList.addItem(
            getString(R.string.enhanced_ads_toggle_title),
            null,
            SettingsMenuClickListener(this, 13), // 'this' = SettingsFragment.
            "settings_category_privacy"
        ).also { if (!b) it.b() else it.a() }

        // The ENHANCED_ADS observer gets the "on" text and the explanatory message along with the
        // row, so it can redraw the row on each change.
        PrefKey.ENHANCED_ADS.getLiveData().observe(viewLifecycleOwner, ChangeHandler(4,
            getString(R.string.on), getString(R.string.enhanced_ads_toggle_message), privacyToggle))

        settingsList.addItem(
            getString(R.string.grpr_collected_data),
            getString(R.string.settings_collected_data_msg),
            SettingsMenuClickListener(this, 15), // 'this' = SettingsFragment.
            "settings_category_privacy"
        )

        settingsList.addItem(
            getString(R.string.permissions),
            null,
            SettingsMenuClickListener(this, 6), // 'this' = SettingsFragment.
            "settings_category_privacy"
        )

        PrefKey.ADS_ENABLED.getLiveData().observe(viewLifecycleOwner, ChangeHandler(2,
            this, settingsList, privacyToggle))

        val instance = SamsungAccountManager.getInstance()
        // The whole account section, together with its two observers, exists only when the sign-in
        // app is installed.
        if (SamsungAccountManager.isSignInAppInstalled) {
            val accountToggle = settingsList.addItem(
                getString(R.string.samsung_acount),
                instance.login,
                TargetExtraClickListener(7, this, instance), // 'this' = SettingsFragment.
                "settings_category_sa"
            )

            val leaderboardToggle = settingsList.addToggleItem(
                getString(R.string.leaderboard_menu_consent),
                null,
                null,
                PrefKey.LEADERBOARD_PERMISSION_GRANTED.getBoolean(),
                ToggleAndAdCallbacks(15),
                ToggleDisplayMode.MODE_NOTHING,
                "settings_category_sa"
            )

            val accountSyncToggle = settingsList.addItem(
                getString(R.string.samsung_account_sync),
                null,
                SettingsMenuClickListener(this, 4), // 'this' = SettingsFragment.
                "settings_category_sa"
            )

            // Sets the starting account and sync state before the account-prefs observer, which
            // gets the same rows and refreshes them later.
            updateAccountItems(accountToggle, accountSyncToggle, instance.login)
            SamsungAccountManager.accountPrefs.observe(viewLifecycleOwner, SettingsLeaderboardObserver(
                this, accountToggle, accountSyncToggle, settingsList, leaderboardToggle))
            PrefKey.ENHANCED_ADS.getLiveData().observe(viewLifecycleOwner,
                com.paypal.pyplcheckout.ui.utils.LiveDataObserver<Any?>(5, this, settingsList))
        }


        // A copy is taken so the shared companion list is never reordered. Example: a device
        // default of fr-FR is removed from its place and inserted at 0. If the default is not
        // supported, remove does nothing and the list grows by one.
        val locales = LinkedList(supportedLocales)
        val locale = LocaleList.getDefault().get(0)
        locales.remove(locale)
        locales.add(0, locale)
        val tag = LocaleCurrencySettings.getPrimaryLocale().toLanguageTag()

        var option = 0
        val labels = LinkedList<String>()
        val it: Iterator<Locale> = locales.iterator()
        // pad is reused as the running index. option ends at the last locale whose tag equals the
        // primary locale's tag, and stays 0 if none matches.
        pad = 0
        while (it.hasNext()) {
            val listLocale = it.next()
            // Each locale name is rendered in its own language.
            val localeName = listLocale.getDisplayName(listLocale)
            if (tag == listLocale.toLanguageTag()) {
                option = pad
            }
            labels.add(localeName)
            ++pad
        }

        // The first label, the device default, is wrapped in the default_option string for both
        // the dialog and the row.
        labels[0] = getString(R.string.default_option, labels[0])
        if (languageDialogVisible) {
            showLanguageDialog(labels, locales, option)
        }
        val languageToggle = settingsList.addItem(
            getString(R.string.choose_language),
            null,
            GoalClickListener(option, 1, this, labels, locales), // 'this' = SettingsFragment.
            "settings_category_personalization"
        )
        // A value above 0 means the primary locale is not the device-default entry, so the row
        // shows that locale's own-language name.
        if (option > 0) {
            with(languageToggle) {
                c(locales[option].getDisplayName(locales[option]))
                d(true)
            }
        }

        val currencyToggle = settingsList.addItem(
            getString(R.string.choose_currency),
            null,
            SettingsMenuClickListener(this, 8), // 'this' = SettingsFragment.
            "settings_category_personalization"
        )
        // Sets the starting text now; the observer refreshes the row whenever the remote currency
        // list changes.
        updateCurrencyItem(currencyToggle, LocaleCurrencySettings.getDefaultCurrencyCode())
        RemoteConfig.CURRENCIES.getListLiveData(ValueMapper(15)).observe(
            viewLifecycleOwner,
            SettingsValueObserver(this, currencyToggle, 0))
        if (currencyDialogVisible) {
            showCurrencyDialog()
        }

        // The export row is added only when the user's country is "US".
        if ("US" == LocaleCurrencySettings.getUserCountry()) {
            settingsList.addItem(
                getString(R.string.export_donations_menu),
                null,
                SettingsMenuClickListener(this, 7), // 'this' = SettingsFragment.
                "settings_category_export"
            )
        }

        settingsList.addItem(
            getString(R.string.how_to_use),
            null,
            SettingsMenuClickListener(this, 9), // 'this' = SettingsFragment.
            "settings_category_faq"
        )

        // getSystemService can return null. The widget row needs a manager that supports pin
        // requests and desktop mode turned off.
        val systemService = requireContext().getSystemService(AppWidgetManager::class.java)
        if (!PreferenceSync.isDesktopModeEnabled(requireContext())
            && systemService != null && systemService.isRequestPinAppWidgetSupported) {
            settingsList.addItem(
                getString(R.string.home_screen_widget),
                null,
                SettingsMenuClickListener(this, 10), // 'this' = SettingsFragment.
                "settings_category_faq"
            )
        }

        settingsList.addItem(
            getString(R.string.frequently_asked_questions),
            null,
            SettingsMenuClickListener(this, 11), // 'this' = SettingsFragment.
            "settings_category_faq"
        )

        settingsList.addItem(
            getString(R.string.settings_about_sgg),
            null,
            SettingsMenuClickListener(this, 2), // 'this' = SettingsFragment.
            "settings_category_info"
        )

        settingsList.addItem(
            getString(R.string.settings_contact_us),
            null,
            SettingsMenuClickListener(this, 3), // 'this' = SettingsFragment.
            "settings_category_info"
        )
        return view
    }

    /**
     * The when writes at most one key. A key that is not written reads back as false in
     * onCreateView.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        when {
            languageDialogVisible ->
                outState.putBoolean("visible_language_dialog", true)
            currencyDialogVisible ->
                outState.putBoolean("visible_currency_dialog", true)
        }
    }

    /**
     * Sets the account row from login. A signed-out user gets either a log-in prompt or a
     * no-internet message, and the sync row is treated differently in each branch.
     */
    fun updateAccountItems(accountItem: SettingsRowViews, syncItem: SettingsRowViews, login: String?
    ) {
        val noAccount = TextUtils.isEmpty(login)
        if (noAccount) {
            // Network state is checked only when signed out, to choose between the two messages.
            val networkConnected = NetworkUtils.isNetworkConnected(requireContext())
            with(accountItem) { // 'this' = SettingsRowViews.
                c(getString(if (networkConnected) R.string.samsung_account_log_in2 else R.string.samsung_account_no_internet_message))
                d(!networkConnected)
            }
            syncItem.a()
        } else {
            with(accountItem) { // 'this' = SettingsRowViews.
                c(login)
                d(true)
            }
            syncItem.b()
        }
    }

    companion object {
        /**
         * This shared mutable list of eleven locales sets the order of the language dialog after
         * the device default is moved first.
         */
        @JvmField
        val supportedLocales: LinkedList<Locale> = LinkedList<Locale>(
            listOf(
                Locale("de", "DE"),
                Locale("en", "US"),
                Locale("es", "ES"),
                Locale("es", "419"),
                Locale("fr", "FR"),
                Locale("fr", "CA"),
                Locale("ko", "KR"),
                Locale("pl", "PL"),
                Locale("pt", "PT"),
                Locale("pt", "BR"),
                Locale("ru", "RU")
            )
        )

        /**
         * Logs a diagnostic line, queues a task on the shared executor, then tries the in-app
         * contact screen and falls back to an email compose intent.
         */
        @JvmStatic
        fun contactSupport(context: Context) {
            val builder = StringBuilder()
            builder.append("uuid=").append(AppState.uuid)
            builder.append("|said=").append(SamsungAccountManager.getInstance().said)
            builder.append("|locale=").append(LocaleCurrencySettings.getPrimaryLocale())
            builder.append("|currency=").append(LocaleCurrencySettings.getInstance().currencyCode)
            builder.append("|ui_ab_group=").append(RemoteConfig.UI_AB_GROUP.getInt())
            builder.append("\n")
            // Every PrefKey is appended as name=raw value, so the log holds the full preference
            // state.
            for (p in PrefKey.values()) {
                builder.append("|").append(p.name).append("=").append(p.getRaw())
            }

            LogUtils.logInfo("Misc", builder.toString())
            (AppContainer.getInstance().executor as ExecutorService).execute(com.applovin.impl.sdk.AppRunnables(7))

            val packageManager = context.packageManager
            try {
                // getPackageInfo throws NameNotFoundException when the package is absent, which
                // sends control to the email fallback.
                val versionCode = PackageInfoCompat.getLongVersionCode(
                    packageManager.getPackageInfo("com.samsung.android.voc", 1)
                )
                // The contact-screen intent is tried only at or above this version code; lower
                // versions go straight to email.
                if (versionCode >= 170001000L) {
                    val intent = Intent("android.intent.action.VIEW", Uri.parse("voc://view/contactUs"))
                    // NEW_TASK is needed because context may not be an Activity, and starting an
                    // activity from a non-Activity context without it throws.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("packageName", context.packageName)
                    intent.putExtra("appId", "YOUR_APP_ID")
                    intent.putExtra("appName", context.getString(R.string.app_name_not_translated))
                    // Any launch failure is swallowed so control falls through to the email route.
                    try {
                        startActivitySafely(context, intent)
                        return
                    } catch (e: Exception) {
                        // Fall back to e-mail below.
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // Fall back to e-mail below.
            }

            // SENDTO with a mailto: URI limits the targets to email apps.
            val mailIntent = Intent("android.intent.action.SENDTO")
            mailIntent.data = Uri.parse("mailto:")
            mailIntent.putExtra("android.intent.extra.EMAIL", arrayOf("support@app.example"))
            // If no app resolves, a chooser is tried instead; if that also fails with
            // ActivityNotFoundException, the failure is only logged.
            if (mailIntent.resolveActivity(context.packageManager) != null) {
                startActivitySafely(context, mailIntent)
            } else {
                try {
                    startActivitySafely(context, Intent.createChooser(mailIntent, null))
                } catch (e: ActivityNotFoundException) {
                    LogUtils.logError("Misc", "No activity found for email")
                }
            }
        }

        /**
         * Shows the chosen currency only when it differs from code. Example: with code EUR and a
         * chosen currency of USD, the row gets USD's name in the primary locale; an equal or empty
         * choice clears the row.
         */
        @JvmStatic
        fun updateCurrencyItem(item: SettingsRowViews, code: String?) {
            val currencyCode = LocaleCurrencySettings.getInstance().currencyCode
            if (currencyCode.isNotEmpty() && currencyCode != code) {
                // Currency.getInstance throws IllegalArgumentException for an unknown code, and
                // nothing here catches it.
                val curr = Currency.getInstance(currencyCode)
                val displayName =
                    curr.getDisplayName(LocaleCurrencySettings.getPrimaryLocale())
                item.c(displayName)
                item.d(true)
            } else {
                item.c(null)
                item.d(false)
            }
        }

        /**
         * A null intent returns without doing anything. Exceptions from startActivity reach the
         * caller, which is why contactSupport wraps its calls.
         */
        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
