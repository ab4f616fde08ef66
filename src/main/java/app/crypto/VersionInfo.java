/*
 * Holds a process-wide flag, false until set and volatile so every thread sees the latest write,
 * and reports the linked Tink version. SecureStore reads the flag only when it is constructed, so
 * a change reaches only stores built afterwards.
 */
package app.crypto;

import com.google.crypto.tink.Version;

public final class VersionInfo {
    private static volatile boolean fallbackEnabled;

    // The version of Tink, the crypto library.
    public String getVersion() {
        return Version.TINK_VERSION;
    }

    // With the fallback on, as off Android, SecureStore's keyset has no Android Keystore master key.
    public static void setFallbackEnabled(boolean enabled) {
        fallbackEnabled = enabled;
    }

    public static boolean isFallbackEnabled() {
        return fallbackEnabled;
    }
}
