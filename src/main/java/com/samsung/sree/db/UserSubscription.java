/*
 * Room entity for one subscription the user holds, stored in table user_subscription and keyed by
 * subscriptionId. It records the charge amount and currency, billing period, goal, creation and
 * current period timestamps, status, payment provider and the last payment intent outcome, plus
 * optional card details. Equality and hashing compare every field, and getPaymentProvider turns
 * the stored provider code into a label for display.
 */
package com.samsung.sree.db;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.core4.AppUtils;
import com.samsung.sree.R;

import java.util.Objects;

@Keep
@Entity(tableName = "user_subscription")
public class UserSubscription {
    @PrimaryKey
    @NonNull
    public String subscriptionId;
    @NonNull
    public String clientSecret;
    @NonNull
    public long amount;
    @NonNull
    public String currency;
    @NonNull
    public String period;
    @NonNull
    public String pricePeriod;
    @NonNull
    public int goalNo;
    @NonNull
    public long created;
    @NonNull
    public long currentPeriodStart;
    @NonNull
    public long currentPeriodEnd;
    @NonNull
    public String title;
    @NonNull
    public String subscriptionStatus;
    @NonNull
    public String paymentProvider;
    @NonNull
    public String paymentIntentStatus;
    public String paymentIntentMessage;
    public String paymentIntentMessageCode;
    public String cardBrand;
    public String cardExpMonth;
    public String cardExpYear;
    public String cardLast4;
    /**
     * Being a primitive long, this holds 0 unless it is set.
     */
    public long cancelTime;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        UserSubscription that = (UserSubscription) obj;
        // Evaluates to false at the first differing field and to true only when all twenty-one
        // fields match; the @NonNull strings are compared with String.equals on this object's
        // value, so a null in one of them would throw here.
        return !this.subscriptionId.equals(that.subscriptionId) || !this.clientSecret.equals(that.clientSecret)
                || this.amount != that.amount || !this.currency.equals(that.currency) || !this.period.equals(that.period)
                || !this.pricePeriod.equals(that.pricePeriod) || this.goalNo != that.goalNo
                || this.created != that.created || this.currentPeriodStart != that.currentPeriodStart
                || this.currentPeriodEnd != that.currentPeriodEnd || !this.title.equals(that.title)
                || !this.subscriptionStatus.equals(that.subscriptionStatus) || !this.paymentProvider.equals(that.paymentProvider) ||
                !this.paymentIntentStatus.equals(that.paymentIntentStatus) ||
                !TextUtils.equals(this.paymentIntentMessage, that.paymentIntentMessage) ||
                !TextUtils.equals(this.paymentIntentMessageCode, that.paymentIntentMessageCode) ||
                !TextUtils.equals(this.cardBrand, that.cardBrand) || !TextUtils.equals(this.cardExpMonth, that.cardExpMonth) ||
                !TextUtils.equals(this.cardExpYear, that.cardExpYear) || !TextUtils.equals(this.cardLast4, that.cardLast4) || this.cancelTime != that.cancelTime ? false : true;
    }

    @Override
    public int hashCode() {
        // Hashes the same twenty-one fields that equals compares, keeping hashes consistent with
        // equality.
        return Objects.hash(subscriptionId, clientSecret, amount, currency, period, pricePeriod, goalNo, created, currentPeriodStart,
                currentPeriodEnd, title, subscriptionStatus, paymentProvider, paymentIntentStatus, paymentIntentMessage,
                paymentIntentMessageCode, cardBrand, cardExpMonth, cardExpYear, cardLast4, cancelTime);
    }

    /**
     * Known codes get fixed brand names, for example samsung_pay becomes Samsung Pay; any other
     * code falls back to the localized credit card string, and paymentProvider must be non-null
     * because equals is called on it.
     */
    public String getPaymentProvider() {
        if (paymentProvider.equals("samsung_pay")) {
            return "Samsung Pay";
        }
        if (paymentProvider.equals("google_pay")) {
            return "Google Pay";
        }
        return AppUtils.context.getString(R.string.credit_card);
    }
}
