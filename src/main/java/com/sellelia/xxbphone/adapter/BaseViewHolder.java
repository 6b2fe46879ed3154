/*
 * Wraps one RecyclerView item view and caches its child views by id, so repeated lookups skip
 * findViewById. Holders come from the two static create factories: one inflates a layout into the
 * parent, the other wraps an existing view. The setText helpers go through getView and return the
 * holder, so calls can be chained.
 */
package com.sellelia.xxbphone.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Maps view id to child view and is filled lazily by getView; it lives as long as the holder,
     * so a recycled holder reuses lookups made for earlier items.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 使用资源布局文件创建
     *
     * @param layoutId      条目布局文件id
     * @param parent        父控件对象
     */
    public static BaseViewHolder create(int layoutId, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the item itself; parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new BaseViewHolder(itemView);
    }

    /**
     * 使用View对象创建
     *
     * @param itemView      条目View对象
     */
    public static BaseViewHolder create(View itemView) {
        return new BaseViewHolder(itemView);
    }

    /**
     * 根据id获取当前条目View对象，查找结果会被缓存
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A miss stores whatever findViewById returned, including null, so an id absent from the
        // layout is searched again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: T is inferred from the caller's assignment, so a mismatched type
        // surfaces as a ClassCastException at the call site.
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public BaseViewHolder setText(int viewId, int strId) {
        TextView tv = getView(viewId);
        // strId is a string resource id, resolved by TextView.setText(int).
        tv.setText(strId);
        return this;
    }

}
