/*
 * Serializable reply of result, errorIofo and data; data serializes too since WeatherDataVO is
 * Serializable.
 */
package com.melviza.weathercamera.bean;

import java.io.Serializable;

/**
 * 天气接口数据VO
 */
public class WeatherVO implements Serializable{
	private static final long serialVersionUID = 1L;
	public int result;
	public WeatherDataVO data;
	public String errorIofo;
}
