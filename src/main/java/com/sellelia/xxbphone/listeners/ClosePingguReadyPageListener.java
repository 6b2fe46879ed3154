/*
 * Sends an exit flag to every ExitListener in one static list that all instances share.
 * Registration is static, while toExit needs an instance, and each new instance replaces the
 * static context.
 */
package com.sellelia.xxbphone.listeners;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ClosePingguReadyPageListener {
    private static Context context;
    private static List<ExitListener> listeners = new ArrayList<>();

    public ClosePingguReadyPageListener(Context context){
        ClosePingguReadyPageListener.context = context;
    }

    /**
     * Callbacks must not add or remove listeners here, because the for-each iterator would then
     * throw ConcurrentModificationException.
     */
    public void toExit(boolean isExit){
        for (ExitListener listener : listeners){
            if (listener!=null)
                listener.exit(isExit);
        }
    }

    public static void addOnExitListener(ExitListener listener){
        listeners.add(listener);
    }

    public static void removeOnExitListener(ExitListener listener){
        listeners.remove(listener);
    }

    public interface ExitListener{
        void exit(boolean isExit);
    }
}
