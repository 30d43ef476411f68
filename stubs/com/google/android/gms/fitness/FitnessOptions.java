// Stand-in for Google Play services fitness (Google Fit), not rebuilt: the data types and access a Fit sign-in asks for.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.fitness.data.DataType;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FitnessOptions implements GoogleSignInOptionsExtension {

    public static final int ACCESS_READ = 0;
    public static final int ACCESS_WRITE = 1;

    private final Map<DataType, Integer> mAccess;

    private FitnessOptions(Map<DataType, Integer> access) {
        mAccess = access;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Map<DataType, Integer> getAccess() {
        return mAccess;
    }

    public static final class Builder {

        private final Map<DataType, Integer> mAccess = new LinkedHashMap<>();

        public Builder addDataType(DataType dataType, int access) {
            // A second call for the same data type replaces its access here, while Play services
            // keeps both read and write.
            mAccess.put(dataType, access);
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(mAccess);
        }
    }
}
