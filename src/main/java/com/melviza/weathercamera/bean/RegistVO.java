/*
 * Holds result plus data with userId, state, a templets list and two key strings.
 */
package com.melviza.weathercamera.bean;

import java.util.ArrayList;

/**
 * 注册接口数据VO
 */
public class RegistVO{
	public int result;
	public data data;
	public class data {
		public int userId;
		public int state;//状态码 1注册成功。 其它为失败。具体看接口的文档。
		public ArrayList<templetsVO> templets;//展示列表，推荐封面
		public String foursquareAppKey,wundergroundAppKey;
	}
}
