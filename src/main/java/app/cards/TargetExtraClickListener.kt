/*
 * Routes a view click to one of many actions chosen by an integer code fixed at construction, with
 * two untyped slots, target and extra, carrying the objects that action needs. The actions include
 * dismissing feed cards, opening links, recording ad rewards, account sign-in from settings, a set
 * of debug-settings dialogs, lockscreen shortcut launches, wallpaper art links and store product
 * links. Each branch casts target and extra to the types it expects, so whoever builds the
 * listener must pair the code with matching objects. The companion helpers log each activity start
 * and drop a null intent; codes 5 and 7 start activities through them. Many debug branches only
 * build and show a dialog, and the real work happens later in the button listeners they install.
 */
package app.cards

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

import com.google.android.gms.internal.ads.ArtTextFormat
import com.safedk.android.utils.Logger
import com.samsung.sree.R
import com.samsung.sree.ads.presentation.ui.AdLoadingActivity
import com.samsung.sree.cards.CardThanksDirectDonation
import com.samsung.sree.db.UnlockType
import com.samsung.sree.server.ContentUpdate
import com.samsung.sree.settings.SettingsFragment
import com.samsung.sree.settings.settings_debug.SettingsDebugActivity
import com.samsung.sree.store.presentation.cards.CardStoreProduct
import com.samsung.sree.store.presentation.ui.StoreProductDetailsActivity
import com.samsung.sree.topic_landing.presentation.ui.EvneBexPageActivity
import com.samsung.sree.ui.DonationFeedActivity
import com.samsung.sree.ui.GoalDetailsActivity
import com.samsung.sree.widget.CardContainer

import java.util.Collections
import java.util.HashSet
import java.util.LinkedList
import java.util.Objects
import java.util.concurrent.ExecutorService

import account.sync.SamsungAccountManager
import ads.AdsRepositoryImpl
import ads.ReportImpressionJob
import app.cards.support.AlertDialogUtils
import app.analytics.AppHelpers
import app.art.binding.WallpaperArtData
import app.settings.RemoteConfig
import app.core4.AppContainer
import app.core4.AppUtils as DisplayUtils
import app.core4.NetworkUtils
import app.core4.UriUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.debug.CacheClearDialogListener
import app.debug.CodecInfo
import app.debug.DebugCountryCodeDialogListener
import app.debug.DebugFilterDialogListener
import app.debug.DebugWallpaperState
import app.debug.SamsungPayLogStore
import app.debug.DebugViewModel as SettingsDebugViewModel
import app.ui2.ThanksForWatchingDialog
import app.features.KeyedLong as SmartSwitchHelper
import app.feed.CardDismissListener
import app.flags.FlagProvider
import dialog.DismissAction
import app.link.LinkOpener
import app.zen.ui.LockscreenBaseActivity
import app.zen.ui.WallpaperArtCard
import app.notify.TypedPayload
import post.entity.Post
import app.di.PrefKey
import app.support.DelegateHolder
import components.DebugComponent
import app.store.model.StoreProductData
import app.store.model.UnlockActions
import app.util.LogUtils
import viewext.findNavigation
import app.ads.CommonHelpers

