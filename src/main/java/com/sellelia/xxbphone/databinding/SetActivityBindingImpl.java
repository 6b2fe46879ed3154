/*
 * Concrete binding for set_activity. The public constructor has mapBindings walk the inflated tree
 * once and fill a fourteen-slot array with the root and the thirteen views whose ids are listed in
 * sViewsWithIds. The private constructor casts each slot and hands the views to the parent.
 * mDirtyFlags is the only state and is guarded by the instance lock: invalidateAll sets it and
 * requests a rebind, executeBindings resets it, and hasPendingBindings reports it.
 */
package com.sellelia.xxbphone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellelia.xxbphone.R;

/**
 * This layout has no binding expressions. Binding passes only clear the dirty flag.
 */
public class SetActivityBindingImpl extends SetActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because slot 0 holds the root LinearLayout. Thirteen ids plus
        // the root give the 14 passed to mapBindings. A new id needs a new slot here, a larger
        // count, and its cast in the constructor below.
        sViewsWithIds.put(R.id.backArrowImageView, 1);
        sViewsWithIds.put(R.id.led_switch, 2);
        sViewsWithIds.put(R.id.edit_phone, 3);
        sViewsWithIds.put(R.id.update_root, 4);
        sViewsWithIds.put(R.id.view_cicre, 5);
        sViewsWithIds.put(R.id.version_text, 6);
        sViewsWithIds.put(R.id.firmware_root, 7);
        sViewsWithIds.put(R.id.fire_cicre, 8);
        sViewsWithIds.put(R.id.service_root, 9);
        sViewsWithIds.put(R.id.icp_url, 10);
        sViewsWithIds.put(R.id.user_delete, 11);
        sViewsWithIds.put(R.id.out_login, 12);
        sViewsWithIds.put(R.id.year, 13);
    }
    @NonNull
    private final android.widget.LinearLayout rootView;

    public SetActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SetActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are listed in the parent's parameter order, not slot order. For example,
        // editPhone, second in the list, reads slot 3 (edit_phone), and fireCicre, third, reads
        // slot 8 (fire_cicre).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.Switch) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[13]
            );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Moves mDirtyFlags from its initial all-ones value to 0x1 and schedules the first binding
        // pass.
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
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
