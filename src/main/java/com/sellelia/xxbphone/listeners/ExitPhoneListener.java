/*
 * Passes an exit flag from any instance's toExit to every listener in one static list, so all
 * instances fire the same set.
 */
package com.sellelia.xxbphone.listeners;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ExitPhoneListener {
    private static Context context;
    private static List<ExitListener> listeners = new ArrayList<>();

    public ExitPhoneListener(Context context){
        ExitPhoneListener.context = context;
    }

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

    /**
     * This is its own type, separate from the same-shaped ExitListener interfaces in the other
     * classes, so anything registered here must implement this one.
     */
    public interface ExitListener{
        void exit(boolean isExit);
    }
}
