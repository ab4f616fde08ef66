/*
 * Tests the credentials channel end to end, and tests SecureStore and the crypto startup directly,
 * all under Robolectric, so shared preferences and the fallback keyset path run on the JVM.
 * Channel tests use DartSide.call on a new activity each. The store test builds SecureStore on the
 * application context.
 */
package app;

import static app.DartSide.CREDENTIALS;
import static app.DartSide.NOT_IMPLEMENTED;
import static app.DartSide.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.crypto.AppInitializer;
import app.crypto.VersionInfo;
import app.models.LoginInfo;
import app.security.SecureStore;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.KeyTemplates;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.RegistryConfiguration;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CredentialsChannelTest {
    @Test
    public void storesReturnsAndClearsTheLogin() throws Exception {
        MainActivity activity = DartSide.start();
        // Registration must answer exactly true, and the next request must return a map equal to
        // the one sent, entry for entry.
        assertEquals(true, call(activity, CREDENTIALS, "registerCredentials", Map.of("username", "amal", "password", "s3cret")));
        assertEquals(Map.of("username", "amal", "password", "s3cret"), call(activity, CREDENTIALS, "requestCredentials", null));
        assertEquals(true, call(activity, CREDENTIALS, "clearCredentials", null));
        // After clearing, both fields come back as empty strings, not as null or missing keys,
        // because Map.equals compares every entry.
        assertEquals(Map.of("username", "", "password", ""), call(activity, CREDENTIALS, "requestCredentials", null));
    }

    @Test
    public void rejectsCallsWithoutTheirArguments() throws Exception {
        MainActivity activity = DartSide.start();
        // Robolectric gives each test fresh preferences, so the empty answer on the next line
        // shows that the refused registration stored nothing.
        assertEquals(false, call(activity, CREDENTIALS, "registerCredentials", null));
        assertEquals(Map.of("username", "", "password", ""), call(activity, CREDENTIALS, "requestCredentials", null));
        // A name the channel does not handle, even one close to clearCredentials, is answered with
        // notImplemented.
        assertEquals(NOT_IMPLEMENTED, call(activity, CREDENTIALS, "deleteCredentials", null));
        // A map without a password fails while the LoginInfo is being constructed, not later when
        // it is used.
        assertThrows(NullPointerException.class, () -> new LoginInfo(Map.of("username", "amal")));
    }

    @Test
    public void secureStoreKeepsThePasswordEncryptedForItsUsername() {
        Context context = RuntimeEnvironment.getApplication();
        SecureStore secureStore = new SecureStore(context);
        secureStore.savePassword("amal", "s3cret");
        // Scans every raw value in the login file; the plaintext must appear nowhere, because only
        // the Base64 ciphertext is stored.
        assertFalse(context.getSharedPreferences("secure_store", Context.MODE_PRIVATE).getAll().toString().contains("s3cret"));
        assertEquals("s3cret", secureStore.loadPassword("amal"));
        // Only the username saved last matches, so another name gives null without any decryption.
        assertNull(secureStore.loadPassword("omar"));
    }

    @Test
    public void appInitializerRegistersTinkKeyTypes() throws Exception {
        // Class.forName runs the static initializer at most once per class loader, so this does
        // nothing if an earlier test already loaded the class; either way, the fallback and the
        // key types must be in place afterwards.
        Class.forName(AppInitializer.class.getName());
        assertTrue(VersionInfo.isFallbackEnabled());
        // Getting an AES128-GCM primitive throws GeneralSecurityException, and so fails the test,
        // unless the AEAD key types are registered.
        KeysetHandle.generateNew(KeyTemplates.get("AES128_GCM")).getPrimitive(RegistryConfiguration.get(), Aead.class);
    }
}
