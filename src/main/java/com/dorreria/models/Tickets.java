/*
 * Parses one ticket row into its order type, total and cancelled flag.
 */
package com.dorreria.models;

/**
 * One row of tickets.csv: type_commande;total;annule (1 when cancelled)
 */
public class Tickets {
	private final String type_order;
	private final double total;
	private final boolean canceled;

	public Tickets(String[] row) {
		type_order = row[0];
		// Amounts need '.' as the decimal mark; "12,5" throws NumberFormatException, which ends
		// the whole file read.
		total = Double.parseDouble(row[1]);
		// Only the exact text "1" counts as cancelled; "0", " 1" or an empty field give false.
		canceled = "1".equals(row[2]);
	}

	public String getType_order() {
		return type_order;
	}

	public double getTotal() {
		return total;
	}

	public boolean isCanceled() {
		return canceled;
	}
}
