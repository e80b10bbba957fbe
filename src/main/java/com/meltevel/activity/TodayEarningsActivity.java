/*
 * Bare BaseActivity subclass with no members of its own here.
 */
package com.meltevel.activity;

public class TodayEarningsActivity extends BaseActivity {}
