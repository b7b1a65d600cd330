/*
 * Regex checks for a phone number and a password, plus a non-blank test.
 */
package com.normerio.cityinformations.tools;

import java.util.regex.Pattern;

/**
 * 表单校验：手机号、密码、非空
 */
public class verificationUtil {

    /** 11位手机号，1开头，第二位3-9 */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 6-12位的密码（字母或数字） */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,12}$");

    /**
     * 手机号是否合法
     */
    public static boolean isPhoneValid(String phone) {
        // "13812345678" passes; "12812345678" fails on the second digit.
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * 密码是否为6-12位
     */
    public static boolean isPasswordValid(String password) {
        // Only ASCII letters and digits, 6 to 12 of them; other characters fail.
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * 内容不为空时返回true
     */
    public static boolean isNotEmpty(String str) {
        // Whitespace-only strings such as "  " count as empty.
        return str != null && str.trim().length() > 0;
    }
}
