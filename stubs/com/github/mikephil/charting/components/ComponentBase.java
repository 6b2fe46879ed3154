// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.ComponentBase (not served by
// the registries): the settings its callers give the chart's parts are kept; nothing is drawn.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected int mTextColor;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }
}