// Click listener whose behaviour is selected by the action code.
class TargetExtraClickListener(
    @JvmField val action: Int,
    @JvmField val target: Any?,
    @JvmField val extra: Any?
) : View.OnClickListener {

    /**
     * Static helpers shared by the branches below; they are marked JvmStatic so Java callers can
     * reach them without the companion instance.
     */
    companion object {
        // Logs the call and skips a null intent.
        @JvmStatic
        fun safedkContextStartActivity(context: Context, intent: Intent?) {
            // The log line is written before the null check, so a call with a null intent is still
            // logged even though nothing starts.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent returns silently instead of throwing, so a caller can pass the result
            // of an intent builder without checking it first.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }

        // Logs the call and skips a null intent.
        @JvmStatic
        fun safedkFragmentStartActivityForResult(fragment: Fragment, intent: Intent?, requestCode: Int) {
            // As with the context variant, the call is logged first and then skipped when the
            // intent is null; the request code is passed through unchanged to the fragment.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Each action code fixes the runtime types of target and extra, and every branch casts them
     * directly. A mismatched pair throws ClassCastException on click.
     */
    override fun onClick(view: View) {
        // The when has no else branch, so any action code without a matching branch does nothing
        // on click.
        when (action) {
            // Feed card dismissal: click analytics are sent before the dismiss is attempted, so
            // they are recorded even when no dismiss listener model can be found.
            0 -> {
                val cardBinder2 = target as FeedCardBinder
                cardBinder2.sendClickAnalytics("small_steps", null)
                // getModelIfInstance may return null when the container's model is not a
                // CardDismissListener, and the nullable cast keeps that case from throwing here.
                val cardDismissListener =
                    (extra as CardContainer).getModelIfInstance(CardDismissListener::class.java) as CardDismissListener?
                if (cardDismissListener != null) {
                    cardDismissListener.dismissCard("small_steps")
                } else {
                    // Without a listener the card stays visible and only an error is logged with
                    // the binder's string form.
                    LogUtils.logError("Misc", "$cardBinder2 can't get a model")
                }
            }
            // The same remote-config string is read twice, once as the analytics value and once as
            // the URL to open, so both always refer to the same blog link.
            1 -> {
                val cardThanksDirectDonation = target as CardThanksDirectDonation
                val eVar = RemoteConfig.UNDP_BLOG
                cardThanksDirectDonation.sendClickAnalytics("CardThanksDirectDonation", eVar.getString())
                (extra as CardHost).navigation.openUrl(cardThanksDirectDonation.context, eVar.getString())
            }
            // Codes 2, 3 and 4 each hand an activity and a URL to LinkOpener; code 3 takes the URL
            // from the content update's subtitle rather than from a plain string.
            2 -> {
                LinkOpener.openUrl(target as EvneBexPageActivity, extra as String)
            }
            3 -> {
                LinkOpener.openUrl(target as DonationFeedActivity, (extra as ContentUpdate).subtitle)
            }
            4 -> {
                LinkOpener.openUrl(target as GoalDetailsActivity, extra as String)
            }
            // The target context is nullable; when it is null the donate link is not opened, but
            // the dialog in extra is still dismissed.
            5 -> {
                val context = target as Context?
                if (context != null) {
                    // The donate URI is built from the fixed path segment "donate" and wrapped in
                    // a view intent before going through the logging start helper.
                    safedkContextStartActivity(context, UriUtils.buildViewIntent(UriUtils.buildGlobalGoalsUri("donate")))
                }
                (extra as AlertDialog).dismiss()
            }
            // Handles the watch-ad button of the thanks dialog: records which reward the next ad
            // belongs to, launches the ad loader, then always dismisses the dialog in extra.
            6 -> {
                val thanksForWatchingDialog = target as ThanksForWatchingDialog
                // When the dialog has lost its context nothing is recorded or launched, but the
                // dismiss below still runs.
                if (thanksForWatchingDialog.context != null) {
                    // Reward ids are stored only for the watch-ads unlock type; other reward types
                    // go straight to launching the ad.
                    if (thanksForWatchingDialog.rewardType == UnlockType.WATCH_ADS.toString()) {
                        val rewardId = thanksForWatchingDialog.rewardId
                        // The ad about to play is counted in advance: with 2 videos watched and a
                        // maximum of 3, 2 + 1 == 3 so the id goes to WATCH_AD_REWARD_ID; with 1
                        // watched it goes to WATCH_AD_LAST_REWARD_ID instead.
                        if (PrefKey.WATCHED_REWARDED_VIDEO_COUNT.getInt() + 1 == PrefKey.AD_MAX_TO_REWARD.getInt()) {
                            PrefKey.WATCH_AD_REWARD_ID.setString(rewardId)
                        } else {
                            PrefKey.WATCH_AD_LAST_REWARD_ID.setString(rewardId)
                        }
                    }
                    val context2 = thanksForWatchingDialog.context
                    // The context was already null-checked above, so the non-null assertion here
                    // only repeats that guarantee.
                    AppHelpers.launchAdFromUri(context2!!, AdLoadingActivity.AD_URI)
                }
                (extra as AlertDialog).dismiss()
            }
            // Account entry in settings, with three outcomes: open account settings when a login
            // exists, open the sign-in popup when online, or show a network error toast.
            7 -> {
                val settingsFragment = target as SettingsFragment
                val samsungAccountManager = extra as SamsungAccountManager
                // TextUtils.isEmpty treats both null and an empty string as no login, so either
                // case falls through to the sign-in path.
                if (!TextUtils.isEmpty(samsungAccountManager.login)) {
                    val intent = Intent()
                    // SINGLE_TOP makes the system reuse the account settings screen if it is
                    // already on top of the task instead of stacking another copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    intent.action = "com.samsung.android.mobileservice.action.ACTION_OPEN_SASETTINGS"
                    // Both account paths use the same request code, so the fragment's result
                    // handler cannot tell from the code alone which screen returned.
                    safedkFragmentStartActivityForResult(settingsFragment, intent, 124)
                } else if (NetworkUtils.isNetworkConnected(settingsFragment.requireContext())) {
                    safedkFragmentStartActivityForResult(settingsFragment, SamsungAccountManager.createSignInPopupIntent, 124)
                } else {
                    val requireContext = settingsFragment.requireContext()
                    Toast.makeText(requireContext, requireContext.getString(R.string.network_error_occured), 0).show()
                }
            }
            // The first element of the pair must be a function taking the debug activity; it is
            // called with extra and its return value is discarded.
            8 -> ((target as Pair<*, *>).first as Function1<SettingsDebugActivity, Any?>).invoke(extra as SettingsDebugActivity)
            9 -> {
                // The repository is reached through the holder's delegate view model and must be
                // the concrete implementation, or the cast throws before anything is reported.
                val adsRepository = ((target as DelegateHolder).delegate as SettingsDebugViewModel).adsRepository as AdsRepositoryImpl
                // The job runs on an IO coroutine in a new scope that nothing keeps or cancels,
                // and the toast below appears at once without waiting for it to finish.
                CoroutineScope(Dispatchers.IO).launch { ReportImpressionJob(adsRepository).run() }
                Toast.makeText(extra as SettingsDebugActivity, "Reporting ad impression...", 0).show()
            }
            // Debug country override dialog: a red edit field with three buttons whose listeners
            // receive the helper, the activity and, for Cancel and Travel, the edit field.
            10 -> {
                val smartSwitchHelper = target as SmartSwitchHelper
                val settingsDebugActivity = extra as SettingsDebugActivity
                val createBuilder = AlertDialogUtils.createBuilder(settingsDebugActivity)
                createBuilder.setTitle(R.string.settings_choose_country_prompt)
                val editText = EditText(settingsDebugActivity)
                editText.setTextColor(Color.RED)
                createBuilder.setView(editText)
                // Not cancelable, so back or an outside tap does not close it; the user has to
                // press one of the three buttons.
                createBuilder.setCancelable(false)
                createBuilder.setNeutralButton("Reset to default", androidx.media3.ui.DialogClickDispatcher(2, smartSwitchHelper, settingsDebugActivity))
                // Cancel and Travel build the same listener class with the edit field and activity
                // in swapped argument order, which is what selects between their two behaviours.
                createBuilder.setNegativeButton("Cancel", DebugCountryCodeDialogListener(smartSwitchHelper, settingsDebugActivity, editText))
                createBuilder.setPositiveButton("Travel", DebugCountryCodeDialogListener(smartSwitchHelper, editText, settingsDebugActivity))
                // The window only exists after show, which is why focus and soft input mode are
                // set afterwards; requireNonNull throws if the dialog has no window.
                val show = createBuilder.show()
                editText.requestFocus()
                val window = show.window
                Objects.requireNonNull(window)
                window!!.setSoftInputMode(5)
            }
            // Passes the edit field's text to ArtTextFormat.show with the text view; any exception
            // it throws is caught and shown in the view instead of crashing.
            11 -> {
                val textView = target as TextView
                val editText2 = extra as EditText
                try {
                    ArtTextFormat.show(textView, editText2.text.toString())
                } catch (e: Exception) {
                    // On failure the view's color changes and its text becomes the exception's
                    // string form after an "Invalid Input!" line, so the error stays visible until
                    // the next attempt.
                    textView.setTextColor(-256)
                    textView.text = "Invalid Input!\n" + e.toString()
                }
            }
            12 -> {
                // Shows the stored log lines as a plain list dialog; extra's logs are assumed to
                // be a collection of strings and are copied into an array for setItems.
                val builder = AlertDialog.Builder(target as SettingsDebugActivity)
                builder.setTitle("Logs")
                val items = ((extra as SamsungPayLogStore).logs as Collection<String>).toTypedArray()
                builder.setItems(items, DialogClickListener(11))
                builder.create().show()
            }
            // Debug notification composer: requests the notification permission where needed, then
            // opens a dialog of editable fields and a link picker whose values go to the send
            // button's listener.
            13 -> {
                val activityResultLauncher = (target as DebugComponent).target as ActivityResultLauncher<String>
                var z = false
                val settingsDebugActivity2 = extra as SettingsDebugActivity
                // The notification permission is requested only on API 33 and above, and only when
                // it is not granted. The launch is asynchronous, so the
                // dialog below opens without waiting for the answer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (settingsDebugActivity2.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                        z = true
                    }
                }
                // The permission request runs only when z was set; below API 33, or with the
                // permission already granted, z stays false and nothing is asked.
                if (z) {
                    activityResultLauncher.launch("android.permission.POST_NOTIFICATIONS")
                }
                val createBuilder2 = AlertDialogUtils.createBuilder(settingsDebugActivity2)
                val from = LayoutInflater.from(createBuilder2.context)
                val inflate = from.inflate(R.layout.dialog_settings_debug_lists, null)
                inflate.findViewById<View>(R.id.list_1_title).visibility = View.GONE
                inflate.findViewById<View>(R.id.list_2_title).visibility = View.GONE
                val linearLayout = inflate.findViewById<LinearLayout>(R.id.list_1)
                // Each entry is the value returned for one labeled field, and the list keeps the
                // fields in the order they are added here, from command down to welcome_body.
                val arrayList = LinkedList<Any?>()
                arrayList.add(LogUtils.addLabeledField(linearLayout, "command:", "notification"))
                arrayList.add(LogUtils.addLabeledField(linearLayout, "channel_id:", "com.samsung.sree.channels.notifications"))
                arrayList.add(LogUtils.addLabeledField(linearLayout, "title:", "Notification Title"))
                arrayList.add(LogUtils.addLabeledField(linearLayout, "body:", "Notification Body"))
                arrayList.add(LogUtils.addLabeledField(linearLayout, "goal:", "null"))
                arrayList.add(LogUtils.addLabeledField(linearLayout, "show_welcome:", "true"))
                arrayList.add(LogUtils.addLabeledField(linearLayout, "welcome_title:", "Hello."))
                arrayList.add(LogUtils.addLabeledField(linearLayout, "welcome_body:", "My name is Robin, I hope I live up to your expectations."))
                inflate.findViewById<View>(R.id.list_3_title).visibility = View.GONE
                val arrayOf = arrayOf("https://app.sample.example/main?tab=subscribe", "https://app.sample.example/leaderboard", "https://app.sample.example/adwall", "https://app.sample.example/goal_details?goal=17", "https://app.sample.example/settings?screen=wallpaper_manager", "https://app.sample.example/history", "leave link empty")
                // Each radio button gets its index in the link array as its id, 0 to 6, so the
                // checked id maps directly back to one entry of arrayOf.
                val addRadioGroup = CommonHelpers.addRadioGroup(inflate.findViewById<View>(R.id.list_4))
                val textView2 = inflate.findViewById<TextView>(R.id.list_4_title)
                textView2.text = "link:"
                // Title size is derived from a 5 dp conversion for this activity's display and
                // then used as a text size.
                textView2.textSize = DisplayUtils.dpToPx(settingsDebugActivity2, 5).toFloat()
                var i = 0
                for (str in arrayOf) {
                    val contextThemeWrapper = ContextThemeWrapper(addRadioGroup.context, R.style.debug_settings_cb_style)
                    val radioButton = RadioButton(contextThemeWrapper)
                    radioButton.text = str
                    radioButton.setTextAppearance(R.style.card_message_text_appearance)
                    radioButton.id = i
                    addRadioGroup.addView(radioButton)
                    i++
                }
                // Selecting id 0 preselects the first link, so the group always starts with a
                // choice made.
                addRadioGroup.check(0)
                createBuilder2.setView(inflate)
                createBuilder2.setNegativeButton(R.string.cancel, null)
                // The send listener receives the activity, the field list and the radio group, and
                // reads the final values only when the button is pressed.
                createBuilder2.setPositiveButton("Send Notification", DebugDialogClickListener(1, settingsDebugActivity2, arrayList, addRadioGroup))
                createBuilder2.show()
            }
            // Submits a runnable to the shared app executor; the executor must be an
            // ExecutorService or the cast throws, and the toast is shown before the task has run.
            14 -> {
                val instance = AppContainer.getInstance()
                val delegate = instance.executor as ExecutorService
                val tmp = com.applovin.impl.sdk.AppRunnables(9)
                delegate.execute(tmp)
                Toast.makeText(extra as SettingsDebugActivity, "Invalidating...", 0).show()
            }
            // Debug wallpaper filter dialog: builds checkbox groups for goal tags, batches and
            // post types from the current posts and passes all three groups plus the callback to
            // the OK listener.
            15 -> {
                val debugWallpaperState = target as DebugWallpaperState
                val list = debugWallpaperState.data.postItems
                val callback = debugWallpaperState.callback
                val settingsDebugActivity3 = extra as SettingsDebugActivity
                val createBuilder3 = AlertDialogUtils.createBuilder(settingsDebugActivity3)
                val inflate2 = LayoutInflater.from(createBuilder3.context).inflate(R.layout.dialog_settings_debug_lists, null)
                val linearLayout2 = inflate2.findViewById<LinearLayout>(R.id.list_1)
                inflate2.findViewById<TextView>(R.id.list_1_title).text = "Goals to see:"
                // The goal set collects every tag from every post; requireNonNull throws if any
                // post has null goalTags.
                val hashSet = HashSet<Any?>()
                val arrayList2 = ArrayList(list as List<Post>)
                for (post in arrayList2) {
                    val list2 = post.goalTags
                    Objects.requireNonNull(list2)
                    hashSet.addAll(list2!!)
                }
                val linkedList = LinkedList<String>()
                linkedList.add("ALL")
                linkedList.add("empty_tags")
                // Only goal numbers from 1 to 17 that actually occur as tags are offered, after
                // the fixed ALL and empty_tags entries; with tags {3, 17} the list is ALL,
                // empty_tags, 3, 17.
                for (i5 in 1..17) {
                    if (hashSet.contains(i5)) {
                        linkedList.add(Integer.toString(i5))
                    }
                }
                val array = linkedList.toTypedArray()
                val addCheckBoxes = CommonHelpers.addCheckBoxes(array, linearLayout2)
                CommonHelpers.bindCheckBoxGroup(addCheckBoxes)
                inflate2.findViewById<TextView>(R.id.list_2_title).text = "Some posts are assigned to more than one goal! (hence more goal numbers are left than you choose to keep)"
                val linearLayout3 = inflate2.findViewById<LinearLayout>(R.id.list_3)
                inflate2.findViewById<TextView>(R.id.list_3_title).text = "Batch:"
                // The set removes duplicate batches, then the names are sorted and ALL is put at
                // the front, so batches b2, b1, b2 become ALL, b1, b2.
                val hashSet2 = HashSet<String?>()
                for (post2 in arrayList2) {
                    hashSet2.add(post2.batch)
                }
                val linkedList2 = LinkedList<String?>(hashSet2)
                Collections.sort(linkedList2 as LinkedList<String>)
                linkedList2.add(0, "ALL")
                val array2 = linkedList2.toTypedArray()
                val addCheckBoxes2 = CommonHelpers.addCheckBoxes(array2, linearLayout3)
                CommonHelpers.bindCheckBoxGroup(addCheckBoxes2)
                val linearLayout4 = inflate2.findViewById<LinearLayout>(R.id.list_4)
                inflate2.findViewById<TextView>(R.id.list_4_title).text = "Type:"
                // Types are reduced to their string forms, deduplicated and sorted the same way,
                // with ALL inserted at index 0 after sorting so it stays first.
                val hashSet3 = HashSet<String>()
                for (post3 in arrayList2) {
                    hashSet3.add(post3.type.toString())
                }
                val linkedList3 = LinkedList<String>(hashSet3)
                Collections.sort(linkedList3)
                linkedList3.add(0, "ALL")
                val array3 = linkedList3.toTypedArray()
                val addCheckBoxes3 = CommonHelpers.addCheckBoxes(array3, linearLayout4)
                for (checkBox in addCheckBoxes3 as LinkedList<CheckBox>) {
                    val text = checkBox.text
                    // Only the WIDE type starts checked, and this happens before the group is
                    // bound; if no post has that type nothing in the type list is checked.
                    if (text == "WIDE") {
                        checkBox.isChecked = true
                    }
                }
                CommonHelpers.bindCheckBoxGroup(addCheckBoxes3)
                createBuilder3.setView(inflate2)
                createBuilder3.setNegativeButton(R.string.cancel, null)
                createBuilder3.setPositiveButton(R.string.ok, DebugFilterDialogListener(2, addCheckBoxes, addCheckBoxes2, addCheckBoxes3, callback))
                createBuilder3.show()
            }
            // Copies the checked state of the checkbox in extra onto every checkbox in the target
            // list; an empty list leaves nothing to change.
            16 -> {
                val linkedList4 = target as LinkedList<*>
                val iterator = linkedList4.iterator()
                while (iterator.hasNext()) {
                    (iterator.next() as CheckBox).isChecked = (extra as CheckBox).isChecked
                }
            }
            // Debug account override chooser: stores the current override id on the codec object,
            // preselects the matching preset and installs choice and apply handlers.
            17 -> {
                val codecInfo = target as CodecInfo
                codecInfo.codecString = PrefKey.DEBUG_OVERRIDE_SAMSUNG_ACCOUNT_ID.getString()
                val presets = SamsungAccountManager.presets
                val settingsDebugActivity4 = extra as SettingsDebugActivity
                val createBuilder4 = AlertDialogUtils.createBuilder(settingsDebugActivity4)
                createBuilder4.setTitle(R.string.settings_override_samsung_account_choose)
                // The loop keeps overwriting index, so the last preset whose name matches wins;
                // when none matches, index stays -1 and the list opens with no item checked.
                var index = -1
                for (i3 in presets.indices) {
                    if (TextUtils.equals(presets[i3].name, codecInfo.codecString)) {
                        index = i3
                    }
                }
                val arrayOfNulls = arrayOfNulls<CharSequence>(presets.size)
                var i4 = 0
                for (presetAccount in presets) {
                    // Each row is the preset's name, a "--" separator line and its description, in
                    // the same order as presets, so row positions match preset indices.
                    arrayOfNulls[i4] = presetAccount.name + "\n--\n" + presetAccount.description
                    i4++
                }
                // The choice handler gets the codec object and the preset list, and Apply gets the
                // codec object and the activity, so the selection reaches Apply only through the
                // codec object.
                createBuilder4.setSingleChoiceItems(arrayOfNulls, index, androidx.media3.ui.DialogClickDispatcher(3, codecInfo, presets))
                createBuilder4.setNegativeButton(settingsDebugActivity4.getString(R.string.cancel), null)
                createBuilder4.setPositiveButton("Apply & Synchronize", androidx.media3.ui.DialogClickDispatcher(4, codecInfo, settingsDebugActivity4))
                createBuilder4.create().show()
            }
            // Lists the sync worker info strings in a dialog; extra must be an ArrayList of
            // strings.
            18 -> {
                val builder3 = AlertDialog.Builder(target as SettingsDebugActivity)
                builder3.setTitle("Sync workers info")
                val items2 = (extra as ArrayList<String>).toTypedArray()
                builder3.setItems(items2, DialogClickListener(13))
                builder3.create().show()
            }
            19 -> {
                val changeTimeInterval = target as SettingsDebugActivity
                val builder4 = AlertDialog.Builder(changeTimeInterval)
                builder4.setTitle("Sync period")
                // A null period skips the message line, and the dialog then shows only its title
                // and buttons.
                val obj = extra as Long?
                if (obj != null) {
                    // The period is in milliseconds: divide by 1000 for seconds, then by 60 for
                    // minutes. 1,800,000 ms gives 30 and shows 30m; 86,400,000 ms gives 1440
                    // minutes and shows 24h; 5,400,000 ms gives 90 minutes and, through integer
                    // division, shows 1h.
                    val longValue = obj / 1000
                    val i7 = 60L
                    val i8 = longValue / i7
                    if (i8 < 60L) {
                        builder4.setMessage("Current sync period: " + i8 + "m")
                    } else {
                        builder4.setMessage("Current sync period: " + (i8 / i7) + "h")
                    }
                }
                // Each button passes its own index, 0, 1 or 2, to the same listener class, so the
                // label and that index must stay paired when buttons change.
                builder4.setPositiveButton("30m", CacheClearDialogListener(changeTimeInterval, 0))
                builder4.setNeutralButton("24h", CacheClearDialogListener(changeTimeInterval, 1))
                builder4.setNegativeButton("15m", CacheClearDialogListener(changeTimeInterval, 2))
                // A dismiss listener is installed as well, so it runs however the dialog closes,
                // including after one of the buttons.
                builder4.setOnDismissListener(DismissAction(changeTimeInterval, 2))
                builder4.create().show()
            }
            // Debug intent sender: a dialog of labeled fields prefilled with sample values, three
            // of them numeric, which the Send listener reads with the flag provider and activity.
            20 -> {
                val flagProvider = target as FlagProvider
                val changeTimeInterval2 = extra as SettingsDebugActivity
                val createBuilder5 = AlertDialogUtils.createBuilder(changeTimeInterval2)
                val inflate3 = LayoutInflater.from(createBuilder5.context).inflate(R.layout.dialog_settings_debug_lists, null)
                inflate3.findViewById<View>(R.id.list_1_title).visibility = View.GONE
                inflate3.findViewById<View>(R.id.list_2_title).visibility = View.GONE
                val linearLayout5 = inflate3.findViewById<LinearLayout>(R.id.list_1)
                // Field order in this list follows the labels from pn down to goal, and that is
                // the order in which the listener receives them.
                val arrayList3 = LinkedList<Any?>()
                arrayList3.add(LogUtils.addLabeledField(linearLayout5, "PAYEE NAME (pn):", "SAMPLE PAYEE"))
                arrayList3.add(LogUtils.addLabeledField(linearLayout5, "PAYEE ADDRESS (pa):", "payee@bank"))
                arrayList3.add(LogUtils.addLabeledNumericField(linearLayout5, "MERCHANT CODE (mc):", "8398"))
                arrayList3.add(LogUtils.addLabeledField(linearLayout5, "TRANSACTION_REF (tr):", "sample_ref"))
                arrayList3.add(LogUtils.addLabeledField(linearLayout5, "TRANSACTION_NOTE (tn):", "donation"))
                arrayList3.add(LogUtils.addLabeledNumericField(linearLayout5, "AMOUNT (amount):", "100"))
                arrayList3.add(LogUtils.addLabeledNumericField(linearLayout5, "GOAL (goal):", "1"))
                inflate3.findViewById<View>(R.id.list_3_title).visibility = View.GONE
                inflate3.findViewById<View>(R.id.list_4_title).visibility = View.GONE
                createBuilder5.setView(inflate3)
                createBuilder5.setNegativeButton(R.string.cancel, null)
                createBuilder5.setPositiveButton("Send intent", DebugDialogClickListener(4, flagProvider, arrayList3, changeTimeInterval2))
                createBuilder5.show()
            }
            // Debug dialog for the What's New card ids: the field is prefilled with two
            // comma-separated ids, and Set Card Ids passes the edit field to its listener with
            // mode 4.
            21 -> {
                val changeTimeInterval3 = extra as SettingsDebugActivity
                val createBuilder6 = AlertDialogUtils.createBuilder(changeTimeInterval3)
                createBuilder6.setTitle("Set What's New cards id")
                createBuilder6.setMessage("(Left empty to show default cards)")
                val editText3 = EditText(changeTimeInterval3)
                editText3.setTextColor(-16777216)
                editText3.setText("world_hope,samsung_youthday")
                createBuilder6.setView(editText3)
                createBuilder6.setCancelable(false)
                createBuilder6.setNegativeButton("Cancel", null)
                createBuilder6.setPositiveButton("Set Card Ids", TargetDialogClickListener(editText3, 4))
                createBuilder6.show()
            }
            // Lockscreen shortcut launch: the component from the payload picks a camera, dialer or
            // generic launch, and every path fades out the gesture handler afterwards.
            24 -> {
                val lockscreenBaseActivity = target as LockscreenBaseActivity
                val componentName = (extra as TypedPayload).tertiary as ComponentName
                var z3 = true
                var z4 = false
                // z3 means the package matches the camera package, and z4 means both package and
                // class match, which is the only case that takes the camera path.
                if (!"com.sec.android.app.camera".equals(componentName.getPackageName())) {
                    z3 = false
                }
                if (z3 && "com.sec.android.app.camera.Camera".equals(componentName.getClassName())) {
                    z4 = true
                }
                if (z4) {
                    // On a locked device, the secure still-image action with isSecure set is
                    // started at once through launchActivity. When unlocked, the normal action is
                    // deferred.
                    if (lockscreenBaseActivity.keyguardManager.isDeviceLocked()) {
                        val intent2 = Intent("android.media.action.STILL_IMAGE_CAMERA_SECURE")
                        intent2.setClassName("com.sec.android.app.camera", "com.sec.android.app.camera.Camera")
                        intent2.putExtra("isSecure", true)
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        lockscreenBaseActivity.launchActivity(intent2)
                    } else {
                        val intent3 = Intent("android.media.action.STILL_IMAGE_CAMERA")
                        intent3.setClassName("com.sec.android.app.camera", "com.sec.android.app.camera.Camera")
                        intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        lockscreenBaseActivity.deferStartActivity(intent3)
                    }
                    lockscreenBaseActivity.gestureHandler.fadeOut()
                } else {
                    // The dial action is used only when both the dialer package and its class
                    // match; any other component, including a different activity in the dialer
                    // package, gets a plain main-activity intent.
                    val makeMainActivity = if (!"com.samsung.android.dialer".equals(componentName.getPackageName()) || !"com.samsung.android.dialer.DialtactsActivity".equals(componentName.getClassName())) {
                        Intent.makeMainActivity(componentName)
                    } else {
                        Intent("android.intent.action.DIAL").setClassName("com.samsung.android.dialer", "com.samsung.android.dialer.DialtactsActivity")
                    }
                    // setFlags replaces any flags the intent had; both built intents get NEW_TASK
                    // and NO_ANIMATION before being deferred.
                    makeMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    lockscreenBaseActivity.deferStartActivity(makeMainActivity)
                    lockscreenBaseActivity.gestureHandler.fadeOut()
                }
            }
            // Opens the art's action URL when it is non-empty; otherwise it opens that art's goal
            // details page, and the non-null assertion throws if goalNo is also null.
            25 -> {
                val map = target as WallpaperArtData
                val artModel = map.artModel
                val actionUrl = artModel.actionUrl
                val wallpaperArtCard = extra as WallpaperArtCard
                if (actionUrl != null && actionUrl.length != 0) {
                    findNavigation(wallpaperArtCard).openUrl(wallpaperArtCard.context, actionUrl)
                } else {
                    GoalDetailsActivity.open(wallpaperArtCard.context, artModel.goalNo!!, false)
                }
            }
            // Shows an info dialog from a custom layout; only extra is used and target is ignored
            // by this code.
            26 -> {
                val cardStoreProduct = extra as CardStoreProduct
                val context3 = cardStoreProduct.context
                val inflate4 = LayoutInflater.from(context3).inflate(R.layout.watch_ads_dialog_info, null)
                val textView3 = inflate4.findViewById<TextView>(R.id.ok_button)
                val createBuilder7 = AlertDialogUtils.createBuilder(context3)
                createBuilder7.setView(inflate4)
                // The dialog is created before the OK button's listener so that the listener can
                // hold it and dismiss it when pressed.
                val create = createBuilder7.create()
                textView3.setOnClickListener(DismissClickListener(create, 1))
                create.show()
            }
            // Opens the product's manage URL through LinkOpener with the details activity as the
            // context.
            27 -> {
                LinkOpener.openUrl(target as StoreProductDetailsActivity, (extra as StoreProductData).product.manageActionUrl)
            }
            28 -> {
                val parse = Uri.parse((target as UnlockActions).unlockActionUrl)
                // The checked string is a non-empty constant, so the ref parameter is appended on
                // every click; a URL with a=1 becomes a=1&ref=card_store_product_details.
                val isEmpty = TextUtils.isEmpty("card_store_product_details")
                val parse2 = if (!isEmpty) {
                    val buildUpon = parse.buildUpon()
                    val build = buildUpon.appendQueryParameter("ref", "card_store_product_details").build()
                    build
                } else {
                    parse
                }
                val contextListener = extra as StoreProductDetailsActivity
                val uri2 = parse2.toString()
                LinkOpener.openUrl(contextListener, uri2)
            }
        }
    }
}
