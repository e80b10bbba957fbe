/*
 * Shows a title and loads a URL from the launching intent in a JavaScript-enabled WebView, with a
 * back button that closes the screen.
 */
package com.meltevel.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.meltevel.R;

/**
 * Shows the page of the "zhjturl" extra under the "title" extra; links open in the same view.
 */
public class ZHJTActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhjt);
        ((TextView) findViewById(R.id.zhjt_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.zhjt_back).setOnClickListener(this);
        WebView web = findViewById(R.id.zhjt_web);
        web.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to an
        // external browser.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(getIntent().getStringExtra("zhjturl"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.zhjt_back) {
            finish();
        } else {
            super.onClick(v);
        }
    }
}
