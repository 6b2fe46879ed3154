/*
 * Serves a list of fragments to a ViewPager and lets the whole list be swapped. getItemPosition
 * returns POSITION_NONE, so every notifyDataSetChanged makes the pager drop and re-request each
 * page. destroyItem is left empty, so fragments stay in the FragmentManager when pages leave view.
 * setFragments first removes the old fragments from that manager so the replacements are created
 * from the new list.
 */
package com.sellelia.xxbphone.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class SubjectViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mfragmentList;
    /**
     * Kept so setFragments can remove the old fragments from the same manager the adapter uses.
     */
    private FragmentManager fm;

    public SubjectViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.mfragmentList = fragmentList;
        this.fm = fm;
    }

    @NonNull
    @NotNull
    @Override
    public Fragment getItem(int position) {
        return mfragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mfragmentList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page reports POSITION_NONE, so a data change rebuilds all pages instead of keeping
        // any of them.
        return POSITION_NONE;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<Fragment> data) {
        // As setFragments: the old fragments leave the manager, so getItem gives the new ones.
        setFragments(data);
    }

    public void setFragments(List<Fragment> fragments) {
        // Skipped when no list has been set yet.
        if (this.mfragmentList != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : this.mfragmentList) {
                ft.remove(f);
            }
            ft.commit();
            // Removal must finish before notifyDataSetChanged. FragmentPagerAdapter reuses a
            // fragment it finds in the manager under the page's tag instead of calling getItem, so
            // old fragments left there would reappear.
            fm.executePendingTransactions();
        }

        this.mfragmentList = fragments;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不分离页面，保留已添加的Fragment
    }
}
