package com.melviza.weathercamera.util;

public final class SdkVersionMapper {

	/**
	 * Parses an API level string such as Build.VERSION.SDK; text that is not a number gives 0.
	 */
	public static int toInt(String sdk) {
		try {
			return Integer.parseInt(sdk.trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
