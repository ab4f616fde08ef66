/*
 * Follows the usual nullable layout: an int of 0 means null, with nothing after it, and any other
 * int comes before the value. finishRead belongs after the last field is read.
 */
package app.smsretriever;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

final class ParcelUtils {
    // A presence int, then the value, read by creator.
    static <T> T readParcelable(Parcel in, Parcelable.Creator<T> creator) {
        return in.readInt() == 0 ? null : creator.createFromParcel(in);
    }

    // Fails when data is left unread.
    static void finishRead(Parcel in) {
        if (in.dataAvail() > 0) throw new BadParcelableException(in.dataAvail() + " bytes left unread");
    }
}
