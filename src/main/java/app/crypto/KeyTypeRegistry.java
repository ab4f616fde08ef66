/*
 * Registration must happen before any AEAD keyset is turned into a primitive, or that step fails;
 * a registration failure surfaces as GeneralSecurityException.
 */
package app.crypto;

import java.security.GeneralSecurityException;

import com.google.crypto.tink.aead.AeadConfig;

final class KeyTypeRegistry {
    // Registers the key types that SecureStore uses.
    static void registerAll() throws GeneralSecurityException {
        AeadConfig.register();
    }
}
