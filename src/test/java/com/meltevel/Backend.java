package com.meltevel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meltevel.utils.AppConstants;
import com.meltevel.utils.SpUtils;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Starts the backend stand-in once per test run on a free port and points the app's setting at it. */
public final class Backend {
    private Backend() {
    }

    public static synchronized void start() throws Exception {
        if (System.getProperty("meltevel.baseUrl") == null) {
            HttpServer backend = server.BackendServer.start(0);
            System.setProperty("meltevel.baseUrl", "http://localhost:" + backend.getAddress().getPort());
        }
    }

    /** Runs the main looper until the condition holds (replies arrive on it), for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for the backend's reply");
    }

    /** Signs in as the data file's user, as LoginActivity stores it. */
    public static void signIn(boolean authorised) {
        SpUtils.put(RuntimeEnvironment.getApplication(), AppConstants.USER_ID, "1001");
        SpUtils.put(RuntimeEnvironment.getApplication(), AppConstants.KEY_TOKEN, "token-1001");
        if (authorised) {
            SpUtils.put(RuntimeEnvironment.getApplication(), "taobao_auth_1001", true);
        }
    }

    /** Lays the activity's window out at 480x4000, so every list row is real and nothing scrolls. */
    public static void layOut(android.app.Activity activity) {
        android.view.View decor = activity.getWindow().getDecorView();
        decor.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 4000);
    }

    /** Drags the screen's R.id.smartLayout by dy pixels (down > 0) with real touch events. */
    public static void pull(android.app.Activity activity, int dy) {
        layOut(activity);
        android.view.View layout = activity.findViewById(R.id.smartLayout);
        long t = android.os.SystemClock.uptimeMillis();
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE,
                android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + i * 20, actions[i], 240,
                    400 + dy * Math.min(i, 2) / 2, 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** The num_iid the backend holds first in the user's browse history ("" when none). */
    public static String firstBrowsed(String userId) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                new java.net.URL(AppConstants.BROWSE_HISTORY_URL).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"user_id\":\"" + userId + "\",\"page\":1}").getBytes("UTF-8"));
        com.google.gson.JsonArray rows = com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(
                c.getInputStream(), "UTF-8")).getAsJsonObject().getAsJsonArray("result_data");
        return rows.size() == 0 ? "" : rows.get(0).getAsJsonObject().get("num_iid").getAsString();
    }

    /** Posts JSON to the backend stand-in from the test (as the app would) and returns the reply. */
    public static com.google.gson.JsonObject post(String path, String json) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                new java.net.URL(System.getProperty("meltevel.baseUrl") + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes("UTF-8"));
        return com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(c.getInputStream(), "UTF-8"))
                .getAsJsonObject();
    }

    /** Signs in over HTTP as the user of this phone (made on first use), stored as LoginActivity stores it. */
    public static String signInAs(String phone) throws Exception {
        com.google.gson.JsonObject r = post("/api/login", "{\"phone\":\"" + phone + "\"}");
        SpUtils.put(RuntimeEnvironment.getApplication(), AppConstants.USER_ID, r.get("user_id").getAsString());
        SpUtils.put(RuntimeEnvironment.getApplication(), AppConstants.KEY_TOKEN, r.get("token").getAsString());
        return r.get("user_id").getAsString();
    }

    /** The user's info as the backend holds it now (result_user). */
    public static com.google.gson.JsonObject userInfo(String userId) throws Exception {
        return post("/api/user/info", "{\"user_id\":\"" + userId + "\"}").getAsJsonObject("result_user");
    }

    /** Clicks like a user: performClick, then lets the frame pass (ButterKnife's debounce re-enables clicks in a post). */
    public static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
