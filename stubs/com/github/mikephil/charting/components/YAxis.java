// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis (not served by the
// registries): keeps the fixed range it is given.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private Float mAxisMaximum;
    private Float mAxisMinimum;

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }
}
