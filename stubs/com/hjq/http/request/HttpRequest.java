// Stand-in for EasyHttp (com.hjq.http), which no registry serves: a request chain sent through
// OkHttp. The fields of the IRequestApi object become the request: @HttpHeader fields are headers,
// every other non-null field is a parameter (query string for GET; for POST a JSON object or a
// form, as IRequestType says; a form with a File field goes as multipart). The response goes
// through EasyConfig's IRequestHandler, and the listener is called on the main thread unless its
// owner has been destroyed; destroying the owner cancels its calls.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestType;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.ResponseClass;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class HttpRequest<T extends HttpRequest<?>> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Set<LifecycleOwner> WATCHED = Collections.newSetFromMap(new WeakHashMap<>());

    private final LifecycleOwner mOwner;
    private Object mTag;
    private IRequestApi mApi;

    protected HttpRequest(LifecycleOwner owner) {
        mOwner = owner;
    }

    /** "GET" or "POST" */
    protected abstract String getMethod();

    @SuppressWarnings("unchecked")
    public T tag(Object tag) {
        mTag = tag;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T api(IRequestApi api) {
        mApi = api;
        return (T) this;
    }

    public IRequestApi getRequestApi() {
        return mApi;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mOwner;
    }

    /**
     * A builder for a call made straight on EasyConfig's client: it carries the tag and the owner,
     * so EasyHttp.cancel reaches that call too.
     */
    public Request.Builder createRequestBuilder(String url, String tag) {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        if (mOwner != null) {
            builder.tag(LifecycleOwner.class, mOwner);
        }
        return builder;
    }

    /** Sends the request on OkHttp's threads; the listener hears the result on the main thread. */
    public void request(OnHttpListener<?> listener) {
        final IRequestHandler handler = EasyConfig.getInstance().getHandler();
        final Type type = listenerType(listener);
        Request request;
        try {
            request = buildRequest();
        } catch (Exception e) {
            dispatchFail(listener, handler.requestFail(this, e));
            return;
        }
        watchOwner();
        EasyConfig.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                dispatchFail(listener, handler.requestFail(HttpRequest.this, e));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                Object result;
                try {
                    result = handler.requestSuccess(HttpRequest.this, response, type);
                } catch (Exception e) {
                    dispatchFail(listener, handler.requestFail(HttpRequest.this, e));
                    return;
                } finally {
                    response.close();
                }
                dispatchSucceed(listener, result);
            }
        });
    }

    /** Sends the request on the calling thread and returns what the handler makes of the reply. */
    @SuppressWarnings("unchecked")
    public <Bean> Bean execute(ResponseClass<Bean> responseClass) throws Exception {
        IRequestHandler handler = EasyConfig.getInstance().getHandler();
        try {
            Request request = buildRequest();
            try (Response response = EasyConfig.getInstance().getClient().newCall(request).execute()) {
                return (Bean) handler.requestSuccess(this, response, responseClass.getType());
            }
        } catch (Exception e) {
            throw handler.requestFail(this, e);
        }
    }

    protected Request buildRequest() throws IllegalAccessException {
        if (mApi == null) {
            throw new IllegalArgumentException("no IRequestApi given to the request");
        }
        Map<String, String> headers = new LinkedHashMap<>();
        Map<String, Object> params = new LinkedHashMap<>();
        for (Class<?> c = mApi.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(mApi);
                if (value == null || params.containsKey(field.getName())) {
                    continue;
                }
                // Field names are used as they stand and every non-null field is sent, unlike
                // EasyHttp, which renames fields marked @HttpRename and leaves out those marked
                // @HttpIgnore.
                if (field.isAnnotationPresent(HttpHeader.class)) {
                    headers.put(field.getName(), String.valueOf(value));
                } else {
                    params.put(field.getName(), value);
                }
            }
        }
        HttpUrl url = HttpUrl.get(joinUrl(EasyConfig.getInstance().getServer(), mApi.getApi()));
        Request.Builder builder = createRequestBuilder(url.toString(), null).tag(mTag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        if ("GET".equals(getMethod())) {
            HttpUrl.Builder urlBuilder = url.newBuilder();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                for (Object value : values(param.getValue())) {
                    urlBuilder.addQueryParameter(param.getKey(), String.valueOf(value));
                }
            }
            return builder.url(urlBuilder.build()).get().build();
        }
        BodyType bodyType = mApi instanceof IRequestType ? ((IRequestType) mApi).getBodyType() : BodyType.FORM;
        return builder.method(getMethod(), createBody(bodyType, params)).build();
    }

    private static RequestBody createBody(BodyType bodyType, Map<String, Object> params) {
        if (bodyType == BodyType.JSON) {
            return RequestBody.create(new Gson().toJson(params), MediaType.get("application/json; charset=utf-8"));
        }
        boolean multipart = false;
        for (Object value : params.values()) {
            for (Object item : values(value)) {
                multipart |= item instanceof File;
            }
        }
        if (!multipart) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                for (Object value : values(param.getValue())) {
                    form.add(param.getKey(), String.valueOf(value));
                }
            }
            return form.build();
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> param : params.entrySet()) {
            for (Object value : values(param.getValue())) {
                if (value instanceof File) {
                    File file = (File) value;
                    String contentType = URLConnection.guessContentTypeFromName(file.getName());
                    body.addFormDataPart(param.getKey(), file.getName(), RequestBody.create(file,
                            MediaType.get(contentType != null ? contentType : "application/octet-stream")));
                } else {
                    body.addFormDataPart(param.getKey(), String.valueOf(value));
                }
            }
        }
        return body.build();
    }

    /** A collection or array gives its items (a repeated parameter); anything else itself. */
    private static List<Object> values(Object value) {
        List<Object> list = new ArrayList<>();
        if (value instanceof Collection) {
            list.addAll((Collection<?>) value);
        } else if (value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                list.add(Array.get(value, i));
            }
        } else {
            list.add(value);
        }
        return list;
    }

    private static String joinUrl(String server, String api) {
        if (api.startsWith("http://") || api.startsWith("https://")) {
            return api;
        }
        if (server.endsWith("/") && api.startsWith("/")) {
            return server + api.substring(1);
        }
        if (!server.endsWith("/") && !api.startsWith("/")) {
            return server + "/" + api;
        }
        return server + api;
    }

    /** The type argument of the listener's OnHttpListener, looked up through its class tree. */
    private static Type listenerType(Object listener) {
        for (Class<?> c = listener == null ? null : listener.getClass(); c != null; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == OnHttpListener.class) {
                    return ((ParameterizedType) type).getActualTypeArguments()[0];
                }
            }
        }
        return Object.class;
    }

    protected boolean isOwnerAlive() {
        return mOwner == null || mOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }

    /** Cancels this owner's calls when it is destroyed (the observer is added on the main thread). */
    protected void watchOwner() {
        if (mOwner == null || mOwner instanceof ApplicationLifecycle) {
            return;
        }
        runOnMain(() -> {
            synchronized (WATCHED) {
                if (!WATCHED.add(mOwner)) {
                    return;
                }
            }
            final LifecycleOwner owner = mOwner;
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    synchronized (WATCHED) {
                        WATCHED.remove(owner);
                    }
                    EasyHttp.cancel(owner);
                }
            });
        });
    }

    protected void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    @SuppressWarnings("unchecked")
    private void dispatchSucceed(OnHttpListener<?> listener, Object result) {
        MAIN.post(() -> {
            if (listener != null && isOwnerAlive()) {
                ((OnHttpListener<Object>) listener).onSucceed(result);
            }
        });
    }

    private void dispatchFail(OnHttpListener<?> listener, Exception e) {
        MAIN.post(() -> {
            if (listener != null && isOwnerAlive()) {
                listener.onFail(e);
            }
        });
    }
}
