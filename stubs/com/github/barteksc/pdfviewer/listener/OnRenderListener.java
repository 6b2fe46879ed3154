// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.listener.OnRenderListener (not served by the registries).
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {
    void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight);
}
