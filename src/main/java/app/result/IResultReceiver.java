/*
 * Carries a result code and an optional Bundle across a one-way binder call. Stub is the receiving
 * side: it registers itself under DESCRIPTOR and unpacks transaction code 1 into deliverResult.
 * asInterface returns the local object when the binder lives in this process, and otherwise wraps
 * it in Proxy. Proxy writes the same layout and sends it without waiting for a reply.
 */
package app.result;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    void deliverResult(int i, Bundle bundle);

    abstract class Stub extends Binder implements IResultReceiver {
        /**
         * Interface token written by Proxy and checked by onTransact. Both sides must use the same
         * string, or enforceInterface rejects the call.
         */
        private static final String DESCRIPTOR = "android.support.v4.os.IResultReceiver";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. A binder in this process answers queryLocalInterface
         * with the Stub itself, so calls skip parceling. Any other binder is wrapped in a Proxy.
         */
        public static IResultReceiver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface localInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof IResultReceiver)) {
                return new Proxy(obj);
            }
            return (IResultReceiver) localInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean hasResultData = false;
            switch (code) {
                case 1:
                    Bundle resultData;
                    data.enforceInterface(DESCRIPTOR);
                    int resultCode = data.readInt();
                    // This int says whether a Bundle follows. Proxy writes 1 when one is present
                    // and 0 when the receiver should get null.
                    if (data.readInt() != 0) {
                        hasResultData = true;
                    }
                    if (hasResultData) {
                        resultData = (Bundle) Bundle.CREATOR.createFromParcel(data);
                    } else {
                        resultData = null;
                    }
                    deliverResult(resultCode, resultData);
                    return true;
                // Answers the framework's descriptor query, so a caller can learn which interface
                // this binder implements.
                case IBinder.INTERFACE_TRANSACTION /*1598968902*/:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IResultReceiver {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            // Sends the result to the remote receiver in the layout read by onTransact
            public void deliverResult(int resultCode, Bundle resultData) {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(resultCode);
                    if (resultData != null) {
                        data.writeInt(1);
                        resultData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // FLAG_ONEWAY makes transact return at once without a reply, which is why no
                    // reply parcel is passed.
                    this.remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
                } catch (RemoteException e) {
                    // the remote side is gone, so the result is dropped
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
