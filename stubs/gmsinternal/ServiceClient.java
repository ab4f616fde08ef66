// Stand-in for Play services' service client: binds Play services' service for its action and
// keeps what createServiceInterface made of the binder.
package gmsinternal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

public abstract class ServiceClient {
    private final Context context;
    private volatile IInterface serviceInterface;

    /**
     * Only the context is kept; the looper, service id, options and both listeners are ignored, so
     * no connection callback or failure listener ever runs, unlike Play services' client, which
     * reports through them.
     */
    protected ServiceClient(Context context, Looper looper, int serviceId, ClientOptions clientOptions, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        this.context = context;
    }

    protected abstract String getServiceDescriptor();

    protected abstract String getStartServiceAction();

    public abstract boolean requiresSignIn();

    public abstract int getMinApkVersion();

    protected abstract IInterface createServiceInterface(IBinder iBinder);

    public abstract Feature[] getAvailableFeatures();

    public final IInterface getServiceInterface() {
        return serviceInterface;
    }

    // Runs onConnected once bound; getServiceInterface() is null when no service is.
    public final void connect(Runnable onConnected) {
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                serviceInterface = createServiceInterface(binder);
                onConnected.run();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent intent = new Intent(getStartServiceAction()).setPackage("com.google.android.gms");
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) onConnected.run();
    }
}
