/*
 * Parses bundled sample arts from an app asset, keeps those that copyPackAssets reports as
 * supported, and inserts them through the text DAO in one blocking write.
 */
package com.samsung.sree.db

import android.net.Uri
import androidx.room.util.performBlocking
import app.donations.ui.DonationLambda as ConnectionBlock
import app.di.PrefKey
import app.core4.AppUtils
import com.samsung.sree.server.ServerUtils
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

/**
 * Loads arts from asset "sample_arts.json" to DB
 */
class SampleArtsLoader : Runnable {

    override fun run() {
        val serverEnv: String = PrefKey.SERVER_ENV.string
        val serverBranch: String = PrefKey.SERVER_API.string
        val mediaServer = "https://$serverEnv.server.example/api/$serverBranch/"
        // Replacing the path with "/" leaves only the scheme and host, and parseScreen receives
        // that as its base.
        val baseUri = Uri.parse(mediaServer).buildUpon().path("/").toString()

        val arts = ArrayList<Art>()
        val common = AppUtils.activeContext.assets
        try {
            val json = AppUtils.readStreamAsString(common.open("sample_arts.json"))
            val artsArray = JSONObject(json).getJSONArray("arts")
            for (i in 0 until artsArray.length()) {
                val art = ServerUtils.parseScreen(baseUri, artsArray.getJSONObject(i))
                val supported = ServerUtils.copyPackAssets(art)
                if (supported) {
                    arts.add(art)
                }
            }
        } catch (e: IOException) {
            // skip
        } catch (e: JSONException) {
            // skip
        }
        // A read or parse error stops the loop but keeps the arts collected so far, so if the
        // third entry fails, the first two are still inserted. The false and true flags ask Room
        // for a writable transaction.
        if (arts.isNotEmpty()) {
            val dao = SreeDatabase.getInstance().getTextDao()
            performBlocking(dao.database, false, true, ConnectionBlock(23, dao, arts))
        }
    }
}
