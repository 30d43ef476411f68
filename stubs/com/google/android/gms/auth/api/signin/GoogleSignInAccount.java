// Stand-in for Google Play services sign-in, not rebuilt: a signed-in account (there never is one
// here: sign-in is not available).
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {

    private GoogleSignInAccount() {
    }
}
