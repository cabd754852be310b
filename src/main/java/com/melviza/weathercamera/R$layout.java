/*
 * Maps each layout resource name to the integer ID that Android code passes to calls such as
 * setContentView or LayoutInflater.inflate. Every ID follows the Android resource form 0xPPTTEEEE:
 * 0x7f for the app package, 0x03 for the layout type, then a four-digit entry index. Indices start
 * at 0x0000 and rise by one in ASCII order of the names with no gaps, so the 134 constants cover
 * 0x0000 through 0x0085. There are no methods or state, and callers only read these constants.
 */
package com.melviza.weathercamera;

/**
 * Each constant is a compile-time int, so Java copies its value into every class that reads it. A
 * changed ID therefore reaches callers only after they are recompiled. A value that does not match
 * the packaged resource table resolves to the wrong layout or fails the lookup.
 */
public final class R$layout {
    /**
     * The first name in sort order takes entry 0x0000, and each later constant adds one; for
     * example, activity_box is 0x0001.
     */
    public static final int action_item=0x7f030000;
    public static final int activity_box=0x7f030001;
    public static final int ad_layout=0x7f030002;
    public static final int arc=0x7f030003;
    public static final int bottom_camera_viewpager=0x7f030004;
    public static final int bottom_share_viewpager=0x7f030005;
    public static final int camera_main=0x7f030006;
    public static final int circle_time_layout=0x7f030007;
    public static final int circleweather_view_layout=0x7f030008;
    /**
     * Names that share a prefix stay together because ordering is by the full name. These 14 names
     * run from 0x0009 to 0x0016 with no other name between them.
     */
    public static final int com_facebook_friendpickerfragment=0x7f030009;
    public static final int com_facebook_login_activity_layout=0x7f03000a;
    public static final int com_facebook_picker_activity_circle_row=0x7f03000b;
    public static final int com_facebook_picker_checkbox=0x7f03000c;
    public static final int com_facebook_picker_image=0x7f03000d;
    public static final int com_facebook_picker_list_row=0x7f03000e;
    public static final int com_facebook_picker_list_section_header=0x7f03000f;
    public static final int com_facebook_picker_search_box=0x7f030010;
    public static final int com_facebook_picker_title_bar=0x7f030011;
    public static final int com_facebook_picker_title_bar_stub=0x7f030012;
    public static final int com_facebook_placepickerfragment=0x7f030013;
    public static final int com_facebook_placepickerfragment_list_row=0x7f030014;
    public static final int com_facebook_search_bar_layout=0x7f030015;
    public static final int com_facebook_usersettingsfragment=0x7f030016;
    public static final int default_layout=0x7f030017;
    public static final int dialog_description=0x7f030018;
    public static final int dialog_featureset=0x7f030019;
    public static final int dialog_nearplace=0x7f03001a;
    public static final int dialog_title=0x7f03001b;
    public static final int elevation_img=0x7f03001c;
    public static final int facebook_login_layout=0x7f03001d;
    public static final int gpu_filter_checkbox=0x7f03001e;
    public static final int gpuimage_layout=0x7f03001f;
    public static final int huodong_layout=0x7f030020;
    public static final int image_list_item=0x7f030021;
    public static final int imagetone_layout=0x7f030022;
    public static final int language_layout=0x7f030023;
    public static final int location=0x7f030024;
    public static final int location_open_dialog=0x7f030025;
    public static final int main=0x7f030026;
    public static final int main_layout=0x7f030027;
    public static final int menu_list=0x7f030028;
    public static final int menu_list_item=0x7f030029;
    /**
     * Sorting compares character codes, not numeric values. In model_b_10_layout versus
     * model_b_1_layout, '0' (0x30) sorts before '_' (0x5f), so _10 through _19 take entries 0x2a
     * to 0x33.
     */
    public static final int model_b_10_layout=0x7f03002a;
    public static final int model_b_11_layout=0x7f03002b;
    public static final int model_b_12_layout=0x7f03002c;
    public static final int model_b_13_layout=0x7f03002d;
    public static final int model_b_14_layout=0x7f03002e;
    public static final int model_b_15_layout=0x7f03002f;
    public static final int model_b_16_layout=0x7f030030;
    public static final int model_b_17_layout=0x7f030031;
    public static final int model_b_18_layout=0x7f030032;
    public static final int model_b_19_layout=0x7f030033;
    /**
     * Entry 0x34 (52) comes only after all ten two-digit names that begin with 1, because of that
     * character ordering.
     */
    public static final int model_b_1_layout=0x7f030034;
    /**
     * model_b_20_layout at 0x35 likewise comes before model_b_2_layout at 0x38, with _21 and _22
     * between them.
     */
    public static final int model_b_20_layout=0x7f030035;
    public static final int model_b_21_layout=0x7f030036;
    public static final int model_b_22_layout=0x7f030037;
    public static final int model_b_2_layout=0x7f030038;
    public static final int model_b_3_layout=0x7f030039;
    public static final int model_b_4_layout=0x7f03003a;
    public static final int model_b_5_layout=0x7f03003b;
    public static final int model_b_6_layout=0x7f03003c;
    public static final int model_b_7_layout=0x7f03003d;
    public static final int model_b_8_layout=0x7f03003e;
    public static final int model_b_9_layout=0x7f03003f;
    public static final int model_c_10_layout=0x7f030040;
    public static final int model_c_11_layout=0x7f030041;
    public static final int model_c_12_layout=0x7f030042;
    public static final int model_c_13_layout=0x7f030043;
    /**
     * After the shared "model_c_14_" prefix, 'h' sorts before 'l', so this name (0x44) comes just
     * ahead of model_c_14_layout (0x45). The 3, 6 and 9 pairs follow the same rule.
     */
    public static final int model_c_14_h_layout=0x7f030044;
    public static final int model_c_14_layout=0x7f030045;
    public static final int model_c_15_layout=0x7f030046;
    public static final int model_c_16_layout=0x7f030047;
    public static final int model_c_17_layout=0x7f030048;
    /**
     * The single-digit model_c_1_layout lands at 0x49, after the eight two-digit names from _10 to
     * _17 and the extra _14_h entry.
     */
    public static final int model_c_1_layout=0x7f030049;
    public static final int model_c_2_layout=0x7f03004a;
    public static final int model_c_3_h_layout=0x7f03004b;
    public static final int model_c_3_layout=0x7f03004c;
    public static final int model_c_4_layout=0x7f03004d;
    public static final int model_c_5_layout=0x7f03004e;
    public static final int model_c_6_h_layout=0x7f03004f;
    public static final int model_c_6_layout=0x7f030050;
    public static final int model_c_7_layout=0x7f030051;
    public static final int model_c_8_layout=0x7f030052;
    public static final int model_c_9_h_layout=0x7f030053;
    public static final int model_c_9_layout=0x7f030054;
    /**
     * After the shared "model_" prefix, 'c' sorts before 'p' and 't', so this name follows the
     * model_c_ block and comes before model_page_point and the model_times_ names.
     */
    public static final int model_chameleon_layout=0x7f030055;
    public static final int model_page_point=0x7f030056;
    public static final int model_times_1_layout=0x7f030057;
    public static final int model_times_2_layout=0x7f030058;
    public static final int model_times_3_layout=0x7f030059;
    public static final int model_times_4_layout=0x7f03005a;
    public static final int model_times_5_layout=0x7f03005b;
    public static final int model_times_6_layout=0x7f03005c;
    /**
     * This name comes after every model_ name because '_' (0x5f) sorts below 'u' (0x75) at the
     * sixth character.
     */
    public static final int modelunlock_layout=0x7f03005d;
    public static final int nearplace_item_layout=0x7f03005e;
    public static final int pagermain=0x7f03005f;
    public static final int progress_spinner=0x7f030060;
    public static final int progress_wheel_activity=0x7f030061;
    /**
     * Names compare character by character as written. At the eighth character 'i' sorts before
     * 't', so this entry (0x62) comes before quickaction_input_item (0x63).
     */
    public static final int quickaciton_popup=0x7f030062;
    public static final int quickaction_input_item=0x7f030063;
    public static final int quickaction_popup_grid_item=0x7f030064;
    public static final int set_layout=0x7f030065;
    public static final int set_page_1=0x7f030066;
    public static final int share_to_weixin_alertdialog=0x7f030067;
    public static final int tab=0x7f030068;
    public static final int temperatureview_layout=0x7f030069;
    public static final int timer_dialog=0x7f03006a;
    public static final int umeng_common_download_notification=0x7f03006b;
    public static final int umeng_fb_activity_contact=0x7f03006c;
    public static final int umeng_fb_activity_conversation=0x7f03006d;
    public static final int umeng_fb_list_header=0x7f03006e;
    public static final int umeng_fb_list_item=0x7f03006f;
    public static final int umeng_fb_new_reply_alert_dialog=0x7f030070;
    public static final int umeng_update_dialog=0x7f030071;
    public static final int units_layout=0x7f030072;
    public static final int unlock_model_layout=0x7f030073;
    public static final int watermark_img=0x7f030074;
    public static final int weather_img=0x7f030075;
    public static final int wiki_layout=0x7f030076;
    public static final int wxentry_layout=0x7f030077;
    public static final int yp_ad_layout=0x7f030078;
    public static final int yp_app_gridview_layout=0x7f030079;
    public static final int yp_app_list_item=0x7f03007a;
    public static final int yp_custom_download_notification=0x7f03007b;
    public static final int yp_customize_notification_layout=0x7f03007c;
    public static final int yp_setting_app_item=0x7f03007d;
    public static final int yp_setting_dialog_app_item=0x7f03007e;
    public static final int yp_toast_view=0x7f03007f;
    public static final int yp_toolbox_banner=0x7f030080;
    public static final int yp_toolbox_layout=0x7f030081;
    public static final int yp_toolbox_list=0x7f030082;
    public static final int yp_toolbox_more=0x7f030083;
    public static final int yp_toolbox_setting_layout=0x7f030084;
    /**
     * The last entry, 0x0085 (133), closes a gapless run, so the layout type holds 134 entries.
     */
    public static final int yp_webview_layout=0x7f030085;
  }
