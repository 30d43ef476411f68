// Stand-in for Google Play services sign-in, not rebuilt: what a sign-in would ask for.
package com.google.android.gms.auth.api.signin;

import java.util.ArrayList;
import java.util.List;

public final class GoogleSignInOptions {

    private final List<GoogleSignInOptionsExtension> mExtensions;

    private GoogleSignInOptions(List<GoogleSignInOptionsExtension> extensions) {
        mExtensions = extensions;
    }

    public List<GoogleSignInOptionsExtension> getExtensions() {
        return mExtensions;
    }

    public static final class Builder {

        private final List<GoogleSignInOptionsExtension> mExtensions = new ArrayList<>();

        public Builder addExtension(GoogleSignInOptionsExtension extension) {
            mExtensions.add(extension);
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(mExtensions);
        }
    }
}
