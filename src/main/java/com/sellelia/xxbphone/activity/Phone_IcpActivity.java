/*
 * Shows one fixed web page in a JavaScript-enabled WebView, with a back button that closes the
 * screen.
 */
package com.sellelia.xxbphone.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.databinding.PhoneIcpActivityBinding;
import com.sellelia.xxbphone.manage.ConstantPhone;

/**
 * Shows the ICP filing page (ConstantPhone.icpUrl). The load view stays up until the page has
 * finished loading.
 */
public class Phone_IcpActivity extends BaseActivity<PhoneIcpActivityBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.phone_icp_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        dataBindingUtil.backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The load view is shown before loadUrl and hidden only in onPageFinished, so it stays up
        // until the WebView reports the page as loaded.
        dataBindingUtil.loadView.setVisibility(View.VISIBLE);
        dataBindingUtil.webview.getSettings().setJavaScriptEnabled(true);
        dataBindingUtil.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                dataBindingUtil.loadView.setVisibility(View.GONE);
            }
        });
        dataBindingUtil.webview.loadUrl(ConstantPhone.icpUrl);
    }
}
