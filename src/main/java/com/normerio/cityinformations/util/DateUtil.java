/*
 * Current time truncated to what a pattern can express.
 */
package com.normerio.cityinformations.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * 按格式取当前时间，如"yyyy-MM-dd"得到今天零点
     */
    public static Date getNowTime(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            // Formatting and then parsing drops every field the pattern leaves out, so
            // "yyyy-MM-dd" gives today at midnight.
            return format.parse(format.format(new Date()));
        } catch (ParseException e) {
            // If parsing fails, the untruncated current time is returned.
            return new Date();
        }
    }
}
