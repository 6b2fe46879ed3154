/*
 * Sends a boolean isNew flag to every QiehuanListener in one static list. Any instance's toQiehuan
 * reaches all listeners registered through the static add method.
 */
package com.sellelia.xxbphone.listeners;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class QiehuanBabyListener {
    private static Context context;
    private static List<QiehuanListener> listeners = new ArrayList<>();

    public QiehuanBabyListener(Context context){
        QiehuanBabyListener.context = context;
    }

    /**
     * Listeners must not register or unregister during this loop, because the for-each iterator
     * would throw ConcurrentModificationException.
     */
    public void toQiehuan(boolean isNew){
        for (QiehuanListener listener : listeners){
            if (listener!=null)
                listener.qiehuan(isNew);
        }
    }

    public static void addOnQiehuanListener(QiehuanListener listener){
        listeners.add(listener);
    }

    public static void removeOnQiehuanListener(QiehuanListener listener){
        listeners.remove(listener);
    }

    public interface QiehuanListener{
        void qiehuan(boolean isNew);
    }
}
