/*
 * Connects study_videoview_activity, whose root is a LinearLayout, to ViewDataBinding.
 * sViewsWithIds assigns seven view ids to slots 1 to 7 of the array that mapBindings fills while
 * walking the view tree. The private constructor casts each slot to its field's type and passes it
 * up, then clears the root's tag, registers the binding and calls invalidateAll. mDirtyFlags,
 * guarded by synchronized(this), is the only state the methods share.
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
public class StudyVideoviewActivityBindingImpl extends StudyVideoviewActivityBinding {

    /**
     * The layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers run in the order the ids are put here. Slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        // Slots: 1 back arrow, 2 title, 3 video_root, 4 player_root, 5 player, 6 introduction, 7
        // specific_recyclerview.
        sViewsWithIds.put(R.id.backArrowImageView, 1);
        sViewsWithIds.put(R.id.titleTextView, 2);
        sViewsWithIds.put(R.id.video_root, 3);
        sViewsWithIds.put(R.id.player_root, 4);
        sViewsWithIds.put(R.id.player, 5);
        sViewsWithIds.put(R.id.introduction, 6);
        sViewsWithIds.put(R.id.specific_recyclerview, 7);
    }
    /**
     * Unlike the other layouts in this package, the root here is a LinearLayout.
     */
    @NonNull
    private final android.widget.LinearLayout rootView;

    public StudyVideoviewActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root plus the seven ids above. Adding an id means raising this count as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private StudyVideoviewActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so the slots are read out of order: 1, 6,
        // 5, 4, 7, 2, 3. For example, introduction gets slot 6 and titleTextView gets slot 2. An
        // id missing from the layout leaves its slot null even though the field is @NonNull.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (xyz.doikki.videocontroller.component.PrepareView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            );
        // Slot 0 is the root. A root that is not a LinearLayout makes this cast throw
        // ClassCastException.
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // Drops the tag that mapBindings matched on to find the root.
        this.rootView.setTag(null);
        // Stores this binding on the root for DataBindingUtil.getBinding.
        setRootTag(root);
        // Comes after all fields are set. It replaces the all-ones initial flag with 0x1L and
        // queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock. It only schedules executePendingBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: the flag is 0x1L right after construction, so this returns true. Once
            // executeBindings writes 0, it returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the same lock invalidateAll uses, so an invalidate either lands before
            // this clear or sets the flag again after it.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count of 0 means no observable is registered, so no change reaches here
        // to request a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
