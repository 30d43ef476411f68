// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// the bars of a bar chart; stacked parts take the colours in turn.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    @Override
    protected float lowOf(BarEntry entry) {
        // Clamped to zero, whereas MPAndroidChart uses the bar's own y here.
        return Math.min(0f, entry.getY());
    }

    @Override
    protected float highOf(BarEntry entry) {
        return Math.max(0f, entry.getY());
    }
}
