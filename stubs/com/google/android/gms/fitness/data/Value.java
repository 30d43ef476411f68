// Stand-in for Google Play services fitness (Google Fit), not rebuilt: the value of one field of a data point.
package com.google.android.gms.fitness.data;

public final class Value {

    private float mValue;

    public void setInt(int value) {
        mValue = value;
    }

    public void setFloat(float value) {
        mValue = value;
    }

    public int asInt() {
        // Truncates floats; Play services throws unless the value is an int.
        return (int) mValue;
    }

    public float asFloat() {
        return mValue;
    }
}
