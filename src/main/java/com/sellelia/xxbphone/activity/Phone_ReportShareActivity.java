/*
 * Loads the share page into a WebView, and on a button tap turns what the WebView is drawing into
 * a bitmap. It writes that bitmap to a PNG file through ToolUtil and hands the file to
 * ToolUtil.shareWeixin with the chosen target. onCreate reads the intent extras first, so both the
 * title and the loaded URL depend on them. The share path stops early unless WeChat is installed
 * and a bitmap could be made. The webView field set in onCreate is the state that the share path
 * later reads.
 */
package com.sellelia.xxbphone.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.tools.MyToast;
import com.sellelia.xxbphone.tools.ToolUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

import rx.functions.Action1;

/**
 * Shows the report's share page (extra shareUrl; mode 2 is the relax report, any other the focus
 * report) and shares a picture of it to a WeChat chat (1) or the timeline (2).
 */
public class Phone_ReportShareActivity extends AppCompatActivity {
    private static final String TAG = "ReportShareActivity";
    private String shareUrl = "";
    /**
     * Stays 0 when there is no intent or no "mode" extra, and that value selects the focus report
     * title.
     */
    private int mode = 0;
    private WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the picture taken for sharing hold the whole page; must run before the WebView is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        setContentView(R.layout.report_share_activity);
        Intent intent = getIntent();
        if (intent != null) {
            shareUrl = intent.getStringExtra("shareUrl");
            mode = intent.getIntExtra("mode", 0);
            Log.i(TAG, "onCreate: " + shareUrl + "__" + mode);
        }
        TextView title = findViewById(R.id.title);
        if (mode == 2) {
            title.setText("正念放松训练报告");
        } else {
            title.setText("专注力训练报告");
        }
        webView = findViewById(R.id.share_webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // URL to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(shareUrl);

        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both share buttons go through ToolUtil.throttleClick with an Action1 callback, and each
        // passes a fixed target number, 1 or 2, on to toShare.
        ToolUtil.throttleClick(findViewById(R.id.share_friend), new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                toShare(1);
            }
        });
        ToolUtil.throttleClick(findViewById(R.id.share_timeline), new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                toShare(2);
            }
        });
    }

    /**
     * Returns without sharing when WeChat is missing, and the toast for that case comes from
     * isWxAppInstalled, not from here. It also returns when no bitmap could be taken. The file
     * name report_share.png is the same on every share.
     */
    private void toShare(int i) {
        Log.i(TAG, "toShare: " + i);
        if (!isWxAppInstalled(this)) {
            Log.i(TAG, "toShare: 返回");
            return;
        }
        Bitmap bitmap = viewTobitmap(webView);
        if (bitmap == null) {
            return;
        }
        File file = ToolUtil.saveBitmapToFile(this, bitmap, "report_share.png", Bitmap.CompressFormat.PNG);
        ToolUtil.shareWeixin(this, i, file);
    }

    /**
     * 判断微信是否安装
     */
    public boolean isWxAppInstalled(Context context) {
        // Builds a new API object with a null app id, registers ToolUtil.APP_ID on it, then asks
        // it whether WeChat is installed; a false result also shows a toast as a side effect.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(ToolUtil.APP_ID);
        boolean installed = api.isWXAppInstalled();
        if (!installed) {
            MyToast.showModelToast(this, "请先安装微信");
        }
        return installed;
    }

    /**
     * Turns on the view's drawing cache and takes the region from 0,0 to the view's current width
     * and height out of the cached bitmap. It then destroys and disables the cache before
     * returning. Returns null when the cache is null or already recycled.
     */
    private Bitmap viewTobitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Bitmap bitmap = view.getDrawingCache();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, view.getWidth(), view.getHeight());
        } else {
            bitmap = null;
        }
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }
}
