package com.dorreria.models;

/**
 * One row of the taxes file: taux;tva (the rate in percent, the tax amount)
 */
public class Taxes {
	private final double rate;
	private final double tax;

	public Taxes(String[] row) {
		// Both fields need a '.' decimal point. A comma or an empty field throws
		// NumberFormatException.
		rate = Double.parseDouble(row[0]);
		tax = Double.parseDouble(row[1]);
	}

	public double getRate() {
		return rate;
	}

	public double getTax() {
		return tax;
	}
}
