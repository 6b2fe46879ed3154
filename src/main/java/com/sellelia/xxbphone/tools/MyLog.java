package com.sellelia.xxbphone.tools;

import android.content.Context;
import android.util.Log;

/**
 * Logs at info level; the context is not used.
 */
public class MyLog {
    public static void i(Context context, String tag, String msg) {
        Log.i(tag, msg);
    }
}
