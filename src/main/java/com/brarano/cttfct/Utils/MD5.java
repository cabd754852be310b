/*
 * Computes the MD5 digest of a byte array with the platform MessageDigest.
 */
package com.brarano.cttfct.Utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

	/**
	 * The raw 16-byte MD5 digest of the input (CipherUtility uses it as the AES key).
	 */
	public static byte[] getRawDigest(byte[] input) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			return digest.digest(input);
		} catch (NoSuchAlgorithmException e) {
			// MD5 is an algorithm every Java platform must provide, so this unchecked wrap keeps
			// the checked exception out of callers.
			throw new RuntimeException(e);
		}
	}
}
