/*
 * Turns resource names into resource IDs or string text by asking the context's Resources to look
 * each name up under the context's own package name, with one resource type per method.
 */
package com.brarano.cttfct.Utils;

import android.content.Context;

/**
 * Looks resources up by name in the host app's package.
 */
public class LayoutResIDUtils {

	public static int getLayoutResIDByName(Context context, String name) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}

	public static int getIdResIDByName(Context context, String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}

	/**
	 * getIdentifier gives 0 for an unknown name, and getString then throws
	 * Resources.NotFoundException instead of returning null.
	 */
	public static String getStringByStringResIDByName(Context context, String name) {
		return context.getResources().getString(
				context.getResources().getIdentifier(name, "string", context.getPackageName()));
	}
}
