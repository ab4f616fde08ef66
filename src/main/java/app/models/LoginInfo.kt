/*
 * Keeps a login split across two stores: the username in the preferences data store and the
 * password in SecureStore, keyed by that username. saveLoginInfo writes the username, then the
 * password. loadLoginInfo reads the stored username and then looks up its password, using empty
 * strings for either when it is absent.
 */
package app.models

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.security.SecureStore
import app.storage.dataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * Login credentials, with helpers for loading and saving them.
 */
class LoginInfo(val username: String, val password: String) {
  companion object {
    private val usernameKey = stringPreferencesKey("username")

    suspend fun loadLoginInfo(context: Context): LoginInfo {
      val username = context.dataStore.data.username().first()
      val secureStore = SecureStore(context)
      // The lookup uses the loaded username, so it finds only a password saved under that same
      // username.
      val password = secureStore.loadPassword(username) ?: ""
      return LoginInfo(username, password)
    }

    suspend fun saveLoginInfo(context: Context, username: String, password: String): LoginInfo {
      val loginInfo = LoginInfo(username, password)
      context.dataStore.edit { it[usernameKey] = username }
      val secureStore = SecureStore(context)
      secureStore.savePassword(username, password)
      return loginInfo
    }

    /**
     * Writes to SecureStore only, while loadLoginInfo reads the username from the data store.
     */
    fun saveUsername(context: Context, username: String) {
      val secureStore = SecureStore(context)
      secureStore.saveUsername(username)
    }

    /**
     * Maps each preferences snapshot to its username. In loadLoginInfo, first() stops collection
     * after one value.
     */
    private class UsernameFlow(private val flow: Flow<Preferences>) : Flow<String> {
      override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(UsernameFlowCollector(collector))
      }

      private class UsernameFlowCollector(private val collector: FlowCollector<String>) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
          collector.emit(value[usernameKey] ?: "")
        }
      }
    }

    private fun Flow<Preferences>.username(): Flow<String> = UsernameFlow(this)
  }

  /**
   * The cast fails with an exception if either key is missing or not a String.
   */
  constructor(args: Map<*, *>) : this(args["username"] as String, args["password"] as String)

  fun toMap(): Map<String, String> = mapOf("username" to username, "password" to password)
}
