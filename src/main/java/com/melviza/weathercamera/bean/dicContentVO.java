/*
 * Serializable entry of code and content, with updateDate and createDate held as long values.
 */
package com.melviza.weathercamera.bean;

import java.io.Serializable;

/**
 * VIP接口数据VO
 */
public class dicContentVO implements Serializable{
	private static final long serialVersionUID = 4574324614652087687L;
	public String code,content;
	public long updateDate,createDate;
}
