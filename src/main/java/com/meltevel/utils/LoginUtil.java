/*
 * Reads the stored user id through SpUtils and keeps a per-user authorisation flag in the same
 * preferences. showAuthDialog writes the flag that isAuthorized reads, so authorisation recorded
 * for one user id does not carry over to another.
 */
package com.meltevel.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Login state: a user is logged in when a user id is stored, and authorised when Taobao
 * authorisation is also recorded for that user. The authorisation dialog stands in for the Taobao
 * sign-in service.
 */
public class LoginUtil {
    /**
     * Joined with the user id, e.g. user 1001 gives the key taobao_auth_1001, which Backend.signIn
     * writes to mark a test user authorised.
     */
    private static final String AUTH_KEY = "taobao_auth_";

    private static String userId(Context context) {
        return SpUtils.getString(context, AppConstants.USER_ID, "");
    }

    public static boolean isNotLoggedIn(Context context) {
        return TextUtils.isEmpty(userId(context));
    }

    public static boolean isAuthorized(Context context) {
        String userId = userId(context);
        // Short-circuits, so the flag is looked up only when an id exists; a missing flag reads as
        // false.
        return !TextUtils.isEmpty(userId) && SpUtils.get(context, AUTH_KEY + userId, false);
    }

    /**
     * Asks for Taobao authorisation; "授权" records it for the stored user. The context must be an
     * Activity.
     */
    public static void showAuthDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("淘宝授权")
                .setMessage("授权淘宝账号后即可领券购物并获得返利")
                .setPositiveButton("授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The id is read when the button is pressed, not when the dialog opens.
                        SpUtils.put(context, AUTH_KEY + userId(context), true);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
