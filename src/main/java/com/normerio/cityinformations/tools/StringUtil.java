/*
 * String helpers for money formatting, serial numbers, masking and form checks. The phone check is
 * passed on to verificationUtil, and the name and ID card checks use precompiled patterns.
 */
package com.normerio.cityinformations.tools;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtil {

    /** 中文姓名，可带间隔号 */
    private static final Pattern REAL_NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*$");
    /** 15位或18位身份证号，18位末位可为X */
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[0-9Xx])$");

    /**
     * 金额保留两位小数
     */
    public static String format2(BigDecimal value) {
        // Half-up rounding to two decimals, so 2.345 becomes "2.35"; toPlainString avoids exponent
        // notation.
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 订单流水号：时间加4位随机数
     */
    public static String getSerialNumber() {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        // 17 time digits plus a zero-padded random part, so 7 becomes "0007", giving 21
        // characters.
        return time + String.format("%04d", new Random().nextInt(10000));
    }

    /**
     * str中是否含有sub
     */
    public static boolean isContainStr(String str, String sub) {
        return str != null && sub != null && str.contains(sub);
    }

    public static boolean isPhoneValid(String phone) {
        return verificationUtil.isPhoneValid(phone);
    }

    public static boolean isRealName(String name) {
        // The pattern alone would accept one character; the length check rejects single-character
        // names.
        return name != null && name.length() >= 2 && REAL_NAME.matcher(name).matches();
    }

    public static boolean isIdCard(String idCard) {
        // 15 digits, or 17 digits followed by a digit or X in either case.
        return idCard != null && ID_CARD.matcher(idCard).matches();
    }

    /**
     * 商家推广二维码（如 ...znzApp...businessId=12）中取出等号后的商家ID
     */
    public static String StringSplit(String codeResult) {
        // Without "=", lastIndexOf gives -1, so the whole string is returned.
        return codeResult.substring(codeResult.lastIndexOf("=") + 1);
    }

    /**
     * 手机号中间四位隐藏，如 138****5678
     */
    public static String subMobilePhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Keeps the first 3 characters and everything from index 7, so "13812345678" becomes
        // "138****5678"; shorter or null input is returned unchanged.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
