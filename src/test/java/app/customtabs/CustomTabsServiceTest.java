/*
 * Drives CustomTabsService.Stub.Proxy against a local Binder that plays the browser's service. The
 * binder checks the interface token and records each transaction code with its argument in
 * received. It then answers with either an exception or the boolean held in answer. The tests
 * check the codes, the marshalled arguments, the returned booleans and that a remote exception is
 * thrown again in the caller.
 */
package app.customtabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Proxy against a local Binder standing for the browser's service. */
@RunWith(RobolectricTestRunner.class)
public class CustomTabsServiceTest {

    /**
     * Codes and arguments in arrival order, two entries per transaction.
     */
    private final List<Object> received = new ArrayList<>();
    private boolean answer;

    private final Binder browser = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // enforceInterface throws if the proxy wrote a different descriptor, so each call also
            // tests the token.
            data.enforceInterface("android.support.customtabs.ICustomTabsService");
            received.add(code);
            // Code 2 (warmup) carries a long and the other code carries a binder; warmup(7L) adds
            // 2 and then 7L.
            received.add(code == 2 ? (Object) data.readLong() : data.readStrongBinder());
            // Once -1L has been recorded, every later call in the same instance fails too; JUnit
            // builds a fresh instance for each test.
            if (received.contains(-1L)) {
                reply.writeException(new IllegalStateException("no warmup"));
                return true;
            }
            reply.writeNoException();
            // The boolean travels as an int, 1 or 0, after the no-exception marker that the proxy
            // reads first.
            reply.writeInt(answer ? 1 : 0);
            return true;
        }
    };

    private final CustomTabsService service = new CustomTabsService.Stub.Proxy(browser);

    @Test
    public void warmupAndNewSessionTransactAndReturnTheServiceAnswer() throws Exception {
        answer = true;
        assertTrue(service.warmup(7L));
        CustomTabsCallback.Stub callback = new CustomTabsCallback.Stub() {
        };
        answer = false;
        assertFalse(service.newSession(callback));

        // The callback comes back as the same object, because the binder stays in this process.
        assertEquals(List.of(2, 7L, 3, callback), received);
        // asBinder() must hand back the binder the proxy was built on.
        assertSame(browser, service.asBinder());
    }

    @Test
    public void anExceptionOfTheServiceReachesTheCaller() throws Exception {
        try {
            service.warmup(-1L);
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("no warmup", expected.getMessage());
        }
    }
}
