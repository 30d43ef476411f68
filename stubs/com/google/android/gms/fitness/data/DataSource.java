// Stand-in for Google Play services fitness (Google Fit), not rebuilt: where fitness data comes from.
package com.google.android.gms.fitness.data;

import android.content.Context;

public final class DataSource {

    public static final int TYPE_RAW = 0;
    public static final int TYPE_DERIVED = 1;

    private final String mPackageName;
    private final DataType mDataType;
    private final String mStreamName;
    private final int mType;

    private DataSource(Builder builder) {
        mPackageName = builder.mPackageName;
        mDataType = builder.mDataType;
        mStreamName = builder.mStreamName;
        mType = builder.mType;
    }

    public String getAppPackageName() {
        return mPackageName;
    }

    public DataType getDataType() {
        return mDataType;
    }

    public String getStreamName() {
        return mStreamName;
    }

    public int getType() {
        return mType;
    }

    public static final class Builder {

        private String mPackageName;
        private DataType mDataType;
        private String mStreamName = "";
        /**
         * Defaults to TYPE_RAW here; in Play services the type must be set, or build() throws
         * IllegalStateException.
         */
        private int mType = TYPE_RAW;

        public Builder setAppPackageName(String packageName) {
            mPackageName = packageName;
            return this;
        }

        public Builder setAppPackageName(Context context) {
            mPackageName = context.getPackageName();
            return this;
        }

        public Builder setDataType(DataType dataType) {
            mDataType = dataType;
            return this;
        }

        public Builder setStreamName(String streamName) {
            mStreamName = streamName;
            return this;
        }

        public Builder setType(int type) {
            mType = type;
            return this;
        }

        public DataSource build() {
            if (mDataType == null) {
                throw new IllegalStateException("a data source needs a data type");
            }
            return new DataSource(this);
        }
    }
}
