/*
 * Small static string helpers: an array search that handles null, a check for CJK script, and
 * cleanup of place names for display. Each returns false or an empty string for null input instead
 * of throwing.
 */
package com.melviza.weathercamera.util;

public final class ListUtils {

	/**
	 * Plain membership test; a null array contains nothing.
	 */
	public static boolean contains(String[] array, String value) {
		if (array == null) {
			return false;
		}
		for (String s : array) {
			// Null entries match when value is null, so contains(new String[]{null}, null) is
			// true.
			if (s == null ? value == null : s.equals(value)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when the text holds Chinese, Japanese or Korean characters (such text has no spaces
	 * to split on).
	 */
	public static boolean isCjkText(String text) {
		if (text == null) {
			return false;
		}
		// Checks one char at a time, so characters outside the basic plane, which arrive as
		// surrogate halves, never match these blocks.
		for (int i = 0; i < text.length(); i++) {
			Character.UnicodeBlock block = Character.UnicodeBlock.of(text.charAt(i));
			if (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
					|| block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
					|| block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
					|| block == Character.UnicodeBlock.HIRAGANA
					|| block == Character.UnicodeBlock.KATAKANA
					|| block == Character.UnicodeBlock.HANGUL_SYLLABLES) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Display form of a place name: null or "null" gives "", otherwise the name trimmed.
	 */
	public static String formatPlaceName(String name) {
		// Only the exact text "null" is blanked: " null " fails this check and comes back trimmed
		// as "null".
		if (name == null || "null".equals(name)) {
			return "";
		}
		return name.trim();
	}
}
