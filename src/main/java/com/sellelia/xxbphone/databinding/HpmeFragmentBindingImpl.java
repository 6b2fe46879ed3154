/*
 * Builds the binding for hpme_fragment from an inflated view tree. mapBindings puts the root in
 * slot 0 and each view listed in sViewsWithIds in its own slot. The private constructor then casts
 * nine slots to their view types for the superclass and keeps the LinearLayout root. From then on,
 * one dirty bit is the only binding state: invalidateAll sets it and schedules a rebind, and
 * executeBindings clears it without touching any view.
 */
package com.sellelia.xxbphone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellelia.xxbphone.R;

/**
 * This layout has no binding expressions. Binding passes only clear the single dirty flag.
 */
public class HpmeFragmentBindingImpl extends HpmeFragmentBinding {

    /**
     * Null, because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root takes slot 0 and the ids take slots 1 to 9, giving the array size of 10 passed
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_view, 1);
        sViewsWithIds.put(R.id.nameTextView, 2);
        sViewsWithIds.put(R.id.phoneTextView, 3);
        sViewsWithIds.put(R.id.active_code_root, 4);
        sViewsWithIds.put(R.id.record_root, 5);
        sViewsWithIds.put(R.id.med_record_root, 6);
        sViewsWithIds.put(R.id.opinion_root, 7);
        sViewsWithIds.put(R.id.question_root, 8);
        sViewsWithIds.put(R.id.set_root, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HpmeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private HpmeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter order, so slots are picked out
        // of sequence: activeCodeRoot is slot 4, headView is slot 1 and medRecordRoot is slot 6. A
        // wrong slot here would give a view to the wrong field or fail its cast.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            );
        // The cast requires the layout root to stay a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the mapping marker on the root now that every slot is filled.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can later be found from that view.
        setRootTag(root);
        // Field initializers ran when super returned, so this replaces the all-ones start value of
        // mDirtyFlags with 0x1 and queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind is scheduled after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so nothing is stored and every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to compute; clearing the bit ends the pending state.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never makes this binding dirty.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
