/*
 * Collects the string constants shared by the archive and printer code: the properties file and
 * directory names, the system property key for the home directory, the three archive kinds and
 * their CSV paths, and the keys read for printer and company settings.
 */
package com.dorreria.utils;

import java.io.File;

public class ArchiveConstants {

	public static final String PROPERTY_FILE_NAME = "archive.properties";

	public static final String PROPERTY_DIR_NAME = "dorreria-properties";

	public static final String HOME_VAR_DIR = "user.home";

	public static final String TICKET = "ticket";

	public static final String PAYMENT = "payment";

	public static final String TAXE = "taxe";

	/**
	 * File.separator gives the platform separator, so this resolves to archive/tickets.csv on
	 * Unix-like systems.
	 */
	public static final String TICKET_FILE_NAME = "archive" + File.separator + "tickets.csv";

	public static final String PAYMENT_FILE_NAME = "archive" + File.separator + "Règlement du ticket d’encaissement.csv";

	public static final String TAXE_FILE_NAME = "archive" + File.separator + "Récapitulatif d’encaissement.csv";

	public static enum FILE_NAME {
		FILE_TICKET(TICKET_FILE_NAME),
		FILE_PAYMENT(PAYMENT_FILE_NAME),
		FILE_TAXE(TAXE_FILE_NAME);

		private final String name;

		private FILE_NAME(String n) {
			name = n;
		}

		/**
		 * Matches the kind case-insensitively, so "Payment" gives FILE_PAYMENT; null or any
		 * unknown text falls back to FILE_TICKET.
		 */
		public static FILE_NAME getFile_name(String n) {
			if (TICKET.equalsIgnoreCase(n))
				return FILE_TICKET;
			if (PAYMENT.equalsIgnoreCase(n))
				return FILE_PAYMENT;
			if (TAXE.equalsIgnoreCase(n))
				return FILE_TAXE;
			return FILE_TICKET;
		}

		/**
		 * Returns the relative CSV path, not the constant name.
		 */
		@Override
		public String toString() {
			return name;
		}
	};

	public static String ADDRESS_IP = "address.ip";

	public static String PRINTER_NAME = "printer.name";

	public static String PRINTER_WIDTH = "printer.width";

	public static String PRINTER_TYPE = "printer.type";

	public static String STR_COMPANY = "company";
	public static String STR_ADDRESS = "address";
	public static String STR_ZIPCODE = "zipcode";
	public static String STR_CITY = "city";
	public static String STR_SIRET = "siret";
	public static String STR_TVA_INTRA = "tva.intra";
}
