// Stand-in for Play services' task helper: completes a task from a Status.
package gmsapiinternal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskUtils {
    public static void setResultOrApiException(Status status, TaskCompletionSource<Void> source) {
        if (status.isSuccess()) {
            source.setResult(null);
        } else {
            source.setException(new ApiException(status));
        }
    }
}
