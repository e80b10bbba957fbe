/*
 * Adds nothing to BaseActivity; the screen exists only as this declaration.
 */
package com.meltevel.activity;

public class NineActivity extends BaseActivity {}
