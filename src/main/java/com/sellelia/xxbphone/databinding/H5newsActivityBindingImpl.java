/*
 * Connects the inflated news layout to the six typed fields of H5newsActivityBinding and runs
 * binding passes that change no view. mapBindings fills a seven-slot array in one walk of the
 * tree, and the private constructor casts each slot and passes it up. The dirty flag, kept under
 * the object's monitor, tells the library whether a pass is due.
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
public class H5newsActivityBindingImpl extends H5newsActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root takes slot 0 and the ids take slots 1 to 6 in layout order.
        sViewsWithIds = new SparseIntArray();
        // Each slot number must match the index the private constructor casts, or the wrong view
        // lands in a field.
        sViewsWithIds.put(R.id.back_img, 1);
        sViewsWithIds.put(R.id.webview, 2);
        sViewsWithIds.put(R.id.permiss_root, 3);
        sViewsWithIds.put(R.id.permisstion_title, 4);
        sViewsWithIds.put(R.id.permission_detail, 5);
        sViewsWithIds.put(R.id.load_view, 6);
    }
    @NonNull
    private final android.widget.FrameLayout rootView;

    public H5newsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 is the root at slot 0 plus six id slots; a missing id leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private H5newsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order differs from slot order: loadView comes from slot 6 as the second argument,
        // and webview, cast to WebView, comes from slot 2 as the last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.webkit.WebView) bindings[2]
            );
        // The cast requires the layout root to stay a FrameLayout.
        this.rootView = (android.widget.FrameLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Leaves hasPendingBindings true until the scheduled pass clears the flag.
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
        // No observable fields were registered, so no change can ask for a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
