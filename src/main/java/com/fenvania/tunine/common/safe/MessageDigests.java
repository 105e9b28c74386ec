/*
 * Computes MD5 digests and returns them as lowercase hex text, from a String, a byte array or an
 * InputStream. Each call creates its own MessageDigest, so calls share no state except the
 * constant hexDigits table. The String form of hexdigest hands its bytes to the byte-array form.
 * Failures become return values instead of exceptions: md5 returns an empty string when MD5 is
 * unavailable, and the other methods return null.
 */
package com.fenvania.tunine.common.safe;

import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MessageDigests {
    /**
     * md5 加密
     *
     * @param str 被加密的字符串
     * @return md5加密后的字符串
     */
    public static String md5(String str) {

        try {
            //生成一个md5加密计算摘要
            MessageDigest md = MessageDigest.getInstance("MD5");

            //计算md5函数
            md.update(str.getBytes());
            byte[] bs = md.digest();
            StringBuilder hexString = new StringBuilder();

            for (byte b : bs) {
                // Masking with 0xff turns the signed byte into 0..255, so -93 becomes 163 rather
                // than a negative int with a long hex form.
                int i = b & 0xff;
                // 字符串不够两位补0

                if (i < 16) {
                    // Integer.toHexString drops leading zeros, so 10 would give "a"; padding makes
                    // it "0a" and keeps two characters per byte, 32 in all.
                    hexString.append("0");
                    hexString.append(Integer.toHexString(i));
                } else {
                    hexString.append(Integer.toHexString(i));
                }
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        //如果有异常，返回空字符串
        return "";
    }

    /**
     * 加密输入流内容
     *
     * @param serverText 输入流
     * @return 返回md5加密后的字符串
     */
    public static String toMd5(InputStream serverText) {
        if (null == serverText) {
            return null;
        }
        int len = 1024;
        byte[] serverTextByte = new byte[1024];
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // Each pass hashes only the len bytes just read into the 1024-byte buffer, so a short
            // final read adds no stale bytes; -1 marks the end of the stream.
            while ((len = serverText.read(serverTextByte, 0, 1024)) != -1) {
                md5.update(serverTextByte, 0, len);
            }
            // Signum 1 makes the digest a non-negative number, so toString(16) prints hex with no
            // minus sign.
            BigInteger bigInteger = new BigInteger(1, md5.digest());
            return bigInteger.toString(16);
        } catch (Exception e) {
            return null;
        }
    }

    private static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * MD5
     *
     * @param data 字符串
     * @return 返回md5摘要字符串
     */
    public static String hexdigest(String data) {
        try {
            return hexdigest(data.getBytes());
        } catch (Exception ex) {
        }
        return null;
    }

    /**
     * MD5
     *
     * @param bytes 字节数组
     * @return 返回md5摘要字符串
     */
    public static String hexdigest(byte[] bytes) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");

            digest.update(bytes);

            byte[] temp = digest.digest();
            char str[] = new char[16 * 2];
            int k = 0;
            // For a byte 0xA3, b >>> 4 & 0xf gives 10 ('a') and b & 0xf gives 3, writing "a3"; the
            // mask also clears the sign bits that widening a negative byte leaves behind.
            for (int i = 0; i < 16; i++) {
                byte b = temp[i];
                str[k++] = hexDigits[b >>> 4 & 0xf];
                str[k++] = hexDigits[b & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
        }
        return null;
    }

}
