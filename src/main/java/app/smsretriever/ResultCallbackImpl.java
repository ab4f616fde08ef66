/*
 * Adapts the binder result callback to a Task. onResult completes the held TaskCompletionSource
 * with a result or an ApiException, depending on the Status.
 */
package app.smsretriever;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.common.api.internal.TaskUtil;

final class ResultCallbackImpl extends ResultCallbackStub {
    final TaskCompletionSource taskSource;

    ResultCallbackImpl(SmsRetrieverClient owner, TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void onResult(Status status) {
        TaskUtil.setResultOrApiException(status, taskSource);
    }
}
