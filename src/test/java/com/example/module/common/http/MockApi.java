package com.example.module.common.http;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Test rule: starts MockWebServer, points api.server at it, and runs the main looper until a
 * callback has come.
 */
public class MockApi extends ExternalResource {

    public final MockWebServer server = new MockWebServer();
    private List<Object> got;

    @Override
    protected void before() throws IOException {
        server.start();
        System.setProperty("api.server", "http://" + server.getHostName() + ":" + server.getPort());
    }

    @Override
    protected void after() {
        System.clearProperty("api.server");
        try {
            server.shutdown();
        } catch (IOException ignored) {
        }
    }

    public MockApi answer(String json) {
        return answer(200, json);
    }

    public MockApi answer(int code, String body) {
        server.enqueue(new MockResponse().setResponseCode(code).setBody(body));
        return this;
    }

    public RecordedRequest request() throws InterruptedException {
        return server.takeRequest(5, TimeUnit.SECONDS);
    }

    /** The form parameters of a request's body. */
    public static Map<String, String> form(RecordedRequest request) {
        Map<String, String> form = new HashMap<>();
        for (String pair : request.getBody().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].isEmpty()) {
                continue;
            }
            form.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
        }
        return form;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Records what a callback was given. */
    public void got(Object... values) {
        got = Arrays.asList(values);
    }

    /** Makes the call and returns what its callback was given. */
    public List<Object> call(Runnable call) {
        got = null;
        call.run();
        await(() -> got != null);
        return got;
    }

    /** Drags the layout down as a finger would, until it refreshes. */
    public static void pull(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        // Robolectric steps the spinner's animation but never calls the view's onAnimationEnd, which the spinner waits for.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) {
                end.invoke(swipe.getChildAt(i));
            }
        }
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no callback within ten seconds");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
