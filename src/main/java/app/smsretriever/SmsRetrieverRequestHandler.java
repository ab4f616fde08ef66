/*
 * RemoteCall that runs against the connected client. It casts the client and the completion
 * source, then asks the service to start SMS retrieval, with a ResultCallbackImpl that completes
 * the Task.
 */
package app.smsretriever;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.common.api.internal.RemoteCall;

public final class SmsRetrieverRequestHandler implements RemoteCall {
    public final SmsRetrieverClient owner;

    public SmsRetrieverRequestHandler(SmsRetrieverClient owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object client, Object completionSource) {
        ((SmsRetrieverService) ((SmsRetrieverApiClient) client).getServiceInterface()).requestSmsRetriever(new ResultCallbackImpl(owner, (TaskCompletionSource) completionSource));
    }
}
