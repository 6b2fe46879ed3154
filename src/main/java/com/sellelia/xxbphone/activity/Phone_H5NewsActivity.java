/*
 * Shows one news page in a WebView, with a loading view over it until the page's script reports
 * that it is ready. The news id is read from the launch intent in initView, and initWebview puts
 * it into the page URL, so id must be set before initWebview runs or the URL carries 0. The page
 * talks back only through android_message, which reads a JSON "code" and hides the loading view on
 * the UI thread when it is 0. Both the back key and the back image close the activity. It also has
 * EasyPermissions-based file permission helpers, whose results return through the permission
 * callbacks, and a WeChat launch helper.
 */
package com.sellelia.xxbphone.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.sellelia.xxbphone.MyApplication;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.databinding.H5newsActivityBinding;
import com.sellelia.xxbphone.tools.MyToast;
import com.sellelia.xxbphone.tools.SharedPreferencesUtil;
import com.sellelia.xxbphone.tools.ToolUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implementing PermissionCallbacks lets EasyPermissions call onPermissionsGranted and
 * onPermissionsDenied once onRequestPermissionsResult forwards the system result.
 */
public class Phone_H5NewsActivity extends BaseActivity<H5newsActivityBinding> implements EasyPermissions.PermissionCallbacks {
    private static final String TAG = "H5BannerActivity";
    /**
     * News id from the intent extra "id". It stays 0 when the extra is missing and is placed after
     * "id=" in the page URL.
     */
    private int id = 0;
    /**
     * Last "code" read from a page message, starting at -1. A message without "code" keeps the
     * previous value, so after one code 0 a later message lacking "code" hides the loading view
     * again.
     */
    private int code = -1;
    private String data = "";
    private Dialog fileSaveDialog;
    private WebSettings webSettings;
    /**
     * Written only in onActivityResult for the all-files-access request code.
     */
    private boolean hasAllFilesAccess = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { //返回键
        // Back closes the activity at once instead of going back through WebView history.
        // Returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Shown first and hidden only when android_message receives code 0, not when the page
        // finishes loading.
        dataBindingUtil.loadView.setVisibility(View.VISIBLE);
        dataBindingUtil.backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initWebview();

    }

