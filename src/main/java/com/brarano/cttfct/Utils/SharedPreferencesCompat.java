/*
 * Saves SharedPreferences edits in the background where the platform allows it, and otherwise
 * falls back to a blocking save.
 */
package com.brarano.cttfct.Utils;

import android.content.SharedPreferences;

public class SharedPreferencesCompat {

	/**
	 * Saves the edits with apply(), or with commit() where apply() is not available.
	 */
	public static void apply(SharedPreferences.Editor editor) {
		try {
			editor.apply();
		} catch (AbstractMethodError e) {
			editor.commit();
		}
	}
}
