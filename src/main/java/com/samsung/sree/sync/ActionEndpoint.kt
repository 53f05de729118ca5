/*
 * Lists the server action paths, each holding a relative endpoint string that ends in a slash;
 * @Keep stops code shrinking tools from removing or renaming the constants.
 */
package com.samsung.sree.sync

import androidx.annotation.Keep

@Keep
enum class ActionEndpoint(val endpoint: String) {
    DONATE("donate/"),

    DIRECT_DONATION("directDonation/"),

    ENSURE_DONATION("ensureDirectDonation/"),

    CREATE_SUBSCRIPTION("createSubscription/"),

    CANCEL_SUBSCRIPTION("cancelSubscription/"),

    ENSURE_SUBSCRIPTION("ensureActiveSubscription/"),

    ENSURE_PAYPAL("ensurePayPal/"),

    REMOVE_USER("removeUser/"),

    CLAIM_REWARD("claimFreeReward/"),

    LOCK_REWARD("lockReward/"),

    LOCK_RANDOM_REWARD("lockRandomReward/"),

    THANKS_MESSAGE("thanksMessage/"),

    GET_VIDEOS("videos/");
}
