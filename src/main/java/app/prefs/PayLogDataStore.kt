package app.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The app's second preferences store (the Samsung Pay log entries that the debug screen lists). */
val Context.payLogDataStore: DataStore<Preferences> by preferencesDataStore(name = "sree2")
