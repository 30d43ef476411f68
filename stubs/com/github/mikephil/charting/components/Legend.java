// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// the legend (the chart draws the labels of its data sets under the content when enabled).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
