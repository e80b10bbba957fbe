/*
 * An empty BaseActivity subclass; the class body adds no behaviour.
 */
package com.meltevel.activity;

public class JinRiShangXinActivity extends BaseActivity {}
