/*
 * Concrete binding for opinion_activity. It locates the views and keeps indexText's text in step
 * with contentIndex. The constructor runs mapBindings once to collect 18 view slots, passes them
 * to the parent's fields, then calls invalidateAll. After that, setContentIndex or invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings later copies and clears those bits
 * under the same lock, and rewrites indexText when either bit was set. indexText is the only view
 * that executeBindings writes to; the other views are only held as references.
 */
package com.sellelia.xxbphone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellelia.xxbphone.R;

public class OpinionActivityBindingImpl extends OpinionActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 are absent because
        // the root and indexText are reached without an id, and the constructor clears their tags
        // after lookup.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_root, 2);
        sViewsWithIds.put(R.id.backArrowImageView, 3);
        sViewsWithIds.put(R.id.titleTextView, 4);
        sViewsWithIds.put(R.id.opinicon_type, 5);
        sViewsWithIds.put(R.id.type_list, 6);
        sViewsWithIds.put(R.id.opinicon_content, 7);
        sViewsWithIds.put(R.id.edit_content, 8);
        sViewsWithIds.put(R.id.opinicon_detail, 9);
        sViewsWithIds.put(R.id.photo_num, 10);
        sViewsWithIds.put(R.id.type_detail, 11);
        sViewsWithIds.put(R.id.upload_anim, 12);
        sViewsWithIds.put(R.id.anim_image, 13);
        sViewsWithIds.put(R.id.submit, 14);
        sViewsWithIds.put(R.id.permiss_root, 15);
        sViewsWithIds.put(R.id.permisstion_title, 16);
        sViewsWithIds.put(R.id.permission_detail, 17);
    }
    @NonNull
    private final android.widget.ScrollView rootView;

    public OpinionActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 18 covers slots 0 to 17, which matches the highest index,
        // permission_detail at 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private OpinionActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must agree with sViewsWithIds. For example, anim_image is put at 13 and
        // bindings[13] becomes animImage. A mismatch would throw ClassCastException or give a
        // field the wrong view. Passing 0 local fields means no observable objects are watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            );
        // Clears the tag that was used to find indexText in slot 1.
        this.indexText.setTag(null);
        this.rootView = (android.widget.ScrollView) bindings[0];
        this.rootView.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Forces a first pass so indexText shows contentIndex, which is still null here, on the
        // next rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1, the full-refresh bit. Because executeBindings tests the mask
                // 0x3, this bit alone still rewrites indexText.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether 0x1 or 0x2, means executeBindings has work waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the contentIndex id is accepted, and any other id returns false so the caller knows
        // nothing was stored. A value that is not a String fails the cast with ClassCastException.
        if (com.sellelia.xxbphone.BR.contentIndex == variableId) {
            setContentIndex((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContentIndex(@Nullable java.lang.String ContentIndex) {
        // The field is written before the flag is raised, so any rebind triggered by that flag
        // reads the new value.
        this.mContentIndex = ContentIndex;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered for BR.contentIndex. This is separate from the view update
        // that requestRebind schedules.
        notifyPropertyChanged(com.sellelia.xxbphone.BR.contentIndex);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags under the lock. A setter that runs during this pass
            // therefore raises fresh bits and gets a rebind of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contentIndex = mContentIndex;
        // Worked case: after construction the flags are 0x2, and 0x2 & 0x3 = 2, so the text is
        // set. A setContentIndex on clean flags leaves 0x1, which is also non-zero. With flags at
        // 0, nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.indexText, contentIndex);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given 0 local fields, so there is nothing to observe and no change is
        // ever reported.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentIndex
        flag 1 (0x2L): null
    flag mapping end*/
}
