/*
 * Mutable holder for the printer connection details and the company identity fields, with every
 * value kept as a String. ConfigurationManager fills it from its properties in getAppConfig and
 * writes it back in save. Its refresh method copies the values into Utils.
 */
package com.dorreria.config;

public class AppConfig {
	String printer_type;
	String address_ip;
	String printer_name;
	/**
	 * Held as text. ConfigurationManager.refresh parses it with Integer.parseInt, so "80" becomes
	 * 80, while a null or non-numeric value leaves Utils.printer null.
	 */
	String printer_width;
	 String company;
     String address;
     String zipeCode;
     String city;
     String siret;
     /**
      * When this is null, save stores it as an empty string, like the other company fields. It
      * reads back as null only when the key is missing from the file.
      */
     String tva_intra;

	public String getAddress_ip() {
		return address_ip;
	}

	public void setAddress_ip(String address_ip) {
		this.address_ip = address_ip;
	}

	public String getPrinter_name() {
		return printer_name;
	}

	public void setPrinter_name(String printer_name) {
		this.printer_name = printer_name;
	}

	public String getPrinter_width() {
		return printer_width;
	}

	public void setPrinter_width(String printer_width) {
		this.printer_width = printer_width;
	}

	public String getPrinter_type() {
		return printer_type;
	}

	public void setPrinter_type(String printer_type) {
		this.printer_type = printer_type;
	}

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZipeCode() {
        return zipeCode;
    }

    public void setZipeCode(String zipeCode) {
        this.zipeCode = zipeCode;
    }

    public String getSiret() {
        return siret;
    }

    public void setSiret(String siret) {
        this.siret = siret;
    }

    public String getTva_intra() {
        return tva_intra;
    }

    public void setTva_intra(String tva_intra) {
        this.tva_intra = tva_intra;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
