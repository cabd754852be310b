/*
 * Serializable record of one app: its name, package, version and code, all kept as strings, plus
 * its download and detail links.
 */
package com.brarano.cttfct.bean;

import java.io.Serializable;

/**
 * One recommended app of the box.
 */
public class APP implements Serializable {
	private static final long serialVersionUID = 1L;

	public String name;
	public String packageName;
	public String versionCode;
	public String code;
	public NotificationAppConfigVO.download download;
	public NotificationAppConfigVO.detail detail;
}
