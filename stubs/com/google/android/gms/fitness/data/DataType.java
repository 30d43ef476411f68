// Stand-in for Google Play services fitness (Google Fit), not rebuilt: a kind of fitness data.
package com.google.android.gms.fitness.data;

public final class DataType {

    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta");
    public static final DataType TYPE_STEP_COUNT_CUMULATIVE = new DataType("com.google.step_count.cumulative");
    public static final DataType TYPE_DISTANCE_DELTA = new DataType("com.google.distance.delta");
    public static final DataType TYPE_CALORIES_EXPENDED = new DataType("com.google.calories.expended");
    public static final DataType TYPE_HEART_RATE_BPM = new DataType("com.google.heart_rate.bpm");
    public static final DataType TYPE_HEART_POINTS = new DataType("com.google.heart_minutes");
    public static final DataType TYPE_WEIGHT = new DataType("com.google.weight");
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta.aggregate");
    public static final DataType AGGREGATE_CALORIES_EXPENDED = new DataType("com.google.calories.expended.aggregate");
    public static final DataType AGGREGATE_HEART_POINTS = new DataType("com.google.heart_minutes.summary");
    public static final DataType AGGREGATE_HEART_RATE_SUMMARY = new DataType("com.google.heart_rate.summary");
    public static final DataType AGGREGATE_WEIGHT_SUMMARY = new DataType("com.google.weight.summary");

    /**
     * Only a name is kept here; Google Fit's DataType also carries its list of fields through
     * getFields(), which this stub lacks.
     */
    private final String mName;

    private DataType(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
