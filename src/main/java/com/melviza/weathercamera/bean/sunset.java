/*
 * Holds hour and minute as strings for WundergroundVO.moon_phase's sunset.
 */
package com.melviza.weathercamera.bean;

public class sunset{
		public String hour,minute;
	}
