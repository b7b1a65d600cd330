/*
 * Left-pads a numeric string with one zero when its value is below 10, e.g. "7" becomes "07".
 */
package com.normerio.cityinformations.tools;

public class TimeConversion {
	
	public static String conversionTime(String time) {
		// Non-numeric input throws NumberFormatException.
		int timet = Integer.parseInt(time);
		if (timet<10) {
			time = "0"+time;
		}
		return time;
	}

}
