// Stand-in for AndroidVideoCache's com.danikula.videocache.Logger (not served by the registries):
// keeps the debug switch.
package com.danikula.videocache;

public final class Logger {
    private static boolean sDebug;

    private Logger() {
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }
}
