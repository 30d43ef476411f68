// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// a data set of a scatter chart.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IScatterDataSet extends IDataSet<Entry> {
}
