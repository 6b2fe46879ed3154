/*
 * Finds the chart and five TextViews of pgdetail_head plus its LinearLayout root and passes them
 * to the parent's fields. No variables or bound expressions exist, so one dirty bit covers the
 * rebind cycle. invalidateAll sets 0x1 and requests a rebind, hasPendingBindings reports it, and
 * executeBindings only clears it.
 */
package com.sellelia.xxbphone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellelia.xxbphone.R;

public class PgdetailHeadBindingImpl extends PgdetailHeadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slots run in reverse order of the numbered ids: y_5 takes slot 2 and y_1 takes slot
        // 6. This ordering matters when matching the constructor's casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chart, 1);
        sViewsWithIds.put(R.id.y_5, 2);
        sViewsWithIds.put(R.id.y_4, 3);
        sViewsWithIds.put(R.id.y_3, 4);
        sViewsWithIds.put(R.id.y_2, 5);
        sViewsWithIds.put(R.id.y_1, 6);
    }
    @NonNull
    private final android.widget.LinearLayout rootView;

    public PgdetailHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6, where y_1 at 6 is the highest id slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PgdetailHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order and slot order are opposite. bindings[6], which is y_1, goes to the y1
        // parameter, and bindings[2], which is y_5, goes to y5. Swapping indices would silently
        // attach each field to a different TextView.
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.LineChart) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that was used to find the root in slot 0.
        this.rootView.setTag(null);
        // Stores this binding on the root so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the pending bit, since no view takes a bound value.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so this never reports a change.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
