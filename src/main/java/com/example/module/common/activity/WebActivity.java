/*
 * Builds its screen in code: a vertical layout with the title text on top and a WebView below it.
 * The page loads only after the layout is set as the content view.
 */
package com.example.module.common.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.module.common.base.BaseActivity;

/**
 * Shows the page of the extra "URL" under the title of the extra "Title".
 */
public class WebActivity extends BaseActivity {

    protected TextView titleTv;
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        titleTv = new TextView(this);
        titleTv.setText(getIntent().getStringExtra("Title"));
        webView = new WebView(this);
        layout.addView(titleTv);
        // A height of 0 with weight 1 gives the WebView all the height the title leaves.
        layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }
}
