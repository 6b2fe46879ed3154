/*
 * Builds a binding object for an inflated layout that holds typed references to thirteen of its
 * views. The public constructor has mapBindings walk the view tree and fill a 14-slot array from
 * the id table below. The private constructor passes those slots to the superclass and keeps slot
 * 0 as the root. After that, all binding state is one dirty bit: invalidateAll sets it and
 * schedules a rebind, hasPendingBindings reports it, and executeBindings only clears it.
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
public class HomeFragmentBindingImpl extends HomeFragmentBinding {

    /**
     * Null means the layout has no included layouts, so mapBindings looks for none.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root takes slot 0 and the ids take slots 1 to 13 in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.jump_baby_root, 1);
        sViewsWithIds.put(R.id.head_view, 2);
        sViewsWithIds.put(R.id.nameTextView, 3);
        sViewsWithIds.put(R.id.ai_root, 4);
        sViewsWithIds.put(R.id.radio_group, 5);
        sViewsWithIds.put(R.id.radio0, 6);
        sViewsWithIds.put(R.id.radio1, 7);
        sViewsWithIds.put(R.id.chuzhong_recyclerview, 8);
        sViewsWithIds.put(R.id.gaozhong_recyclerview, 9);
        sViewsWithIds.put(R.id.permiss_root, 10);
        sViewsWithIds.put(R.id.permisstion_title, 11);
        sViewsWithIds.put(R.id.permission_detail, 12);
        sViewsWithIds.put(R.id.load_view, 13);
    }
    @NonNull
    private final android.widget.FrameLayout rootView;

    public HomeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 14 is the root plus the 13 ids in sViewsWithIds, so every slot number in the
        // table fits in the array; adding an id to the table means raising this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private HomeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type found at that slot, so changing a view's type in the
        // layout makes construction fail here with a ClassCastException. The leading 0 says the
        // binding observes no local fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioGroup) bindings[5]
            );
        // The cast requires the layout root to stay a FrameLayout.
        this.rootView = (android.widget.FrameLayout) bindings[0];
        // Clears the marker tag left on the root for view mapping, now that all slots are filled.
        this.rootView.setTag(null);
        // Attaches this binding to the root view so it can later be found from that view.
        setRootTag(root);
        // Field initializers ran when super returned, so this replaces the all-ones start value of
        // mDirtyFlags with 0x1 and queues the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding has.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so scheduling does not happen while this binding's
        // monitor is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is nonzero from invalidateAll until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so every id is reported as set and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions there is nothing to compute; clearing the flag is what ends the
            // pending state.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
