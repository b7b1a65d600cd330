/*
 * Works on date-time strings in the yyyy-MM-dd HH:mm:ss pattern: one method adds a second, one
 * splits the gap between two times into days, hours, minutes and seconds, and one normalises
 * separators. Both parsing methods go through the single shared format and return a fallback (""
 * or "0") instead of throwing when input is empty or unparsable.
 */
package com.normerio.cityinformations.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtil {
	
	private static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	
	/**
	 * Returns "" for null or empty input and when parsing fails; Calendar carries overflow, so 59
	 * seconds plus one rolls the minute.
	 */
	public static String getDateAddOneSecond(String currentDate) {
		String nextSecondDate = "";
		
		if (currentDate != null && !currentDate.equals("")) {
			try {
				Date date = format.parse(currentDate);
				Calendar cal = Calendar.getInstance();    
				cal.setTime(date);  
				cal.add(Calendar.SECOND, 1);
				date = cal.getTime(); 
				nextSecondDate = format.format(date);
				
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return nextSecondDate;
	}
	

	
	/**
	 *  得到两个日期的剩余时间
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 */
	public static String getRemainTime(String startTime, String endTime) {
		String remainTime = "0";
		long dayMsec  = 1000 * 60 * 60 * 24;
		long hourMsec = 1000 * 60 * 60;
		long minuteMsec = 1000 * 60;
		long secondMsec = 1000;
		
		if (startTime != null && !startTime.equals("") && endTime != null && !endTime.equals("")) {
			try {
				long diffMsec = format.parse(endTime).getTime() - format.parse(startTime).getTime();
				
				// An end time equal to or before the start leaves the result as "0".
				if (diffMsec > 0) {
					// Example: a gap of 90061000 ms gives 1 day, remainder 3661000 gives 1 hour,
					// 61000 gives 1 minute, 1000 gives 1 second, so "1:1:1:1"; parts are not
					// zero-padded.
					long diffDay = diffMsec / dayMsec;
					long diffHour = (diffMsec % dayMsec) / hourMsec;
					long diffMin = ((diffMsec % dayMsec) % hourMsec) / minuteMsec;
					// Taking % dayMsec twice leaves the value unchanged; % minuteMsec keeps the
					// sub-minute remainder.
					long diffSec = (((diffMsec % dayMsec) % dayMsec) % minuteMsec) / secondMsec;
					remainTime = ""+diffDay+":"+diffHour+":"+diffMin+":"+diffSec;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		
		return remainTime;
	}
	
	
	/**
	 * 格式化时间字符串:将"/"替换为"-",两个"-"之间只有一位数字时在前面补0
	 */
	public static String formatDateType(String dateTimeString) {
		String formatAfterDateTimeString = "";
		
		if (dateTimeString != null && !dateTimeString.equals("")) {
			formatAfterDateTimeString = dateTimeString;
			if (formatAfterDateTimeString.contains("/")) {
				formatAfterDateTimeString = formatAfterDateTimeString.replace("/", "-");
			}
			
			// A difference of 2 between the first and last dash means exactly one character sits
			// between them, as in "x-5-y"; that middle part becomes "05". A single-digit last part
			// is not padded, and input with one dash or none is left as it is.
			if (formatAfterDateTimeString.lastIndexOf("-") - formatAfterDateTimeString.indexOf("-") == 2) {
				String frontSubString = formatAfterDateTimeString.substring(0, formatAfterDateTimeString.indexOf("-") + 1);
				String afterSubString = "0" + formatAfterDateTimeString.substring(formatAfterDateTimeString.indexOf("-") + 1, formatAfterDateTimeString.length());
				formatAfterDateTimeString = frontSubString + afterSubString;
			}
		}
		
		return formatAfterDateTimeString;
	}

}
