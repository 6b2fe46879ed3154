// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.listener.OnTapListener (not served by the registries).
package com.github.barteksc.pdfviewer.listener;

import android.view.MotionEvent;

public interface OnTapListener {
    boolean onTap(MotionEvent e);
}
