// Stand-in for the WeChat SDK's MD5 helper (com.tencent.mm.a.a, renamed a_2): the raw 16-byte MD5 digest.
package com.tencent.mm.a;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class a_2 {
    public static byte[] b(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
