/*
 * Callback told of a login state change, passed as a string.
 */
package com.meltevel.listener;

public interface LoginStateListener {
    /**
     * "yes" after a login.
     */
    void onLoginStateChanged(String loginState);
}
