/*
 * A Parcelable that carries a result receiver across processes as a Binder. When it is written
 * out, writeToParcel creates a local BinderReceiver once and writes that receiver's binder. When
 * it is read back, the Parcel constructor turns the binder into an IResultReceiver through
 * Stub.asInterface. Results that reach a BinderReceiver go to deliverResult, either posted through
 * handler as a ResultRunnable or called directly on the binder thread.
 */
package receiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ParcelableResultReceiver implements Parcelable {
    final Handler handler = null;
    IResultReceiver resultReceiver;
    public static final Creator<ParcelableResultReceiver> CREATOR = new Creator<ParcelableResultReceiver>() {
        public ParcelableResultReceiver createFromParcel(Parcel parcel) {
            return new ParcelableResultReceiver(parcel);
        }

        public ParcelableResultReceiver[] newArray(int i) {
            return new ParcelableResultReceiver[i];
        }
    };

    public int describeContents() {
        return 0;
    }

    protected void deliverResult(int resultCode, Bundle resultData) {

    }

    ParcelableResultReceiver(Parcel parcel) {
        // After unparceling, resultReceiver already points at the sender's receiver, so writing
        // this object out again reuses that binder instead of creating a new one.
        this.resultReceiver = IResultReceiver.Stub.asInterface(parcel.readStrongBinder());
    }

    public void writeToParcel(Parcel parcel, int i) {
        // The lock stops two threads that parcel at the same time from each creating a different
        // BinderReceiver.
        synchronized (this) {
            if (this.resultReceiver == null) {
                this.resultReceiver = new BinderReceiver();
            }
            parcel.writeStrongBinder(this.resultReceiver.asBinder());
        }
    }

    class ResultRunnable implements Runnable {
        final int resultCode;
        final Bundle resultData;

        ResultRunnable(int i, Bundle bundle) {
            this.resultCode = i;
            this.resultData = bundle;
        }

        public void run() {
            deliverResult(resultCode, resultData);
        }
    }

    class BinderReceiver extends IResultReceiver.Stub {
        BinderReceiver() {
        }

        public void onResultReceived(final int resultCode, final Bundle resultData) {
            if (handler != null) {
                handler.post(new ResultRunnable(resultCode, resultData));
            } else {
                deliverResult(resultCode, resultData);
            }
        }
    }
}
