package com.sellelia.xxbphone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the tabs: inflates getLayoutId() through data binding, then runs initView and initData
 * before the view is returned.
 */
public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {
    protected T dataBindingUtil;
    /** The requests still running, disposed in onDestroy so a reply after leaving touches no view. */
    protected final CompositeDisposable disposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dataBindingUtil = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        View root = dataBindingUtil.getRoot();
        initView(root);
        initData();
        return root;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    /**
     * Never called by this base class.
     */
    protected abstract void lazyLoad();

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }
}
