package e.c.b.a.b.k;

import android.util.Log;

/** Stand-in for the ads SDK's error log, under the name TextHelper calls it by: it logs. */
public class e_2 {

    public static void K2(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
