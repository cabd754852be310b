/*
 * Holds just two strings, id and code, as public fields.
 */
package com.melviza.weathercamera.bean;

/**
 * 礼包码接口数据VO
 */
public class UnlockpackVO {
	public String id,code;
}
