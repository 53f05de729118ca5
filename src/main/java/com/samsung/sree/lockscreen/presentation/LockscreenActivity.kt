/*
 * Runs the main lock screen. It shows a wallpaper art card and, after a left swipe while a card is
 * shown, a full-screen pager overlay of all arts. showWallpaper chooses the art in this order: a
 * pending card from the view model, a one-time welcome text on first display, or the next art from
 * ArtStore in rotation, whose card is built on a background executor. The view model keeps
 * visible, loaded, index, animated and artChanged across recreation. onCreate uses them to rebuild
 * the card and, if the overlay was open, reopen it at the saved page. removeCueAndOverlay undoes
 * both the swipe hint animation and the overlay.
 */
package com.samsung.sree.lockscreen.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import app.di.FeatureFlagsComponent as ActivityComponentImpl
import app.di.PrefKey
import app.art2.ArtModel
import ads.AdsRepository
import app.bridge.AppBridge
import app.donations.ui.LambdaDispatcher
import app.cards.ActionClickListener
import com.samsung.sree.R
import com.samsung.sree.db.Art
import com.samsung.sree.db.ArtStore
import com.samsung.sree.db.ArtType
import app.mapping.fromDbArt
import app.core4.AppExecutors
import app.core4.AppUtils
import app.core4.LocaleCurrencySettings
import app.ui.binding.ContentLayoutBinding
import app.fre.ActivityContextListener as InjectingContextListener
import app.settings2.UriIntentHelper
import app.zen.ui.LockscreenBaseActivity
import app.zen.ui.SwipeDirection
import app.zen.ui.PagerSwipeTouchListener
import app.art.binding2.HintAnimationListener
import app.art.binding2.LockscreenInjectable
import app.art.binding2.LockscreenLayoutOnce
import app.art.binding2.LockscreenLayoutWait
import app.art.binding2.LockscreenPagerAdapter
import app.art.binding2.LockscreenViewModel
import app.permission.LockscreenNavigator
import app.features.KeyedLong as SimpleRotation
import app.art.binding.LockScreenVisibilityPolicy as ScreenHelper
import sync.ArtSyncManager
import java.util.concurrent.ExecutorService

class LockscreenActivity : LockscreenBaseActivity() {
    /**
     * Set when the overlay is inflated and added to binding.root, and cleared when
     * removeCueAndOverlay removes it; showOverlay does nothing while it is set.
     */
    var overlay: FrameLayout? = null
    /**
     * Set once the swipe hint animation is started. It stops showCueHint from starting the hint
     * again and tells removeCueAndOverlay what to clear.
     */
    var cueContainer: ViewGroup? = null
    lateinit var viewModel: LockscreenViewModel
    /**
     * Makes injectMembers perform its injection only once per instance.
     */
    var injected = false

    init {
        addOnContextAvailableListener(InjectingContextListener(this, 20))
    }

    override fun refreshContent() {
        // resync the arts when the last sync is older than five minutes
        if (ArtSyncManager.lastSyncTime + 300000L < System.currentTimeMillis()) {
            ArtSyncManager.sync()
        }
    }

    override fun getEarningsData(): LiveData<Any?> {
        return viewModel.userDataRepository.getEarningsData()
    }

    override fun onIdleStop() {
        // Skipped while the view model is visible or the activity is being recreated for a
        // configuration change, so the current wallpaper and overlay stay in those cases.
        if (!viewModel.visible && !isChangingConfigurations) {
            removeCueAndOverlay()
            showWallpaper()
        }
    }

    override fun onUnlockRequested(direction: SwipeDirection) {
        // A left swipe while a card is shown opens the overlay at page 0; any other direction, or
        // no card, unlocks.
        if (viewModel.artUi != null && direction == SwipeDirection.LEFT) {
            showOverlay(0, false)
        } else {
            requestUnlock(null)
        }
    }

    /**
     * Removes the current card's views and the wallpaper background. It returns false when a card
     * was removed; callers pass this on as the animate flag, so the fade-in only runs when no card
     * was on screen before.
     */
    fun removeOverlays(): Boolean {
        var animate = true
        if (viewModel.artUi != null) {
            animate = false
            viewModel.artUi!!.deactivate()
            binding.wallpaperContainer.removeAllViews()
            binding.artContainer.removeAllViews()
        }
        binding.wallpaperContainer.background = null
        return animate
    }

