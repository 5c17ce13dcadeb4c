/*
 * Checks that a ResultParcel written into a Parcel and read back through its CREATOR carries a
 * binder that hands results to the original instance's onReceive. Receiver records the last code
 * and bundle it was given, and passed() does the write, rewind and read round trip. The first test
 * calls the read binder directly. The second routes the calls through a separate Binder, which
 * forces the proxy path, and also covers a null bundle and a binder that fails.
 */
package app.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Results sent through IResultReceiver reach the ResultParcel that was written out. */
@RunWith(RobolectricTestRunner.class)
public class ResultReceiverTest {

    /**
     * Records only the latest delivery, so each assertion sees the result of the call just before
     * it.
     */
    static class Receiver extends ResultParcel {
        int code;
        Bundle data;

        Receiver() {
            super(Parcel.obtain());
        }

        @Override
        protected void onReceive(int resultCode, Bundle resultData) {
            code = resultCode;
            data = resultData;
        }
    }

    private static ResultParcel passed(ResultParcel sent) {
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Rewinding is needed because writeToParcel leaves the position at the end, and CREATOR
        // would read nothing from there.
        parcel.setDataPosition(0);
        return ResultParcel.CREATOR.createFromParcel(parcel);
    }

    private static Bundle bundle() {
        Bundle b = new Bundle();
        b.putString("k", "v");
        return b;
    }

    @Test
    public void resultReachesTheReceiverThatWasWritten() {
        Receiver receiver = new Receiver();
        ResultParcel read = passed(receiver);
        IResultReceiver.Stub.asInterface(read.receiver.asBinder()).deliverResult(7, bundle());
        assertEquals(7, receiver.code);
        assertEquals("v", receiver.data.getString("k"));
        // A ResultParcel that was already read keeps the same binder when it is written out again.
        assertSame(receiver.receiver.asBinder(), passed(read).receiver.asBinder());
    }

    @Test
    public void remoteBinderGetsTheCodeAndBundle() {
        Receiver receiver = new Receiver();
        IBinder local = passed(receiver).receiver.asBinder();
        // A plain Binder has no local interface attached, so asInterface wraps it in a proxy; its
        // onTransact forwards the marshalled call to the real binder.
        IBinder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return local.transact(code, data, reply, flags);
            }
        };
        IResultReceiver proxy = IResultReceiver.Stub.asInterface(remote);
        proxy.deliverResult(5, bundle());
        assertEquals(5, receiver.code);
        assertEquals("v", receiver.data.getString("k"));
        // A null bundle must arrive as null, not as an empty Bundle.
        proxy.deliverResult(6, null);
        assertEquals(6, receiver.code);
        assertNull(receiver.data);

        // A dead binder must not throw out of deliverResult.
        IResultReceiver.Stub.asInterface(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                throw new DeadObjectException();
            }
        }).deliverResult(8, null);
        // Still 6: the failed delivery never reached the receiver.
        assertEquals(6, receiver.code);
    }
}
