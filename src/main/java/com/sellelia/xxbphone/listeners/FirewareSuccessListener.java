/*
 * Sends a boolean flag to every SuccessListener held in a static list. Any instance's success call
 * reaches all listeners registered through the static add method, in the order they were added.
 */
package com.sellelia.xxbphone.listeners;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FirewareSuccessListener {
    private static Context context;
    private static List<SuccessListener> listeners = new ArrayList<>();

    public FirewareSuccessListener(Context context){
        FirewareSuccessListener.context = context;
    }

    public void success(boolean isStart){
        for (SuccessListener listener : listeners){
            if (listener!=null)
                listener.success(isStart);
        }
    }

    public static void addOnSuccessListener(SuccessListener listener){
        listeners.add(listener);
    }

    /**
     * Removes only the first matching entry, so a listener added twice stays registered once.
     */
    public static void removeOnSuccessListener(SuccessListener listener){
        listeners.remove(listener);
    }

    public interface SuccessListener{
        void success(boolean isStart);
    }
}
