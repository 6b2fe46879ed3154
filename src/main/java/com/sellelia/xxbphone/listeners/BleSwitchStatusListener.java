/*
 * Sends a boolean switch flag to every registered BleSwitchListener. The list is static, so
 * listeners added through the static method reach whichever instance calls toOffSwitch. Adding and
 * removing need no instance, but firing does.
 */
package com.sellelia.xxbphone.listeners;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BleSwitchStatusListener {
    private static Context context;
    private static List<BleSwitchListener> listeners = new ArrayList<>();

    public BleSwitchStatusListener(Context context){
        BleSwitchStatusListener.context = context;
    }

    /**
     * Null entries are skipped. A listener added twice is called twice, once for each entry.
     */
    public void toOffSwitch(boolean isOpen){
        for (BleSwitchListener listener : listeners){
            if (listener!=null)
                listener.toOffSwitch(isOpen);
        }
    }

    public static void addOnBleSwitchListener(BleSwitchListener listener){
        listeners.add(listener);
    }

    public static void removeOnBleSwitchListener(BleSwitchListener listener){
        listeners.remove(listener);
    }

    public interface BleSwitchListener{
        void toOffSwitch(boolean isOpen);
    }

}
