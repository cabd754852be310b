/*
 * Holds result plus data carrying id, title, content and a setting of display and button options;
 * every member is a public field.
 */
package com.melviza.weathercamera.bean;

/**
 * 广告接口数据VO
 */
public class ADVO {
	public int result;
	public data data;
	public class data {
		public int id;
		public String title;
		public String content;
		public setting setting;
	}
	public class setting {
		public String network,confirmOpenType,confirmUrl,confirmButtonFunc,confirmButtonName
		,cancelButtonVisiable,cancelButtonName,effectiveTime;
		public float displayRate;
		public int displayTimes;
	}
}
