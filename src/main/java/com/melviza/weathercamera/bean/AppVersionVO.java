/*
 * Plain holder of an app version code and version name, both kept as strings and set through the
 * two setters.
 */
package com.melviza.weathercamera.bean;

/**
 * This app's installed version, as DeviceInfo.getAppVersionInfo reads it.
 */
public class AppVersionVO {
	public String versionCode, versionName;

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
}
