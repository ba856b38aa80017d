/*
 * Computes the MD5 digest of a string and returns it as lowercase hexadecimal.
 */
package com.calverex.common.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Utils {

    public static String md5(String str) {

        MessageDigest algorithm = null;
        byte[] digest;
        String md5str = "";
        // Null or empty input returns the empty string without hashing.
        if (TextUtils.isEmpty(str)) {
            return md5str;
        } else {
            try {
                algorithm = MessageDigest.getInstance("MD5");
                // getBytes() uses the platform default charset, so non-ASCII text hashes according
                // to it.
                digest = algorithm.digest(str.getBytes());
                for (byte b : digest) {
                    // Masking with 0xFF makes the byte unsigned. A single digit gets a leading
                    // zero, e.g. 0x0A gives "0a", so each byte adds two characters.
                    String shaHex = Integer.toHexString(b & 0xFF);
                    if (shaHex.length() == 1) {
                        md5str += "0" + shaHex;
                    } else {
                        md5str += shaHex;
                    }
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return md5str;
    }


}
