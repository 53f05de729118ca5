package app.store3

import app.di.PrefKey

/** Counts one more entry into a screen in the setting that keeps the count (e.g. STORE_ENTRY_COUNT). */
fun incrementCount(key: PrefKey) {
    key.setInt(key.getInt() + 1)
}
