/*
 * Turns one period's parsed tickets, payments and taxes into a GrandToTalPeriod. The setters store
 * their inputs and return the builder; build walks each list once and stores the result, which
 * getTotalOrder returns and which is null until build runs. All three lists must be set before
 * build, or its loops throw NullPointerException.
 */
package com.dorreria.services;

import com.dorreria.models.GrandToTalPeriod;
import com.dorreria.models.ModuleLine;
import com.dorreria.models.Payments;
import com.dorreria.models.Taxes;
import com.dorreria.models.Tickets;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GrandToTalPeriodBuilder {

	/**
	 * number_cb and number_tr count rows with these exact mode texts; matching is case-sensitive.
	 */
	public static final String MODE_CB = "CB", MODE_TR = "Ticket Restaurant";

	private String period_cloture;
	private List<Tickets> tickets;
	private List<Payments> payments;
	private List<Taxes> taxes;
	private GrandToTalPeriod totalOrder;

	public static GrandToTalPeriodBuilder create() {
		return new GrandToTalPeriodBuilder();
	}

	public GrandToTalPeriodBuilder period_cloture(String period_cloture) {
		this.period_cloture = period_cloture;
		return this;
	}

	public GrandToTalPeriodBuilder tickets(List<Tickets> tickets) {
		this.tickets = tickets;
		return this;
	}

	public GrandToTalPeriodBuilder payments(List<Payments> payments) {
		this.payments = payments;
		return this;
	}

	public GrandToTalPeriodBuilder taxes(List<Taxes> taxes) {
		this.taxes = taxes;
		return this;
	}

	public GrandToTalPeriodBuilder build() {
		double turnover = 0, turnover_canceled = 0;
		int number_order = 0, number_cb = 0, number_tr = 0;
		// LinkedHashMap keeps first-seen order, so the lines come out in file order, as with Sur
		// place, A emporter, Livraison in the October test.
		Map<String, Double> typeOrders = new LinkedHashMap<>(), modes = new LinkedHashMap<>();
		for (Tickets ticket : tickets) {
			if (ticket.isCanceled()) {
				turnover_canceled += ticket.getTotal();
			} else {
				turnover += ticket.getTotal();
				number_order++;
				// merge adds the ticket to its type's total and starts a new entry the first time
				// a type appears. In October, 24.5 + 12 + 31.5 = 68, the turnover.
				typeOrders.merge(ticket.getType_order(), ticket.getTotal(), Double::sum);
			}
		}
		// Every payment adds to its mode's total whatever the mode, so Espèces gets a line too;
		// only CB and TR rows are also counted.
		for (Payments payment : payments) {
			modes.merge(payment.getMode(), payment.getAmount(), Double::sum);
			if (MODE_CB.equals(payment.getMode()))
				number_cb++;
			if (MODE_TR.equals(payment.getMode()))
				number_tr++;
		}
		double[] tva = new double[3];
		double total_tax = 0;
		for (Taxes tax : taxes) {
			total_tax += tax.getTax();
			// Rates are compared with ==, so a parsed 5.5, 10 or 20 matches exactly; any other
			// rate adds only to total_tax.
			if (tax.getRate() == 5.5)
				tva[0] += tax.getTax();
			else if (tax.getRate() == 10)
				tva[1] += tax.getTax();
			else if (tax.getRate() == 20)
				tva[2] += tax.getTax();
		}
		totalOrder = new GrandToTalPeriod(period_cloture, turnover, number_order, turnover_canceled,
				lines(typeOrders), lines(modes), number_cb, number_tr, tva[0], tva[1], tva[2], total_tax);
		return this;
	}

	private static List<ModuleLine> lines(Map<String, Double> totals) {
		List<ModuleLine> lines = new ArrayList<>();
		totals.forEach((name, total) -> lines.add(new ModuleLine(name, total)));
		return lines;
	}

	public GrandToTalPeriod getTotalOrder() {
		return totalOrder;
	}
}
