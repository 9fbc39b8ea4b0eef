package com.dorreria.utils;

public class DateUtils {

	/**
	 * Month number on two digits: "1" gives "01"
	 */
	public static String formatMonth(String month) {
		// Longer strings pass through unchanged. A null month throws NullPointerException.
		return month.length() < 2 ? "0" + month : month;
	}
}
