/*
 * Wraps one shared OkHttp client for JSON posts. postAsync builds the request, calls onBefore on
 * the calling thread and queues the call. On a worker thread it then checks the status and parses
 * the body with Gson into the Type that ResultCallback captured. The outcome is posted to the main
 * looper, where exactly one of onResponse or onError runs, always followed by onAfter.
 * ResultCallback must be subclassed with a concrete type argument, because its constructor reads
 * that argument by reflection.
 */
package com.evdazo.f3.android.corea.manager;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * OkHttp client shared by the app. postAsync parses the reply with Gson into the callback's type
 * argument and calls the callback on the main thread.
 */
public class HttpManager {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * One client for the process, so every call through getClient or postAsync shares its
     * connection pool and settings.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static OkHttpClient getClient() {
        return client;
    }

    public static <T> void postAsync(String url, String json, final ResultCallback<T> callback) {
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
        // OkHttp calls back on its worker threads; this handler moves each outcome to the main
        // thread so callbacks can touch views.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Runs synchronously before the call is queued, so it happens on the caller's thread.
        callback.onBefore(request);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Request request, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(request, e);
                        // onAfter follows onError here just as in the success path, so callers can
                        // put cleanup, such as hiding a spinner, there.
                        callback.onAfter();
                    }
                });
            }

            @Override
            public void onResponse(final Response response) {
                T result = null;
                Exception error = null;
                try {
                    // A non-2xx status becomes an IOException so it reaches onError instead of
                    // being parsed; a 500, for example, gives the message "HTTP 500".
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // Reading and parsing stay on the worker thread; any exception, including a
                    // Gson syntax error, is caught below and routed to onError.
                    result = new Gson().fromJson(response.body().string(), callback.type);
                } catch (Exception e) {
                    error = e;
                }
                // Copied into final locals so the anonymous Runnable can capture them.
                final T parsed = result;
                final Exception failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            callback.onResponse(parsed);
                        } else {
                            callback.onError(response.request(), failure);
                        }
                        callback.onAfter();
                    }
                });
            }
        });
    }

    public static abstract class ResultCallback<T> {

        /**
         * The Type Gson parses the reply into, set once in the constructor.
         */
        final Type type;

        public ResultCallback() {
            // Reads T from the subclass's generic superclass, so new ResultCallback<Foo>(){}
            // yields Foo; a subclass whose superclass is not parameterized fails this cast with
            // ClassCastException.
            type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }

        public abstract void onBefore(Request request);

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);

        public abstract void onAfter();
    }
}
