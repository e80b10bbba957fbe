/*
 * An empty screen class; everything it does comes from BaseActivity.
 */
package com.meltevel.activity;

public class ZongHeSearchAcitivity extends BaseActivity {}
