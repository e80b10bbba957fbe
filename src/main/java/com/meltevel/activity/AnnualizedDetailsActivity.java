/*
 * Declares a screen with no code of its own beyond BaseActivity.
 */
package com.meltevel.activity;

public class AnnualizedDetailsActivity extends BaseActivity {}
