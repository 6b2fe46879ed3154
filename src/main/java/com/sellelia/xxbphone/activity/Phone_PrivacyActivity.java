/*
 * Displays one of three PDF documents bundled as app assets, chosen by the integer "type" extra,
 * and sets a matching title. initView maps the type to an asset name and title. It then starts a
 * background thread that only logs the name and posts displayFromFile back to the UI thread.
 * displayFromFile configures the PDF view and loads the document. onActivityResult records in
 * isRefuse whether all-files storage access is held after request code 1024, on API 30 and later.
 */
package com.sellelia.xxbphone.activity;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.databinding.PrivacyActivityBinding;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

public class Phone_PrivacyActivity extends BaseActivity<PrivacyActivityBinding> {
    private static final String TAG = "PrivacyActivity";
    public static final int RC_CAMERA_AND_LOCATION = 100;

    public static final int REQUEST_CODE_OPEN_GPS = 101;

    /**
     * Read from the "type" extra in initView; it stays 0 when the intent is null or the extra is
     * absent.
     */
    int type;

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_activity;
    }

    @Override
    protected void initData() {



    }

    /**
     * Set to true after a result for request 1024 reports that external storage manager access is
     * not held, and back to false when it is held.
     */
    private boolean isRefuse = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Environment.isExternalStorageManager exists only from API 30, so on older devices the
        // flag is left unchanged.
        if (requestCode == 1024) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    Log.i(TAG, "onActivityResult: 授权");
                    isRefuse = false;
                } else {
                    Log.i(TAG, "onActivityResult: 拒绝");
                    isRefuse = true;
                }
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type", 0);
        }
        dataBindingUtil.backArrowImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only 1, 2 and 3 are mapped; any other type keeps dataFileName empty and leaves the title
        // as the layout set it.
        if (type == 1) {
            dataFileName = "yonghu.pdf";
            dataBindingUtil.title.setText(getResources().getString(R.string.user_signup_terms_title));
        } else if (type == 2) {
            dataFileName = "yingshi.pdf";
            dataBindingUtil.title.setText(getResources().getString(R.string.privacy2_title));
        } else if (type == 3) {
            dataFileName = "weichengnian.pdf";
            dataBindingUtil.title.setText(getResources().getString(R.string.guize_privacy_title));
        }
        // The worker thread only logs the name and hands displayFromFile back through
        // runOnUiThread, so the PDF view is used on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "getCacheDir:4-- " + dataFileName.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        displayFromFile(dataFileName);
                    }
                });
            }
        }).start();
    }

    File dataFile;

    /**
     * Copies a stream into a byte array one byte at a time until read returns -1. Any exception is
     * printed and null is returned. The input stream is not closed here, so the caller owns it.
     */
    private byte[] inputStreamToByte(InputStream is) {
        try {
            ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
            int ch;
            while ((ch = is.read()) != -1) {
                bytestream.write(ch);
            }
            byte imgdata[] = bytestream.toByteArray();
            bytestream.close();
            return imgdata;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Assigned in initView before the thread starts, so Thread.start makes the chosen name visible
     * to the background run.
     */
    String dataFileName = "";
    /**
     * Loads the named asset with vertical swipe, double-tap zoom, page 0 first, no password, no
     * scroll handle, no annotations, antialiasing and no page gap. Every listener is empty, so
     * load and page errors are not shown to the user; only exceptions thrown while building the
     * request reach the catch.
     */
    private void displayFromFile(String assetFileName) {
        try {
            dataBindingUtil.loadPdfView.fromAsset(assetFileName)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .onDraw(new OnDrawListener() {
                        @Override
                        public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
                        }
                    })
                    .onDrawAll(new OnDrawListener() {
                        @Override
                        public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
                        }
                    })
                    .onLoad(new OnLoadCompleteListener() {
                        @Override
                        public void loadComplete(int nbPages) {
                        }
                    })
                    .onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {
                        }
                    })
                    .onPageScroll(new OnPageScrollListener() {
                        @Override
                        public void onPageScrolled(int page, float positionOffset) {
                        }
                    })
                    .onError(new OnErrorListener() {
                        @Override
                        public void onError(Throwable t) {
                        }
                    })
                    .onPageError(new OnPageErrorListener() {
                        @Override
                        public void onPageError(int page, Throwable t) {
                        }
                    })
                    .onRender(new OnRenderListener() {
                        @Override
                        public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                        }
                    })
                    .onTap(new OnTapListener() {
                        @Override
                        public boolean onTap(MotionEvent e) {
                            return false;
                        }
                    })
                    .enableAnnotationRendering(false)
                    .password(null)
                    .scrollHandle(null)
                    .enableAntialiasing(true)
                    .spacing(0)
                    .load();
            // Runs as soon as load() is issued and resets the zoom to 1.
            dataBindingUtil.loadPdfView.zoomTo(1f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
