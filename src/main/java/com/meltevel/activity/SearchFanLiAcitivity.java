/*
 * Empty screen class that inherits all its behaviour from BaseActivity.
 */
package com.meltevel.activity;

public class SearchFanLiAcitivity extends BaseActivity {}
