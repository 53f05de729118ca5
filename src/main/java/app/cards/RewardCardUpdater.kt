/*
 * Applies one of three updates to a rewarded-video card, picked by the mode given at construction:
 * a text and progress refresh, a full restyle for whatever style RewardedVideoSelector.selectCard
 * returns, or a switch between reward states driven by card.watchAdsLiveData. The binder holds the
 * shared state, rewardState and counter, and every visual change lands on the views exposed by
 * video. Each restyle branch either sets the sizes, colours, margins, visibility and backgrounds
 * that the other branches touch, or hides the view it leaves alone. A later restyle therefore
 * replaces an earlier one, except for the info icon's right margin in the last two styles. Every
 * margin or constraint change casts the view's params to ConstraintLayout.LayoutParams, so these
 * views must sit inside a ConstraintLayout.
 */
package app.cards

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.core4.AppUtils
import com.samsung.sree.R
import com.samsung.sree.cards.CardRewardedVideo
import com.samsung.sree.cards.RewardedVideoCardBinder
import com.samsung.sree.cards.RewardedVideoSelector

// mode 0: refresh texts and progress, mode 1: apply the selected card style, other: reward availability changed
class RewardCardUpdater(
    val card: RewardedVideoCardBinder,
    val video: CardRewardedVideo,
    val mode: Int
) : (Any?) -> Unit {
    /**
     * The argument is never read; everything comes from card, video and the selector. Mode 0
     * refreshes only while rewardState is not NO_REWARD, mode 1 restyles and then refreshes, and
     * any other mode value reacts to the current value of watchAdsLiveData.
     */
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // Skipped in the NO_REWARD state, where the reward-state branch below has already
                // hidden the counter and progress views and set the texts itself.
                if (card.rewardState != RewardState.NO_REWARD) {
                    RewardedVideoCardBinder.updateProgress(video)
                    card.updateTexts(video)
                }
            }
            1 -> {
                // Chooses a style by the ordinal of the selector's result. The branches below
                // cover ordinals 0 to 3, and any other ordinal throws NoWhenBranchMatchedException
                // before texts or progress are refreshed.
                when (RewardedVideoSelector.selectCard().ordinal) {
                    0 -> {
                        // counter holds the progress bar width in pixels: 127 dp here and 155 dp
                        // in the other three styles. It is kept on the card rather than in a
                        // local, so the value stays with the binder after this call.
                        card.counter = AppUtils.dpToPx(video.context, 127)
                        video.progressBar.progressTintList = ColorStateList.valueOf(
                            video.context.getColor(R.color.blue_master)
                        )
                        video.progressBar.progressBackgroundTintList = ColorStateList.valueOf(
                            video.context.getColor(R.color.progress_background_normal)
                        )
                        // Writes the width straight into the existing params object. The
                        // setMargins calls below take left, top, right, bottom, so here the bar
                        // gets 24 dp left and 15 dp top.
                        video.progressBar.layoutParams.width = card.counter
                        (video.progressBar.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                            AppUtils.dpToPx(video.context, 24),
                            AppUtils.dpToPx(video.context, 15),
                            0,
                            0
                        )
                        // Only this style uses the smaller 18 dp title and 145 dp title and
                        // message widths; the other styles use 24 dp and 180 dp.
                        video.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                        video.title.setTextColor(video.context.getColor(R.color.white))
                        video.title.layoutParams.width = AppUtils.dpToPx(video.context, 145)
                        video.message.setTextColor(video.context.getColor(R.color.white))
                        video.message.layoutParams.width = AppUtils.dpToPx(video.context, 145)
                        (video.message.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                            AppUtils.dpToPx(video.context, 24),
                            AppUtils.dpToPx(video.context, 5),
                            0,
                            0
                        )

                        // Only this style shows actionButtonRegular1 and hides actionButton. image
                        // is nullable, so if that view is missing the safe call skips it.
                        video.image?.visibility = View.GONE
                        video.actionButtonRegular1.visibility = View.VISIBLE
                        video.actionButton.visibility = View.GONE
                        video.adsCounter.setTextColor(video.context.getColor(R.color.white))
                        video.adsCounter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                        (video.adsCounter.layoutParams as ConstraintLayout.LayoutParams)
                            .setMargins(
                                AppUtils.dpToPx(video.context, 3),
                                AppUtils.dpToPx(video.context, 2),
                                0,
                                0,
                            )

                        // Tints the info icon white and then pins it to the parent's bottom with 6
                        // dp right and bottom margins. topToTop must be cleared, because with both
                        // top and bottom tied to the parent, ConstraintLayout would centre the
                        // icon vertically instead.
                        video.info.setColorFilter(video.context.getColor(R.color.white))

                        (video.info.layoutParams as ConstraintLayout.LayoutParams).topToTop = ConstraintLayout.LayoutParams.UNSET
                        (video.info.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom =
                            ConstraintLayout.LayoutParams.PARENT_ID
                        (video.info.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                            0,
                            0,
                            AppUtils.dpToPx(video.context, 6),
                            AppUtils.dpToPx(
                                video.context,
                                6
                            )
                        )

                        // Chooses the _left variant of the background drawable when the resources'
                        // configuration reports a right-to-left layout direction.
                        if (video.backgroundImage.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                            video.backgroundImage.setImageResource(R.drawable.card_bg_gift_asset_left)
                        } else
                            video.backgroundImage.setImageResource(R.drawable.card_bg_gift_asset)

                        // The reward progress container is transparent in the two styles that set
                        // a background image, and gets a solid colour in the two styles that clear
                        // it.
                        video.findViewById<View>(R.id.card_ad_progress_reward)
                            .setBackgroundColor(Color.TRANSPARENT)
                    }
                    1 -> {
                        // Style 1 shares its sizes with styles 2 and 3: a 155 dp bar, 22 dp left
                        // and 20 dp top margins, a 24 dp title and 180 dp text widths. It differs
                        // from them in colours, button background and images.
                        card.counter = AppUtils.dpToPx(video.context, 155)
                        video.progressBar.progressTintList = ColorStateList.valueOf(
                            video.context.getColor(R.color.blue_master)
                        )
                        video.progressBar.progressBackgroundTintList = ColorStateList.valueOf(
                            video.context.getColor(R.color.progress_background_normal)
                        )
                        video.progressBar.layoutParams.width = card.counter
                        (video.progressBar.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                            AppUtils.dpToPx(video.context, 22),
                            AppUtils.dpToPx(video.context, 20),
                            0,
                            0
                        )
                        video.title.setTextColor(video.context.getColor(R.color.white))
                        video.title.layoutParams.width = AppUtils.dpToPx(video.context, 180)
                        video.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
                        video.message.setTextColor(video.context.getColor(R.color.white))
                        video.message.layoutParams.width = AppUtils.dpToPx(video.context, 180)
                        (video.message.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                            AppUtils.dpToPx(video.context, 22),
                            AppUtils.dpToPx(video.context, 10),
                            0,
                            0
                        )

                        video.image?.visibility = View.GONE
                        video.actionButtonRegular1.visibility = View.GONE
                        video.actionButton.visibility = View.VISIBLE
                        // actionButton gets the blue background here and the red one in styles 2
                        // and 3. actionButtonRegular1 is hidden in every style except 0.
                        video.actionButton.setBackgroundResource(R.drawable.blue_round_button_bg)
                        video.adsCounter.setTextColor(video.context.getColor(R.color.white))
                        video.adsCounter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                        (video.adsCounter.layoutParams as ConstraintLayout.LayoutParams)
                            .setMargins(
                                AppUtils.dpToPx(video.context, 3),
                                0,
                                0,
                                0,
                            )

                        // From this style on, the info icon is pinned to the parent's top with a
                        // 10 dp top margin, the reverse of style 0. bottomToBottom is cleared to
                        // avoid the same vertical centring, and here the right margin is 12 dp.
                        video.info.setColorFilter(video.context.getColor(R.color.white))

                        (video.info.layoutParams as ConstraintLayout.LayoutParams).topToTop =
                            ConstraintLayout.LayoutParams.PARENT_ID
                        (video.info.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom =
                            ConstraintLayout.LayoutParams.UNSET
                        (video.info.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                            0,
                            AppUtils.dpToPx(video.context, 10),
                            AppUtils.dpToPx(video.context, 12),
                            0
                        )

                        if (video.backgroundImage.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                            video.backgroundImage.setImageResource(R.drawable.card_bg_winning_the_main_prize_left)
                        } else
                            video.backgroundImage.setImageResource(R.drawable.card_bg_winning_the_main_prize)

                        video.findViewById<View>(R.id.card_ad_progress_reward)
                            .setBackgroundColor(Color.TRANSPARENT)
                    }
                    // Style 2 drops the background art and instead shows a gift image and a
                    // coloured progress container. The bar's track turns white and its fill uses
                    // stand_out_button.
                    2 -> {
                        card.counter = AppUtils.dpToPx(video.context, 155)
                        video.progressBar.progressTintList = ColorStateList.valueOf(
                            video.context.getColor(R.color.stand_out_button)
                        )
                        video.progressBar.progressBackgroundTintList = ColorStateList.valueOf(
                            video.context.getColor(R.color.white)
                        )
                        video.progressBar.layoutParams.width = card.counter
                        (video.progressBar.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                            AppUtils.dpToPx(video.context, 22),
                            AppUtils.dpToPx(video.context, 20),
                            0,
                            0
                        )
                        video.title.setTextColor(video.context.getColor(R.color.white))
                        video.title.layoutParams.width = AppUtils.dpToPx(video.context, 180)
                        video.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
                        video.message.setTextColor(video.context.getColor(R.color.white))
                        video.message.layoutParams.width = AppUtils.dpToPx(video.context, 180)
                        (video.message.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                            AppUtils.dpToPx(video.context, 22),
                            AppUtils.dpToPx(video.context, 10),
                            0,
                            0
                        )

                        // When image is absent, both the drawable and the visibility calls are
                        // skipped and the rest of the style still applies.
                        video.image?.setImageResource(R.drawable.card_img_watch_ads_gift)
                        video.image?.visibility = View.VISIBLE
                        video.actionButtonRegular1.visibility = View.GONE
                        video.actionButton.visibility = View.VISIBLE
                        video.actionButton.setBackgroundResource(R.drawable.red_round_button_bg)
                        video.adsCounter.setTextColor(video.context.getColor(R.color.white))
                        video.adsCounter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                        (video.adsCounter.layoutParams as ConstraintLayout.LayoutParams)
                            .setMargins(
                                AppUtils.dpToPx(video.context, 3),
                                0,
                                0,
                                0,
                            )

                        // The right margin is read back from the params and written again, so its
                        // value depends on what ran before. It stays 6 dp after style 0, 12 dp
                        // after style 1, or whatever the params held before any style was applied.
                        video.info.setColorFilter(video.context.getColor(R.color.stand_out1_info))

                        (video.info.layoutParams as ConstraintLayout.LayoutParams).topToTop =
                            ConstraintLayout.LayoutParams.PARENT_ID
                        (video.info.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom =
                            ConstraintLayout.LayoutParams.UNSET
                        // keeps the current right margin
                        (video.info.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                            0,
                            AppUtils.dpToPx(video.context, 10),
                            (video.info.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                            0
                        )

                        // Clears the drawable that styles 0 and 1 set, so it doesn't remain under
                        // this style's coloured container.
                        video.backgroundImage.setImageDrawable(null)

                        video.findViewById<View>(R.id.card_ad_progress_reward)
                            .setBackgroundColor(video.context.getColor(R.color.stand_out1_background))
                    }
                    // Style 3 repeats style 2's sizes and layout. It uses stand_out2_font for the
                    // bar fill, title, message, counter and info tint, and shows a trophy image.
                    3 -> {
                        card.counter = AppUtils.dpToPx(video.context, 155)
                        video.progressBar.progressTintList = ColorStateList.valueOf(
                            video.context.getColor(R.color.stand_out2_font)
                        )
                        video.progressBar.progressBackgroundTintList = ColorStateList.valueOf(
                            video.context.getColor(R.color.white)
                        )
                        video.progressBar.layoutParams.width = card.counter
                        (video.progressBar.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                            AppUtils.dpToPx(video.context, 22),
                            AppUtils.dpToPx(video.context, 20),
                            0,
                            0
                        )
                        video.title.setTextColor(video.context.getColor(R.color.stand_out2_font))
                        video.title.layoutParams.width = AppUtils.dpToPx(video.context, 180)
                        video.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
                        video.message.setTextColor(video.context.getColor(R.color.stand_out2_font))
                        video.message.layoutParams.width = AppUtils.dpToPx(video.context, 180)
                        (video.message.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                            AppUtils.dpToPx(video.context, 22),
                            AppUtils.dpToPx(video.context, 10),
                            0,
                            0
                        )

                        video.image?.setImageResource(R.drawable.card_img_watch_ads_trophy)
                        video.image?.visibility = View.VISIBLE
                        video.actionButtonRegular1.visibility = View.GONE
                        video.actionButton.visibility = View.VISIBLE
                        video.actionButton.setBackgroundResource(R.drawable.red_round_button_bg)
                        video.adsCounter.setTextColor(video.context.getColor(R.color.stand_out2_font))
                        video.adsCounter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                        (video.adsCounter.layoutParams as ConstraintLayout.LayoutParams)
                            .setMargins(
                                AppUtils.dpToPx(video.context, 3),
                                0,
                                0,
                                0,
                            )

                        // As in style 2, the info icon's right margin kept just below carries over
                        // from whichever style ran earlier.
                        video.info.setColorFilter(video.context.getColor(R.color.stand_out2_font))

                        (video.info.layoutParams as ConstraintLayout.LayoutParams).topToTop =
                            ConstraintLayout.LayoutParams.PARENT_ID
                        (video.info.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom =
                            ConstraintLayout.LayoutParams.UNSET
                        // keeps the current right margin
                        (video.info.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                            0,
                            AppUtils.dpToPx(video.context, 10),
                            (video.info.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                            0
                        )

                        video.backgroundImage.setImageDrawable(null)

                        video.findViewById<View>(R.id.card_ad_progress_reward)
                            .setBackgroundColor(video.context.getColor(R.color.stand_out2_background))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // Texts are refreshed after any style, even in the NO_REWARD state, so the refresh
                // runs on the restyled views. The progress refresh is skipped in NO_REWARD, where
                // its views are hidden.
                card.updateTexts(video)
                if (card.rewardState != RewardState.NO_REWARD) {
                    RewardedVideoCardBinder.updateProgress(video)
                }
            }
            else -> {
                // The value is read several times: null maps to NOT_READY, false to NO_REWARD and
                // true to REWARD.
                val watchAdsLiveData = card.watchAdsLiveData
                // A null value only resets rewardState. No view changes, so the views keep
                // whatever the previous state left.
                if (watchAdsLiveData.value == null) {
                    card.rewardState = RewardState.NOT_READY
                } else {
                    val isNoReward = watchAdsLiveData.value == false
                    // The state guard makes a repeated false do nothing, so the width and size
                    // changes below are not applied twice.
                    if (isNoReward && card.rewardState != RewardState.NO_REWARD) {
                        card.rewardState = RewardState.NO_REWARD
                        // For REGULAR_1 the title and message widen to 185 and 184 dp. Other
                        // styles keep their widths and drop the title to 18 dp.
                        if (RewardedVideoSelector.selectCard() == CardRewardedVideo.ButtonStyle.REGULAR_1) {
                            video.title.layoutParams.width =
                                AppUtils.dpToPx(video.context, 185)
                            video.message.layoutParams.width =
                                AppUtils.dpToPx(video.context, 184)
                        } else video.title.setTextSize(
                            TypedValue.COMPLEX_UNIT_DIP,
                            18f
                        )
                        // Texts are set before the counter and progress views are hidden. The
                        // early return skips the true-value check below, which could not match
                        // here anyway.
                        card.updateTexts(video)
                        video.adsCounter.visibility = View.GONE
                        video.progressBar.visibility = View.GONE
                        video.progressIndicator.visibility = View.GONE
                        return
                    }
                    // Reverses the no-reward branch: 140 and 145 dp widths for REGULAR_1, or the
                    // 24 dp title otherwise, and then the three hidden views are shown again. A
                    // true value while already in REWARD changes nothing.
                    if (watchAdsLiveData.value == true && card.rewardState != RewardState.REWARD) {
                        card.rewardState = RewardState.REWARD
                        if (RewardedVideoSelector.selectCard() == CardRewardedVideo.ButtonStyle.REGULAR_1) {
                            video.title.layoutParams.width =
                                AppUtils.dpToPx(video.context, 140)
                            video.message.layoutParams.width =
                                AppUtils.dpToPx(video.context, 145)
                        } else video.title.setTextSize(
                            TypedValue.COMPLEX_UNIT_DIP,
                            24f
                        )
                        video.adsCounter.visibility = View.VISIBLE
                        video.progressBar.visibility = View.VISIBLE
                        video.progressIndicator.visibility = View.VISIBLE
                        // Texts and progress refresh only after the views are visible again, using
                        // the same two binder calls as mode 0.
                        card.updateTexts(video)
                        RewardedVideoCardBinder.updateProgress(video)
                    }
                }
            }
        }
    }
}
