/*
 * Passes both arguments unchanged to GridLayoutManager and overrides nothing, so it behaves
 * exactly like the base class.
 */
package com.sellelia.xxbphone.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Vertical grid of spanCount columns.
 */
public class HomeCustomGridManager extends GridLayoutManager {
    public HomeCustomGridManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
