/*
 * Builds the concrete binding for detail_concentration_activity1 by mapping every view id to a
 * fixed slot, collecting the views once, and handing them to DetailConcentrationActivity1Binding.
 * The static sViewsWithIds table is shared by all instances and read by mapBindings during
 * construction. The constructor then casts each slot to its declared view type. A single long
 * dirty flag, guarded by the instance lock, records whether a rebind is pending. executeBindings
 * writes nothing to the views and only clears that flag.
 */
package com.sellelia.xxbphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellelia.xxbphone.R;

public class DetailConcentrationActivity1BindingImpl extends DetailConcentrationActivity1Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets its own slot from 1 to 25; slot 0 is left for the root FrameLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back_img, 1);
        sViewsWithIds.put(R.id.ring_root, 2);
        sViewsWithIds.put(R.id.detail_ring_view, 3);
        sViewsWithIds.put(R.id.ring_power_img, 4);
        sViewsWithIds.put(R.id.ringpower_text, 5);
        sViewsWithIds.put(R.id.okdai_img, 6);
        sViewsWithIds.put(R.id.titleTextView, 7);
        sViewsWithIds.put(R.id.time_root, 8);
        sViewsWithIds.put(R.id.minu_time, 9);
        sViewsWithIds.put(R.id.second_time, 10);
        sViewsWithIds.put(R.id.toyPowerLinearLayout, 11);
        sViewsWithIds.put(R.id.toyImageView, 12);
        sViewsWithIds.put(R.id.progress_seekbar, 13);
        sViewsWithIds.put(R.id.toypower_text, 14);
        sViewsWithIds.put(R.id.attCircularProgressBar, 15);
        sViewsWithIds.put(R.id.detailAttTextView, 16);
        sViewsWithIds.put(R.id.attMsg, 17);
        sViewsWithIds.put(R.id.relaxCircularProgressBar, 18);
        sViewsWithIds.put(R.id.detailMedTextView, 19);
        sViewsWithIds.put(R.id.medMsg, 20);
        sViewsWithIds.put(R.id.line_root, 21);
        sViewsWithIds.put(R.id.lineChart, 22);
        sViewsWithIds.put(R.id.over_game, 23);
        sViewsWithIds.put(R.id.load_view, 24);
        sViewsWithIds.put(R.id.load_text, 25);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DetailConcentrationActivity1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the 25 mapped ids plus the root in slot 0. An id added above with a higher slot
        // needs this count raised, or it will not fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private DetailConcentrationActivity1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass field order rather than slot order. The first,
        // attCircularProgressBar, is bindings[15], and the third, backImg, is bindings[1]. A wrong
        // slot or type only shows up as a ClassCastException when the binding is constructed.
        super(bindingComponent, root, 0
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[3]
            , (com.github.mikephil.charting.charts.LineChart) bindings[22]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.SeekBar) bindings[13]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[18]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[14]
            );
        // Slot 0 is the layout's root, cast to FrameLayout. It is kept private and not exposed as
        // a public field.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, after its plain tag has been cleared, so the
        // binding can later be found from that view.
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings is true from
        // construction until that rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0, the only bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reading under the same lock means a write made by invalidateAll on another thread is
            // seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every id and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the constructor registered 0 local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No values are pushed to the views; resetting to 0 ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
