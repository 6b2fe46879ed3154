// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.listener.OnPageScrollListener (not served by the registries).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageScrollListener {
    void onPageScrolled(int page, float positionOffset);
}
