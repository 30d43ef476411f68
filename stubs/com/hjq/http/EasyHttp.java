// Stand-in for EasyHttp (com.hjq.http), which no registry serves: starts request chains that are
// sent through OkHttp (EasyConfig's client) and cancels them by tag or by owner.
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.request.DownloadRequest;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.Request;

public final class EasyHttp {

    private EasyHttp() {
    }

    public static GetRequest get(LifecycleOwner owner) {
        return new GetRequest(owner);
    }

    public static PostRequest post(LifecycleOwner owner) {
        return new PostRequest(owner);
    }

    public static DownloadRequest download(LifecycleOwner owner) {
        return new DownloadRequest(owner);
    }

    /**
     * Cancels every queued or running call of EasyConfig's client whose tag equals the given one,
     * or whose owner is the given object (a LifecycleOwner passed to get/post/download).
     */
    public static void cancel(Object tag) {
        if (tag == null || !EasyConfig.isConfigured()) {
            return;
        }
        Dispatcher dispatcher = EasyConfig.getInstance().getClient().dispatcher();
        List<Call> calls = new ArrayList<>(dispatcher.queuedCalls());
        calls.addAll(dispatcher.runningCalls());
        for (Call call : calls) {
            Request request = call.request();
            if (Objects.equals(tag, request.tag()) || tag == request.tag(LifecycleOwner.class)) {
                call.cancel();
            }
        }
    }
}
