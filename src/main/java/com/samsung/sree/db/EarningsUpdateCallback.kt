package com.samsung.sree.db

/**
 * A source of an EarningsLiveData changed (kind 0: the income, 1: the exchange rate); either one
 * recomputes the earnings from the latest values of both.
 */
class EarningsUpdateCallback(val owner: EarningsLiveData, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        owner.updateEarnings()
    }
}
