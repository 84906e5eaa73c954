/*
 * Gives fixed int values to names through public static final fields. There are no methods and no
 * instance fields, so callers just read a field by name and use the number. Most fields have a
 * constant initializer, which javac copies into any class compiled against them. Twenty fields are
 * declared without one and get their values in the static initializer at the end, which runs once
 * when the class is first initialized. Declarations run in name order, and the values rise in that
 * same order.
 */
package app.resources;

/**
 * Final, so no subclass can add or shadow fields. The 344 fields split into 324 with inline
 * initializers and 20 blank finals. No two share a value. All values lie between 0x7f0702f8 and
 * 0x7f07045f, and all are positive because the leading 0x7f leaves the int sign bit clear.
 */
public final class Dimens {
  /**
   * Smallest value in the class, 0x7f0702f8. From here each declaration is usually one above the
   * previous, but some stretches are skipped, so a field's value cannot be worked out from a
   * neighbour's value plus its distance in the list.
   */
  public static final int abc_action_bar_content_inset_material = 0x7f0702f8;
  /**
   * Because this initializer is a constant expression, a class that reads the field compiles the
   * literal into itself. Editing the number here does not reach that class until it is recompiled;
   * the same holds for every field with an inline value.
   */
  public static final int abc_action_bar_content_inset_with_nav = 0x7f0702f9;
  public static final int abc_action_bar_default_height_material = 0x7f0702fa;
  public static final int abc_action_bar_default_padding_end_material = 0x7f0702fb;
  public static final int abc_action_bar_default_padding_start_material = 0x7f0702fc;
  public static final int abc_action_bar_elevation_material = 0x7f0702fd;
  public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0702fe;
  public static final int abc_action_bar_overflow_padding_end_material = 0x7f0702ff;
  public static final int abc_action_bar_overflow_padding_start_material = 0x7f070300;
  public static final int abc_action_bar_stacked_max_height = 0x7f070301;
  public static final int abc_action_bar_stacked_tab_max_width = 0x7f070302;
  public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070303;
  public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070304;
  public static final int abc_action_button_min_height_material = 0x7f070305;
  public static final int abc_action_button_min_width_material = 0x7f070306;
  public static final int abc_action_button_min_width_overflow_material = 0x7f070307;
  public static final int abc_alert_dialog_button_bar_height = 0x7f070308;
  public static final int abc_alert_dialog_button_dimen = 0x7f070309;
  public static final int abc_button_inset_horizontal_material = 0x7f07030a;
  public static final int abc_button_inset_vertical_material = 0x7f07030b;
  public static final int abc_button_padding_horizontal_material = 0x7f07030c;
  public static final int abc_button_padding_vertical_material = 0x7f07030d;
  public static final int abc_cascading_menus_min_smallest_width = 0x7f07030e;
  public static final int abc_config_prefDialogWidth = 0x7f07030f;
  public static final int abc_control_corner_material = 0x7f070310;
  public static final int abc_control_inset_material = 0x7f070311;
  public static final int abc_control_padding_material = 0x7f070312;
  public static final int abc_dialog_corner_radius_material = 0x7f070313;
  public static final int abc_dialog_fixed_height_major = 0x7f070314;
  public static final int abc_dialog_fixed_height_minor = 0x7f070315;
  public static final int abc_dialog_fixed_width_major = 0x7f070316;
  public static final int abc_dialog_fixed_width_minor = 0x7f070317;
  public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070318;
  public static final int abc_dialog_list_padding_top_no_title = 0x7f070319;
  public static final int abc_dialog_min_width_major = 0x7f07031a;
  public static final int abc_dialog_min_width_minor = 0x7f07031b;
  public static final int abc_dialog_padding_material = 0x7f07031c;
  public static final int abc_dialog_padding_top_material = 0x7f07031d;
  public static final int abc_dialog_title_divider_material = 0x7f07031e;
  public static final int abc_disabled_alpha_material_dark = 0x7f07031f;
  public static final int abc_disabled_alpha_material_light = 0x7f070320;
  public static final int abc_dropdownitem_icon_width = 0x7f070321;
  public static final int abc_dropdownitem_text_padding_left = 0x7f070322;
  public static final int abc_dropdownitem_text_padding_right = 0x7f070323;
  public static final int abc_edit_text_inset_bottom_material = 0x7f070324;
  public static final int abc_edit_text_inset_horizontal_material = 0x7f070325;
  public static final int abc_edit_text_inset_top_material = 0x7f070326;
  public static final int abc_floating_window_z = 0x7f070327;
  public static final int abc_list_item_height_large_material = 0x7f070328;
  public static final int abc_list_item_height_material = 0x7f070329;
  public static final int abc_list_item_height_small_material = 0x7f07032a;
  public static final int abc_list_item_padding_horizontal_material = 0x7f07032b;
  public static final int abc_panel_menu_list_width = 0x7f07032c;
  public static final int abc_progress_bar_height_material = 0x7f07032d;
  public static final int abc_search_view_preferred_height = 0x7f07032e;
  public static final int abc_search_view_preferred_width = 0x7f07032f;
  public static final int abc_seekbar_track_background_height_material = 0x7f070330;
  public static final int abc_seekbar_track_progress_height_material = 0x7f070331;
  public static final int abc_select_dialog_padding_start_material = 0x7f070332;
  public static final int abc_switch_padding = 0x7f070333;
  public static final int abc_text_size_body_1_material = 0x7f070334;
  public static final int abc_text_size_body_2_material = 0x7f070335;
  public static final int abc_text_size_button_material = 0x7f070336;
  public static final int abc_text_size_caption_material = 0x7f070337;
  public static final int abc_text_size_display_1_material = 0x7f070338;
  public static final int abc_text_size_display_2_material = 0x7f070339;
  public static final int abc_text_size_display_3_material = 0x7f07033a;
  public static final int abc_text_size_display_4_material = 0x7f07033b;
  public static final int abc_text_size_headline_material = 0x7f07033c;
  public static final int abc_text_size_large_material = 0x7f07033d;
  public static final int abc_text_size_medium_material = 0x7f07033e;
  public static final int abc_text_size_menu_header_material = 0x7f07033f;
  public static final int abc_text_size_menu_material = 0x7f070340;
  public static final int abc_text_size_small_material = 0x7f070341;
  public static final int abc_text_size_subhead_material = 0x7f070342;
  /**
   * This name sorts ahead of abc_text_size_title_material because ordering goes by character: 's'
   * comes before 't', and a name sorts before any longer name that starts with it, as
   * title_material does before title_material_toolbar.
   */
  public static final int abc_text_size_subtitle_material_toolbar = 0x7f070343;
  public static final int abc_text_size_title_material = 0x7f070344;
  public static final int abc_text_size_title_material_toolbar = 0x7f070345;
  /**
   * Holds 0x7f070347 minus one, that is 0x7f070346. No field here takes 0x7f070347, so the next
   * value is 0x7f070348. This is the first of the sixteen unused values inside the range.
   */
  public static final int action_bar_size = 0x7f070346;
  /**
   * After 0x7f070348 the sequence skips four values, 0x7f070349 through 0x7f07034c, and resumes at
   * 0x7f07034d on the next field.
   */
  public static final int appcompat_dialog_background_inset = 0x7f070348;
  public static final int cardview_compat_inset_shadow = 0x7f07034d;
  public static final int cardview_default_elevation = 0x7f07034e;
  public static final int cardview_default_radius = 0x7f07034f;
  public static final int compat_button_inset_horizontal_material = 0x7f070350;
  public static final int compat_button_inset_vertical_material = 0x7f070351;
  public static final int compat_button_padding_horizontal_material = 0x7f070352;
  public static final int compat_button_padding_vertical_material = 0x7f070353;
  public static final int compat_control_corner_material = 0x7f070354;
  public static final int compat_notification_large_icon_max_height = 0x7f070355;
  public static final int compat_notification_large_icon_max_width = 0x7f070356;
  /**
   * Holds 0x7f070357. The next field takes 0x7f070358 through the static initializer rather than
   * inline, so reading down only the inline literals seems to show a skip that is not one.
   */
  public static final int default_dimension = 0x7f070357;
  /**
   * Declared without an initializer, so this is not a constant variable. It cannot serve as a
   * switch case label or an annotation element, and readers fetch it at run time instead of having
   * it copied in. The static block sets it to 0x7f070358, which sits between default_dimension
   * (0x7f070357) and the next field (0x7f070359).
   */
  public static final int design_appbar_elevation;
  public static final int design_bottom_navigation_active_item_max_width = 0x7f070359;
  public static final int design_bottom_navigation_active_item_min_width = 0x7f07035a;
  public static final int design_bottom_navigation_active_text_size = 0x7f07035b;
  public static final int design_bottom_navigation_elevation = 0x7f07035c;
  public static final int design_bottom_navigation_height = 0x7f07035d;
  public static final int design_bottom_navigation_icon_size = 0x7f07035e;
  public static final int design_bottom_navigation_item_max_width = 0x7f07035f;
  public static final int design_bottom_navigation_item_min_width = 0x7f070360;
  public static final int design_bottom_navigation_margin = 0x7f070361;
  public static final int design_bottom_navigation_shadow_height = 0x7f070362;
  public static final int design_bottom_navigation_text_size = 0x7f070363;
  public static final int design_bottom_sheet_elevation = 0x7f070364;
  public static final int design_bottom_sheet_modal_elevation = 0x7f070365;
  /**
   * Blank final. The static initializer gives it 0x7f070366, between
   * design_bottom_sheet_modal_elevation (0x7f070365) and design_fab_border_width (0x7f070367).
   */
  public static final int design_bottom_sheet_peek_height_min;
  public static final int design_fab_border_width = 0x7f070367;
  public static final int design_fab_elevation = 0x7f070368;
  public static final int design_fab_image_size = 0x7f070369;
  /**
   * This field and the next are both blank finals, assigned 0x7f07036a and 0x7f07036b at class
   * initialization. They fill the two values between design_fab_image_size (0x7f070369) and the
   * 0x7f07036c that follows.
   */
  public static final int design_fab_size_mini;
  public static final int design_fab_size_normal;
  public static final int design_fab_translation_z_hovered_focused = 0x7f07036c;
  public static final int design_fab_translation_z_pressed = 0x7f07036d;
  public static final int design_navigation_elevation = 0x7f07036e;
  public static final int design_navigation_icon_padding = 0x7f07036f;
  /**
   * Blank final, set to 0x7f070370 in the static block. Like the other fields without
   * initializers, it is read at run time rather than copied into callers.
   */
  public static final int design_navigation_icon_size;
  public static final int design_navigation_item_horizontal_padding = 0x7f070371;
  public static final int design_navigation_item_icon_padding = 0x7f070372;
  public static final int design_navigation_max_width = 0x7f070373;
  public static final int design_navigation_padding_bottom = 0x7f070374;
  public static final int design_navigation_separator_vertical_padding = 0x7f070375;
  public static final int design_snackbar_action_inline_max_width = 0x7f070376;
  public static final int design_snackbar_action_text_color_alpha = 0x7f070377;
  public static final int design_snackbar_background_corner_radius = 0x7f070378;
  public static final int design_snackbar_elevation = 0x7f070379;
  public static final int design_snackbar_extra_spacing_horizontal = 0x7f07037a;
  public static final int design_snackbar_max_width = 0x7f07037b;
  public static final int design_snackbar_min_width = 0x7f07037c;
  public static final int design_snackbar_padding_horizontal = 0x7f07037d;
  /**
   * Two blank finals in a row, set to 0x7f07037e and 0x7f07037f. The padding field above ends at
   * 0x7f07037d, and design_snackbar_text_size picks up at 0x7f070380.
   */
  public static final int design_snackbar_padding_vertical;
  public static final int design_snackbar_padding_vertical_2lines;
  public static final int design_snackbar_text_size = 0x7f070380;
  public static final int design_tab_max_width = 0x7f070381;
  public static final int design_tab_scrollable_min_width = 0x7f070382;
  public static final int design_tab_text_size = 0x7f070383;
  public static final int design_tab_text_size_2line = 0x7f070384;
  /**
   * Blank final assigned 0x7f070385. It bridges design_tab_text_size_2line (0x7f070384) and
   * disabled_alpha_material_dark (0x7f070386).
   */
  public static final int design_textinput_caption_translate_y;
  public static final int disabled_alpha_material_dark = 0x7f070386;
  /**
   * Ends at 0x7f070387. No field here holds 0x7f070388, so the next declaration starts at
   * 0x7f070389.
   */
  public static final int disabled_alpha_material_light = 0x7f070387;
  public static final int fastscroll_default_thickness = 0x7f070389;
  public static final int fastscroll_margin = 0x7f07038a;
  public static final int fastscroll_minimum_range = 0x7f07038b;
  public static final int highlight_alpha_material_colored = 0x7f07038c;
  public static final int highlight_alpha_material_dark = 0x7f07038d;
  public static final int highlight_alpha_material_light = 0x7f07038e;
  public static final int hint_alpha_material_dark = 0x7f07038f;
  public static final int hint_alpha_material_light = 0x7f070390;
  public static final int hint_pressed_alpha_material_dark = 0x7f070391;
  /**
   * Holds 0x7f070392 and is followed by a one-value skip: the next field is 0x7f070394, not
   * 0x7f070393.
   */
  public static final int hint_pressed_alpha_material_light = 0x7f070392;
  public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070394;
  public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070395;
  public static final int item_touch_helper_swipe_escape_velocity = 0x7f070396;
  public static final int material_emphasis_disabled = 0x7f070397;
  public static final int material_emphasis_high_type = 0x7f070398;
  public static final int material_emphasis_medium = 0x7f070399;
  public static final int material_text_view_test_line_height = 0x7f07039a;
  public static final int material_text_view_test_line_height_override = 0x7f07039b;
  public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f07039c;
  public static final int mtrl_alert_dialog_background_inset_end = 0x7f07039d;
  public static final int mtrl_alert_dialog_background_inset_start = 0x7f07039e;
  public static final int mtrl_alert_dialog_background_inset_top = 0x7f07039f;
  public static final int mtrl_alert_dialog_picker_background_inset = 0x7f0703a0;
  public static final int mtrl_badge_horizontal_edge_offset = 0x7f0703a1;
  public static final int mtrl_badge_long_text_horizontal_padding = 0x7f0703a2;
  public static final int mtrl_badge_radius = 0x7f0703a3;
  public static final int mtrl_badge_text_horizontal_edge_offset = 0x7f0703a4;
  public static final int mtrl_badge_text_size = 0x7f0703a5;
  public static final int mtrl_badge_with_text_radius = 0x7f0703a6;
  public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f0703a7;
  /**
   * Blank final that later receives 0x7f0703a8, between mtrl_bottomappbar_fabOffsetEndMode
   * (0x7f0703a7) and mtrl_bottomappbar_fab_cradle_margin (0x7f0703a9). Those neighbours sort by
   * character codes, where uppercase 'O' (0x4F) comes before '_' (0x5F).
   */
  public static final int mtrl_bottomappbar_fab_bottom_margin;
  public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f0703a9;
  public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f0703aa;
  public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f0703ab;
  public static final int mtrl_bottomappbar_height = 0x7f0703ac;
  public static final int mtrl_btn_corner_radius = 0x7f0703ad;
  public static final int mtrl_btn_dialog_btn_min_width = 0x7f0703ae;
  public static final int mtrl_btn_disabled_elevation = 0x7f0703af;
  public static final int mtrl_btn_disabled_z = 0x7f0703b0;
  public static final int mtrl_btn_elevation = 0x7f0703b1;
  public static final int mtrl_btn_focused_z = 0x7f0703b2;
  public static final int mtrl_btn_hovered_z = 0x7f0703b3;
  public static final int mtrl_btn_icon_btn_padding_left = 0x7f0703b4;
  public static final int mtrl_btn_icon_padding = 0x7f0703b5;
  public static final int mtrl_btn_inset = 0x7f0703b6;
  public static final int mtrl_btn_letter_spacing = 0x7f0703b7;
  public static final int mtrl_btn_padding_bottom = 0x7f0703b8;
  public static final int mtrl_btn_padding_left = 0x7f0703b9;
  public static final int mtrl_btn_padding_right = 0x7f0703ba;
  public static final int mtrl_btn_padding_top = 0x7f0703bb;
  public static final int mtrl_btn_pressed_z = 0x7f0703bc;
  public static final int mtrl_btn_stroke_size = 0x7f0703bd;
  public static final int mtrl_btn_text_btn_icon_padding = 0x7f0703be;
  public static final int mtrl_btn_text_btn_padding_left = 0x7f0703bf;
  public static final int mtrl_btn_text_btn_padding_right = 0x7f0703c0;
  public static final int mtrl_btn_text_size = 0x7f0703c1;
  public static final int mtrl_btn_z = 0x7f0703c2;
  public static final int mtrl_calendar_action_height = 0x7f0703c3;
  public static final int mtrl_calendar_action_padding = 0x7f0703c4;
  public static final int mtrl_calendar_bottom_padding = 0x7f0703c5;
  public static final int mtrl_calendar_content_padding = 0x7f0703c6;
  public static final int mtrl_calendar_day_corner = 0x7f0703c7;
  /**
   * Blank final set to 0x7f0703c8. Unlike its neighbours mtrl_calendar_day_corner and
   * mtrl_calendar_day_horizontal_padding, it is not a compile-time constant, so it cannot be used
   * where Java requires one.
   */
  public static final int mtrl_calendar_day_height;
  public static final int mtrl_calendar_day_horizontal_padding = 0x7f0703c9;
  public static final int mtrl_calendar_day_today_stroke = 0x7f0703ca;
  public static final int mtrl_calendar_day_vertical_padding = 0x7f0703cb;
  public static final int mtrl_calendar_day_width = 0x7f0703cc;
  public static final int mtrl_calendar_days_of_week_height = 0x7f0703cd;
  public static final int mtrl_calendar_dialog_background_inset = 0x7f0703ce;
  public static final int mtrl_calendar_header_content_padding = 0x7f0703cf;
  public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f0703d0;
  public static final int mtrl_calendar_header_divider_thickness = 0x7f0703d1;
  public static final int mtrl_calendar_header_height = 0x7f0703d2;
  public static final int mtrl_calendar_header_height_fullscreen = 0x7f0703d3;
  public static final int mtrl_calendar_header_selection_line_height = 0x7f0703d4;
  public static final int mtrl_calendar_header_text_padding = 0x7f0703d5;
  public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f0703d6;
  public static final int mtrl_calendar_header_toggle_margin_top = 0x7f0703d7;
  public static final int mtrl_calendar_landscape_header_width = 0x7f0703d8;
  public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f0703d9;
  public static final int mtrl_calendar_month_horizontal_padding = 0x7f0703da;
  public static final int mtrl_calendar_month_vertical_padding = 0x7f0703db;
  public static final int mtrl_calendar_navigation_bottom_padding = 0x7f0703dc;
  public static final int mtrl_calendar_navigation_height = 0x7f0703dd;
  public static final int mtrl_calendar_navigation_top_padding = 0x7f0703de;
  public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f0703df;
  public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f0703e0;
  public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f0703e1;
  public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f0703e2;
  public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f0703e3;
  public static final int mtrl_calendar_text_input_padding_top = 0x7f0703e4;
  public static final int mtrl_calendar_title_baseline_to_top = 0x7f0703e5;
  public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f0703e6;
  public static final int mtrl_calendar_year_corner = 0x7f0703e7;
  public static final int mtrl_calendar_year_height = 0x7f0703e8;
  public static final int mtrl_calendar_year_horizontal_padding = 0x7f0703e9;
  public static final int mtrl_calendar_year_vertical_padding = 0x7f0703ea;
  public static final int mtrl_calendar_year_width = 0x7f0703eb;
  public static final int mtrl_card_checked_icon_margin = 0x7f0703ec;
  public static final int mtrl_card_checked_icon_size = 0x7f0703ed;
  public static final int mtrl_card_corner_radius = 0x7f0703ee;
  public static final int mtrl_card_dragged_z = 0x7f0703ef;
  public static final int mtrl_card_elevation = 0x7f0703f0;
  public static final int mtrl_card_spacing = 0x7f0703f1;
  public static final int mtrl_chip_pressed_translation_z = 0x7f0703f2;
  public static final int mtrl_chip_text_size = 0x7f0703f3;
  /**
   * Of this field and the three below, only mtrl_exposed_dropdown_menu_popup_vertical_offset has a
   * literal (0x7f0703f6). The static block supplies 0x7f0703f4, 0x7f0703f5 and 0x7f0703f7 to the
   * other three.
   */
  public static final int mtrl_edittext_rectangle_top_offset;
  public static final int mtrl_exposed_dropdown_menu_popup_elevation;
  public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f0703f6;
  public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding;
  public static final int mtrl_extended_fab_bottom_padding = 0x7f0703f8;
  public static final int mtrl_extended_fab_corner_radius = 0x7f0703f9;
  public static final int mtrl_extended_fab_disabled_elevation = 0x7f0703fa;
  public static final int mtrl_extended_fab_disabled_translation_z = 0x7f0703fb;
  public static final int mtrl_extended_fab_elevation = 0x7f0703fc;
  public static final int mtrl_extended_fab_end_padding = 0x7f0703fd;
  public static final int mtrl_extended_fab_end_padding_icon = 0x7f0703fe;
  public static final int mtrl_extended_fab_icon_size = 0x7f0703ff;
  public static final int mtrl_extended_fab_icon_text_spacing = 0x7f070400;
  public static final int mtrl_extended_fab_min_height = 0x7f070401;
  public static final int mtrl_extended_fab_min_width = 0x7f070402;
  public static final int mtrl_extended_fab_start_padding = 0x7f070403;
  public static final int mtrl_extended_fab_start_padding_icon = 0x7f070404;
  public static final int mtrl_extended_fab_top_padding = 0x7f070405;
  public static final int mtrl_extended_fab_translation_z_base = 0x7f070406;
  public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f070407;
  public static final int mtrl_extended_fab_translation_z_pressed = 0x7f070408;
  public static final int mtrl_fab_elevation = 0x7f070409;
  public static final int mtrl_fab_min_touch_target = 0x7f07040a;
  public static final int mtrl_fab_translation_z_hovered_focused = 0x7f07040b;
  public static final int mtrl_fab_translation_z_pressed = 0x7f07040c;
  public static final int mtrl_high_ripple_default_alpha = 0x7f07040d;
  public static final int mtrl_high_ripple_focused_alpha = 0x7f07040e;
  public static final int mtrl_high_ripple_hovered_alpha = 0x7f07040f;
  public static final int mtrl_high_ripple_pressed_alpha = 0x7f070410;
  public static final int mtrl_large_touch_target = 0x7f070411;
  public static final int mtrl_low_ripple_default_alpha = 0x7f070412;
  public static final int mtrl_low_ripple_focused_alpha = 0x7f070413;
  public static final int mtrl_low_ripple_hovered_alpha = 0x7f070414;
  public static final int mtrl_low_ripple_pressed_alpha = 0x7f070415;
  /**
   * Blank final given 0x7f070416. It sits between the last low-ripple entry (0x7f070415) and
   * mtrl_navigation_elevation (0x7f070417).
   */
  public static final int mtrl_min_touch_target_size;
  public static final int mtrl_navigation_elevation = 0x7f070417;
  public static final int mtrl_navigation_item_horizontal_padding = 0x7f070418;
  public static final int mtrl_navigation_item_icon_padding = 0x7f070419;
  public static final int mtrl_navigation_item_icon_size = 0x7f07041a;
  public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f07041b;
  public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f07041c;
  public static final int mtrl_shape_corner_size_large_component = 0x7f07041d;
  public static final int mtrl_shape_corner_size_medium_component = 0x7f07041e;
  /**
   * Blank final assigned 0x7f07041f, while the large and medium corner sizes just above keep their
   * inline literals 0x7f07041d and 0x7f07041e.
   */
  public static final int mtrl_shape_corner_size_small_component;
  public static final int mtrl_slider_halo_radius = 0x7f070420;
  public static final int mtrl_slider_label_padding = 0x7f070421;
  public static final int mtrl_slider_label_radius = 0x7f070422;
  public static final int mtrl_slider_label_square_side = 0x7f070423;
  public static final int mtrl_slider_thumb_elevation = 0x7f070424;
  public static final int mtrl_slider_thumb_radius = 0x7f070425;
  public static final int mtrl_slider_track_height = 0x7f070426;
  public static final int mtrl_slider_track_side_padding = 0x7f070427;
  public static final int mtrl_slider_track_top = 0x7f070428;
  public static final int mtrl_slider_widget_height = 0x7f070429;
  public static final int mtrl_snackbar_action_text_color_alpha = 0x7f07042a;
  /**
   * Blank final set to 0x7f07042b, between the two snackbar entries at 0x7f07042a and 0x7f07042c,
   * which keep inline literals.
   */
  public static final int mtrl_snackbar_background_corner_radius;
  public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f07042c;
  public static final int mtrl_snackbar_margin = 0x7f07042d;
  public static final int mtrl_switch_thumb_elevation = 0x7f07042e;
  public static final int mtrl_textinput_box_corner_radius_medium = 0x7f07042f;
  public static final int mtrl_textinput_box_corner_radius_small = 0x7f070430;
  /**
   * Four consecutive blank finals, assigned 0x7f070431 through 0x7f070434 in declaration order.
   * Inline values pick up again at 0x7f070435 on mtrl_textinput_end_icon_margin_start.
   */
  public static final int mtrl_textinput_box_label_cutout_padding;
  public static final int mtrl_textinput_box_stroke_width_default;
  public static final int mtrl_textinput_box_stroke_width_focused;
  public static final int mtrl_textinput_counter_margin_start;
  public static final int mtrl_textinput_end_icon_margin_start = 0x7f070435;
  public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f070436;
  public static final int mtrl_textinput_start_icon_margin_end = 0x7f070437;
  public static final int mtrl_toolbar_default_height = 0x7f070438;
  public static final int mtrl_tooltip_arrowSize = 0x7f070439;
  public static final int mtrl_tooltip_cornerSize = 0x7f07043a;
  public static final int mtrl_tooltip_minHeight = 0x7f07043b;
  public static final int mtrl_tooltip_minWidth = 0x7f07043c;
  public static final int mtrl_tooltip_padding = 0x7f07043d;
  public static final int mtrl_transition_shared_axis_slide_distance = 0x7f07043e;
  public static final int notification_action_icon_size = 0x7f07043f;
  public static final int notification_action_text_size = 0x7f070440;
  public static final int notification_big_circle_margin = 0x7f070441;
  public static final int notification_content_margin_start = 0x7f070442;
  public static final int notification_large_icon_height = 0x7f070443;
  public static final int notification_large_icon_width = 0x7f070444;
  public static final int notification_main_column_padding_top = 0x7f070445;
  public static final int notification_media_narrow_margin = 0x7f070446;
  public static final int notification_right_icon_size = 0x7f070447;
  public static final int notification_right_side_padding_top = 0x7f070448;
  public static final int notification_small_icon_background_padding = 0x7f070449;
  public static final int notification_small_icon_size_as_large = 0x7f07044a;
  public static final int notification_subtext_size = 0x7f07044b;
  public static final int notification_top_pad = 0x7f07044c;
  /**
   * Holds 0x7f07044d. The next field holds 0x7f070457, so the nine values 0x7f07044e through
   * 0x7f070456 go unused here. This is the largest skip in the sequence.
   */
  public static final int notification_top_pad_large_text = 0x7f07044d;
  public static final int test_mtrl_calendar_day_cornerSize = 0x7f070457;
  public static final int tooltip_corner_radius = 0x7f070458;
  public static final int tooltip_horizontal_padding = 0x7f070459;
  public static final int tooltip_margin = 0x7f07045a;
  public static final int tooltip_precise_anchor_extra_offset = 0x7f07045b;
  public static final int tooltip_precise_anchor_threshold = 0x7f07045c;
  public static final int tooltip_vertical_padding = 0x7f07045d;
  public static final int tooltip_y_offset_non_touch = 0x7f07045e;
  /**
   * Largest value in the class, 0x7f07045f. Subtracting the smallest, 0x7f0702f8, gives 0x167, or
   * 359, so the range spans 360 values. 344 fields fill it, and the other 16 are the skips after
   * action_bar_size, appcompat_dialog_background_inset, disabled_alpha_material_light,
   * hint_pressed_alpha_material_light and notification_top_pad_large_text.
   */
  public static final int tooltip_y_offset_touch = 0x7f07045f;

