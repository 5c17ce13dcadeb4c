/*
 * Wraps an IResultReceiver binder so a result callback can travel inside a Parcel. The first write
 * lazily creates a CallbackStub that routes incoming results to onReceive. Reading the parcel in
 * another process yields a proxy for that stub.
 */
package app.result;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint({"BanParcelableUsage"})
public class ResultParcel implements Parcelable {
    public static final Creator<ResultParcel> CREATOR = new Creator<ResultParcel>() {
        public ResultParcel createFromParcel(Parcel in) {
            return new ResultParcel(in);
        }

        public ResultParcel[] newArray(int size) {
            return new ResultParcel[size];
        }
    };
    final Handler handler = null;
    IResultReceiver receiver;

    // Hook for subclasses. It is empty here, so results are ignored unless it is overridden.
    protected void onReceive(int resultCode, Bundle resultData) {
    }

    class CallbackStub extends IResultReceiver.Stub {
        CallbackStub() {
        }

        /**
         * With a Handler, the result is posted as a ResultDelivery and runs on that Handler's
         * thread. Without one, onReceive runs directly on the thread that delivered the call.
         */
        public void deliverResult(int resultCode, Bundle resultData) {
            Handler handler = ResultParcel.this.handler;
            if (handler != null) {
                handler.post(ResultParcel.this.new ResultDelivery(resultCode, resultData));
            } else {
                ResultParcel.this.onReceive(resultCode, resultData);
            }
        }
    }

    class ResultDelivery implements Runnable {
        final int resultCode;
        final Bundle resultData;

        ResultDelivery(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        public void run() {
            ResultParcel.this.onReceive(this.resultCode, this.resultData);
        }
    }

    ResultParcel(Parcel source) {
        this.receiver = IResultReceiver.Stub.asInterface(source.readStrongBinder());
    }

	public int describeContents() {
		return 0;
	}

    // Synchronized so two concurrent writes cannot each create a stub. Every write after the first
    // sends the same binder.
    public void writeToParcel(Parcel out, int flags) {
        synchronized (this) {
            if (this.receiver == null) {
                this.receiver = new CallbackStub();
            }
            out.writeStrongBinder(this.receiver.asBinder());
        }
    }
}
