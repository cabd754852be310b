/*
 * Binds each string resource name of the app's package to the int ID the Android build assigned
 * it, and no code runs here. Callers pass a field to platform calls such as Context.getString(int)
 * or TextView.setText(int), which look the ID up in the packaged resource table and return the
 * text for the current locale. Every field is a static final int set from a literal, so Java
 * copies the value into each caller at compile time. Hence callers, this class and the packaged
 * resources must all come from one build, or a caller may read a different entry than its field
 * name suggests.
 */
package com.melviza.weathercamera;

/**
 * Holds only constants and no instance state, and final prevents subclassing, so callers read its
 * static fields directly without creating an instance.
 */
public final class R$string {
	/**
	 * Each value uses the packed 0xPPTTEEEE layout: the high byte is the package, the next byte
	 * the resource type, and the low 16 bits the entry index. For 2131099941 that is 0x7F060125,
	 * so package 0x7F, type 0x06 and entry 293. Fields are listed by name in plain character
	 * order. That puts these uppercase UM names first, even though their IDs, 2131099933 to
	 * 2131099946, are the highest in the class.
	 */
	public static final int UMAppUpdate = 2131099941;
	/**
	 * Lowest value of the UM group, entry 285. The UM names together take entries 285 to 298 in an
	 * order unrelated to their names.
	 */
	public static final int UMBreak_Network = 2131099933;
	public static final int UMDialog_InstallAPK = 2131099945;
	public static final int UMGprsCondition = 2131099939;
	public static final int UMIgnore = 2131099943;
	public static final int UMNewVersion = 2131099935;
	public static final int UMNotNow = 2131099942;
	public static final int UMTargetSize = 2131099938;
	public static final int UMToast_IsUpdating = 2131099944;
	/**
	 * 2131099946 is the largest value in this class, entry 298 (0x12A), although the field sits
	 * near the top of the listing.
	 */
	public static final int UMUpdateCheck = 2131099946;
	public static final int UMUpdateContent = 2131099936;
	public static final int UMUpdateNow = 2131099940;
	public static final int UMUpdateSize = 2131099937;
	public static final int UMUpdateTitle = 2131099934;
	/**
	 * Entry 163, found as 2131099811 minus 2131099648, the value of hello. All names share the one
	 * type range whatever their prefix.
	 */
	public static final int action_settings = 2131099811;
	public static final int addition = 2131099848;
	public static final int adjust = 2131099871;
	public static final int album = 2131099881;
	/**
	 * The alert_dialog_ entries take 2131099821 for save, 2131099822 for ok and 2131099824 for
	 * confirm, so the IDs do not follow the alphabetical order in which the fields are listed.
	 */
	public static final int alert_dialog_confirm = 2131099824;
	public static final int alert_dialog_ok = 2131099822;
	public static final int alert_dialog_save = 2131099821;
	public static final int alert_system_camera_msg = 2131099837;
	public static final int altitude = 2131099831;
	public static final int altitude_height = 2131099832;
	/**
	 * Entry 1, directly after hello at entry 0. These two names hold the lowest IDs in the class.
	 */
	public static final int app_name = 2131099649;
	public static final int auto_adjust = 2131099870;
	public static final int back = 2131099899;
	public static final int brief = 2131099840;
	public static final int bright = 2131099875;
	/**
	 * bye_sunset, capture_a_beautiful_sunset and show_off_a_sunset are consecutive at 2131099867
	 * to 2131099869, with show_off_a_sunset first by value.
	 */
	public static final int bye_sunset = 2131099869;
	public static final int cancel = 2131099825;
	public static final int cancel_auto = 2131099872;
	public static final int capture_a_beautiful_sunset = 2131099868;
	public static final int chameleon = 2131099843;
	public static final int change_language = 2131099846;
	public static final int clicking_image_change_color = 2131099866;
	/**
	 * The com_facebook_ names occupy 2131099785 to 2131099809 (entries 137 to 161) with no gaps.
	 * The block starts with com_facebook_dialogloginactivity_ok_button, not with the first name in
	 * sort order.
	 */
	public static final int com_facebook_choose_friends = 2131099800;
	public static final int com_facebook_dialogloginactivity_ok_button = 2131099785;
	public static final int com_facebook_internet_permission_error_message = 2131099804;
	public static final int com_facebook_internet_permission_error_title = 2131099803;
	public static final int com_facebook_loading = 2131099802;
	public static final int com_facebook_loginview_cancel_action = 2131099791;
	public static final int com_facebook_loginview_log_in_button = 2131099787;
	public static final int com_facebook_loginview_log_out_action = 2131099790;
	public static final int com_facebook_loginview_log_out_button = 2131099786;
	public static final int com_facebook_loginview_logged_in_as = 2131099788;
	public static final int com_facebook_loginview_logged_in_using_facebook = 2131099789;
	public static final int com_facebook_logo_content_description = 2131099792;
	public static final int com_facebook_nearby = 2131099801;
	public static final int com_facebook_picker_done_button_text = 2131099799;
	public static final int com_facebook_placepicker_subtitle_catetory_only_format = 2131099797;
	public static final int com_facebook_placepicker_subtitle_format = 2131099796;
	public static final int com_facebook_placepicker_subtitle_were_here_only_format = 2131099798;
	/**
	 * The five com_facebook_requesterror_ entries close that block at 2131099805 to 2131099809, so
	 * the last of them by value, com_facebook_requesterror_permissions, sits right before
	 * facebookappid.
	 */
	public static final int com_facebook_requesterror_password_changed = 2131099807;
	public static final int com_facebook_requesterror_permissions = 2131099809;
	public static final int com_facebook_requesterror_reconnect = 2131099808;
	public static final int com_facebook_requesterror_relogin = 2131099806;
	public static final int com_facebook_requesterror_web_login = 2131099805;
	public static final int com_facebook_usersettingsfragment_log_in_button = 2131099793;
	public static final int com_facebook_usersettingsfragment_logged_in = 2131099794;
	public static final int com_facebook_usersettingsfragment_not_logged_in = 2131099795;
	public static final int complex = 2131099839;
	public static final int contrast = 2131099874;
	public static final int date = 2131099854;
	public static final int done = 2131099850;
	public static final int elevation_title = 2131099816;
	public static final int enable_gps = 2131099813;
	public static final int face = 2131099898;
	/**
	 * Entry 162, directly after the com_facebook_ block. Like every field here it carries only the
	 * ID, and the text it names lives in the resource files, so changing that text needs no edit
	 * to this class.
	 */
	public static final int facebookappid = 2131099810;
	public static final int fashion = 2131099842;
	public static final int feature_set = 2131099889;
	public static final int flash = 2131099878;
	public static final int friend_group = 2131099885;
	public static final int function = 2131099865;
	public static final int get_weatherinfo_error = 2131099827;
	public static final int getlatlnging = 2131099835;
	public static final int getweathering = 2131099833;
	public static final int getweathering_alert = 2131099834;
	public static final int global_notips = 2131099815;
	public static final int has_num_friend_help = 2131099863;
	public static final int hd = 2131099884;
	/**
	 * 2131099648, entry 0 of the string type (0x7F060000). Subtracting this value from any other
	 * field gives that field's entry index.
	 */
	public static final int hello = 2131099648;
	public static final int hello_world = 2131099812;
	public static final int help_friends_unlock_fasion = 2131099858;
	public static final int help_friends_unlock_fasion_for_friendgroup = 2131099859;
	public static final int help_friends_unlock_fasion_for_weixin = 2131099860;
	public static final int help_friends_unlock_model = 2131099861;
	public static final int high = 2131099852;
	public static final int install_wechat = 2131099849;
	public static final int insufficient_storage_space = 2131099887;
	public static final int language = 2131099845;
	/**
	 * loading, yp_loading and com_facebook_loading are separate entries (2131099856, 2131099670,
	 * 2131099802), so editing one resource leaves the others unchanged. The same holds for retry
	 * and yp_retry (2131099823, 2131099679).
	 */
	public static final int loading = 2131099856;
	public static final int location = 2131099903;
	public static final int location_no_open = 2131099826;
	public static final int lofi = 2131099900;
	public static final int low = 2131099853;
	public static final int message_open_gps = 2131099814;
	public static final int model = 2131099882;
	public static final int model_unlock_title = 2131099857;
	public static final int modifiable_ocation = 2131099864;
	public static final int open_camera_error = 2131099838;
	public static final int or_please_friends_unlock = 2131099862;
	public static final int original = 2131099873;
	public static final int pm2_5 = 2131099830;
	public static final int retake = 2131099883;
	public static final int retry = 2131099823;
	public static final int s_s_weather = 2131099855;
	public static final int saturation = 2131099876;
	public static final int save_to_album = 2131099829;
	public static final int saved = 2131099820;
	public static final int shapen = 2131099877;
	public static final int share = 2131099886;
	/**
	 * Apart from share_no_install at 2131099819, the share_ names fill 2131099890 to 2131099897
	 * with share_qq_zone lowest, and share itself is 2131099886.
	 */
	public static final int share_facebook = 2131099893;
	public static final int share_friend_group = 2131099897;
	public static final int share_instgram = 2131099894;
	public static final int share_no_install = 2131099819;
	public static final int share_qq = 2131099895;
	public static final int share_qq_zone = 2131099890;
	public static final int share_sina_weibo = 2131099891;
	public static final int share_twiiter = 2131099896;
	public static final int share_weixin = 2131099892;
	public static final int show_off_a_sunset = 2131099867;
	public static final int skin_packs = 2131099847;
	public static final int stay_tuned = 2131099888;
	public static final int swipe_screen_change_model = 2131099836;
	public static final int take = 2131099880;
	public static final int temp = 2131099818;
	public static final int temperature_units = 2131099844;
	public static final int timestamp = 2131099841;
	public static final int try_again = 2131099828;
	public static final int turn = 2131099879;
	/**
	 * The umeng_common_ names hold 2131099904 to 2131099918 (entries 256 to 270). The umeng_fb_
	 * names below continue at 2131099919 to 2131099932, right before the UM group begins at
	 * 2131099933.
	 */
	public static final int umeng_common_action_cancel = 2131099908;
	public static final int umeng_common_action_continue = 2131099907;
	public static final int umeng_common_action_info_exist = 2131099904;
	public static final int umeng_common_action_pause = 2131099906;
	public static final int umeng_common_download_failed = 2131099914;
	public static final int umeng_common_download_finish = 2131099915;
	public static final int umeng_common_download_notification_prefix = 2131099909;
	public static final int umeng_common_icon = 2131099918;
	public static final int umeng_common_info_interrupt = 2131099905;
	public static final int umeng_common_network_break_alert = 2131099913;
	public static final int umeng_common_patch_finish = 2131099916;
	public static final int umeng_common_pause_notification_prefix = 2131099910;
	public static final int umeng_common_silent_download_finish = 2131099917;
	public static final int umeng_common_start_download_notification = 2131099911;
	public static final int umeng_common_start_patch_notification = 2131099912;
	public static final int umeng_fb_back = 2131099921;
	public static final int umeng_fb_contact_info = 2131099924;
	public static final int umeng_fb_contact_info_hint = 2131099919;
	public static final int umeng_fb_contact_title = 2131099923;
	public static final int umeng_fb_contact_update_at = 2131099920;
	public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131099932;
	public static final int umeng_fb_notification_content_formatter_single_msg = 2131099931;
	public static final int umeng_fb_notification_ticker_text = 2131099930;
	public static final int umeng_fb_powered_by = 2131099929;
	public static final int umeng_fb_reply_content_default = 2131099927;
	public static final int umeng_fb_reply_content_hint = 2131099925;
	public static final int umeng_fb_reply_date_default = 2131099928;
	public static final int umeng_fb_send = 2131099926;
	public static final int umeng_fb_title = 2131099922;
	public static final int vivid = 2131099902;
	public static final int weather_title = 2131099817;
	public static final int what_a_lovely_day = 2131099851;
	public static final int xpro = 2131099901;
	/**
	 * The yp_ names lie between 2131099650 (yp_toolbox_server_url, entry 2) and 2131099784
	 * (yp_suspension_points, entry 136), below the com_facebook_ block.
	 */
	public static final int yp_about = 2131099688;
	public static final int yp_about_copyright = 2131099781;
	/**
	 * The yp_about_ names fall in two ranges: yp_about_name and yp_about at 2131099687 and
	 * 2131099688, and the other six at 2131099776 to 2131099781.
	 */
	public static final int yp_about_market_rank = 2131099780;
	public static final int yp_about_name = 2131099687;
	public static final int yp_about_share = 2131099778;
	public static final int yp_about_share_content = 2131099779;
	public static final int yp_about_slogan = 2131099777;
	public static final int yp_about_title = 2131099776;
	public static final int yp_action_settings = 2131099716;
	public static final int yp_add_or_move_apps = 2131099709;
	public static final int yp_adding_shortcut = 2131099768;
	public static final int yp_addtodesktop = 2131099765;
	public static final int yp_alert = 2131099691;
	public static final int yp_alert_have_one_loading = 2131099673;
	public static final int yp_apps = 2131099669;
	public static final int yp_back = 2131099706;
	public static final int yp_bottom_toolbox = 2131099665;
	public static final int yp_box = 2131099678;
	public static final int yp_browser = 2131099715;
	public static final int yp_cannel = 2131099681;
	public static final int yp_check_netwrok = 2131099775;
	/**
	 * The yp_common_ names form one run, 2131099717 to 2131099725, starting with
	 * yp_common_msg_no_network_available and ending with yp_common_pick_hint.
	 */
	public static final int yp_common_apply = 2131099721;
	public static final int yp_common_cancel = 2131099723;
	public static final int yp_common_msg_no_network_available = 2131099717;
	public static final int yp_common_ok = 2131099720;
	public static final int yp_common_pick_hint = 2131099725;
	public static final int yp_common_settings = 2131099724;
	public static final int yp_common_state_off = 2131099719;
	public static final int yp_common_state_on = 2131099718;
	public static final int yp_common_switch = 2131099722;
	public static final int yp_continue = 2131099714;
	public static final int yp_default_mode = 2131099726;
	public static final int yp_dotools_name = 2131099664;
	public static final int yp_download = 2131099711;
	public static final int yp_download_success = 2131099677;
	public static final int yp_downloaded = 2131099769;
	public static final int yp_downloading = 2131099703;
	/**
	 * Fields ending in _url are plain string IDs too. The address text is kept in the resources,
	 * so pointing one elsewhere means editing resource files, not this constant.
	 */
	public static final int yp_dt_workflow_url = 2131099654;
	public static final int yp_dx_navigator_url = 2131099663;
	public static final int yp_exit = 2131099710;
	public static final int yp_feedback = 2131099672;
	public static final int yp_feedback_test = 2131099686;
	public static final int yp_flashlight_widget = 2131099736;
	public static final int yp_flashlihgt_use_warning = 2131099773;
	public static final int yp_font_toolbox_server_url = 2131099652;
	public static final int yp_games = 2131099702;
	public static final int yp_have_start_download = 2131099783;
	public static final int yp_install = 2131099667;
	public static final int yp_install_must = 2131099674;
	public static final int yp_installed = 2131099772;
	public static final int yp_intl_toolbox_server_url = 2131099651;
	public static final int yp_language_auto = 2131099763;
	public static final int yp_last_version = 2131099685;
	public static final int yp_light_default_on = 2131099728;
	public static final int yp_loading = 2131099670;
	public static final int yp_lockscreen_switch = 2131099729;
	public static final int yp_lockscreen_tips = 2131099734;
	public static final int yp_master_downloading = 2131099767;
	public static final int yp_mode_light = 2131099727;
	public static final int yp_mode_police = 2131099741;
	public static final int yp_mode_screen = 2131099732;
	public static final int yp_mode_strobe = 2131099739;
	public static final int yp_mode_torch = 2131099731;
	public static final int yp_mode_warning = 2131099740;
	public static final int yp_network_unusual = 2131099696;
	public static final int yp_netwrok_error = 2131099690;
	public static final int yp_new_version = 2131099684;
	public static final int yp_no_replace_app = 2131099700;
	public static final int yp_no_sd_card = 2131099699;
	public static final int yp_not_sd_card = 2131099782;
	public static final int yp_not_support_led = 2131099735;
	public static final int yp_not_support_led_warning = 2131099774;
	public static final int yp_notifcation_switch_msg = 2131099692;
	public static final int yp_ok = 2131099680;
	public static final int yp_ok_for_install = 2131099697;
	public static final int yp_open = 2131099666;
	public static final int yp_open_count = 2131099671;
	public static final int yp_pause = 2131099713;
	public static final int yp_police_light_mode = 2131099742;
	public static final int yp_police_light_mode_full = 2131099743;
	public static final int yp_police_light_mode_half = 2131099744;
	public static final int yp_rank = 2131099682;
	public static final int yp_re_download = 2131099701;
	public static final int yp_recommend_master = 2131099762;
	public static final int yp_replace_app = 2131099693;
	public static final int yp_retry = 2131099679;
	public static final int yp_sd_card_full = 2131099675;
	public static final int yp_sd_card_not = 2131099676;
	public static final int yp_select_default_mode = 2131099733;
	public static final int yp_select_language = 2131099764;
	public static final int yp_select_police_light_mode = 2131099747;
	public static final int yp_set_notification = 2131099707;
	public static final int yp_setting = 2131099705;
	public static final int yp_short_of_store = 2131099698;
	public static final int yp_show_notification = 2131099708;
	public static final int yp_smart_purchase_subtitle = 2131099756;
	public static final int yp_sound = 2131099730;
	public static final int yp_splash_exit_sure = 2131099712;
	public static final int yp_start_download = 2131099766;
	public static final int yp_strobe_duration_text = 2131099745;
	public static final int yp_strobe_interval_text = 2131099746;
	public static final int yp_suspension_points = 2131099784;
	public static final int yp_tab_toolbox = 2131099748;
	public static final int yp_test_toolbox_server_url = 2131099653;
	public static final int yp_tips_dlg_message = 2131099738;
	public static final int yp_tips_dlg_titile = 2131099737;
	public static final int yp_toolbox_app_download = 2131099761;
	public static final int yp_toolbox_app_downloading = 2131099760;
	public static final int yp_toolbox_apps_footer_des_a_text = 2131099757;
	public static final int yp_toolbox_apps_footer_des_b_text = 2131099758;
	public static final int yp_toolbox_loading_apps_info_des = 2131099754;
	public static final int yp_toolbox_loading_switch_google_play_des = 2131099753;
	public static final int yp_toolbox_no_apps_des_network_error_b = 2131099749;
	public static final int yp_toolbox_no_apps_des_no_network_a = 2131099750;
	public static final int yp_toolbox_no_apps_des_toolbox_empty_a = 2131099751;
	public static final int yp_toolbox_no_apps_des_toolbox_empty_b = 2131099752;
	public static final int yp_toolbox_no_apps_refresh_button_text = 2131099759;
	public static final int yp_toolbox_no_browser_play = 2131099755;
	public static final int yp_toolbox_no_remote_apps_des_toolbox_empty_a = 2131099770;
	public static final int yp_toolbox_no_remote_apps_des_toolbox_empty_b = 2131099771;
	/**
	 * Entry 2 (2131099650), the lowest yp_ value. The neighbouring yp_intl_toolbox_server_url,
	 * yp_font_toolbox_server_url and yp_test_toolbox_server_url follow at 2131099651 to
	 * 2131099653.
	 */
	public static final int yp_toolbox_server_url = 2131099650;
	public static final int yp_tools_calculators_url = 2131099657;
	public static final int yp_tools_clock_url = 2131099659;
	public static final int yp_tools_countdown_url = 2131099661;
	public static final int yp_tools_flashlight_url = 2131099656;
	public static final int yp_tools_newsarticle_url = 2131099662;
	public static final int yp_tools_power_url = 2131099660;
	public static final int yp_tools_weather_url = 2131099658;
	public static final int yp_uc_navigator_url = 2131099655;
	public static final int yp_uninstalled = 2131099704;
	public static final int yp_update = 2131099668;
	public static final int yp_version_updata = 2131099683;
	public static final int yp_versionname = 2131099689;
	public static final int yp_wait_for_exec = 2131099695;
	/**
	 * Last by name but not by value: 2131099694 is entry 46. Code that needs these IDs in numeric
	 * order has to sort them rather than rely on the order of the fields.
	 */
	public static final int yp_wait_for_init = 2131099694;
}
