/*
 * Concrete binding for detail_concentration_activity. It maps each of the layout's view ids to a
 * fixed slot, gathers the views in one pass, and passes them to
 * DetailConcentrationActivityBinding. The static table is filled once and read by mapBindings on
 * every construction. The constructor casts the slots, including two to MySeekBar, to the declared
 * types. A dirty flag guarded by the instance lock tells the framework whether a rebind is due.
 * Rebinding only clears that flag because no variables or observed fields exist.
 */
package com.sellelia.xxbphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellelia.xxbphone.R;

public class DetailConcentrationActivityBindingImpl extends DetailConcentrationActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 27; slot 0 is reserved for the root FrameLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back_img, 1);
        sViewsWithIds.put(R.id.time_img, 2);
        sViewsWithIds.put(R.id.time_text, 3);
        sViewsWithIds.put(R.id.minu_time, 4);
        sViewsWithIds.put(R.id.time_divi, 5);
        sViewsWithIds.put(R.id.second_time, 6);
        sViewsWithIds.put(R.id.over_game, 7);
        sViewsWithIds.put(R.id.detail_ring_view, 8);
        sViewsWithIds.put(R.id.okdai_text, 9);
        sViewsWithIds.put(R.id.root3, 10);
        sViewsWithIds.put(R.id.progress_seekbar, 11);
        sViewsWithIds.put(R.id.ringpower_text, 12);
        sViewsWithIds.put(R.id.toyPowerLinearLayout, 13);
        sViewsWithIds.put(R.id.toyImageView, 14);
        sViewsWithIds.put(R.id.root4, 15);
        sViewsWithIds.put(R.id.toy_seekbar, 16);
        sViewsWithIds.put(R.id.toypower_text, 17);
        sViewsWithIds.put(R.id.attCircularProgressBar, 18);
        sViewsWithIds.put(R.id.detailAttTextView, 19);
        sViewsWithIds.put(R.id.attMsg, 20);
        sViewsWithIds.put(R.id.relaxCircularProgressBar, 21);
        sViewsWithIds.put(R.id.detailMedTextView, 22);
        sViewsWithIds.put(R.id.medMsg, 23);
        sViewsWithIds.put(R.id.line_root, 24);
        sViewsWithIds.put(R.id.mxMedLineChart, 25);
        sViewsWithIds.put(R.id.load_view, 26);
        sViewsWithIds.put(R.id.load_text, 27);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DetailConcentrationActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the 27 mapped ids plus the root in slot 0. A new slot number beyond 27 needs this
        // count raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private DetailConcentrationActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass fields, not the slots. The first argument reads
        // bindings[18] and the MySeekBar casts read slots 11 and 16. Those two succeed only if the
        // layout really inflates MySeekBar at those ids; otherwise construction throws a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (com.github.mikephil.charting.charts.LineChart) bindings[25]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (com.sellelia.xxbphone.view.MySeekBar) bindings[11]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (com.sellelia.xxbphone.view.MySeekBar) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        // The root from slot 0, held privately for the lifetime of the binding.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Leaves the flag at 1 with a rebind requested, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, so assigning 1 marks everything dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check shares the lock with the writers so it sees their latest value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist to react to, matching the local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; the pending state simply ends.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
