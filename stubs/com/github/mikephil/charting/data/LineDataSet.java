// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineDataSet (not served by the
// registries): keeps the caller's entry list (a new one for null) and the style it is given.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    /**
     * Two of MPAndroidChart's modes are here; STEPPED and CUBIC_BEZIER are absent.
     */
    public enum Mode {
        LINEAR,
        HORIZONTAL_BEZIER
    }

    private final List<Entry> mEntries;
    private final String mLabel;
    private Mode mMode = Mode.LINEAR;
    private float mLineWidth;
    private float mCircleRadius;
    private boolean mDrawCircles = true;
    private int mColor;
    private int mCircleColor;
    private int mFillColor;
    private int mFillAlpha;
    private int mValueTextColor;
    private float mValueTextSize;
    private boolean mDrawValues = true;

    public LineDataSet(List<Entry> yVals, String label) {
        mEntries = yVals == null ? new ArrayList<Entry>() : yVals;
        mLabel = label;
    }

    @Override
    public int getEntryCount() {
        return mEntries.size();
    }

    /**
     * This only appends the entry, whereas MPAndroidChart's addEntry also widens the set's x and y
     * bounds to take in the new entry.
     */
    @Override
    public boolean addEntry(Entry e) {
        return mEntries.add(e);
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }
}
