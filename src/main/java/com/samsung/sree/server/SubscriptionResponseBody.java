/*
 * Response listing SubscriptionProduct and UserSubscription entries, with no validation beyond
 * what the base class does.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

import com.samsung.sree.db.SubscriptionProduct;
import com.samsung.sree.db.UserSubscription;

import java.util.ArrayList;

@Keep
public class SubscriptionResponseBody extends BasicResponseBody {
    ArrayList<SubscriptionProduct> products;
    ArrayList<UserSubscription> subscriptions;

    public SubscriptionResponseBody() {
    }
}
