/*
 * One address part: long and short names plus its types list.
 */
package com.melviza.weathercamera.bean;

import java.util.List;

public class address_components {
	public String long_name,short_name;
	public List<String> types;
}
