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
}
