/*
 * Serializable weather holder of city, temperature, code, sun and PM2.5 fields.
 */
package com.melviza.weathercamera.bean;

import java.io.Serializable;

public class WeatherDataVO implements Serializable{
	private static final long serialVersionUID = 1L;
	public int cityId,curTemp,curCode,high,low;
	public long sunriseTime,sunsetTime;//毫秒数00:00下当前时间的毫秒数
	public String cityName,state,codeInfo,curCodeInfo,curTrueCityName,pm25Info,pm25LevelInfo;
	public long unixTime;//19441218155049 定位的时间自1970-1-1 00:00到现在的秒数
	public int code;
	/**
	 * Starts at -1, not 0, so an unset value differs from a zero reading.
	 */
	public int pm25 = -1;
}
