/*
 * Supplies three question pages to a ViewPager2. For position 0, 1 or 2 it creates a new fragment
 * from one of three fragment classes.
 */
package com.sellelia.xxbphone.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.sellelia.xxbphone.fragment.Phone_QuestionFragment1;
import com.sellelia.xxbphone.fragment.Phone_QuestionFragment2;
import com.sellelia.xxbphone.fragment.Phone_QuestionFragment3;

public class AllQuestionAdapter extends FragmentStateAdapter {
    public AllQuestionAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment mFragment=null;
        // getItemCount returns 3, so the pager only asks for positions 0 to 2, and each of those
        // maps to its own case here.
        switch (position){
            case 0:
                mFragment=Phone_QuestionFragment1.newInstance();
                break;
            case 1:
                mFragment=Phone_QuestionFragment2.newInstance();
                break;
            case 2:
                mFragment=Phone_QuestionFragment3.newInstance();
                break;
        }
        return mFragment;
    }
    @Override
    public int getItemCount() {
        return 3;
    }
}
