/*
 * Sends an exit flag to every ExitListener in a static list shared by all instances. Adding and
 * removing are static, and firing needs an instance.
 */
package com.sellelia.xxbphone.listeners;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ReadyPageCloseListener {
    private static Context context;
    private static List<ExitListener> listeners = new ArrayList<>();

    public ReadyPageCloseListener(Context context){
        ReadyPageCloseListener.context = context;
    }

    /**
     * Null entries are skipped. Duplicates are each called, in the order they were added.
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
