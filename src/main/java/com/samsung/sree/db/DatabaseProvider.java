package com.samsung.sree.db;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import java.util.List;
import java.util.stream.Collectors;

import app.core4.LocaleCurrencySettings;
import app.db.update.SyncInfoDaoImpl;

/**
 * The shared live values of the database: the user's currency, its exchange rate, the current
 * earnings and the earnings in that currency. One instance over SreeDatabase.getInstance().
 */
public final class DatabaseProvider {

    private static DatabaseProvider instance;

    public final SreeDatabase database;
    public final SreeDatabase roomDatabase;
    /** The user's currency code; the exchange rate follows it. */
    public final MutableLiveData<String> currencyCode = new MutableLiveData<>(LocaleCurrencySettings.getInstance().currencyCode);
    public final MutableLiveData<String> currency = currencyCode;
    /** The exchange_rate row of the user's currency: currency, rate and time. */
    public final LiveData<DonationRecord> exchangeRate;
    /** The amount of the curr_earning row. */
    public final LiveData<Long> currentEarning;
    /** The current earnings with the exchange rate, once both are known. */
    public final LiveData<UserEarnings> earningsLiveData;

    @SuppressWarnings("unchecked")
    private DatabaseProvider(SreeDatabase database) {
        this.database = database;
        this.roomDatabase = database;
        ExchangeRateDao rates = database.getWallpaperDao();
        exchangeRate = Transformations.switchMap(currencyCode,
                code -> (LiveData<DonationRecord>) (LiveData<?>) rates.getExchangeRateLiveData(code));
        currentEarning = (LiveData<Long>) database.currEarningsDao().observeCurrentEarning();
        earningsLiveData = (LiveData<UserEarnings>) (LiveData<?>) new EarningsLiveData(currentEarning, exchangeRate);
    }

    public static synchronized DatabaseProvider getInstance() {
        if (instance == null) {
            instance = new DatabaseProvider(SreeDatabase.getInstance());
        }
        return instance;
    }

    public static DatabaseProvider get() {
        return getInstance();
    }

    public static DatabaseProvider getDatabase() {
        return getInstance();
    }

    public static DatabaseProvider database() {
        return getInstance();
    }

    public static SyncInfoDaoImpl syncInfoDao() {
        return SreeDatabase.getInstance().syncInfoDao();
    }

    public LiveData<DonationRecord> getExchangeRate() {
        return exchangeRate;
    }

    public LiveData<DonationRecord> observeExchangeRate() {
        return exchangeRate;
    }

    public LiveData<DonationRecord> getDonationRecord() {
        return exchangeRate;
    }

    public LiveData<DonationRecord> observeDonationRecord() {
        return exchangeRate;
    }

    public LiveData<DonationRecord> getLatestRecord() {
        return exchangeRate;
    }

    public LiveData<DonationRecord> latestDonation() {
        return exchangeRate;
    }

    public LiveData<DonationRecord> getCurrencyLiveData() {
        return exchangeRate;
    }

    public LiveData<DonationRecord> observeCurrency() {
        return exchangeRate;
    }

    public LiveData<DonationRecord> donationSettings() {
        return exchangeRate;
    }

    public LiveData<Long> observeDonationTotal() {
        return currentEarning;
    }

    public LiveData<Long> getAdEarnings() {
        return currentEarning;
    }

    public LiveData<UserEarnings> getUserEarnings() {
        return earningsLiveData;
    }

    public LiveData<UserEarnings> getEarningsLiveData() {
        return earningsLiveData;
    }

    public LiveData<UserEarnings> earningsLiveData() {
        return earningsLiveData;
    }

    /**
     * The fact figures of one goal (fact_figure.goalNo, held in version), read again whenever the table changes; null
     * while the goal has none (the facts carousel binds only a list with a first fact).
     */
    @SuppressWarnings("unchecked")
    public LiveData<List<ItemKey>> findById(Integer goalNo) {
        LiveData<List<ItemKey>> facts = (LiveData<List<ItemKey>>) (LiveData<?>) database.getInvalidationTracker()
                .createLiveData(new String[]{"fact_figure"}, false, new RoomQueryFunction(17));
        return Transformations.map(facts, all -> all.stream()
                .filter(fact -> goalNo != null && fact.version == goalNo).collect(Collectors.collectingAndThen(Collectors.toList(),
                        list -> list.isEmpty() ? null : list)));
    }
}
