/*
 * Concrete binding for deep_seek_activity: it locates the layout's views once, hands them to
 * DeepSeekActivityBinding, and tracks one dirty flag. sViewsWithIds gives each view id a slot in
 * the array that mapBindings fills, and the constructor reads those slots back by number. The
 * binding keeps no variables or observed fields, so invalidateAll only sets the flag and
 * executeBindings only clears it.
 */
package com.sellelia.xxbphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellelia.xxbphone.R;

public class DeepSeekActivityBindingImpl extends DeepSeekActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root RelativeLayout, so the three ids take slots 1 to 3. That is
        // why the constructor asks mapBindings for 4 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.response_text, 1);
        sViewsWithIds.put(R.id.edit_text, 2);
        sViewsWithIds.put(R.id.request, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DeepSeekActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DeepSeekActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched. Each cast picks its
        // slot from the table above: for example, editText reads bindings[2] because
        // R.id.edit_text was put at 2.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag. setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any call here makes hasPendingBindings return true until executeBindings sets
                // the flag back to 0.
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
        // Returns true for any id and stores nothing, because this binding holds no variable
        // fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is written here; clearing the flag under the lock is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
