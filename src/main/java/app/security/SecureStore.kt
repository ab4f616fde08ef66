/*
 * AndroidKeysetManager loads an AES256-GCM keyset from its own preferences file, or generates it
 * there on first use, and that keyset seals passwords. The username and the Base64 ciphertext sit
 * in a second file. loadPassword succeeds only for the username saved last, and saving any login
 * overwrites the previous one.
 */
package app.security

import android.content.Context
import android.util.Base64
import app.crypto.AppInitializer
import app.crypto.VersionInfo
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.RegistryConfiguration
import com.google.crypto.tink.integration.android.AndroidKeysetManager

/**
 * Holds one login: a username and its password, the password encrypted with Tink's AEAD under the
 * username as associated data.
 */
class SecureStore(context: Context) {
  private val prefs = context.getSharedPreferences("secure_store", Context.MODE_PRIVATE)
  private val aead: Aead

  init {
    // Loading AppInitializer registers the key types used here and sets the fallback.
    Class.forName(AppInitializer::class.java.name)
    // The keyset is stored apart from the login, so removing the password leaves the key in place
    // for the next save.
    val keysetManager = AndroidKeysetManager.Builder()
      .withSharedPref(context, "secure_store_keyset", "secure_store_keys")
      .withKeyTemplate(KeyTemplates.get("AES256_GCM"))
    // Without the fallback, a master key in the Android Keystore wraps the keyset.
    if (!VersionInfo.isFallbackEnabled()) keysetManager.withMasterKeyUri("android-keystore://secure_store_master_key")
    aead = keysetManager.build().keysetHandle.getPrimitive(RegistryConfiguration.get(), Aead::class.java)
  }

  fun loadPassword(username: String): String? {
    // A different or missing stored username gives null before any decryption is tried.
    if (prefs.getString("username", null) != username) return null
    val encrypted = prefs.getString("password", null) ?: return null
    // Decryption throws GeneralSecurityException if the stored ciphertext was altered or was
    // sealed under another username; strings go to and from bytes as UTF-8.
    return String(aead.decrypt(Base64.decode(encrypted, Base64.NO_WRAP), username.toByteArray()))
  }

  fun savePassword(username: String, password: String) {
    // GCM draws a fresh random nonce on each call, so saving one password twice stores two
    // different ciphertexts.
    val encrypted = aead.encrypt(password.toByteArray(), username.toByteArray())
    // Both keys go in one edit, which apply writes together in the background; NO_WRAP keeps the
    // Base64 on one line, matching the flag that loadPassword decodes with.
    prefs.edit().putString("username", username).putString("password", Base64.encodeToString(encrypted, Base64.NO_WRAP)).apply()
  }

  /**
   * Stores the username alone, which drops the stored password.
   */
  fun saveUsername(username: String) {
    // loadPassword then gives null for this username, because the password entry is removed in the
    // same edit.
    prefs.edit().putString("username", username).remove("password").apply()
  }
}
