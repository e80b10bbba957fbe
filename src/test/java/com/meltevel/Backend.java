/*
 * Gives the Robolectric tests one HTTP backend for the whole run, plus helpers around it. start
 * launches server.BackendServer and points the meltevel.baseUrl property at it, and the sign-in
 * helpers write the same preferences LoginActivity writes. post and userInfo talk to the server
 * directly, while waitFor, click and held drive the main looper and OkHttp so replies get
 * delivered. State shared across tests lives in statics: the system property, ButterKnife's
 * debounce flag, the shared OkHttp client and the main looper.
 */
package com.meltevel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.meltevel.utils.AppConstants;
import com.meltevel.utils.SpUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.sun.net.httpserver.HttpServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/** Starts the backend stand-in once per test run on a free port and points the app's setting at it. */
public final class Backend {
    private Backend() {
    }

    /**
     * Called before each test. It also re-arms ButterKnife's static click debounce, which an earlier test's end
     * may leave off by dropping the posted runnable that re-enables it.
     */
    public static synchronized void start() throws Exception {
        // Sets the private static field by reflection, so this works only while ButterKnife keeps
        // a field named enabled.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // The property stays set for the rest of the JVM, so only the first call starts a server
        // and later tests reuse it.
        if (System.getProperty("meltevel.baseUrl") == null) {
            // Port 0 lets the system pick a free port; the address then reports the one chosen.
            HttpServer backend = server.BackendServer.start(0);
            // Must happen before AppConstants is first initialised, since its URLs copy the base
            // address once.
            System.setProperty("meltevel.baseUrl", "http://localhost:" + backend.getAddress().getPort());
        }
    }

    /** Runs the main looper until the condition holds (replies arrive on it), for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // 200 rounds with 50 ms sleeps give the ten seconds, plus whatever time the idling and
        // checks take.
        for (int i = 0; i < 200; i++) {
            // idle runs only the tasks already due, so it is repeated every round.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The pause lets network threads make progress between checks.
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for the backend's reply");
    }

    /** Signs in as the data file's user, as LoginActivity stores it. */
    public static void signIn(boolean authorised) {
        // User 1001 and its token are written directly, without a request.
        SpUtils.put(RuntimeEnvironment.getApplication(), AppConstants.USER_ID, "1001");
        SpUtils.put(RuntimeEnvironment.getApplication(), AppConstants.KEY_TOKEN, "token-1001");
        if (authorised) {
            // This is the same key LoginUtil builds from its prefix and the id, so
            // LoginUtil.isAuthorized then returns true.
            SpUtils.put(RuntimeEnvironment.getApplication(), "taobao_auth_1001", true);
        }
    }

    /** Lays the activity's window out at 480x4000, so every list row is real and nothing scrolls. */
    public static void layOut(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // EXACTLY specs force the size, since there is no real display.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 4000);
    }

    /** Drags the screen's R.id.smartLayout by dy pixels (down > 0) with real touch events. */
    public static void pull(Activity activity, int dy) {
        // Laid out first so the layout has a size and the touch point lies inside it.
        layOut(activity);
        View layout = activity.findViewById(R.id.smartLayout);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Events are 20 ms apart at x 240, the middle of the 480-wide window. y follows 400 +
            // dy * min(i, 2) / 2, e.g. dy 300 gives 400, 550 and 700, with the UP at 700.
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], 240,
                    400 + dy * Math.min(i, 2) / 2, 0);
            layout.dispatchTouchEvent(e);
            // Returns the event to the pool once it has been dispatched.
            e.recycle();
        }
    }

    /** The num_iid the backend holds first in the user's browse history ("" when none). */
    public static String firstBrowsed(String userId) throws Exception {
        // Only the first page is read.
        JsonArray rows = post("/api/user/history", "{\"user_id\":\"" + userId + "\",\"page\":1}")
                .getAsJsonArray("result_data");
        return rows.size() == 0 ? "" : rows.get(0).getAsJsonObject().get("num_iid").getAsString();
    }

    /** Posts JSON to the backend stand-in from the test (as the app would) and returns the reply. */
    public static JsonObject post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection)
                new URL(System.getProperty("meltevel.baseUrl") + path).openConnection();
        // Turning on output makes HttpURLConnection send a POST; no content type is set.
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes("UTF-8"));
        // getInputStream throws an IOException when the server answers with an error status, so a
        // failed request fails the test.
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), "UTF-8"))
                .getAsJsonObject();
    }

    /** Signs in over HTTP as the user of this phone (made on first use), stored as LoginActivity stores it. */
    public static String signInAs(String phone) throws Exception {
        JsonObject r = post("/api/login", "{\"phone\":\"" + phone + "\"}");
        SpUtils.put(RuntimeEnvironment.getApplication(), AppConstants.USER_ID, r.get("user_id").getAsString());
        SpUtils.put(RuntimeEnvironment.getApplication(), AppConstants.KEY_TOKEN, r.get("token").getAsString());
        return r.get("user_id").getAsString();
    }

    /** The user's info as the backend holds it now (result_user). */
    public static JsonObject userInfo(String userId) throws Exception {
        return post("/api/user/info", "{\"user_id\":\"" + userId + "\"}").getAsJsonObject("result_user");
    }

    /** Clicks like a user: performClick, then lets the frame pass (ButterKnife's debounce re-enables clicks in a post). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the action while the app's requests wait in OkHttp's queue behind a request of the test's own, then lets
     * them go, or fails them first as a dropped network would (fail), and runs all their callbacks.
     */
    public static <T> T held(Callable<T> action, boolean fail) throws Exception {
        // This is the client OkHttpUtils sends the app's requests through, so its dispatcher holds
        // them too.
        OkHttpClient client = OkHttpUtils.getOkHttpClient();
        CountDownLatch release = new CountDownLatch(1);
        int maxRequests = client.dispatcher().getMaxRequests();
        // With one slot, the test's own call below takes it and every app call waits in the queue.
        client.dispatcher().setMaxRequests(1);
        // The body's writeTo blocks on the latch, so this call keeps the slot until release.
        client.newCall(new Request.Builder().url(System.getProperty("meltevel.baseUrl") + "/api/category")
                .post(new RequestBody() {
                    @Override
                    public MediaType contentType() {
                        return null;
                    }

                    @Override
                    public void writeTo(BufferedSink sink) throws IOException {
                        try {
                            release.await();
                        } catch (InterruptedException e) {
                            // An interrupt becomes an IOException, so the blocking call fails
                            // instead of hanging.
                            throw new IOException(e);
                        }
                    }
                }).build()).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // Closing the response frees its connection; the outcome itself is not
                        // needed.
                        response.close();
                    }
                });
        // App requests made during the action only join the queue.
        T result = action.call();
        if (fail) {
            // Cancelled before the release, so the queued calls fail when they run and the app
            // gets failure callbacks.
            client.dispatcher().cancelAll();
        }
        // The latch opens first; restoring the limit next lets the queued calls run.
        release.countDown();
        client.dispatcher().setMaxRequests(maxRequests);
        // Waits until nothing is running or queued; the final idle then delivers the callbacks the
        // last calls posted.
        waitFor(() -> client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }
}
