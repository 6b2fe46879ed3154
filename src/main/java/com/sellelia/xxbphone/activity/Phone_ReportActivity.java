/*
 * Displays one training report in a WebView. initData reads the record id, mode and completion
 * flag from the launching intent and picks the relax or focus title and address by mode. It then
 * either shows a no-record view or loads the page with JavaScript on. The page reports back
 * through android_message, exposed to scripts as the "android" object: code 0 hides the loading
 * view and code 10 opens a detail dialog. Share passes the same address and mode to
 * Phone_ReportShareActivity, and the back key walks the WebView history before closing.
 */
package com.sellelia.xxbphone.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.sellelia.xxbphone.MyApplication;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.databinding.ReportActivityBinding;
import com.sellelia.xxbphone.tools.MyDialog;
import com.sellelia.xxbphone.tools.MyToast;
import com.sellelia.xxbphone.tools.SharedPreferencesUtil;
import com.sellelia.xxbphone.tools.ToolUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class Phone_ReportActivity extends BaseActivity<ReportActivityBinding> {

    private static final String TAG = "ReportActivity";
    private String record_id = "";
    private int mode = 0;
    /**
     * Holds the last code sent by the page; a later message without a code key is handled as if it
     * repeated this value.
     */
    private int code = -1;
    private String content = "";
    /**
     * Holds the last data object from the page, written on the bridge thread.
     */
    private JSONObject dataJsonObject;
    private String token = "";
    private int complete = 0;
    private String url = "";
    private String shareUrl = "";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first pops the WebView's own history; only when none is left does the default
        // handling close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && dataBindingUtil.wvDoc.canGoBack()) {
            //表示按返回键 时的操作
            dataBindingUtil.wvDoc.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Copies the view's drawing cache into a bitmap cropped to the view's width and height, then
     * frees the cache; returns null when no cache was built or it was already recycled.
     */
    private Bitmap viewTobitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Bitmap bitmap = view.getDrawingCache();
        if (bitmap != null && !bitmap.isRecycled()) {
            // The copy is needed because destroyDrawingCache below releases the cached bitmap.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, view.getWidth(), view.getHeight());
        } else {
            bitmap = null;
        }
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        return bitmap;

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the WebView cache, disk files included, when the screen closes.
        dataBindingUtil.wvDoc.clearCache(true);

    }


    @Override
    protected void initData() {
        // Clears the cache, disk files included, before anything loads, so each opening fetches
        // the report again.
        dataBindingUtil.wvDoc.clearCache(true);

        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras leave mode and complete at 0, giving the focus title and the
            // no-record view; a missing record id reads as null and is appended to the address as
            // such.
            record_id = intent.getStringExtra("record_id");
            mode = intent.getIntExtra("mode", 0);
            complete = intent.getIntExtra("complete", 0);
            Log.i(TAG, "resposde initDatad: " + record_id + "__" + mode);

        }
        token = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());

        // Only mode 2 gets the relax report; 1, 0 and any other value get the focus report. The
        // share address is the same as the loaded one.
        if (mode == 2) {
            dataBindingUtil.title.setText("正念放松训练报告");

            url = "https://reports.example/#/xxb/app/relax?id=" + record_id;
            shareUrl = "https://reports.example/#/xxb/app/relax?id=" + record_id;
        } else {
            dataBindingUtil.title.setText("专注力训练报告");

            url = "https://reports.example/#/xxb/app/focus?id=" + record_id;
            shareUrl = "https://reports.example/#/xxb/app/focus?id=" + record_id;
        }
        Log.i(TAG, "initdData: " + url);
        // With complete 0 the page is never loaded and share is hidden, so the loading view stays
        // off.
        if (complete == 0) {
            dataBindingUtil.wvDoc.setVisibility(View.GONE);
            dataBindingUtil.noRecordRoot.setVisibility(View.VISIBLE);
            dataBindingUtil.share.setVisibility(View.GONE);
        } else {
            dataBindingUtil.loadView.setVisibility(View.VISIBLE);
            dataBindingUtil.wvDoc.setVisibility(View.VISIBLE);
            dataBindingUtil.noRecordRoot.setVisibility(View.GONE);
            dataBindingUtil.share.setVisibility(View.VISIBLE);

            dataBindingUtil.wvDoc.setDrawingCacheEnabled(true);
            dataBindingUtil.wvDoc.buildDrawingCache();
            // Exposes android_message to page scripts as window.android; it is added before
            // loadUrl so the first page already sees it.
            dataBindingUtil.wvDoc.addJavascriptInterface(this, "android");
            WebSettings settings = dataBindingUtil.wvDoc.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(true);
            dataBindingUtil.wvDoc.requestFocusFromTouch();

            dataBindingUtil.wvDoc.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    Log.i(TAG, "onPageFinished: shouldOverrideUrlLoading");

                    return true;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    Log.i(TAG, "onPageFinished: shouldOverrideUrlLoading");

                    return false;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    Log.i(TAG, "onPageStarted: ");

                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    Log.i(TAG, "onPageFinished: 完成");


                }

                @Override
                public void onPageCommitVisible(WebView view, String url) {
                    super.onPageCommitVisible(view, url);
                    Log.i(TAG, "onPageFinished: onPageCommitVisible");

                }
            });
            dataBindingUtil.wvDoc.loadUrl(url);
        }


        // The listener is set even when complete is 0, where the share button is hidden.
        ToolUtil.throttleClick(dataBindingUtil.share, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                Intent intent = new Intent(Phone_ReportActivity.this, Phone_ReportShareActivity.class);
                intent.putExtra("shareUrl", shareUrl);
                intent.putExtra("mode", mode);
                startActivity(intent);
            }
        });
        dataBindingUtil.backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Hands the file to ToolUtil.shareWeixin only when isWxAppInstalled is true; otherwise it
     * returns after that check has shown its toast.
     */
    private void toShare(int i, File file) {
        Log.i(TAG, "toShare: ");
        if (isWxAppInstalled(this)) {
            ToolUtil.shareWeixin(this, i, file);
        } else {
            Log.i(TAG, "toShare: 返回");
            return;
        }
    }

    /**
     * 判断微信是否安装
     *
     * @param context
     * @return
     */
    public boolean isWxAppInstalled(Context context) {
        // Registers the app id on every call and returns the installed flag, showing a toast first
        // when the app is missing.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        //判断包名
        boolean installed = api.isWXAppInstalled();
        if (!installed) {
            MyToast.showModelToast(this, "请先安装微信");
        }
        return installed;
    }


    /**
     * 让WebView绘制整个页面(安卓5.0及以上)
     */
    private void checkSdkVersion() {
        // enableSlowWholeDocumentDraw exists from API 21 and must run before any WebView is
        // created, which is why getLayoutId calls this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        Log.i(TAG, "initViewd: 报告");

    }

    @Override
    protected int getLayoutId() {
        // Runs ahead of returning the layout that contains the WebView.
        checkSdkVersion();
        return R.layout.report_activity;
    }

    @JavascriptInterface
    public String android_message(String message) {
        Log.i(TAG, "android_message: " + message);
        try {
            JSONObject jsonObject = new JSONObject(message);
            if (jsonObject.has("code")) {
                code = jsonObject.getInt("code");
            }
            if (jsonObject.has("data")) {
                dataJsonObject = jsonObject.getJSONObject("data");
            }

            // Code 0 hides the loading view that initData showed before loadUrl.
            if (code == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dataBindingUtil.loadView.setVisibility(View.GONE);
                    }
                });
            }

            //显示详情弹窗
            if (code == 10) {
                // Taken now, on the bridge thread: a later message may replace the field before
                // the UI task runs.
                final JSONObject data = dataJsonObject;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With no data object nothing is shown; a missing tit or desc key throws
                        // here and also skips the dialog.
                        if (data != null) {
                            try {
                                String tit = data.getString("tit");
                                String desc = data.getString("desc");
                                showDetailDialog(tit, desc);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void showDetailDialog(String tit, String desc) {
        final Dialog dialog = MyDialog.nonCancelDialog(this, R.layout.dialog_report_detail);
        ((TextView) dialog.findViewById(R.id.title)).setText("" + tit);
        ((TextView) dialog.findViewById(R.id.content)).setText("" + desc);
        TextView close = dialog.findViewById(R.id.close);
        Log.i(TAG, "android_message showDetailDialog: ");

        // Tapping the close text dismisses the dialog.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }
}
