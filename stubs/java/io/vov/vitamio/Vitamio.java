// Stand-in for the Vitamio video player library (io.vov.vitamio.Vitamio): there are no native
// decoder libraries to unpack; initialize just records that it was called.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {

    private static volatile boolean initialized;

    public static boolean initialize(Context context) {
        initialized = true;
        return true;
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }
}
