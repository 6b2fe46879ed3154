package com.sellelia.xxbphone.tools;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the registered screens that the toy linked to the ring has dropped. BleRingOperator fires
 * it when the ring reports the toy gone.
 */
public class ToyDisconnctListener {
    private static Context context;
    private static List<DisconnectListener> listeners = new ArrayList<>();

    public ToyDisconnctListener(Context context) {
        ToyDisconnctListener.context = context;
    }

    public void toDisconnect(boolean isDisconnect) {
        for (DisconnectListener listener : listeners) {
            if (listener != null)
                listener.disconnect(isDisconnect);
        }
    }

    public static void addOnDisconnectListener(DisconnectListener listener) {
        listeners.add(listener);
    }

    public static void removeOnDisconnectListener(DisconnectListener listener) {
        listeners.remove(listener);
    }

    public interface DisconnectListener {
        void disconnect(boolean isDisconnect);
    }
}
