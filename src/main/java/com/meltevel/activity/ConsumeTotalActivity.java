/*
 * Screen class with an empty body, inheriting everything from BaseActivity.
 */
package com.meltevel.activity;

public class ConsumeTotalActivity extends BaseActivity {}
