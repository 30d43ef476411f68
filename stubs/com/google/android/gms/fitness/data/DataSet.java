// Stand-in for Google Play services fitness (Google Fit), not rebuilt: the points of one data source, to be inserted together.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataSet {

    private final DataSource mSource;
    private final List<DataPoint> mPoints;

    private DataSet(DataSource source, List<DataPoint> points) {
        mSource = source;
        mPoints = points;
    }

    public static Builder builder(DataSource source) {
        return new Builder(source);
    }

    public DataSource getDataSource() {
        return mSource;
    }

    public List<DataPoint> getDataPoints() {
        return Collections.unmodifiableList(mPoints);
    }

    public static final class Builder {

        private final DataSource mSource;
        private final List<DataPoint> mPoints = new ArrayList<>();

        private Builder(DataSource source) {
            mSource = source;
        }

        /** a point must come from this set's data source */
        public Builder add(DataPoint point) {
            if (point.getDataSource() != mSource) {
                throw new IllegalArgumentException("the data point's source is not this data set's");
            }
            mPoints.add(point);
            return this;
        }

        public Builder addAll(Iterable<DataPoint> points) {
            for (DataPoint point : points) {
                add(point);
            }
            return this;
        }

        public DataSet build() {
            return new DataSet(mSource, mPoints);
        }
    }
}
