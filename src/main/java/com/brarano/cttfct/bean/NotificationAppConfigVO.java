/*
 * Serializable container for the list of recommended apps. The nested download and detail classes
 * hold the links that each APP entry points to.
 */
package com.brarano.cttfct.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The list of apps the box recommends.
 */
public class NotificationAppConfigVO implements Serializable {
	/**
	 * A fixed serialVersionUID lets objects written by SerializableUtils be read back as long as
	 * the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	public List<APP> data;

	/** Where the app's package is downloaded. */
	public static class download implements Serializable {
		private static final long serialVersionUID = 1L;

		public String url;
	}

	/** A page opened instead of the download when open is true. */
	public static class detail implements Serializable {
		private static final long serialVersionUID = 1L;

		public boolean open;
		public String url;
	}
}
