/*
 * Positions a CardRewardedVideo's progress indicator along its progress bar, using the bar's fill
 * fraction and the stored count of watched rewarded videos. It reads view widths when it runs, so
 * it must run after layout, since getWidth returns 0 before that.
 */
package app.cards;

import com.samsung.sree.cards.CardRewardedVideo;

import app.di.PrefKey;

public final class ProgressIndicatorUpdater implements Runnable {
    public final int index;
    public final CardRewardedVideo video;

    public ProgressIndicatorUpdater(CardRewardedVideo cardRewardedVideo, int i) {
        this.index = i;
        this.video = cardRewardedVideo;
    }

    // Case 0 places the indicator measured from the bar's right end, the other case from its left end.
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.index) {
            case 0: {
                CardRewardedVideo cardRewardedVideo = this.video;
                float barWidth = cardRewardedVideo.getProgressBar().getWidth();
                // Filled pixels are progress over max, scaled by the bar width and truncated; for
                // example, width 300, progress 2 and max 5 give 120.
                int filled = (int) ((float) cardRewardedVideo.getProgressBar().getProgress() / cardRewardedVideo.getProgressBar().getMax() * barWidth);
                int watched = PrefKey.WATCHED_REWARDED_VIDEO_COUNT.getInt();
                // This check comes before the zero check, so when both counts are 0 the full-count
                // branch wins.
                if (watched == PrefKey.AD_MAX_TO_REWARD.getInt()) {
                    // At the full count, the indicator's left edge sits at the bar's left end.
                    cardRewardedVideo.getProgressIndicator().setX(cardRewardedVideo.getProgressBar().getX());
                } else if (watched == 0) {
                    cardRewardedVideo.getProgressIndicator()
                            .setX(cardRewardedVideo.getProgressBar().getX() + cardRewardedVideo.getProgressBar().getWidth()
                            - (float) cardRewardedVideo.getProgressIndicator().getWidth() / 2);
                } else {
                    // Centres the indicator on the point that is filled pixels in from the right
                    // end; with bar x 10 and indicator width 40 that is 10 + 300 - 120 - 20 = 170.
                    cardRewardedVideo.getProgressIndicator()
                            .setX(cardRewardedVideo.getProgressBar().getX() + cardRewardedVideo.getProgressBar().getWidth() - filled
                            - (float) cardRewardedVideo.getProgressIndicator().getWidth() / 2);
                }
                return;
            }
            default: {
                CardRewardedVideo cardRewardedVideo = this.video;
                float barWidth = cardRewardedVideo.getProgressBar().getWidth();
                int filled = (int) ((float) cardRewardedVideo.getProgressBar().getProgress() / cardRewardedVideo.getProgressBar().getMax() * barWidth);
                int watched = PrefKey.WATCHED_REWARDED_VIDEO_COUNT.getInt();
                if (watched == PrefKey.AD_MAX_TO_REWARD.getInt()) {
                    // At the full count the indicator's right edge meets the fill point; at zero
                    // its left edge does.
                    cardRewardedVideo.getProgressIndicator()
                            .setX(cardRewardedVideo.getProgressBar().getX() + filled - cardRewardedVideo.getProgressIndicator().getWidth());
                } else if (watched == 0) {
                    cardRewardedVideo.getProgressIndicator().setX(cardRewardedVideo.getProgressBar().getX() + filled);
                } else {
                    // Otherwise the indicator is centred on the fill point: 10 + 120 - 20 = 110
                    // with the numbers above.
                    cardRewardedVideo.getProgressIndicator()
                            .setX(cardRewardedVideo.getProgressBar().getX() + filled - (float) cardRewardedVideo.getProgressIndicator().getWidth() / 2);
                }
                return;
            }
        }
    }
}
