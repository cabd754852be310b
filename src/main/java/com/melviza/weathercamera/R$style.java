/*
 * Maps each style or theme resource name to its int ID, using the same packed layout as the string
 * IDs but with type byte 0x08. AppBaseTheme, 2131230720, is 0x7F080000, entry 0. Code elsewhere
 * passes these to calls such as Context.setTheme(int).
 */
package com.melviza.weathercamera;

public final class R$style {
	public static final int AppBaseTheme = 2131230720;
	public static final int AppTheme = 2131230721;
	public static final int Animations = 2131230729;
	public static final int Animations_PopDownMenu = 2131230730;
	public static final int Animations_PopDownMenu_Center = 2131230731;
	public static final int Animations_PopDownMenu_Left = 2131230732;
	/**
	 * Reflect is entry 14 (2131230734) and Right is entry 13, and the PopUpMenu pair repeats this
	 * at 19 and 18, so the numbering within each group differs from the name order.
	 */
	public static final int Animations_PopDownMenu_Reflect = 2131230734;
	public static final int Animations_PopDownMenu_Right = 2131230733;
	public static final int Animations_PopUpMenu = 2131230735;
	public static final int Animations_PopUpMenu_Center = 2131230736;
	public static final int Animations_PopUpMenu_Left = 2131230737;
	public static final int Animations_PopUpMenu_Reflect = 2131230739;
	public static final int Animations_PopUpMenu_Right = 2131230738;
	public static final int DialogWindowTitle = 2131230744;
	public static final int MyWidget = 2131230722;
	public static final int PauseDialog = 2131230742;
	public static final int PauseDialogTitle = 2131230743;
	public static final int anTransparent = 2131230741;
	public static final int com_facebook_loginview_default_style = 2131230727;
	public static final int com_facebook_loginview_silver_style = 2131230728;
	public static final int shandowtxt = 2131230740;
	public static final int yp_ToolboxDownloadDialog = 2131230723;
	public static final int yp_dialog_Fullscreen = 2131230726;
	public static final int yp_roomRatingBar = 2131230724;
	public static final int yp_splash_DialogStyle = 2131230725;
}
