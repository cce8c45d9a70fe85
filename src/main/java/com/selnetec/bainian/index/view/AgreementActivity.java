/*
 * Shows a title bar over an in-app web page. It sends no requests of its own, so onRequestData is
 * empty.
 */
package com.selnetec.bainian.index.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.selnetec.bainian.R;
import com.selnetec.bainian.app.base.BaseActivity;

/**
 * Shows the "title" extra and loads the "url" extra.
 */
public class AgreementActivity extends BaseActivity {
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_agreement);
    }

    @Override
    protected void obtainData() {
        ((TextView) findViewById(R.id.agreement_title)).setText(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.agreement_web);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.return_btn).setOnClickListener(v -> finish());
    }

    @Override
    public void onRequestData(int type, String... extras) {
    }
}
