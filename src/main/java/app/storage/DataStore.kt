package app.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File
import java.util.concurrent.ConcurrentHashMap

// DataStore allows one active instance per file, so each file's store is made once and kept.
private val stores = ConcurrentHashMap<File, DataStore<Preferences>>()

/**
 * The app's preferences store, in its files folder.
 */
val Context.dataStore: DataStore<Preferences>
  get() = File(filesDir, "settings.preferences_pb").let { file ->
    stores.computeIfAbsent(file) { PreferenceDataStoreFactory.create { file } }
  }
