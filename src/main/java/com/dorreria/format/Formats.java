/*
 * Formats amounts as money through one shared CURRENCY instance, whose NumberFormat
 * setCurrencyPattern replaces for every later caller.
 */
package com.dorreria.format;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class Formats {

	public static final Formats CURRENCY = new Formats();

	/**
	 * Starts in the default locale's currency format.
	 */
	private NumberFormat format = NumberFormat.getCurrencyInstance();

	/**
	 * null: the system locale's currency format, a DecimalFormat pattern otherwise
	 */
	public static void setCurrencyPattern(String pattern) {
		CURRENCY.format = pattern == null ? NumberFormat.getCurrencyInstance() : new DecimalFormat(pattern);
	}

	public String formatValue(double value) {
		return format.format(value);
	}
}
