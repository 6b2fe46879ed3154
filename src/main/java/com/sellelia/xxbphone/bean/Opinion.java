package com.sellelia.xxbphone.bean;

import android.graphics.Bitmap;

/**
 * One tile of the feedback photo grid: type 0 is the camera tile that adds a photo, type 1 a
 * chosen image.
 */
public class Opinion {
    private Bitmap bitmap;
    private int type;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
