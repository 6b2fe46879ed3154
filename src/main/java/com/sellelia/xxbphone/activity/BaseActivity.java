package com.sellelia.xxbphone.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the screens: binds getLayoutId() as the content view, then runs initView and initData.
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity {
    protected T dataBindingUtil;
    /** The requests still running, disposed in onDestroy so a reply after leaving touches no view. */
    protected final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId() runs before the content view is set, so window flags set there apply.
        dataBindingUtil = DataBindingUtil.setContentView(this, getLayoutId());
        initView(savedInstanceState);
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }
}
