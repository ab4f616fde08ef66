package app.crypto;

import com.google.crypto.tink.aead.AeadConfig;

import lombok.SneakyThrows;

final class KeyTypeRegistry {
    /**
     * Registers the key types that SecureStore uses. A GeneralSecurityException reaches
     * AppInitializer's catch.
     */
    @SneakyThrows
    static void registerAll() {
        AeadConfig.register();
    }
}
