// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// a candle: high, low, open and close at one x; y is the middle of high and low.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

    private float high;
    private float low;
    private float open;
    private float close;

    public CandleEntry(float x, float high, float low, float open, float close) {
        this(x, high, low, open, close, null);
    }

    public CandleEntry(float x, float high, float low, float open, float close, Object data) {
        super(x, (high + low) / 2f, data);
        this.high = high;
        this.low = low;
        this.open = open;
        this.close = close;
    }

    public float getHigh() {
        return high;
    }

    public float getLow() {
        return low;
    }

    public float getOpen() {
        return open;
    }

    public float getClose() {
        return close;
    }

    public void setHigh(float high) {
        this.high = high;
        // Recomputes y from high and low, whereas MPAndroidChart's setters leave y as first set.
        setY((high + low) / 2f);
    }

    public void setLow(float low) {
        this.low = low;
        setY((high + low) / 2f);
    }

    public void setOpen(float open) {
        this.open = open;
        setY((high + low) / 2f);
    }

    public void setClose(float close) {
        this.close = close;
        setY((high + low) / 2f);
    }
}