    /**
     * Each half is skipped when its part is absent, and viewModel.loaded is reset in every case.
     */
    fun removeCueAndOverlay() {
        if (cueContainer != null) {
            val first = findViewById<ImageView>(R.id.cue_first_affordance)
            val second = findViewById<ImageView>(R.id.cue_second_affordance)
            first.clearAnimation()
            second.clearAnimation()
            cueContainer!!.clearAnimation()
            cueContainer = null
        }
        val layout = overlay
        if (layout != null) {
            binding.root.removeView(layout)
            overlay = null
            // After the overlay is removed, the gesture handler fades back in. The card is
            // reactivated unless the activity is paused, because animated stays true from onPause
            // until onResume.
            gestureHandler.fadeIn()
            val model = viewModel
            val artUi = model.artUi
            if (artUi != null && !model.animated) {
                artUi.activate()
            }
            // Restores what showOverlay hid from accessibility services.
            binding.screenContent.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
        viewModel.loaded = false
    }

    fun showCueHint() {
        // The hint is shown only when the stored swipe count is a multiple of five, such as 0, 5
        // or 10, and is skipped for 1 to 4.
        if (PrefKey.LOCKSCREEN_USER_SWIPED_COUNT.getInt() % 5 != 0) {
            return
        }
        val cue = findViewById<View>(R.id.cue_container)
        val unlockArea = findViewById<View>(R.id.action)
        // Before the first layout the unlock area has zero height. In that case a global layout
        // listener is registered with the unlock area, and no padding is computed yet.
        if (unlockArea.height == 0) {
            unlockArea.viewTreeObserver.addOnGlobalLayoutListener(
                LockscreenLayoutWait(
                    this,
                    unlockArea
                )
            )
            return
        }

        val xy = IntArray(2)
        binding.artContainer.getLocationOnScreen(xy)
        // This is the gap between the art container's bottom and its parent's height. Example:
        // parent height 2000 and a container at y 300 with height 1200 give 500; an unlock area
        // 100 high then yields a bottom padding of 700.
        val bottom = (cue.parent as View).height - (binding.artContainer.height + xy[1])
        cue.setPadding(
            cue.paddingLeft,
            0,
            cue.paddingRight,
            unlockArea.height * 2 + bottom
        )

        // The animations are created and started only once; later calls only update the padding.
        if (cueContainer == null) {
            cueContainer = findViewById<ViewGroup>(R.id.cue_container)
            val first = findViewById<ImageView>(R.id.cue_first_affordance)
            val second = findViewById<ImageView>(R.id.cue_second_affordance)

            // Slides the whole cue left by hint_move_distance over 1300 ms.
            val cueAnimation: Animation = TranslateAnimation(
                0f,
                -resources
                    .getDimensionPixelSize(R.dimen.hint_move_distance)
                    .toFloat(),
                0f,
                0f
            )
            cueAnimation.duration = 1300
            cueAnimation.setInterpolator(this, R.anim.common_interpolator_sine_in_out_70)

            val firstAnimation: Animation =
                AnimationUtils.loadAnimation(this, R.anim.affordance_move_left)

            val secondAnimation: Animation =
                AnimationUtils.loadAnimation(this, R.anim.affordance_move_left)
            // The second affordance starts 200 ms after the first, and its listener receives both
            // image views.
            secondAnimation.startOffset = 200

            secondAnimation.setAnimationListener(
                HintAnimationListener(
                    this, this, first, second
                )
            )

            cueContainer!!.startAnimation(cueAnimation)
            first.startAnimation(firstAnimation)
            second.startAnimation(secondAnimation)
        }
    }

    /**
     * Adds the wallpaper view and the card view when they are present. The art container fades in
     * over 500 ms only when animate is true, and the swipe hint is then attempted.
     */
    fun showContentViews(left: View?, right: View?, animate: Boolean) {
        if (left != null) {
            binding.wallpaperContainer.addView(left)
        }
        if (right != null) {
            binding.artContainer.addView(right)
        }
        binding.artContainer.visibility = View.VISIBLE
        if (animate) {
            binding.artContainer.alpha = 0f
            binding.artContainer.animate().cancel()
            binding.artContainer.animate().alpha(1f).setDuration(500L).start()
        }
        showCueHint()
    }

    fun showOverlay(index: Int, sameArts: Boolean) {
        // Does nothing if an overlay is already shown. Otherwise the back, color_band and pager
        // children are checked in that order, and a missing one ends in the exception below, which
        // names its resource.
        if (overlay == null) {
            val view = LayoutInflater.from(this).inflate(R.layout.lockscreen_overlay, null, false)
            var missingId = R.id.back
            val back = ViewBindings.findChildViewById<ImageButton>(view, R.id.back)
            if (back != null) {
                missingId = R.id.color_band
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.color_band) != null) {
                    missingId = R.id.pager
                    val pager = ViewBindings.findChildViewById<ViewPager>(view, R.id.pager)
                    if (pager != null) {
                        val layout = view as FrameLayout
                        val overlayBinding = ContentLayoutBinding(layout, back, pager)
                        overlay = layout
                        back.setOnClickListener(ActionClickListener(this, 18))
                        // The wallpaper card is paused while the overlay covers it;
                        // removeCueAndOverlay reactivates it.
                        viewModel.artUi?.deactivate()
                        val xy = IntArray(2)
                        binding.artContainer.getLocationOnScreen(xy)
                        val parent = binding.artContainer.parent as View
                        val top = xy[1]
                        // top is the art container's y on screen and bottom is its gap to the
                        // parent's bottom; both go to the pager adapter.
                        val bottom = parent.height - (binding.artContainer.height + xy[1])
                        val model = viewModel
                        val dispatcher = LambdaDispatcher(this, 6)
                        // With sameArts the pager uses the view model's artQueue unchanged.
                        var arts: MutableList<ArtModel> = model.artQueue
                        if (!sameArts) {
                            // rebuild the art list rotated by the current rotation index
                            val sortedArts = ArtStore.sortedArts.map { it.fromDbArt() }
                            // rotateCount is advanced by showWallpaper after each pick, so the
                            // list is rotated to start at rotateCount - 1. Example: five arts and
                            // rotateCount 2 give offset 1 and the order 1, 2, 3, 4, 0. rotateCount
                            // 0 gives -1 and the plain sorted order.
                            val offset = ArtStore.rotateCount - 1
                            if (offset == -1) {
                                // model.artQueue is refilled in place with the new order. The
                                // adapter receives a separate list holding the same order.
                                arts.clear()
                                arts.addAll(sortedArts)
                                arts = sortedArts.toMutableList()
                            } else {
                                val artQueue = ArrayList<ArtModel>(sortedArts.size)
                                artQueue.addAll(sortedArts.subList(offset, sortedArts.size))
                                artQueue.addAll(sortedArts.subList(0, offset))
                                arts.clear()
                                arts.addAll(artQueue)
                                arts = artQueue
                            }
                        }
                        pager.adapter = LockscreenPagerAdapter(
                            arts, dispatcher, top, bottom, model.artRepository, model.utilHelper
                        )
                        pager.setOnTouchListener(
                            PagerSwipeTouchListener(
                                this,
                                LockscreenNavigator(11, this, overlayBinding)
                            )
                        )
                        // Index 0 leaves the pager on its default first page.
                        if (index != 0) {
                            pager.currentItem = index
                        }
                        binding.root.addView(overlay)
                        // Hides the screen content from accessibility services while the overlay
                        // covers it.
                        binding.screenContent.importantForAccessibility =
                            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                        // Tells onCreate after recreation that the overlay was open.
                        viewModel.loaded = true
                        return
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * Does nothing while visible is set. A pending card is bound first. Otherwise a new art is
     * loaded only while artChanged is false, and artChanged is set before the background task
     * starts, so later calls skip loading.
     */
    fun showWallpaper() {
        val model = viewModel
        if (model.visible) return
        val pendingArtUi = model.pendingArtUi
        if (pendingArtUi != null) {
            val uis = model.bindArtUi(pendingArtUi, LambdaDispatcher(this, 6))
            if (uis[0] != null) {
                val animate = removeOverlays()
                showContentViews(uis[0], uis[1], animate)
            }
            // Cleared even when bindArtUi returned no first view.
            viewModel.pendingArtUi = null
        } else if (!model.artChanged) {
            val dispatcher = LambdaDispatcher(this, 6)
            val helper = uiExecutor
            val firstWallpaper = PrefKey.FIRST_WALLPAPER_DISPLAYED
            val record: Art?
            if (!firstWallpaper.getBoolean()) {
                firstWallpaper.setBoolean(true)
                val context: Context = AppUtils.context
                record = Art()
                record.type = ArtType.TEXT
                record.goal = 16
                record.content = String.format(
                    "<text maxLines=\"3\"><font name=\"giorgio_sans_bold\"><font color=\"#77FFFFFF\">%s</font><br/><font color=\"#FFFFFF\">%s</font></font></text>",
                    context.getString(R.string.sgg_fre_wallpaper_first).uppercase(
                        LocaleCurrencySettings.getPreferredLocale()
                    ),
                    context.getString(R.string.sgg_fre_wallpaper_second).uppercase(
                        LocaleCurrencySettings.getPreferredLocale()
                    )
                )
            } else {
                val arts = ArtStore.sortedArts
                if (arts.isEmpty()) {
                    record = null
                } else {
                    // The art at rotateCount is shown and the counter advances, wrapping at the
                    // list size: with three arts it cycles 0, 1, 2, 0.
                    record = arts[ArtStore.rotateCount]
                    ArtStore.rotateCount = (ArtStore.rotateCount + 1) % arts.size
                }
            }
            val art: ArtModel? = if (record == null) null else record.fromDbArt()
            if (art != null) {
                model.artChanged = true
                // The card is built by a task on the shared executor, which receives the view
                // model, art, dispatcher and uiExecutor.
                val task = androidx.work.DeferredTaskRunnable(model, this, art, dispatcher, helper, 6)
                (AppExecutors.getInstance().executor as ExecutorService).execute(task)
            } else if (viewModel.artUi == null) {
                binding.wallpaperContainer.setBackgroundResource(R.drawable.fail_wallpaper)
            }
        }
    }

    override fun getLayoutId(): Int {
        return 1
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Any open hint or overlay is removed after the base class handles back.
        removeCueAndOverlay()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val model = ViewModelProvider(this).get(LockscreenViewModel::class.java)
        viewModel = model
        // visible is true only when restoring from saved state. A fresh start goes through
        // onIdleStop to pick a wallpaper; a restore rebuilds the card for currentArt instead.
        model.visible = savedInstanceState != null
        model.simpleRotation = SimpleRotation(1)
        if (!viewModel.visible) {
            onIdleStop()
        } else {
            val currentArt = viewModel.currentArt
            if (currentArt != null) {
                viewModel.artUi = com.bumptech.glide.ArtCards.create(this, currentArt)
            }
            val artUi = viewModel.artUi
            if (artUi != null) {
                val uis = viewModel.bindArtUi(
                    artUi,
                    LambdaDispatcher(this, 6)
                )
                if (uis[0] != null) {
                    val animate = removeOverlays()
                    showContentViews(uis[0], uis[1], animate)
                }
            }
            val i = viewModel.index
            if (viewModel.loaded) {
                // The overlay was open before recreation. It is reopened at the saved pager index
                // once the root view has been laid out.
                findViewById<View>(R.id.root).viewTreeObserver
                    .addOnGlobalLayoutListener(LockscreenLayoutOnce(this, i))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // animated keeps removeCueAndOverlay from reactivating the card while paused. visible
        // false lets the next onIdleStop and showWallpaper load a wallpaper.
        viewModel.animated = true
        viewModel.visible = false
        if (viewModel.artUi != null) {
            viewModel.artUi!!.deactivate()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.animated = false
        if (viewModel.artUi != null) {
            viewModel.artUi!!.activate()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val pager = overlay
        if (pager != null) {
            // Saves the overlay's page so onCreate can reopen it at the same position.
            viewModel.index = (pager.findViewById<View>(R.id.pager) as ViewPager).currentItem
        }
    }

    override fun injectMembers() {
        // The ads repository is fetched from the component only on the first call.
        if (!injected) {
            injected = true
            adsRepository = ((generatedComponent() as LockscreenInjectable) as ActivityComponentImpl)
                .appComponent.adsRepositoryProvider.get() as AdsRepository
        }
    }

    override fun getUriIntentHelper(): UriIntentHelper {
        return viewModel.utilHelper
    }

    override fun getScreenHelper(): ScreenHelper? {
        return viewModel.screenHelper
    }

    companion object {
        const val H: Int = 0
    }
}
