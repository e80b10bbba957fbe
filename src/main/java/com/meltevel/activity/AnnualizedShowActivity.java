/*
 * A bare subclass of BaseActivity; it adds nothing of its own.
 */
package com.meltevel.activity;

public class AnnualizedShowActivity extends BaseActivity {}
