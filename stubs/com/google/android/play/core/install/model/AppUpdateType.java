// Stand-in for Play in-app update (com.google.android.play.core), not rebuilt: the kinds of update flow.
package com.google.android.play.core.install.model;

public final class AppUpdateType {

    public static final int FLEXIBLE = 0;
    public static final int IMMEDIATE = 1;

    private AppUpdateType() {
    }
}
