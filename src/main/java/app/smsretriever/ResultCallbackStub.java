package app.smsretriever;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public abstract class ResultCallbackStub extends BinderStub implements ResultCallback {
    public ResultCallbackStub() {
        super("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverResultCallback");
    }

    @Override
    protected final boolean handleTransaction(int code, Parcel in, Parcel out, int flags) {
        // Only the first call code carries a result. Any other code is reported as unhandled.
        if (code != FIRST_CALL_TRANSACTION) return false;

        Status status = ParcelUtils.readParcelable(in, Status.CREATOR);
        // Reading ends before onResult runs, so the callback gets only the Status.
        ParcelUtils.finishRead(in);
        onResult(status);
        return true;
    }
}
