// Stand-in for MPAndroidChart's com.github.mikephil.charting.highlight.Highlight (not served by the
// registries). Only its type is used: the chart takes no touch, so no value is ever highlighted.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
