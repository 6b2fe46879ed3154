/*
 * Builds the concrete binding for activity_baby_init. It resolves 16 id'd views plus the
 * ScrollView root into a 17-slot array in one pass, then casts each slot into the base class's
 * fields. There are no variables or observed fields, so binding work comes down to setting and
 * clearing a dirty flag under the object's lock.
 */
package com.sellelia.xxbphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellelia.xxbphone.R;

public class ActivityBabyInitBindingImpl extends ActivityBabyInitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 stays free for the root, and the ids use 1 to 16, which is why mapBindings is
        // sized 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fillBabyBackgroundLayout, 1);
        sViewsWithIds.put(R.id.rla, 2);
        sViewsWithIds.put(R.id.edit_backl, 3);
        sViewsWithIds.put(R.id.titleTextView, 4);
        sViewsWithIds.put(R.id.view, 5);
        sViewsWithIds.put(R.id.sex_root, 6);
        sViewsWithIds.put(R.id.babyImgLinearLayout, 7);
        sViewsWithIds.put(R.id.babySexRadioGroup, 8);
        sViewsWithIds.put(R.id.babySexGirlRadio, 9);
        sViewsWithIds.put(R.id.babySexBoyRadio, 10);
        sViewsWithIds.put(R.id.baby_textroot, 11);
        sViewsWithIds.put(R.id.babyNameTitleTextView, 12);
        sViewsWithIds.put(R.id.babyNameEditText, 13);
        sViewsWithIds.put(R.id.babyAgeTextView, 14);
        sViewsWithIds.put(R.id.date_select, 15);
        sViewsWithIds.put(R.id.initBabyButton, 16);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityBabyInitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityBabyInitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ: babyAgeTextView comes from slot 14,
        // babyImgLinearLayout from 7, babySexBoyRadio from 10 and babySexGirlRadio from 9. Any
        // edit to the id table must update these casts to match.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioGroup) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Button) bindings[16]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            );
        // The root is a ScrollView here; if the layout's top element changes type, this cast
        // throws at construction.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the bindings dirty and schedules a rebind, which for this layout only clears the
        // flag.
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
            // Any nonzero value counts, including the initial all-ones value and the 1 set by
            // invalidateAll.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push into views; resetting to 0 is what makes hasPendingBindings
            // return false afterward.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
