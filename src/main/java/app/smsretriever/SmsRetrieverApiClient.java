/*
 * Connection client for the Google Play services SMS retriever, built on ServiceClient. The
 * overrides supply the service descriptor, the start action, a minimum APK version, a sign-in
 * requirement and the feature list. createServiceInterface wraps the connected binder so request
 * handlers can call the service through SmsRetrieverService.
 */
package app.smsretriever;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import gmsinternal.ClientOptions;
import gmsinternal.ServiceClient;

public final class SmsRetrieverApiClient extends ServiceClient {
    public SmsRetrieverApiClient(Context context, Looper looper, ClientOptions clientOptions, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 126, clientOptions, connectionCallbacks, connectionFailedListener);
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.phone.service.SmsRetrieverApiService.START";
    }

    @Override
    public final boolean requiresSignIn() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    protected final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder gives a null interface rather than a proxy around nothing.
        if (iBinder == null) return null;

        // queryLocalInterface returns an object only when the service lives in this process.
        // Otherwise a new SmsRetrieverService wraps the remote binder. The descriptor must match
        // getServiceDescriptor's string.
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
        return localInterface instanceof SmsRetrieverService ? localInterface : new SmsRetrieverService(iBinder);
    }

    @Override
    public final Feature[] getAvailableFeatures() {
        return SmsFeatures.features;
    }
}
