/*
 * Maps color resource names to int ids from 2131165184 (0x7F070000) to 2131165355 (0x7F0700AB);
 * the upper 16 bits 0x7F07 are common to all, and the low 16 bits select the entry. Fields are
 * sorted by name, case-sensitively with capitals first, so file order and id order often differ.
 * Each field is a constant static final int that Java inlines into referencing classes, so those
 * classes keep the value they were built with until they are recompiled.
 */
package com.yy.mobile;

public final class R$color {
    /**
     * TextColorBlack holds the lowest id, 0x7F070000. TextColorWhite is 0x7F070001 and
     * TextColorGray is 0x7F070002, even though Gray is listed before White, and ToastBgColor
     * follows at 0x7F070003.
     */
    public static final int TextColorBlack = 2131165184;
    public static final int TextColorGray = 2131165186;
    public static final int TextColorWhite = 2131165185;
    public static final int ToastBgColor = 2131165187;
    /**
     * abc_search_url_text_holo is 2131165345 (0x7F0700A1), while its siblings normal, pressed and
     * selected are 2131165199 to 2131165201 (0x7F07000F to 0x7F070011).
     */
    public static final int abc_search_url_text_holo = 2131165345;
    public static final int abc_search_url_text_normal = 2131165199;
    public static final int abc_search_url_text_pressed = 2131165200;
    public static final int abc_search_url_text_selected = 2131165201;
    public static final int act_title_bg = 2131165276;
    public static final int action_bar_title = 2131165331;
    public static final int ampm_text_color = 2131165216;
    public static final int background_common = 2131165319;
    public static final int background_menu = 2131165323;
    public static final int background_menu_divider = 2131165322;
    public static final int background_player = 2131165320;
    public static final int background_playlist = 2131165321;
    public static final int background_remote = 2131165333;
    public static final int background_tab_pressed = 2131165223;
    public static final int bgColor = 2131165192;
    public static final int bg_current_sub_channel = 2131165342;
    /**
     * black, color_black and black1 to black3 are distinct ids (2131165204, 2131165272, 2131165334
     * to 2131165336). Likewise white (2131165206), color_white (2131165271) and TextColorWhite
     * (2131165185) are distinct, so the field chosen decides which entry is looked up.
     */
    public static final int black = 2131165204;
    public static final int black1 = 2131165334;
    public static final int black2 = 2131165335;
    public static final int black3 = 2131165336;
    public static final int black_translucent = 2131165222;
    public static final int blue = 2131165211;
    public static final int btnColor = 2131165188;
    public static final int calendar_header = 2131165214;
    public static final int channel_tab_bg_unchecked = 2131165282;
    public static final int channel_text_bg = 2131165281;
    public static final int circle_background = 2131165207;
    public static final int clear = 2131165291;
    public static final int color_black = 2131165272;
    public static final int color_blue = 2131165266;
    public static final int color_blue_light = 2131165261;
    public static final int color_channel_on = 2131165312;
    public static final int color_dark = 2131165295;
    public static final int color_gray = 2131165273;
    public static final int color_green = 2131165268;
    public static final int color_green_shine = 2131165263;
    public static final int color_grey = 2131165267;
    public static final int color_grey_light = 2131165262;
    public static final int color_light_gray = 2131165289;
    public static final int color_pale_yellow = 2131165274;
    public static final int color_phone_number_hight_light = 2131165286;
    public static final int color_phone_number_hint = 2131165284;
    public static final int color_photo_selected_text_color = 2131165296;
    public static final int color_photo_selected_text_color_selector = 2131165346;
    public static final int color_red = 2131165270;
    public static final int color_red_light = 2131165265;
    public static final int color_scheme_gray = 2131165202;
    public static final int color_scheme_green = 2131165203;
    public static final int color_sharp_tabs_text = 2131165347;
    public static final int color_tab_selected = 2131165343;
    public static final int color_tab_unselected = 2131165344;
    public static final int color_text_sel = 2131165290;
    public static final int color_warnning_text = 2131165283;
    public static final int color_white = 2131165271;
    public static final int color_yellow = 2131165269;
    public static final int color_yellow_ligtht = 2131165264;
    /**
     * Name sorting lists common_color_10 right after common_color_1, but the ids follow the
     * numeric suffix: common_color_1 is 2131165242 (0x7F07003A), common_color_2 is 0x7F07003B, and
     * the run ends with common_color_17 at 2131165258 (0x7F07004A).
     */
    public static final int common_color_1 = 2131165242;
    public static final int common_color_10 = 2131165251;
    public static final int common_color_11 = 2131165252;
    public static final int common_color_12 = 2131165253;
    public static final int common_color_13 = 2131165254;
    public static final int common_color_14 = 2131165255;
    /**
     * The two transparent variants come after all seventeen plain entries:
     * common_color_14_transparent_30 is 2131165259 (0x7F07004B) and common_color_2_transparent_80
     * is 2131165260 (0x7F07004C).
     */
    public static final int common_color_14_transparent_30 = 2131165259;
    public static final int common_color_15 = 2131165256;
    public static final int common_color_16 = 2131165257;
    public static final int common_color_17 = 2131165258;
    public static final int common_color_2 = 2131165243;
    public static final int common_color_2_transparent_80 = 2131165260;
    public static final int common_color_3 = 2131165244;
    public static final int common_color_4 = 2131165245;
    public static final int common_color_5 = 2131165246;
    public static final int common_color_6 = 2131165247;
    public static final int common_color_7 = 2131165248;
    public static final int common_color_8 = 2131165249;
    public static final int common_color_9 = 2131165250;
    public static final int confirm_dialog_title_text = 2131165298;
    /**
     * contents_text through viewfinder_mask (contents_text, encode_view, the result fields,
     * status_text, transparent and the two viewfinder fields) take eleven consecutive ids,
     * 0x7F07002F to 0x7F070039, and within this run id order matches name order.
     */
    public static final int contents_text = 2131165231;
    public static final int darker_blue = 2131165212;
    public static final int darkerorange = 2131165328;
    public static final int darkgrey = 2131165332;
    public static final int darkorange = 2131165327;
    /**
     * date_picker_selector (2131165348) and date_picker_year_selector (2131165349) lie in the top
     * block 0x7F0700A1 to 0x7F0700AB. That block also holds abc_search_url_text_holo,
     * color_photo_selected_text_color_selector, color_sharp_tabs_text, done_text_color and the
     * five selector_ fields. date_picker_text_normal and date_picker_view_animator sit far lower,
     * at 0x7F07001D and 0x7F07001F.
     */
    public static final int date_picker_selector = 2131165348;
    public static final int date_picker_text_normal = 2131165213;
    public static final int date_picker_view_animator = 2131165215;
    public static final int date_picker_year_selector = 2131165349;
    public static final int def_txt_color = 2131165288;
    public static final int dialog_tiltle_blue = 2131165198;
    /**
     * done_text_color (2131165350) is a separate id from done_text_color_normal (2131165209) and
     * done_text_color_disabled (2131165210).
     */
    public static final int done_text_color = 2131165350;
    public static final int done_text_color_disabled = 2131165210;
    public static final int done_text_color_normal = 2131165209;
    /**
     * The five downLoad fields fill 0x7F070009 to 0x7F07000D, with the two Text entries numbered
     * before the three Back entries, the reverse of their listing.
     */
    public static final int downLoadBackFocus = 2131165196;
    public static final int downLoadBackNomal = 2131165195;
    public static final int downLoadBackPressed = 2131165197;
    public static final int downLoadTextNomal = 2131165193;
    public static final int downLoadTextPressed = 2131165194;
    public static final int encode_view = 2131165232;
    public static final int font_default = 2131165324;
    public static final int font_light = 2131165325;
    /**
     * gift_grade0 to gift_grade6 take seven consecutive ids, 2131165224 to 2131165230 (0x7F070028
     * to 0x7F07002E), so each grade digit equals its id minus 2131165224; for example, gift_grade3
     * is 2131165227.
     */
    public static final int gift_grade0 = 2131165224;
    public static final int gift_grade1 = 2131165225;
    public static final int gift_grade2 = 2131165226;
    public static final int gift_grade3 = 2131165227;
    public static final int gift_grade4 = 2131165228;
    public static final int gift_grade5 = 2131165229;
    public static final int gift_grade6 = 2131165230;
    public static final int gift_item_selected_bg = 2131165307;
    public static final int gift_item_selected_border = 2131165306;
    public static final int gift_name = 2131165305;
    public static final int gift_panel_background = 2131165311;
    public static final int gift_panel_control_bg = 2131165308;
    public static final int gift_union_num = 2131165313;
    public static final int gift_union_sent = 2131165314;
    public static final int grey1 = 2131165337;
    public static final int grey2 = 2131165338;
    public static final int half_transparant_gray = 2131165279;
    public static final int half_transparent_white = 2131165309;
    public static final int im_friend_list_bg = 2131165341;
    public static final int item_common_pressed = 2131165316;
    public static final int item_common_selected = 2131165317;
    public static final int item_footer = 2131165318;
    public static final int limited_tip_color = 2131165340;
    public static final int line_background = 2131165208;
    public static final int link_color = 2131165299;
    public static final int list_item_select_bg = 2131165287;
    public static final int living = 2131165292;
    public static final int lv_item_pressed = 2131165278;
    public static final int message_tip_normal = 2131165220;
    public static final int message_tip_pressed = 2131165221;
    public static final int nav_bg = 2131165339;
    public static final int numbers_text_color = 2131165217;
    public static final int orange = 2131165326;
    public static final int possible_result_points = 2131165233;
    public static final int recommend = 2131165300;
    public static final int record_gray_text = 2131165297;
    public static final int result_minor_text = 2131165234;
    public static final int result_points = 2131165235;
    public static final int result_text = 2131165236;
    public static final int result_view = 2131165237;
    public static final int secondbtntextColor = 2131165190;
    public static final int selector_channel_more_text_color = 2131165351;
    public static final int selector_login_dialog = 2131165352;
    public static final int selector_mymessage_color = 2131165353;
    public static final int selector_sousuo_word = 2131165354;
    public static final int selector_textfindpwd = 2131165355;
    public static final int status_text = 2131165238;
    public static final int subscribe_fans_text = 2131165315;
    public static final int tab_home_bg = 2131165277;
    public static final int tail_line_bg = 2131165275;
    public static final int textColorforCheckBox = 2131165191;
    public static final int textColorforItemTitle = 2131165189;
    public static final int text_shadow_gray = 2131165310;
    public static final int title_1931 = 2131165301;
    public static final int title_default_color = 2131165219;
    public static final int top_bar_line_color = 2131165280;
    public static final int topbar_button_press_bg = 2131165205;
    public static final int topbar_line_color = 2131165285;
    /**
     * transparent (0x7F070037), transparent_black (0x7F070022), transparent_gray (0x7F070091) and
     * transparent_white (0x7F070092) share a prefix but not a range of ids.
     */
    public static final int transparent = 2131165239;
    public static final int transparent_black = 2131165218;
    public static final int transparent_gray = 2131165329;
    public static final int transparent_white = 2131165330;
    public static final int unliving = 2131165294;
    public static final int unliving_name = 2131165293;
    public static final int video_controller_bg = 2131165302;
    public static final int video_controller_minor_text_color = 2131165304;
    public static final int video_controller_top_text_color = 2131165303;
    public static final int viewfinder_laser = 2131165240;
    public static final int viewfinder_mask = 2131165241;
    /**
     * white is the last field by name, yet its id 2131165206 (0x7F070016) is low. The largest id
     * belongs to selector_textfindpwd.
     */
    public static final int white = 2131165206;

    /**
     * The empty constructor body leaves an instance with nothing of its own.
     */
    public R$color() {
    }
}
