/*
 * Holds status and a list of results, each a formatted_address with its address_components list.
 */
package com.melviza.weathercamera.bean;

import java.util.List;

/**
 * 谷歌GeoCode接口数据VO
 */
public class GoogleGeoCodeVO {
	public String status;
	public List<results> results;
	public class results {
		public List<address_components> address_components;
		public String formatted_address;
	}
}
