/*
 * Concrete binding for activity_hp, whose root must be a LinearLayout. The public constructor
 * looks up the root and two id'd views into a three-slot array; the private one casts them, passes
 * them up in the base class's parameter order, tags the root and marks the binding dirty.
 * mDirtyFlags, guarded by synchronized(this), links invalidateAll, which sets it and requests a
 * rebind, hasPendingBindings, which reports it, and executeBindings, which clears it.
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
public class ActivityHpBindingImpl extends ActivityHpBinding {

    /**
     * Null because the layout pulls in no include tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root takes slot 0 and the ids take slots 1 to 2 in layout order.
        sViewsWithIds = new SparseIntArray();
        // mapBindings stores the view with this id in slot 1, later passed on as
        // fragmentContainerView.
        sViewsWithIds.put(R.id.fragmentContainerView, 1);
        sViewsWithIds.put(R.id.bottomNavigationView, 2);
    }
    @NonNull
    private final android.widget.LinearLayout rootView;

    public ActivityHpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityHpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 comes first because ActivityHpBinding takes bottomNavigationView before
        // fragmentContainerView; swapping the slots would make the casts throw.
        super(bindingComponent, root, 0
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            );
        // The cast requires the layout root to stay a LinearLayout.
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings read, once the views are mapped.
        this.rootView.setTag(null);
        // Stores this binding on the root so a later bind on that view returns it.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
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
            // Any set bit means a pass is still due.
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
            // Zeroing the flag is the whole pass, as nothing is bound to the views.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never asks for a rebind, as no observable is registered.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
