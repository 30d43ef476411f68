// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// what a chart reads from any data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {

    int getEntryCount();

    T getEntryForIndex(int index);

    String getLabel();

    int getColor();

    /** the colour of the index-th entry (or stack part): the colours given, in turn */
    int getColor(int index);

    boolean isDrawValuesEnabled();

    void setDrawValues(boolean enabled);

    boolean isHighlightEnabled();

    int getHighLightColor();

    YAxis.AxisDependency getAxisDependency();

    /** lowest y of the set (a candle's low, a stack's lowest end) */
    float getYMin();

    /** highest y of the set (a candle's high, a stack's top) */
    float getYMax();
}
