// Stand-in for Play services' SMS retriever service, a program on the phone: answers each
// request's callback with a Status. The host binds it for the service's action.
package playservices;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class PlayServicesSmsRetriever extends Binder {
    public static final String ACTION = "com.google.android.gms.auth.api.phone.service.SmsRetrieverApiService.START";
    private final int statusCode;
    public volatile int answered;

    // Each request is answered with statusCode: CommonStatusCodes.SUCCESS or a failure.
    public PlayServicesSmsRetriever(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != FIRST_CALL_TRANSACTION) return super.onTransact(code, data, reply, flags);
        data.enforceInterface("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
        IBinder callback = data.readStrongBinder();
        Parcel result = Parcel.obtain();
        result.writeInterfaceToken("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverResultCallback");
        result.writeInt(1);
        new Status(statusCode).writeToParcel(result, 0);
        callback.transact(FIRST_CALL_TRANSACTION, result, null, IBinder.FLAG_ONEWAY);
        result.recycle();
        answered++;
        reply.writeNoException();
        return true;
    }
}
