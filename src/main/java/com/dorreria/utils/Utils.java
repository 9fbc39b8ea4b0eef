/*
 * Holds static fields for the printer and company details that any code can read or set, plus
 * helpers for the screen size and a daily code.
 */
package com.dorreria.utils;

import com.dorreria.printer.PrinterInfo;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Date;

public class Utils {

	public static PrinterInfo printer;

	public static String COMPANY;
	public static String ADDRESS;
	public static String ZIPCODE;
	public static String CITY;
	public static String SIRET;
	public static String TVA_INTRA;

	public static Dimension getSize() {
		return Toolkit.getDefaultToolkit().getScreenSize();
	}

	/**
	 * Generate the daily Code from the current Date
	 */
	public static String generatorDailyCode() {
		final Date currentDate = new Date();
		// Day of month plus 48, then zero-based month plus 13, joined as decimal text: 5 March
		// gives 53 and 15, so "5315".
		final String code = "" + (currentDate.getDate() + 48) + (currentDate.getMonth() + 1 + 12);
		return code;
	}
}
