/*
 * A subclass passes its interface descriptor once. attachInterface then lets a same-process
 * queryLocalInterface for that descriptor return this object directly, and every caller must begin
 * each call with the matching token from writeInterfaceToken.
 */
package app.smsretriever;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Server side of a binder interface: checks the interface token of each incoming call, then hands
 * the call to handleTransaction.
 */
public abstract class BinderStub extends Binder implements IInterface {
    private final String descriptor;

    protected BinderStub(String descriptor) {
        this.descriptor = descriptor;
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    protected abstract boolean handleTransaction(int code, Parcel in, Parcel out, int flags);

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        // enforceInterface throws SecurityException on a wrong token and moves the read position
        // past the token, so handleTransaction reads only the call's own fields.
        data.enforceInterface(descriptor);
        return handleTransaction(code, data, reply, flags);
    }
}
