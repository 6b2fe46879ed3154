// Stand-in for AndroidAutoSize's me.jessyan.autosize.utils.AutoSizeLog (not served by the
// registries): writes to the Android log.
package me.jessyan.autosize.utils;

import android.util.Log;

public final class AutoSizeLog {
    private static final String TAG = "AndroidAutoSize";

    private AutoSizeLog() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
