/*
 * Same MD5 hex digest as MD5.string2MD5, under another name.
 */
package com.normerio.cityinformations.tools;

/**
 * MD5加密（验证码），与服务端下发的verificationCode比较
 */
public class Md5Util {

    public static String MD5(String s) {
        return MD5.string2MD5(s);
    }
}
