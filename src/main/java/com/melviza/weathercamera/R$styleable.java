/*
 * Groups attribute IDs for custom views and fragments. Each int[] lists the attr resource IDs one
 * component reads, and each int constant named after that array plus an attribute is an index into
 * it. A component passes the array to Context.obtainStyledAttributes and reads the returned
 * TypedArray at those indices. The attr IDs use type byte 0x01, so 2130771968 is 0x7F010000.
 */
package com.melviza.weathercamera;

public final class R$styleable {
	/**
	 * Unlike the int index constants, these arrays are not compile-time constants, so callers
	 * reference the field itself at run time. Their values are listed in ascending order.
	 */
	public static final int[] JazzyViewPager = { 2130772000, 2130772001, 2130772002, 2130772003 };
	public static final int JazzyViewPager_fadeEnabled = 1;
	public static final int JazzyViewPager_outlineColor = 3;
	public static final int JazzyViewPager_outlineEnabled = 2;
	/**
	 * Indices follow the array, not the name: JazzyViewPager_style, index 0, selects 2130772000,
	 * and JazzyViewPager_outlineColor, index 3, selects 2130772003.
	 */
	public static final int JazzyViewPager_style = 0;
	public static final int[] ProgressWheel = { 2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981 };
	public static final int ProgressWheel_pro_barColor = 3;
	/**
	 * Index 11 of the 14-element ProgressWheel array is 2130771979, the attr for pro_barLength. A
	 * valid index lies from 0 to 13.
	 */
	public static final int ProgressWheel_pro_barLength = 11;
	public static final int ProgressWheel_pro_barWidth = 10;
	public static final int ProgressWheel_pro_circleColor = 8;
	public static final int ProgressWheel_pro_contourColor = 12;
	public static final int ProgressWheel_pro_contourSize = 13;
	public static final int ProgressWheel_pro_delayMillis = 7;
	public static final int ProgressWheel_pro_radius = 9;
	public static final int ProgressWheel_pro_rimColor = 4;
	public static final int ProgressWheel_pro_rimWidth = 5;
	public static final int ProgressWheel_pro_spinSpeed = 6;
	public static final int ProgressWheel_pro_text = 0;
	public static final int ProgressWheel_pro_textColor = 1;
	public static final int ProgressWheel_pro_textSize = 2;
	/**
	 * circleview_cRadius, index 0, selects 2130772004, and circleview_cAngleEnd, index 4, selects
	 * 2130772008, the last attr in this class.
	 */
	public static final int[] circleview = { 2130772004, 2130772005, 2130772006, 2130772007, 2130772008 };
	public static final int circleview_cAngleEnd = 4;
	public static final int circleview_cAngleStart = 3;
	public static final int circleview_cFillColor = 1;
	public static final int circleview_cRadius = 0;
	public static final int circleview_cStrokeColor = 2;
	/**
	 * Single-element array, so com_facebook_friend_picker_fragment_multi_select is 0, its only
	 * valid index.
	 */
	public static final int[] com_facebook_friend_picker_fragment = { 2130771989 };
	public static final int com_facebook_friend_picker_fragment_multi_select = 0;
	public static final int[] com_facebook_login_view = { 2130771994, 2130771995, 2130771996, 2130771997 };
	public static final int com_facebook_login_view_confirm_logout = 0;
	public static final int com_facebook_login_view_fetch_user_info = 1;
	public static final int com_facebook_login_view_login_text = 2;
	public static final int com_facebook_login_view_logout_text = 3;
	public static final int[] com_facebook_picker_fragment = { 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988 };
	public static final int com_facebook_picker_fragment_done_button_background = 6;
	public static final int com_facebook_picker_fragment_done_button_text = 4;
	public static final int com_facebook_picker_fragment_extra_fields = 1;
	public static final int com_facebook_picker_fragment_show_pictures = 0;
	public static final int com_facebook_picker_fragment_show_title_bar = 2;
	public static final int com_facebook_picker_fragment_title_bar_background = 5;
	public static final int com_facebook_picker_fragment_title_text = 3;
	public static final int[] com_facebook_place_picker_fragment = { 2130771990, 2130771991, 2130771992, 2130771993 };
	public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
	public static final int com_facebook_place_picker_fragment_results_limit = 1;
	public static final int com_facebook_place_picker_fragment_search_text = 2;
	public static final int com_facebook_place_picker_fragment_show_search_box = 3;
	/**
	 * 2130771998 and 2130771999, read at index 0 for preset_size and index 1 for is_cropped, end
	 * the com_facebook_ attr run that began at 2130771982.
	 */
	public static final int[] com_facebook_profile_picture_view = { 2130771998, 2130771999 };
	public static final int com_facebook_profile_picture_view_is_cropped = 1;
	public static final int com_facebook_profile_picture_view_preset_size = 0;
}
