package com.melviza.weathercamera.bean;

/**
 * 模板对象VO
 */
public class templetsVO {
	/**
	 * RegistVO.data.templets holds these as the recommended covers.
	 */
	public String name,code;//templetCode封面编码。
	public int agreeCount;//点赞次数
}
