/*
 * Binder-facing callback that receives the Status of an SMS retriever request.
 */
package app.smsretriever;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface ResultCallback extends IInterface {
    void onResult(Status status);
}
