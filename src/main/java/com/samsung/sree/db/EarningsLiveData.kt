/*
 * Merges two LiveData sources into one posted value. Each constructor picks the two sources,
 * stores them in income and exchangeRate, and attaches an observer to each. updateEarnings and
 * updateDonations read the current value of both sources and post a combined result, or null when
 * it can't be built.
 */
package com.samsung.sree.db

import android.content.Context

import app.post.FunctionObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import callbacks.IntClickListener
import com.samsung.sree.server.ServerClient
import app.stats.StatsRepository
import app.dispatch2.ValueMapper
import app.storage.PreferencesRepository
import app.storage.SyncEventBus
import app.donations.DonationRepository2
import app.donations.StatusCallback
import app.cards.IdLongExtractor
import app.cards.ObserverAdapter
import app.cards.ReloadObserver
import app.cards.SamsungMatchingData
import app.core4.AppUtils

class EarningsLiveData : MediatorLiveData<Any?> {

    /**
     * Each constructor sets both fields once, and what they hold depends on which constructor ran.
     */
    val income: LiveData<*>
    val exchangeRate: LiveData<*>

    constructor(incomeLiveData: LiveData<*>, exchangeRateLiveData: LiveData<*>) : super() {
        this.income = incomeLiveData
        this.exchangeRate = exchangeRateLiveData
        // The two callbacks differ only in the int passed: 0 for the income source, 1 for the
        // exchange-rate source.
        val incomeCallback = EarningsUpdateCallback(this, 0)
        addSource(incomeLiveData, FunctionObserver(incomeCallback, 3))
        val exchangeRateCallback = EarningsUpdateCallback(this, 1)
        addSource(exchangeRateLiveData, FunctionObserver(exchangeRateCallback, 3))
    }

    /**
     * The argument must be a DonationRepository2, and any other StatusCallback fails the cast with
     * a ClassCastException.
     */
    constructor(subscriptionRepository: StatusCallback) : super() {
        this.income = (subscriptionRepository as DonationRepository2).getSubscriptionLiveData()
        val exchangeRateFlow: LiveData<*> = DatabaseProvider.getInstance().getExchangeRate()
        this.exchangeRate = exchangeRateFlow
        // A single listener instance is shared by both observers.
        val listener = IntClickListener(this, 12)
        // Both income and exchangeRate are added as sources here, so a change in either triggers
        // this object.
        addSource(this.income, ObserverAdapter(listener, 3))
        addSource(this.exchangeRate, ObserverAdapter(listener, 3))
    }

    // Here income holds the exchange rate and exchangeRate the donation list.
    constructor() : super() {
        this.income = DatabaseProvider.getInstance().getExchangeRate()
        // The scope runs on Dispatchers.IO under a SupervisorJob, so a failing child coroutine
        // does not cancel its siblings.
        val job = kotlinx.coroutines.SupervisorJob()
        val defaultDispatcher: kotlinx.coroutines.CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Default
        val scope: kotlinx.coroutines.CoroutineScope = kotlinx.coroutines.CoroutineScope(
            job + kotlinx.coroutines.Dispatchers.IO
        )
        val preferencesLock: Any = PreferencesRepository.LOCK
        val context: Context = AppUtils.appContext
        val preferences = PreferencesRepository(context)
        val database = SreeDatabase.getInstance()
        val api = ServerClient.api
        val syncEventBus = SyncEventBus(preferences)
        // The repository instance is not kept.
        StatsRepository(database, api, preferences, syncEventBus, scope)
        // Room's invalidation tracker re-runs the query whenever the samsung_donation table
        // changes; false asks for a query outside a transaction.
        val donationsFlow: LiveData<*> = database.samsungDonationDao().database.invalidationTracker
            .createLiveData(arrayOf("samsung_donation"), false, ValueMapper(29))
        this.exchangeRate = donationsFlow

        addSource(this.income, ReloadObserver(this, 0))
        addSource(this.exchangeRate, ReloadObserver(this, 1))
    }

    /**
     * The casts assume income holds a Long and exchangeRate a DonationRecord, and any other type
     * throws ClassCastException.
     */
    fun updateEarnings() {
        val incomeVal = this.income.value as Long?
        val exchangeRateVal = this.exchangeRate.value as DonationRecord?

        if (incomeVal == null || exchangeRateVal == null) {
            // postValue can be called from any thread and delivers on the main thread, so quick
            // successive posts may merge into one.
            super.postValue(null)
        } else {
            super.postValue(UserEarnings(incomeVal, exchangeRateVal))
        }
    }

    /**
     * Reads the sources as the no-argument constructor sets them up; if either is still null,
     * nothing is posted and the previous value stays.
     */
    fun updateDonations() {
        val donations = this.exchangeRate.value as List<Any?>?
        val exchangeRate =
            this.income.value as DonationRecord?

        if (donations != null && exchangeRate != null) {
            val samsungMatchingData = SamsungMatchingData(exchangeRate, donations)

            // Sums the long that IdLongExtractor takes from each donation: values of 300 and 200
            // give 500 and the matching data is posted, while an empty list gives 0 and posts
            // null.
            val priceEarned = donations.stream().mapToLong(IdLongExtractor()).sum()

            if (priceEarned <= 0L) {
                super.postValue(null)
            } else {
                super.postValue(samsungMatchingData)
            }
        }
    }
}
