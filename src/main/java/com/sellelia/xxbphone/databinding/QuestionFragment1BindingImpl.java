/*
 * Builds the QuestionFragment1Binding fields from a root that is already inflated, a ScrollView at
 * slot 0. mapBindings places each view listed in sViewsWithIds into its slot of a 14-entry array.
 * The private constructor then casts those slots in the parent constructor's parameter order,
 * which differs from slot order for the three players. With no expressions and no observed fields,
 * the binding cycle only sets and clears one dirty long under the instance lock.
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
public class QuestionFragment1BindingImpl extends QuestionFragment1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.extend1, 1);
        sViewsWithIds.put(R.id.extend1_content, 2);
        // Each player takes the slot after its content view. For example, R.id.player2 lands in
        // bindings[6], which the constructor passes as the player2 argument after extend5Content
        // from bindings[13].
        sViewsWithIds.put(R.id.player1, 3);
        sViewsWithIds.put(R.id.extend2, 4);
        sViewsWithIds.put(R.id.extend2_content, 5);
        sViewsWithIds.put(R.id.player2, 6);
        sViewsWithIds.put(R.id.extend3, 7);
        sViewsWithIds.put(R.id.extend3_content, 8);
        sViewsWithIds.put(R.id.player3, 9);
        sViewsWithIds.put(R.id.extend4, 10);
        sViewsWithIds.put(R.id.extend4_content, 11);
        sViewsWithIds.put(R.id.extend5, 12);
        sViewsWithIds.put(R.id.extend5_content, 13);
    }
    @NonNull
    private final android.widget.ScrollView rootView;

    public QuestionFragment1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root's slot plus the 13 ids above, so it must grow with any added id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private QuestionFragment1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts also check types: a view whose class in the layout differs from the one cast
        // here makes construction throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (xyz.doikki.videocontroller.component.PrepareView) bindings[3]
            , (xyz.doikki.videocontroller.component.PrepareView) bindings[6]
            , (xyz.doikki.videocontroller.component.PrepareView) bindings[9]
            );
        this.rootView = (android.widget.ScrollView) bindings[0];
        // The tag was consumed before construction to select this class; clearing it means the
        // same root cannot be bound a second time through the mapper.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules a pass rather than running executeBindings at once.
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
            // Clearing to zero is the whole pass; no view is touched, and hasPendingBindings then
            // returns false until invalidateAll sets 0x1 again.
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
