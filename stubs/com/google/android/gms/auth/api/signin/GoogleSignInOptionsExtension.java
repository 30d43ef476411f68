// Stand-in for Google Play services sign-in, not rebuilt: extra scopes asked with sign-in.
package com.google.android.gms.auth.api.signin;

public interface GoogleSignInOptionsExtension {
}
