/*
 * Venue with id, name and canonicalUrl, reusing NearPlaceVO's non-static inner types for the rest.
 */
package com.melviza.weathercamera.bean;

import java.util.ArrayList;

public class venues {
		public String id,name,canonicalUrl;
		public NearPlaceVO.contact contact;
		public NearPlaceVO.location location;
		public ArrayList<NearPlaceVO.categories> categories;
	}
