/*
 * Hands a Bitmap to every PhotoListener in a static list. Any instance's toSetPhoto reaches the
 * listeners registered through the static add method.
 */
package com.sellelia.xxbphone.listeners;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class HeadPhotoListener {
    private static Context context;
    private static List<PhotoListener> listeners = new ArrayList<>();

    public HeadPhotoListener(Context context){
        HeadPhotoListener.context = context;
    }

    /**
     * Each listener gets the same Bitmap reference, and a null bitmap is passed on as is. Only
     * null listener entries are skipped.
     */
    public void toSetPhoto(Bitmap bitmap){
        for (PhotoListener listener : listeners){
            if (listener!=null)
                listener.toPhoto(bitmap);
        }
    }

    public static void addOnPhotoListener(PhotoListener listener){
        listeners.add(listener);
    }

    public static void removeOnPhotoListener(PhotoListener listener){
        listeners.remove(listener);
    }

    public interface PhotoListener{
        void toPhoto(Bitmap bitmap);
    }
}
