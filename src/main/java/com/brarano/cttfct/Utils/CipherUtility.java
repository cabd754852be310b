/*
 * Encrypts and decrypts with AES, using the MD5 digest of a password string as the key, and
 * converts between bytes and hex text. The string overloads take the password bytes through
 * MD5.getRawDigest, feed the result directly into SecretKeySpec, run the cipher, and wrap the
 * output in Base64 using flags 11. Decryption reverses these steps in the opposite order. The hex
 * helpers and getMD5 stand alone and keep no state.
 */
package com.brarano.cttfct.Utils;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtility {

	/**
	 * Lookup table for the uppercase hex digits; a nibble value from 0 to 15 indexes straight into
	 * it.
	 */
	private final static String HEX = "0123456789ABCDEF";

	/**
	 * 加密
	 * 
	 * @param password
	 *            密钥
	 * @param data
	 *            原文
	 * @return 返回Base64转码后的加密数据
	 * @throws NoSuchPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeyException
	 */
	public static String encrypt(String password, String data) throws InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		// 11: URL-safe alphabet, no line wrapping, no padding
		return Base64.encodeToString(encrypt(MD5.getRawDigest(password.getBytes()), data.getBytes()), 11);
	}
	
	/**
	 * 加密
	 * 
	 * @param data
	 *            原文
	 * @return byte
	 * @throws NoSuchPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeyException
	 */
	public static byte[] encrypt(String password, byte[] data) throws InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		// Returns the raw cipher bytes with no Base64 step, so the result can only be decrypted by
		// passing the same bytes to the private decrypt with the same digest key.
		return encrypt(MD5.getRawDigest(password.getBytes()), data);
	}

	/**
	 * Hashes the keyword's default-charset bytes with MessageDigest MD5. It returns null rather
	 * than throwing if the algorithm is unavailable, so callers must check for null.
	 */
	public static byte[] getMD5(String keyword) {
		byte[] result;
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(keyword.getBytes());
                result = digest.digest();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                result = null;
            }
        return result;

    }

	/**
	 * 解密
	 * 
	 * @param data
	 *            密文(encrypt返回的Base64字符串)
	 * @return 明文
	 * @throws NoSuchPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeyException
	 */
	public static String decrypt(String password, String data) throws InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		// Decodes with the same Base64 flags that encrypt used, and rebuilds the key the same way.
		// The plaintext bytes become a String in the default charset, which matches encrypt's
		// getBytes only when both sides share that charset.
		byte[] cipherBytes = decrypt(MD5.getRawDigest(password.getBytes()), Base64.decode(data, 11));
		return new String(cipherBytes);
	}

	private static byte[] getRawKey(byte[] seed) throws NoSuchAlgorithmException {
		KeyGenerator kgen = KeyGenerator.getInstance("AES");
		SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
		sr.setSeed(seed);
		kgen.init(128, sr);
		SecretKey skey = kgen.generateKey();
		byte[] raw = skey.getEncoded();
		return raw;
	}

	private static byte[] encrypt(byte[] raw, byte[] clear) throws InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		// Requesting just "AES" leaves the mode and padding to the provider's default. Encrypt and
		// decrypt both request it the same way, so they interoperate on the same provider.
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		byte[] encrypted = cipher.doFinal(clear);
		return encrypted;
	}

	private static byte[] decrypt(byte[] raw, byte[] encrypted) throws InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		byte[] decrypted = cipher.doFinal(encrypted);
		return decrypted;
	}


	public static String toHex(String txt) {
		return toHex(txt.getBytes());
	}

	public static String fromHex(String hex) {
		return new String(toByte(hex));
	}

	/**
	 * Reads two hex digits per byte, so an odd trailing character is dropped: "0A1" gives {0x0A}.
	 * Any non-hex character throws NumberFormatException. "FF" parses to 255, and byteValue turns
	 * that into -1.
	 */
	public static byte[] toByte(String hexString) {
		int len = hexString.length() / 2;
		byte[] result = new byte[len];
		for (int i = 0; i < len; i++)
			result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
		return result;
	}

	/**
	 * Null gives an empty string. Otherwise each byte becomes two uppercase digits, so {-1, 10}
	 * gives "FF0A".
	 */
	public static String toHex(byte[] buf) {
		if (buf != null) {
			StringBuffer result = new StringBuffer(2 * buf.length);
			for (int i = 0; i < buf.length; i++) {
				appendHex(result, buf[i]);
			}
			return result.toString();
		} else {
			return "";
		}
	}

	private static void appendHex(StringBuffer sb, byte b) {
		// The shift keeps the byte's sign, so the 0x0f mask is needed to bring the index back into
		// 0 to 15. For b = -1, b >> 4 is -1, and masking it gives 15, which is 'F'.
		sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
	}
}
