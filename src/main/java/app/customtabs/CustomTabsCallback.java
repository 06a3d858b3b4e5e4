package app.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The callback a client hands to CustomTabsService.newSession; the service holds its Binder.
 */
public interface CustomTabsCallback extends IInterface {

    public static abstract class Stub extends Binder implements CustomTabsCallback {

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
