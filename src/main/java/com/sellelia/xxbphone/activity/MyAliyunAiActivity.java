/*
 * Shows a chat web page inside a WebView and hides a loading view once the page reports that it is
 * ready. initData does the following: it wires the back and history buttons through throttleClick;
 * it loads the page; it exposes this activity to page scripts under the name android; it turns on
 * JavaScript and DOM storage and turns off caching and zoom. Page scripts call android_message on
 * a WebView thread, and a message with code 0 hides the loading view on the UI thread. toH5Data
 * pushes a JSON object into the page's listenFromNative function. The client objects mostly just
 * log page events; the exceptions are that alerts are confirmed at once and console messages are
 * marked as handled.
 */
package com.sellelia.xxbphone.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.databinding.WebviewDeepseekActivityBinding;
import com.sellelia.xxbphone.tools.ToolUtil;

import org.json.JSONObject;

import rx.functions.Action1;

public class MyAliyunAiActivity extends BaseActivity<WebviewDeepseekActivityBinding> {
    private static final String TAG = "MyAliyunAiActivity";


    /**
     * Assigned in initData from the WebView and used only there.
     */
    private WebSettings webSettings;

    /**
     * Logs page start, page finish and URL loads. shouldOverrideUrlLoading keeps the default
     * result.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            Log.i(TAG, "onPageFinished: ");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i(TAG, "onPageStarted: ");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i(TAG, "ansen拦截url:" + url);
            return super.shouldOverrideUrlLoading(view, url);
        }
    };
    /**
     * Logs the title, progress and console output instead of showing any browser UI.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Log.i(TAG, "onJsAlert: ");
            // No dialog is shown: confirming at once lets the page's script go on past the alert.
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i(TAG, "网页标题:" + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i(TAG, "onProgressChanged: " + newProgress);
        }

        // Returning true marks the console message as handled, so WebView does not log it again
        // itself.
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Log.d("onConsoleMessage", consoleMessage.message() + " -- From line "
                    + consoleMessage.lineNumber() + " of "
                    + consoleMessage.sourceId());
            return true;
        }
    };

    /**
     * Returns the layout that is inflated later, so the checkSdkVersion call here happens before
     * the WebView in that layout is created. enableSlowWholeDocumentDraw must be called before any
     * WebView is created.
     */
    @Override
    protected int getLayoutId() {
        checkSdkVersion();
        return R.layout.webview_deepseek_activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(TAG, "onNewIntent: ");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        ToolUtil.throttleClick(dataBindingUtil.backImg, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                finish();
            }
        });

        // Opens the history list and closes this page, so going back from the list does not return
        // here.
        ToolUtil.throttleClick(dataBindingUtil.toHistory, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                Intent intent = new Intent(MyAliyunAiActivity.this, MyAliyunListActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Shown before loading starts. Only an android_message with code 0 hides it, so a page
        // that never reports stays covered.
        dataBindingUtil.loadView.setVisibility(View.VISIBLE);
        dataBindingUtil.webview.loadUrl("https://r.app.example/#/ai/app/chat?id=0");
        // Exposes only the methods marked @JavascriptInterface, here android_message, to page
        // scripts as window.android.
        dataBindingUtil.webview.addJavascriptInterface(this, "android");
        dataBindingUtil.webview.setWebChromeClient(webChromeClient);
        dataBindingUtil.webview.setWebViewClient(webViewClient);
        dataBindingUtil.webview.setClickable(true);
        webSettings = dataBindingUtil.webview.getSettings();
        String userAgent = webSettings.getUserAgentString();
        Log.d("WebViewUserAgent", "User Agent: " + userAgent);

        //设置js可用
        webSettings.setJavaScriptEnabled(true);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //禁止缩放
        webSettings.setSupportZoom(false);
        // Compatibility mode lets an HTTPS page load some HTTP subresources, such as images.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Turns on DOM storage, so the page can use localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        dataBindingUtil.webview.requestFocus(View.FOCUS_DOWN);
        dataBindingUtil.webview.setEnabled(true);


    }

    /**
     * Called by page script on a WebView background thread rather than the UI thread, which is why
     * the view change goes through runOnUiThread.
     */
    @JavascriptInterface
    public String android_message(final String wsData) {
        Log.i(TAG, "android_message: " + wsData);
        try {
            JSONObject object = new JSONObject(wsData);
            // A missing code becomes -1 and is treated like any other nonzero code. For example,
            // {"code":0} hides the loader, while {"code":1} or {} leave it showing.
            int code = object.has("code") ? object.getInt("code") : -1;
            if (object.has("data")) {
                object.getJSONObject("data");
            }
            if (code == 0){
                Log.i(TAG, "android_message: 加载完成");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dataBindingUtil.loadView.setVisibility(View.GONE);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Always answers the script with an empty string, including after a parse error.
        return "";
    }

    /**
     * 发送数据
     */
    private void toH5Data(JSONObject jsonObject) {
        Log.i(TAG, "android_message toH5Data: " + jsonObject.toString());
        // The JSON text is spliced into the script as an object literal and then re-stringified,
        // so listenFromNative receives a string. evaluateJavascript must be called on the UI
        // thread, and the callback ignores the returned value.
        dataBindingUtil.webview.evaluateJavascript("javascript:window.listenFromNative(JSON.stringify(" + jsonObject + "))", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                return;
            }
        });
    }

    /**
     * API 21 is the level where enableSlowWholeDocumentDraw exists. It makes the WebView draw the
     * whole document rather than only the visible part, for example so the full page can be
     * captured.
     */
    private void checkSdkVersion() {
        // 检查系统版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Log.i(TAG, "getFileShare enableSlowWholeDocumentDraw: ");
            WebView.enableSlowWholeDocumentDraw();
        }
    }
}
