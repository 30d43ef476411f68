// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// a data set of a candle chart.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.CandleEntry;

public interface ICandleDataSet extends IDataSet<CandleEntry> {
}
