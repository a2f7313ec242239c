/*
 * Turns an HttpInfo into an OkHttp request and sends it on one client shared by every instance.
 * deliver records the outcome in the HttpInfo, then posts the matching Callback method to the main
 * thread. A request is POST with a JSON or form body, or GET with the params in the query, and
 * headers are copied either way. An instance holds only the tag put on its requests. Exceptions
 * thrown by a callback are logged and go no further.
 */
package com.example.module.common.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.example.module.common.http.callback.Callback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Runs requests on OkHttp's threads and calls the Callback on the main thread. When the system
 * property api.server is set (for example http://127.0.0.1:8080), each request goes to that
 * scheme, host and port instead, keeping its path, query, headers and body.
 */
public class OkHttpUtil {

    private static final String TAG = "OkHttpUtil";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * A single client, and so one connection pool and dispatcher, serves all instances.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Set as the Request tag of each call this instance makes.
     */
    private final Object tag;

    private OkHttpUtil(Object tag) {
        this.tag = tag;
    }

    public static Builder Builder() {
        return new Builder();
    }

    public static OkHttpUtil getDefault(Object tag) {
        return new OkHttpUtil(tag);
    }

    /** POST: the JSON body when one was given, else the params as a form. */
    public void doPostAsync(HttpInfo info, Callback callback) {
        enqueue(info, true, callback);
    }

    /** POST for request type 1, else GET with the params in the query. */
    public void doAsync(HttpInfo info, Callback callback) {
        // Example: a request type of 1 posts, while 0, the default when it was never set, sends a
        // GET.
        enqueue(info, info.getRequestType() == 1, callback);
    }

    private void enqueue(final HttpInfo info, boolean post, final Callback callback) {
        // HttpUrl.get throws IllegalArgumentException for a malformed url, on the caller's thread
        // and before anything is queued.
        HttpUrl url = server(HttpUrl.get(info.getUrl()));
        Request.Builder request = new Request.Builder().tag(tag);
        for (Map.Entry<String, String> head : info.getHeads().entrySet()) {
            request.addHeader(head.getKey(), head.getValue());
        }
        if (post) {
            RequestBody body;
            // A non-null JSON body wins, and the params are then not sent.
            if (info.getParamJson() != null) {
                body = RequestBody.create(JSON, info.getParamJson());
            } else {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> param : info.getParams().entrySet()) {
                    form.add(param.getKey(), param.getValue());
                }
                body = form.build();
            }
            request.url(url).post(body);
        } else {
            // Params are appended to any query the url already has, with each name and value
            // percent-encoded.
            HttpUrl.Builder query = url.newBuilder();
            for (Map.Entry<String, String> param : info.getParams().entrySet()) {
                query.addQueryParameter(param.getKey(), param.getValue());
            }
            request.url(query.build());
        }
        CLIENT.newCall(request.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection errors, timeouts and cancellations end here with code -1 and the
                // exception text as the detail.
                deliver(info, callback, false, -1, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read before the success check, so an error answer carries it
                    // too. A 404 with message Not Found gives "HTTP 404 Not Found " followed by
                    // the body. The finally closes the response on every path.
                    String body = response.body().string();
                    boolean ok = response.isSuccessful();
                    deliver(info, callback, ok, response.code(),
                            ok ? body : "HTTP " + response.code() + " " + response.message() + " " + body);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static HttpUrl server(HttpUrl url) {
        String server = System.getProperty("api.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        HttpUrl to = HttpUrl.get(server);
        return url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
    }

    private static void deliver(final HttpInfo info, final Callback callback, final boolean ok,
                                int code, String detail) {
        // Set on the OkHttp thread before posting, so the callback already sees the code and
        // detail.
        info.setResult(code, detail);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (ok) {
                        callback.onSuccess(info);
                    } else {
                        callback.onFailure(info);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "callback of " + info.getUrl() + " failed", e);
                }
            }
        });
    }

    /**
     * Holds nothing: build(tag) gives the same result as getDefault(tag).
     */
    public static class Builder {

        public OkHttpUtil build(Object tag) {
            return new OkHttpUtil(tag);
        }
    }
}
