/*
 * Shows a web page: setContentView triggers BaseActivity's initViews, which loads the starting
 * intent's "url" extra into the WebView.
 */
package com.veltania.shift.html.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.veltania.shift.base.BaseActivity;
import com.xoox.app.R;

public class HtmlActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
    }

    @Override
    public void initViews() {
        ((WebView) findViewById(R.id.web_view)).loadUrl(getIntent().getStringExtra("url"));
    }
}
