// Stand-in for Play services' API base class, whose own machinery needs Play services on the
// phone: toTask connects the client and runs the call's RemoteCall with a TaskCompletionSource.
package gmsapi;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.UnsupportedApiCallException;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Arrays;
import java.util.List;

import gmsinternal.ServiceClient;

public abstract class ApiBase {
    private final ServiceClient client;

    protected ApiBase(ServiceClient client) {
        this.client = client;
    }

    public abstract Task<Void> startSmsRetriever();

    protected final Task<Void> toTask(TaskApiCall call) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        List<Feature> available = Arrays.asList(client.getAvailableFeatures());
        for (Feature feature : call.features) {
            if (!available.contains(feature)) {
                source.setException(new UnsupportedApiCallException(feature));
                return source.getTask();
            }
        }
        client.connect(() -> {
            if (client.getServiceInterface() == null) {
                source.setException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
                return;
            }
            try {
                call.remoteCall.accept(client, source);
            } catch (RemoteException e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }
}
