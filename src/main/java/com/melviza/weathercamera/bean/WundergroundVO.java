/*
 * Holds location, current observation, forecast and moon phase; every nested class is non-static,
 * so building one needs its enclosing instances first.
 */
package com.melviza.weathercamera.bean;

import java.util.ArrayList;

/**
 * wunderground接口数据VO
 */
public class WundergroundVO {
	public location location;
	public current_observation current_observation;
	public forecast forecast;
	public moon_phase moon_phase;
	
	public class location{
		public double lat,lon;
		public String city;
	}
	public class current_observation{
		public display_location display_location;
		/**
		 * Current temperatures are ints, while forecast highs and lows below are strings needing
		 * parsing before arithmetic.
		 */
		public int temp_c,temp_f,dewpoint_c,dewpoint_f;
		public String weather;
		public String icon;
		
		public class display_location{
			public String full,city,state,state_name,country_iso3166,elevation;
		}
	}
	public class forecast{
		public simpleforecast simpleforecast;
		public class simpleforecast{
			public ArrayList<daydata> forecastday;
			public class daydata{
				public high high;
				public low low;
				public class high{
					public String fahrenheit;
					public String celsius;
				}
				public class low{
					public String fahrenheit;
					public String celsius;
				}
			}
		}
	}
	public class moon_phase{
		/**
		 * Uses the top-level sunrise and sunset classes, whose hour and minute are strings.
		 */
		public sunrise sunrise;
		public sunset sunset;
	}
}
