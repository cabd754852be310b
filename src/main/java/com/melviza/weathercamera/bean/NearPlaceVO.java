/*
 * Holds meta.code and response.venues; the other inner classes describe venue parts that the
 * top-level venues class reuses by type.
 */
package com.melviza.weathercamera.bean;

import java.util.ArrayList;

/**
 * 附近地点接口数据VO
 */
public class NearPlaceVO {
	public meta meta;
	public response response;
	
	public class meta{
		public int code;
	}
	public class response{
		/**
		 * venues is a top-level class, not nested here, though it refers back to this class's
		 * inner types.
		 */
		public ArrayList<venues> venues;
	}
	public class categories{
		public String id;
		public String name;
		public String pluralName;
		public String shortName;
		public icon icon;
		public boolean primary;
	}
	public class contact{
		public String phone;
		public String formattedPhone;
		public String twitter;
	}
	public class icon{
		public String prefix;
		public String suffix;
	}
	public class location{
		public String address;
		public String crossStreet;
		public int distance;
		public String postalCode;
		public String cc;
		public String city;
		public String state;
		public String country;
	}
}
