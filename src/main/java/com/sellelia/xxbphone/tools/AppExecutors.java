package com.sellelia.xxbphone.tools;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * One shared pool for network and decoding work off the main thread.
 */
public class AppExecutors {
    private static final Executor NETWORK_IO = Executors.newFixedThreadPool(3);

    public static Executor networkIO() {
        return NETWORK_IO;
    }
}
