/*
 * Fills a RecyclerView where positions 0 to headerViews.size()-1 show the added header views as
 * they are and later positions show data items. getItemViewType gives each header its own type,
 * onCreateViewHolder maps that type back to the header view, and onBindViewHolder binds only item
 * positions by offsetting into data. Each header add or remove and each new data list triggers a
 * full notifyDataSetChanged.
 */
package com.sellelia.xxbphone.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one item layout (getLayoutId) bound through convert, after any header views. The list
 * given to the constructor or setNewData is kept, not copied.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * View types at and above this value are headers: HEADER_TYPE + index in headerViews.
     */
    private static final int HEADER_TYPE = 100000;
    /**
     * Every data row shares type 0, so all items reuse holders built from getLayoutId().
     */
    private static final int ITEM_TYPE = 0;

    private List<T> data;
    private final List<View> headerViews = new ArrayList<>();

    public BaseAdapter(List<T> data) {
        this.data = data;
    }

    protected abstract int getLayoutId();

    protected abstract void convert(BaseViewHolder holder, T item);

    public void setNewData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void removeHeaderView(View view) {
        headerViews.remove(view);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            return HEADER_TYPE + position;
        }
        return ITEM_TYPE;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType >= HEADER_TYPE) {
            return BaseViewHolder.create(headerViews.get(viewType - HEADER_TYPE));
        }
        return BaseViewHolder.create(getLayoutId(), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (position < headerViews.size()) {
            return;
        }
        // Skips past the headers: with 2 headers, position 5 binds data.get(3).
        convert(holder, data.get(position - headerViews.size()));
    }

    @Override
    public int getItemCount() {
        // A null data list counts as zero items, so only the headers show.
        return headerViews.size() + (data == null ? 0 : data.size());
    }
}
