/*
 * Flat holder of forwardUrl, msg, count and state, without nested classes.
 */
package com.melviza.weathercamera.bean;

/**
 * 获取下载模板链接接口数据VO
 */
public class dataVO {
	public String forwardUrl,msg;
	public int count,state;
}
