/*
 * Holds hour and minute as strings; WundergroundVO.moon_phase refers to it.
 */
package com.melviza.weathercamera.bean;

public class sunrise{
		public String hour,minute;
	}
