// Stand-in for Google Play services fitness (Google Fit), not rebuilt: subscribing fails, as Google sign-in (and so Fit) is not
// available here.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;

public final class RecordingClient {

    RecordingClient() {
    }

    public Task<Void> subscribe(DataType dataType) {
        return Fitness.notAvailable();
    }
}
