/*
 * Builds the concrete binding for activity_cestrain. Its 14 ids map to slots 1 through 14, and
 * mapBindings fills a 15-slot array with the FrameLayout root in slot 0. The private constructor
 * then hands the cast views to the base class. With no variables or observed fields, rebinding
 * only switches a dirty flag between set and clear.
 */
package com.sellelia.xxbphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellelia.xxbphone.R;

public class ActivityCestrainBindingImpl extends ActivityCestrainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The highest slot, 14, plus the root slot gives the 15 passed to mapBindings, so adding
        // an id means raising both.
        sViewsWithIds.put(R.id.imge_bg, 1);
        sViewsWithIds.put(R.id.back_img, 2);
        sViewsWithIds.put(R.id.detail_wear_view, 3);
        sViewsWithIds.put(R.id.power_root, 4);
        sViewsWithIds.put(R.id.ring_power, 5);
        sViewsWithIds.put(R.id.power_text, 6);
        sViewsWithIds.put(R.id.circle_progress, 7);
        sViewsWithIds.put(R.id.current_time, 8);
        sViewsWithIds.put(R.id.total_time, 9);
        sViewsWithIds.put(R.id.ces_low, 10);
        sViewsWithIds.put(R.id.ces_content, 11);
        sViewsWithIds.put(R.id.ces_high, 12);
        sViewsWithIds.put(R.id.over_game, 13);
        sViewsWithIds.put(R.id.ces_btn, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityCestrainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityCestrainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in the base constructor's alphabetical order, not slot order: backImg is slot
        // 2, cesBtn is slot 14, and circleProgress is slot 7, cast to the custom
        // CircleProgressBar.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (com.sellelia.xxbphone.view.CircleProgressBar) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because the layout has no variables; requestRebind then
                // schedules executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false on every call: the local field count is 0, so no observable is registered
        // to report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
