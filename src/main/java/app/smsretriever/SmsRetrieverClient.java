/*
 * Public entry point for SMS retrieval. The constructor builds the connection client on the
 * activity's main looper. startSmsRetriever wraps a SmsRetrieverRequestHandler in a TaskApiCall
 * that requires retrieveFeature and returns its Task.
 */
package app.smsretriever;

import android.app.Activity;

import com.google.android.gms.common.api.internal.TaskApiCall;

import gmsapi.ApiBase;

import gmsinternal.ClientOptions;

import com.google.android.gms.tasks.Task;

public final class SmsRetrieverClient extends ApiBase {
    public SmsRetrieverClient(Activity context) {
        // Both connection listeners are null, so connection events are not reported here.
        super(new SmsRetrieverApiClient(context, context.getMainLooper(), new ClientOptions(), null, null));
    }

    @Override
    public final Task<Void> startSmsRetriever() {
        return toTask(TaskApiCall.builder()
                .run(new SmsRetrieverRequestHandler(this))
                .setFeatures(SmsFeatures.retrieveFeature)
                .setMethodKey(1567)
                .build());
    }
}
