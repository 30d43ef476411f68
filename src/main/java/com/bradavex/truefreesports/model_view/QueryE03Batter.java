/*
 * Asks the E03 device for its battery level through E03Manager and posts the reply to
 * mutableLiveData. getMutableLiveData only starts the query; the value arrives later on the
 * callback.
 */
package com.bradavex.truefreesports.model_view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.e03.bluetooth.callback.BatterCallback;
import com.e03.bluetooth.core.E03Manager;

public class QueryE03Batter extends ViewModel {
    protected final String TAG = getClass().getSimpleName();
    protected MutableLiveData<Integer> mutableLiveData = new MutableLiveData<>();

    public void getMutableLiveData() {
        queryBatter();
    }

    private void queryBatter() {
        E03Manager.getE03Manager().getBatterInfo(new BatterCallback() {
            @Override
            public void batterLevel(int battery_level) {
                // The level is posted as received, with no range check.
                if (mutableLiveData != null) {
                    mutableLiveData.postValue(battery_level);
                }
            }

            @Override
            public void sendSuccess() {

            }

            @Override
            public void mutualFail(int errCode, String errMsg) {
                if (mutableLiveData != null) {
                    // A failure posts -1 in place of a level, so observers can tell a failed query
                    // from a reading.
                    mutableLiveData.postValue(-1);
                }
            }
        });
    }

    @Override
    protected void onCleared() {
        // Nulling the field makes any callback that arrives later skip its post.
        mutableLiveData = null;
        super.onCleared();
    }
}
