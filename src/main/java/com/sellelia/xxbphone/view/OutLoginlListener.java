/*
 * Broadcasts a logout or account deletion to every registered OutLoginListener through one static
 * list that all instances share.
 */
package com.sellelia.xxbphone.view;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells registered screens that the user logged out or deleted the account.
 */
public class OutLoginlListener {
    private static Context context;
    private static List<OutLoginListener> listeners = new ArrayList<>();

    public OutLoginlListener(Context context) {
        OutLoginlListener.context = context;
    }

    /**
     * Calls listeners in registration order and skips null entries; a listener added twice is
     * called twice.
     */
    public void toOutlogin(boolean isOut) {
        for (OutLoginListener listener : listeners) {
            if (listener != null)
                listener.outLogin(isOut);
        }
    }

    public static void addOnOutLoginListener(OutLoginListener listener) {
        listeners.add(listener);
    }

    /**
     * Removes only the first occurrence of an equal listener.
     */
    public static void removeOnOutLoginListener(OutLoginListener listener) {
        listeners.remove(listener);
    }

    public interface OutLoginListener {
        void outLogin(boolean isOut);
    }
}
