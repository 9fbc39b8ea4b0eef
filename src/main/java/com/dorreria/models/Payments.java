package com.dorreria.models;

/**
 * One row of the payments file: mode;montant
 */
public class Payments {
	private final String mode;
	private final double amount;

	public Payments(String[] row) {
		mode = row[0];
		// The amount needs a '.' decimal point. "12,5" or "" throws NumberFormatException, which
		// aborts reading the file.
		amount = Double.parseDouble(row[1]);
	}

	public String getMode() {
		return mode;
	}

	public double getAmount() {
		return amount;
	}
}
