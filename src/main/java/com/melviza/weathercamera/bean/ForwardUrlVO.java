/*
 * Holds result plus a non-static inner data with forwardUrl and state.
 */
package com.melviza.weathercamera.bean;

/**
 * 获取下载模板链接接口数据VO
 */
public class ForwardUrlVO {
	public int result;
	public data data;
	public class data {
		public String forwardUrl;
		public int state;
	}
}
