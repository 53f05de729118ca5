/*
 * Reads each value once, when onCreate runs, and places every row in a single shared category. The
 * home button in the toolbar closes the screen.
 */
package com.samsung.sree.settings

import android.os.Bundle
import android.view.MenuItem
import app.core4.AppUtils
import app.core4.LocaleCurrencySettings
import app.di.PrefKey
import app.features.HeaderView
import app.permission.SecretActivityClickListener
import com.samsung.sree.R
import com.samsung.sree.ui.AppBaseActivity

/**
 * The secret screen that every fourth long click on About opens (AboutActivityLongClickListener): the ids, push token,
 * languages and server of this install, for support and tests. The languages, server and push-topic rows open their
 * lists (SecretActivityClickListener kinds 0, 1 and 2).
 */
class SecretActivity : AppBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_secret)
        HeaderView(this, getString(R.string.secret_title)).restoreState(savedInstanceState)
        val list = SettingsList(layoutInflater, findViewById(R.id.settings_container))
        // The first three rows go through createItem with a final true, unlike the addItem rows
        // below, and take no click listener.
        list.createItem(getString(R.string.secret_user_id), AppUtils.uuid, null, CATEGORY, true)
        list.createItem(getString(R.string.secret_instance_id), AppUtils.iid, null, CATEGORY, true)
        list.createItem(getString(R.string.secret_push_token), PrefKey.FIREBASE_TOKEN.getString(), null, CATEGORY, true)
        list.addItem(getString(R.string.secret_app_version), AppUtils.appVer, null, CATEGORY)
        // The tags are joined with a comma and a space, for example "en-US, de-DE". An empty list
        // gives an empty string.
        list.addItem(
            getString(R.string.settings_languages_title),
            LocaleCurrencySettings.getInstance().languageTags.joinToString(", "),
            SecretActivityClickListener(this, 0),
            CATEGORY
        )
        list.addItem(getString(R.string.settings_server), PrefKey.SERVER_ENV.getString(), SecretActivityClickListener(this, 1), CATEGORY)
        // Unlike the other rows, this one passes null as its value and relies only on its kind 2
        // listener.
        list.addItem(getString(R.string.secret_push_topics), null, SecretActivityClickListener(this, 2), CATEGORY)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true consumes the up-arrow press, and any other item goes to the base class.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private companion object {
        /**
         * This one category key is shared by every row on the screen.
         */
        const val CATEGORY = "secret_category_info"
    }
}
