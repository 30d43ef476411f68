// Stand-in for Google Play services sign-in, not rebuilt: revoking fails, as sign-in is not
// available.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.tasks.Task;

public final class GoogleSignInClient {

    GoogleSignInClient() {
    }

    public Task<Void> revokeAccess() {
        return GoogleSignIn.notAvailable();
    }
}
