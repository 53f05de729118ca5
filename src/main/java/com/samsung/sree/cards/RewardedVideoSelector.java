/*
 * Picks a rewarded-video button style by indexing cards with the remote A/B group modulo the
 * number of styles; group 5 with 3 styles gives index 2.
 */
package com.samsung.sree.cards;

import app.settings.RemoteConfig;

public final class RewardedVideoSelector {
    public static CardRewardedVideo.ButtonStyle selectCard() {
        return (CardRewardedVideo.ButtonStyle) CardRewardedVideo.ButtonStyle.cards.get(
                RemoteConfig.UI_AB_GROUP.getInt() % CardRewardedVideo.ButtonStyle.cards.size());
    }
}
