/*
 * Pairs a name with a summed amount, giving one row of the order type or payment mode breakdown.
 */
package com.dorreria.models;

public class ModuleLine {
	private final String name;
	private final double total;

	public ModuleLine(String name, double total) {
		this.name = name;
		this.total = total;
	}

	public String getName() {
		return name;
	}

	public double getTotal() {
		return total;
	}
}
