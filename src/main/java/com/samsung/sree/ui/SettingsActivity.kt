/*
 * Hosts the settings screens in one fragment container and picks which one to show from a settings
 * URI. onCreate first sends users who have not completed the first-run experience there and
 * closes. Otherwise handleIntent maps the "screen" query parameter to a Screen, on first creation
 * and for each new intent. showScreen then swaps in the matching fragment, tagged with the screen
 * name. The Up button walks the fragment back stack, then falls back to the main screen before
 * leaving the activity.
 */
package com.samsung.sree.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import app.di.PrefKey as AppPrefs
import com.samsung.sree.R
import com.samsung.sree.db.AdManager
import app.core4.UriUtils
import watchface.WatchfaceManagerFragment
import java.util.Locale

@StabilityInferred(parameters = 1)
open class SettingsActivity : BaseActivity() {
    @Keep
    enum class Screen {
        MAIN,
        LOCKSCREEN,
        CHARGESCREEN,
        ADS_PERSONALIZATION,
        ADS_PERSONALIZATION_GDPR,
        ENHANCED_ADS,
        WALLPAPER_MANAGER,
        WATCHFACE_MANAGER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!AppPrefs.FIRST_RUN_EXPERIENCE_SHOWN.getBoolean()) {
            FirstRunTimeExpActivity.launch(this, getIntent(), true)
            finish()
            return
        }

        setContentView(R.layout.activity_settings_main)
        AdManager.instance().refresh()

        // After recreation the fragment manager restores the shown fragment itself, so the intent
        // is handled only on first creation.
        if (savedInstanceState == null) {
            handleIntent(getIntent())
        }

        setupInsets(findViewById(R.id.fragment_container), true)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up first undoes the last screen change. With an empty back stack it returns to MAIN
            // from any other screen without adding a back entry; only on MAIN does it fall through
            // to the default handling.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack()
                return true
            } else {
                val fragment =
                    getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                val tag = fragment?.getTag()
                if (tag != null && tag != "MAIN") {
                    getSupportFragmentManager().beginTransaction()
                        .replace(
                            R.id.fragment_container,
                            createFragment(Screen.MAIN),
                            "MAIN"
                        )
                        .commitAllowingStateLoss()
                    return true
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    open fun handleIntent(intent: Intent) {
        val uri = intent.getData()
        // The query value is upper-cased with the root locale, so "screen=lockscreen" selects
        // LOCKSCREEN; a missing or unknown value falls back to MAIN, as does any non-matching URI.
        if (UriUtils.matches(settingsUri, uri)) {
            val screenName: String? = uri!!.getQueryParameter("screen")
            var screen = Screen.MAIN
            for (s in Screen.values()) {
                if (s.name == screenName?.uppercase(Locale.ROOT)) {
                    screen = s
                    break
                }
            }
            showScreen(screen, uri)
        } else {
            navigateTo(Screen.MAIN)
        }
    }

    fun navigateTo(screen: Screen) {
        // A URI is built so the fragment always gets a "uri" argument naming its screen, for
        // example screen=MAIN.
        val uri = settingsUri
            .buildUpon()
            .appendQueryParameter("screen", screen.name)
            .build()
        showScreen(screen, uri)
    }

    fun showScreen(screen: Screen, uri: Uri) {
        val fm = getSupportFragmentManager()
        val currentFragment = fm.findFragmentById(R.id.fragment_container)
        val fragment = createFragment(screen)
        val args = Bundle()
        args.putParcelable("uri", uri)
        fragment.setArguments(args)
        // Nothing is committed when the requested screen's tag is already shown, so repeated links
        // don't stack copies. LOCKSCREEN and WALLPAPER_MANAGER share a fragment class but not a
        // tag, so switching between them still replaces the fragment.
        if (!TextUtils.equals(currentFragment?.getTag(), screen.name)) {
            val transaction = fm.beginTransaction()
            transaction.replace(R.id.fragment_container, fragment, screen.name)
            // Only later screens go on the back stack, so the first screen shown is the root and
            // Back from it leaves the activity.
            if (currentFragment != null) {
                transaction.addToBackStack(null)
            }
            // Allows the commit even after state was saved, at the cost of losing the change if
            // the activity is later restored.
            transaction.commitAllowingStateLoss()
        }
    }

    companion object {
        val settingsUri: Uri = UriUtils.build("settings")

        /**
         * ADS_PERSONALIZATION, ADS_PERSONALIZATION_GDPR, ENHANCED_ADS and CHARGESCREEN all map to
         * SettingsDetailedFragment. For these screens the fragment class alone does not identify
         * the screen; the tag and the "uri" argument do.
         */
        fun createFragment(screen: Screen): Fragment {
            return when (screen) {
                SettingsActivity.Screen.MAIN -> {
                    MainSettingsFragment()
                }
                SettingsActivity.Screen.WALLPAPER_MANAGER, SettingsActivity.Screen.LOCKSCREEN -> {
                    LockscreenSettingsFragment()
                }
                SettingsActivity.Screen.WATCHFACE_MANAGER -> {
                    WatchfaceManagerFragment()
                }
                else -> {
                    SettingsDetailedFragment()
                }
            }
        }
    }
}
