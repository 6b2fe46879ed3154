/*
 * Single-method callback that receives one boolean, isVisibleDelete, on each onLoadMore call.
 */
package com.sellelia.xxbphone.listeners;

public interface OnLoadMoreListener {
    void onLoadMore(boolean isVisibleDelete);
}
