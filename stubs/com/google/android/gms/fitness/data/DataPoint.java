// Stand-in for Google Play services fitness (Google Fit), not rebuilt: one reading of a data source at a time (or over an interval).
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {

    private final DataSource mSource;
    private final Map<Field, Value> mValues = new HashMap<>();
    private long mStartNanos;
    private long mEndNanos;

    private DataPoint(DataSource source) {
        mSource = source;
    }

    public static Builder builder(DataSource source) {
        return new Builder(source);
    }

    public DataSource getDataSource() {
        return mSource;
    }

    public Value getValue(Field field) {
        Value value = mValues.get(field);
        if (value == null) {
            value = new Value();
            mValues.put(field, value);
        }
        return value;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(mStartNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(mEndNanos, TimeUnit.NANOSECONDS);
    }

    public static final class Builder {

        private final DataPoint mPoint;

        private Builder(DataSource source) {
            mPoint = new DataPoint(source);
        }

        /**
         * Any field is accepted here, because this stub keeps no data type; Google Fit's builder
         * throws IllegalArgumentException for a field outside the source's data type.
         */
        public Builder setField(Field field, int value) {
            mPoint.getValue(field).setInt(value);
            return this;
        }

        public Builder setField(Field field, float value) {
            mPoint.getValue(field).setFloat(value);
            return this;
        }

        public Builder setTimestamp(long timestamp, TimeUnit unit) {
            mPoint.mStartNanos = unit.toNanos(timestamp);
            mPoint.mEndNanos = mPoint.mStartNanos;
            return this;
        }

        public Builder setTimeInterval(long start, long end, TimeUnit unit) {
            mPoint.mStartNanos = unit.toNanos(start);
            mPoint.mEndNanos = unit.toNanos(end);
            return this;
        }

        public DataPoint build() {
            return mPoint;
        }
    }
}
