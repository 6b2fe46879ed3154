// Stand-in for MPAndroidChart's com.github.mikephil.charting.interfaces.datasets.ILineDataSet (not
// served by the registries).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
    int getEntryCount();

    boolean addEntry(Entry e);
}
