/*
 * An empty screen; all its behaviour comes from BaseActivity.
 */
package com.meltevel.activity;

public class AllSearchActivity extends BaseActivity {}
