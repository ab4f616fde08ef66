/*
 * Registers the crypto key types once, when the class loads. On non-Android runtimes it also
 * enables the VersionInfo fallback.
 */
package app.crypto;

import java.security.GeneralSecurityException;

import com.google.crypto.tink.internal.Util;

import com.google.crypto.tink.proto.KeyTemplate;

public final class AppInitializer {
    public static final String version = new VersionInfo().getVersion();
    @Deprecated
    public static final KeyTemplate defaultRegistry = KeyTemplate.getDefaultInstance();
    @Deprecated
    public static final KeyTemplate fallbackRegistry = KeyTemplate.getDefaultInstance();

    public static void registerConfigs() throws GeneralSecurityException {
        KeyTypeRegistry.registerAll();
        if (!Util.isAndroid()) {
            VersionInfo.setFallbackEnabled(true);
        }
    }

    static {
        try {
            registerConfigs();
        } catch (GeneralSecurityException e) {
            // Wrapping the error means a registration failure makes the class fail to initialise,
            // so no caller can use it half-registered.
            throw new ExceptionInInitializerError(e);
        }
    }
}