    /**
     * Only logs page events. shouldOverrideUrlLoading returns the default, so links keep loading
     * in this WebView.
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
            // Progress is only logged; the loading view is not tied to it.
            Log.i(TAG, "onProgressChanged: " + newProgress);
        }
    };

    private void initWebview() {
        // The id goes after the hash fragment, so the web app reads it. For example, id 15 gives
        // ".../news?id=15".
        dataBindingUtil.webview.loadUrl("https://r.app.example/#/xxb/app/news?id=" + id);
        // Exposes this activity to page script as the object "android". Only @JavascriptInterface
        // methods, here android_message, can be called from the page.
        dataBindingUtil.webview.addJavascriptInterface(this, "android");
        dataBindingUtil.webview.setWebChromeClient(webChromeClient);
        dataBindingUtil.webview.setWebViewClient(webViewClient);
        dataBindingUtil.webview.setClickable(true);
        dataBindingUtil.webview.setEnabled(false);
        webSettings = dataBindingUtil.webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load come from the network instead of the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getIntExtra("id", 0);
            Log.i(TAG, "initDatad: " + id);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h5news_activity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult: " + requestCode);
        // 1024 is the request code for the all-files-access screen. On Android 11 and later
        // hasAllFilesAccess is true when access was granted and false otherwise. On older versions it is
        // left unchanged.
        if (requestCode == 1024) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    //是否已获取权限
                    Log.i(TAG, "onActivityResult: 授权");
                    hasAllFilesAccess = true;
                } else {
                    Log.i(TAG, "onActivityResult: 拒绝");
                    hasAllFilesAccess = false;
                }
            }
        }
    }

    /**
     * Called from page script off the UI thread, hence runOnUiThread for the view change. For
     * example, '{"code":0}' hides the loading view, while '{"code":1}' leaves it shown. Malformed
     * JSON is caught and printed. The return is always an empty string.
     */
    @JavascriptInterface
    public String android_message(String msg) {
        //如果是Android API 版本 大于17 需要在被调用的方法前面加上 @JavascriptInterface
        Log.i(TAG, "android_message: " + msg);
        try {
            JSONObject jo = new JSONObject(msg);
            if (jo.has("code")) {
                code = jo.getInt("code");
            }
            if (code == 0) {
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
        return "";  //注意此处的返回值要与你在html中方法的返回值一致
    }


    /**
     * Registers with the WeChat SDK and asks whether WeChat is installed, showing a toast to
     * install it when it is not.
     */
    public boolean isWxAppInstalled(Context context) {
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        boolean isInstall = msgApi.isWXAppInstalled();
        if (!isInstall) {
            MyToast.showModelToast1(this, "请先安装微信");
        }
        return isInstall;
    }


    /**
     * Fills the permission banner text before deciding. With FILE_PERMISSIONS already granted, it
     * hides the banner, stores the granted flag and returns true. Otherwise it shows the banner,
     * requests with ToolUtil.FILE_RESULTCODE and returns false, and the answer arrives later
     * through the permission callbacks.
     */
    private boolean toCheckFileCameraPeimission(int requestCode) {
        dataBindingUtil.permisstionTitle.setText("文件读写信息授权提醒");
        dataBindingUtil.permissionDetail.setText("为了实现二维码下载功能，需要访问您的文件读写权限，您如果拒绝开启，将无法使用上述功能");
        if (EasyPermissions.hasPermissions(this, ToolUtil.FILE_PERMISSIONS)) {
            Log.i(TAG, "toCheckPeimission: >=31 有权限");
            dataBindingUtil.permissRoot.setVisibility(View.GONE);
            SharedPreferencesUtil.saveFileOkPermission(MyApplication.getInstance(), true);
            return true;//有权限
        } else {
            Log.i(TAG, "toCheckPeimission: >=31 没有权限");
            dataBindingUtil.permissRoot.setVisibility(View.VISIBLE);
            EasyPermissions.requestPermissions(this, getString(R.string.and_file_rationale), ToolUtil.FILE_RESULTCODE, ToolUtil.FILE_PERMISSIONS);
            return false;
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        dataBindingUtil.permissRoot.setVisibility(View.GONE);
        Log.i(TAG, "toCheckPeimission 申请权限: onPermissionsGranted:" + requestCode);
        // The granted flag is written only when it is not already stored as true.
        if (!SharedPreferencesUtil.getFileCameraOkPermission(MyApplication.getInstance())) {
            Log.i(TAG, "toCheckPeimission 申请权限: !SharedPreferencesUtil.getOkPermission");
            SharedPreferencesUtil.saveFileCameraOkPermission(MyApplication.getInstance(), true);
        } else {
            Log.i(TAG, "toCheckPeimission 申请权限: SharedPreferencesUtil.getOkPermission");
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Log.i(TAG, "toCheckPeimission onPermissionsDenied: " + requestCode);
        // Stores false and hides the banner. When any permission is permanently denied, the dialog
        // offers the app settings screen, since the system will not ask again.
        SharedPreferencesUtil.saveFileCameraOkPermission(MyApplication.getInstance(), false);
        //如果是前台调用的再去开启权限设置页面
        dataBindingUtil.permissRoot.setVisibility(View.GONE);
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限提示")
                    .setRationale("请先确定打开相机和文件读写等权限后再使用")
                    .build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        for (String s : permissions) {
        }
        // Without this forwarding, EasyPermissions never calls the granted or denied callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Returns early when WeChat is missing. Otherwise it first starts WeChat's launcher activity
     * in a new task, then sends a request to open the release build of the mini program.
     */
    private void toJumpMiniProgram() {
        if (!isWxAppInstalled(getApplicationContext())) {
            Log.i(TAG, "toJumpMiniProgram: 返回");
            return;
        }
        PackageManager packageManager = getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
        Intent intent_ = new Intent(Intent.ACTION_MAIN);
        intent_.addCategory(Intent.CATEGORY_LAUNCHER);
        intent_.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent_.setComponent(intent.getComponent());
        startActivity(intent_);
        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

}
