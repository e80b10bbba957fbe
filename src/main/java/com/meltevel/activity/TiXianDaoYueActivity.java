/*
 * Declares a screen whose body is empty; BaseActivity supplies everything.
 */
package com.meltevel.activity;

public class TiXianDaoYueActivity extends BaseActivity {}
