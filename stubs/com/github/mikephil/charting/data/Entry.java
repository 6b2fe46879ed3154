// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.Entry (not served by the
// registries): one point of a data set.
package com.github.mikephil.charting.data;

public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
