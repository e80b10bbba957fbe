/*
 * Sets a window's status bar colour. The colour only shows once the window is flagged to draw
 * system bar backgrounds, so the flag is added first.
 */
package com.meltevel.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar of a screen.
 */
public class StatusBarUtils {

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Window.setStatusBarColor exists from API level 21.
        window.setStatusBarColor(color);
    }
}
