/*
 * Sends a refresh flag to every PageFreshListener in a static list shared by all instances. Firing
 * needs an instance, while adding and removing are static.
 */
package com.sellelia.xxbphone.listeners;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class JumpBabyFreshListener {
    private static Context context;
    private static List<PageFreshListener> listeners = new ArrayList<>();

    /**
     * Each new instance overwrites the static context that every instance shares.
     */
    public JumpBabyFreshListener(Context context){
        JumpBabyFreshListener.context = context;
    }

    /**
     * Listeners run in the order they were added. Null entries are skipped.
     */
    public void toFresh(boolean isFresh){
        for (PageFreshListener listener : listeners){
            if (listener!=null)
                listener.toFreshPage(isFresh);
        }
    }

    public static void addOnPageFreshListener(PageFreshListener listener){
        listeners.add(listener);
    }

    public static void removeOnPageFreshListener(PageFreshListener listener){
        listeners.remove(listener);
    }

    public interface PageFreshListener{
        void toFreshPage(boolean isFresh);
    }
}
