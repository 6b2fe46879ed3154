// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.XAxis (not served by the
// registries).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
