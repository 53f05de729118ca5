/*
 * Room entity for one purchasable subscription plan, stored in table subscription_product and
 * keyed by id, with its price and product ids, amount, currency, billing period, goal number and
 * display texts. Equality and hashing are by content over all nine fields, so two rows with the
 * same values compare equal.
 */
package com.samsung.sree.db;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

@Keep
@Entity(tableName = "subscription_product")
public class SubscriptionProduct {
    @PrimaryKey
    @NonNull
    public String id;
    @NonNull
    public String priceId;
    @NonNull
    public String productId;
    @NonNull
    public long amount;
    @NonNull
    public String currency;
    @NonNull
    public String period;
    @NonNull
    public int goalNo;
    @NonNull
    public String title;
    @NonNull
    public String pricePeriod;

    public SubscriptionProduct(String id, String priceId, String currency, long amount, String period, int goalNo, String title, String pricePeriod) {
        this.id = id;
        this.priceId = priceId;
        this.currency = currency;
        this.amount = amount;
        this.period = period;
        this.goalNo = goalNo;
        this.title = title;
        this.pricePeriod = pricePeriod;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        SubscriptionProduct that = (SubscriptionProduct) obj;
        // The chain of negated checks yields false at the first field that differs and true only
        // when all nine match; title and pricePeriod go through TextUtils.equals, which also
        // treats two nulls as equal, while the other strings use String.equals directly.
        return !this.id.equals(that.id) || !this.priceId.equals(that.priceId) || !this.productId.equals(that.productId)
                || this.amount != that.amount || !this.currency.equals(that.currency) || !this.period.equals(that.period)
                || this.goalNo != that.goalNo || !TextUtils.equals(this.title, that.title) ||
                !TextUtils.equals(this.pricePeriod, that.pricePeriod) ? false : true;
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, so equal rows always give equal
        // hashes.
        return Objects.hash(this.id, priceId, productId, amount, currency, period, goalNo, title, pricePeriod);
    }
}
