/*
 * Hosts every settings screen in one fragment container and routes settings deep links to them.
 * handleIntent reads the URI's "screen" parameter and calls showScreen, which builds the fragment
 * through createFragment, passes the URI as its "uri" argument and replaces the container's
 * fragment unless one tagged with that screen name is already there. Fragment tags are Screen
 * names, and the home button uses them to pop back or return to MAIN.
 */
package com.samsung.sree.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import com.samsung.sree.R
import app.core4.UriUtils
import app.activity.injection.InjectedActivity
import app.wallpaper.ui.WallpaperManagerFragment
import app.ui4.WatchFaceManagerFragment
import com.samsung.sree.ui.SettingsDetailedFragment

open class SettingsActivity : InjectedActivity(6) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When this returns true, onCreate stops here, so no layout is set and no intent is
        // handled.
        if (redirectToFreIfNeeded()) {
            return
        }
        setContentView(R.layout.activity_settings_main)

        // On recreation the fragment manager restores the shown fragment, so the launch intent is
        // handled only on first creation.
        if (savedInstanceState == null) {
            val intent = intent
            handleIntent(intent)
        }
        applyWindowInsetsListener(findViewById(R.id.fragment_container))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item?.itemId == android.R.id.home) {
            // Home first undoes the last recorded replacement; only with an empty back stack does
            // it fall back to MAIN.
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
                return true
            }

            val f = supportFragmentManager.findFragmentById(R.id.fragment_container)
            if (f?.tag != null && f.tag != Screen.MAIN.name) {
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.fragment_container, createFragment(Screen.MAIN), Screen.MAIN.name)
                    .commitAllowingStateLoss()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    open fun handleIntent(intent: Intent) {
        val uri = intent.data
        // Example: a settings URI with screen=lockscreen is uppercased to LOCKSCREEN; an unknown
        // or missing value shows MAIN with that URI, and a non-matching URI opens MAIN.
        if (UriUtils.matches(settingsUri, uri)) {
            val screenArg = uri!!.getQueryParameter("screen")
            val screen = Screen.entries.find { it.name == screenArg?.uppercase() }
            showScreen(screen ?: Screen.MAIN, uri)
        } else {
            openScreen(Screen.MAIN)
        }
    }

    fun openScreen(screen: Screen) {
        val uri = settingsUri.buildUpon().appendQueryParameter("screen", screen.name).build()
        showScreen(screen, uri)
    }

    fun showScreen(screen: Screen, uri: Uri) {
        val fragmentManager = supportFragmentManager
        // first of all check if the container doesnt already have our fragment
        val fragment = fragmentManager.findFragmentById(R.id.fragment_container)
        val targetFragment = createFragment(screen)
        targetFragment.arguments = Bundle().apply { putParcelable("uri", uri) }
        // Tags are compared, not instances, so a screen that is already shown is left as it is,
        // with its old arguments.
        if (!TextUtils.equals(fragment?.tag, screen.name)) {
            val ft = fragmentManager.beginTransaction()
            ft.replace(R.id.fragment_container, targetFragment, screen.name)
            // The first fragment is added without a back stack entry, so popping can never leave
            // the container empty.
            if (fragment != null) {
                ft.addToBackStack(null)
            }
            ft.commitAllowingStateLoss()
        }
    }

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

    companion object {
        val settingsUri: Uri = UriUtils.buildGlobalGoalsUri("settings")

        /** The deep link that opens the given settings screen (the same "screen" value as openScreen). */
        fun buildUri(screen: Screen, extra: Uri?): Uri =
            (extra ?: settingsUri).buildUpon().appendQueryParameter("screen", screen.name).build()

        /**
         * Four screens share SettingsDetailedFragment and two share WallpaperManagerFragment; the
         * MAIN fragment built by the home handler gets no "uri" argument.
         */
        fun createFragment(screen: Screen): Fragment {
            val fragment =
                when (screen) {
                    Screen.MAIN -> SettingsFragment()
                    Screen.ADS_PERSONALIZATION -> SettingsDetailedFragment()
                    Screen.ADS_PERSONALIZATION_GDPR -> SettingsDetailedFragment()
                    Screen.LOCKSCREEN -> WallpaperManagerFragment()
                    Screen.ENHANCED_ADS -> SettingsDetailedFragment()
                    Screen.CHARGESCREEN -> SettingsDetailedFragment()
                    Screen.WATCHFACE_MANAGER -> WatchFaceManagerFragment()
                    Screen.WALLPAPER_MANAGER -> WallpaperManagerFragment()
                }
            return fragment
        }
    }
}
