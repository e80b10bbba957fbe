/*
 * BaseActivity subclass with no fields or methods of its own.
 */
package com.meltevel.activity;

public class SuperHuiXuanActivity extends BaseActivity {}
