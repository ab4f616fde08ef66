/*
 * The start request carries only the callback's binder, sent under the first call code with the
 * descriptor given to the parent proxy. The service's answer comes back later through that
 * callback, not in the reply.
 */
package app.smsretriever;

import static android.os.IBinder.FIRST_CALL_TRANSACTION;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Client proxy of the retriever service.
 */
final class SmsRetrieverService extends SmsRetrieverServiceProxy {
    SmsRetrieverService(IBinder binder) {
        super(binder, "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
    }

    void requestSmsRetriever(ResultCallback callback) {
        Parcel data = newInterfaceParcel();
        data.writeStrongBinder(callback.asBinder());
        transactAndRead(FIRST_CALL_TRANSACTION, data);
    }
}
