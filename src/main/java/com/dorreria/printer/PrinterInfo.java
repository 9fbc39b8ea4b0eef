/*
 * Holds the printer settings as values: the IP used by the network route, the name used for the
 * USB print service or the serial port, the width in characters, and the type text such as
 * "Réseau".
 */
package com.dorreria.printer;

public class PrinterInfo {
	private final String address_ip;
	private final String printer_name;
	private final int width;
	private final String type;

	public PrinterInfo(String address_ip, String printer_name, int width, String type) {
		this.address_ip = address_ip;
		this.printer_name = printer_name;
		this.width = width;
		this.type = type;
	}

	public String getAddress_ip() {
		return address_ip;
	}

	public String getPrinter_name() {
		return printer_name;
	}

	public int getWidth() {
		return width;
	}

	public String getType() {
		return type;
	}
}
