/*
 * Base for binder proxies. newInterfaceParcel starts a request parcel with the interface token,
 * and subclasses write their arguments into it. transactAndRead then sends the parcel and surfaces
 * any exception the remote side reported.
 */
package app.smsretriever;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import lombok.SneakyThrows;

public class SmsRetrieverServiceProxy implements IInterface {
    private final IBinder wrapped;
    private final String interfaceDescriptor;

    protected SmsRetrieverServiceProxy(IBinder wrapped, String interfaceDescriptor) {
        this.wrapped = wrapped;
        this.interfaceDescriptor = interfaceDescriptor;
    }

    @Override
    public final IBinder asBinder() {
        return wrapped;
    }

    protected final Parcel newInterfaceParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(interfaceDescriptor);
        return data;
    }

    /**
     * Lets the checked RemoteException from transact escape without being declared.
     */
    @SneakyThrows
    protected final void transactAndRead(int transactionId, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 makes this a two-way call that blocks until the reply arrives. readException
            // rethrows any exception the service wrote into the reply.
            wrapped.transact(transactionId, data, reply, 0);
            reply.readException();
        } finally {
            // Both parcels are recycled even if transact throws, so callers must not touch the
            // data parcel after this call.
            data.recycle();
            reply.recycle();
        }
    }
}
