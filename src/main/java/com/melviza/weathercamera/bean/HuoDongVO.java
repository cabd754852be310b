package com.melviza.weathercamera.bean;

/**
 * 活动接口数据VO
 */
public class HuoDongVO {
	public int result;
	public data data;
	
	/**
	 * Reference fields stay null when a reply leaves them out; check before use.
	 */
	public class data{
		public String msg;
		public huodong huodong;
		public int state;
	}
	public class huodong{
		// field names match the keys of the server's JSON
		public String url,s,e,n;
	}
}
