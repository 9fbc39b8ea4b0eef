/*
 * Holds one closing period's figures as GrandToTalPeriodBuilder computes them: turnover, order
 * count, cancelled turnover, totals per order type and per payment mode, card and meal voucher
 * counts, and tax per VAT rate. The getS_ getters return some of these amounts as currency text
 * through Formats.CURRENCY for the table columns.
 */
package com.dorreria.models;

import com.dorreria.format.Formats;

import java.util.List;

/**
 * One month's totals
 */
public class GrandToTalPeriod {
	/**
	 * This is the period label, "10-" plus the year in MainAppTest and "10-2026" in
	 * PrinterHelperTest.
	 */
	private final String period_cloture;
	/**
	 * Only tickets that are not cancelled are summed here; cancelled totals go to
	 * turnover_canceled.
	 */
	private final double turnover;
	private final int number_order;
	private final double turnover_canceled;
	/**
	 * One ModuleLine per order type or payment mode, in the order each first appeared in its file.
	 */
	private final List<ModuleLine> typeOrders;
	private final List<ModuleLine> payments;
	/**
	 * These count payment rows, not amounts: rows whose mode is exactly "CB" or "Ticket
	 * Restaurant".
	 */
	private final int number_cb;
	private final int number_tr;
	private final double tva_5_5_tax;
	private final double tva_10_tax;
	private final double tva_20_tax;
	/**
	 * This is the sum of every tax row, including rates other than 5.5, 10 and 20, so it can
	 * exceed the three fields above. In the October stub it is 0.63 + 5.09 + 1.5 = 7.22.
	 */
	private final double total_tax;

	public GrandToTalPeriod(String period_cloture, double turnover, int number_order, double turnover_canceled,
			List<ModuleLine> typeOrders, List<ModuleLine> payments, int number_cb, int number_tr,
			double tva_5_5_tax, double tva_10_tax, double tva_20_tax, double total_tax) {
		this.period_cloture = period_cloture;
		this.turnover = turnover;
		this.number_order = number_order;
		this.turnover_canceled = turnover_canceled;
		this.typeOrders = typeOrders;
		this.payments = payments;
		this.number_cb = number_cb;
		this.number_tr = number_tr;
		this.tva_5_5_tax = tva_5_5_tax;
		this.tva_10_tax = tva_10_tax;
		this.tva_20_tax = tva_20_tax;
		this.total_tax = total_tax;
	}

	public String getPeriod_cloture() {
		return period_cloture;
	}

	public double getTurnover() {
		return turnover;
	}

	public int getNumber_order() {
		return number_order;
	}

	public double getTurnover_canceled() {
		return turnover_canceled;
	}

	public List<ModuleLine> getTypeOrders() {
		return typeOrders;
	}

	public List<ModuleLine> getPayments() {
		return payments;
	}

	public int getNumber_cb() {
		return number_cb;
	}

	public int getNumber_tr() {
		return number_tr;
	}

	public double getTva_5_5_tax() {
		return tva_5_5_tax;
	}

	public double getTva_10_tax() {
		return tva_10_tax;
	}

	public double getTva_20_tax() {
		return tva_20_tax;
	}

	public double getTotal_tax() {
		return total_tax;
	}

	// the table's columns
	public String getS_turnover() {
		// The text is formatted on each call, so a later setCurrencyPattern changes what the table
		// shows.
		return Formats.CURRENCY.formatValue(turnover);
	}

	/**
	 * Formats tva_5_5_tax, the amount taxed at 5.5%.
	 */
	public String getS_tva_5() {
		return Formats.CURRENCY.formatValue(tva_5_5_tax);
	}

	public String getS_tva_10() {
		return Formats.CURRENCY.formatValue(tva_10_tax);
	}

	public String getS_tva_20() {
		return Formats.CURRENCY.formatValue(tva_20_tax);
	}
}