  static {
    // Runs once, when the class is initialized, and gives each of the twenty blank finals its only
    // value. javac rejects the class if any of them is left unassigned or assigned twice. Code
    // that reads these fields through the class name during a circular static initialization,
    // before this block finishes, sees 0 instead.
    design_appbar_elevation = 0x7f070358;
    // The assignments follow declaration order, so their values also rise, from 0x7f070358 to
    // 0x7f070434. Each is a plain literal that depends on no other field, so reordering these
    // lines would not change any result.
    design_bottom_sheet_peek_height_min = 0x7f070366;
    design_fab_size_mini = 0x7f07036a;
    design_fab_size_normal = 0x7f07036b;
    design_navigation_icon_size = 0x7f070370;
    design_snackbar_padding_vertical = 0x7f07037e;
    design_snackbar_padding_vertical_2lines = 0x7f07037f;
    design_textinput_caption_translate_y = 0x7f070385;
    mtrl_bottomappbar_fab_bottom_margin = 0x7f0703a8;
    // Holds 0x7f0703c8, one above mtrl_calendar_day_corner (0x7f0703c7) and one below
    // mtrl_calendar_day_horizontal_padding (0x7f0703c9), which keeps the whole table strictly
    // rising.
    mtrl_calendar_day_height = 0x7f0703c8;
    mtrl_edittext_rectangle_top_offset = 0x7f0703f4;
    mtrl_exposed_dropdown_menu_popup_elevation = 0x7f0703f5;
    mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f0703f7;
    mtrl_min_touch_target_size = 0x7f070416;
    mtrl_shape_corner_size_small_component = 0x7f07041f;
    mtrl_snackbar_background_corner_radius = 0x7f07042b;
    mtrl_textinput_box_label_cutout_padding = 0x7f070431;
    mtrl_textinput_box_stroke_width_default = 0x7f070432;
    mtrl_textinput_box_stroke_width_focused = 0x7f070433;
    // Last assignment: mtrl_textinput_counter_margin_start becomes 0x7f070434, one below the
    // inline 0x7f070435 that follows it among the declarations.
    mtrl_textinput_counter_margin_start = 0x7f070434;
  }
}
