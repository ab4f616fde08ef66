package app.smsretriever;

import android.app.Activity;

import com.google.android.gms.common.api.internal.TaskApiCall;

import gmsapi.ApiBase;

import gmstasks.Task;

public final class SmsRetrieverClient extends ApiBase {
    public SmsRetrieverClient(Activity context) {
        super(context);
    }

    /**
     * The returned task is completed by ResultCallbackImpl from the Status the service reports.
     */
    @Override
    public final Task<Void> startSmsRetriever() {
        return toTask(TaskApiCall.builder()
                .run(new SmsRetrieverRequestHandler(this))
                .setFeatures(SmsFeatures.retrieveFeature)
                .setMethodKey(1567)
                .build());
    }
}
