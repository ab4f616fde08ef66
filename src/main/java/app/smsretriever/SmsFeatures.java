/*
 * Versioned feature descriptors for the SMS retriever service. The array holds all four and is
 * what SmsRetrieverApiClient reports as available.
 */
package app.smsretriever;

import com.google.android.gms.common.Feature;

public final class SmsFeatures {
    public static final Feature autofillFeature = new Feature("sms_code_autofill", 2L);
    public static final Feature browserFeature = new Feature("sms_code_browser", 2L);
    public static final Feature consentFeature = new Feature("user_consent", 3L);
    /**
     * startSmsRetriever requires this feature.
     */
    public static final Feature retrieveFeature = new Feature("sms_retrieve", 1L);
    public static final Feature[] features = {autofillFeature, browserFeature, retrieveFeature, consentFeature};
}
