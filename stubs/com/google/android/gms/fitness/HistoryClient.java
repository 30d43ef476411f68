// Stand-in for Google Play services fitness (Google Fit), not rebuilt: inserting history fails, as Google sign-in (and so Fit) is
// not available here.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.tasks.Task;

public final class HistoryClient {

    HistoryClient() {
    }

    public Task<Void> insertData(DataSet dataSet) {
        return Fitness.notAvailable();
    }
}
