/*
 * An empty screen; all behaviour, if any, is inherited from BaseActivity.
 */
package com.meltevel.activity;

public class SuperQuanActivity extends BaseActivity {}
