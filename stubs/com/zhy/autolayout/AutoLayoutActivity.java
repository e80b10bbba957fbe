// Stand-in for the AutoLayout library, which no registry serves: the app's activities descend from it, and
// nothing of its screen adaptation is used, so it is a plain AppCompatActivity.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
