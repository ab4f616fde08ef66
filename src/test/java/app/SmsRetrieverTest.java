/*
 * Checks how SmsRetrieverClient turns the fake service's answer into a Task: success, a reported
 * failure code, and a needed feature that is not advertised. Each test binds the fake service
 * first, then creates MainActivity, which sends its own request, and starts a second request
 * through a new client.
 */
package app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.smsretriever.SmsFeatures;
import app.smsretriever.SmsRetrieverClient;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.UnsupportedApiCallException;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import playservices.PlayServicesSmsRetriever;

@RunWith(RobolectricTestRunner.class)
public class SmsRetrieverTest {
    private static Task<Void> startAfterMainActivity() {
        Task<Void> task = new SmsRetrieverClient(DartSide.start()).startSmsRetriever();
        // Idling delivers both binds and both callbacks, so the task returned is already complete.
        shadowOf(getMainLooper()).idle();
        return task;
    }

    @Test
    public void startedByMainActivityAndTheClientTheTaskSucceeds() {
        PlayServicesSmsRetriever playServices = DartSide.bindPlayServices(CommonStatusCodes.SUCCESS);
        assertTrue(startAfterMainActivity().isSuccessful());
        // Two answers: one for MainActivity's request in onCreate and one for the client started
        // here.
        assertEquals(2, playServices.answered);
    }

    @Test
    public void aReportedFailureFailsTheTaskWithItsCode() {
        DartSide.bindPlayServices(CommonStatusCodes.TIMEOUT);
        // The status code written by the fake service must come back unchanged; any other
        // exception type fails the cast.
        ApiException failure = (ApiException) startAfterMainActivity().getException();
        assertEquals(CommonStatusCodes.TIMEOUT, failure.getStatusCode());
    }

    @Test
    public void anUnadvertisedFeatureFailsTheTaskWithoutCallingTheService() {
        PlayServicesSmsRetriever playServices = DartSide.bindPlayServices(CommonStatusCodes.SUCCESS);
        // Changing the shared static array leaves the call needing a feature that is not
        // advertised, so the task fails before the service is bound.
        SmsFeatures.features[2] = SmsFeatures.autofillFeature;
        try {
            assertTrue(startAfterMainActivity().getException() instanceof UnsupportedApiCallException);
            // Zero answers means neither the activity's request nor this client's request reached
            // the service.
            assertEquals(0, playServices.answered);
        } finally {
            // Restored in finally because the array is static and would otherwise carry the change
            // into later tests.
            SmsFeatures.features[2] = SmsFeatures.retrieveFeature;
        }
    }
}
