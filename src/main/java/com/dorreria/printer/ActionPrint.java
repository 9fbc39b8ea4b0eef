/*
 * Prints a ticket from a new thread. execute copies the ticket's byte list into an array, and send
 * picks one route by the flags: USB first, then network, then serial. If every flag is false,
 * nothing is sent. Any exception is logged under errTitle and shown as errMsg in a NotifyWindow
 * for 1.5 s.
 */
package com.dorreria.printer;

import com.dorreria.notify.NPosition;
import com.dorreria.notify.NotifyType;
import com.dorreria.notify.NotifyWindow;
import com.fazecast.jSerialComm.SerialPort;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.print.DocFlavor;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;

/**
 * Sends a ticket's bytes to the printer, off the UI thread.
 */
public class ActionPrint {

	/**
	 * This is the raw TCP port of the network printer, the same port PrinterHelperTest listens on.
	 */
	private static final int NETWORK_PORT = 9100;

	private final PrinterInfo printer;
	private final Ticket2 ticket;
	private final boolean usb, serial, network;
	private final String errTitle, errMsg;

	public ActionPrint(PrinterInfo printer, Ticket2 ticket, boolean usb, boolean serial, boolean network, String errTitle, String errMsg) {
		this.printer = printer;
		this.ticket = ticket;
		this.usb = usb;
		this.serial = serial;
		this.network = network;
		this.errTitle = errTitle;
		this.errMsg = errMsg;
	}

	public void execute() {
		new Thread(() -> {
			try {
				ByteArrayOutputStream data = new ByteArrayOutputStream();
				// Each Integer goes through write(int), which keeps its low 8 bits, so 0x82 goes
				// out as the byte 0x82.
				ticket.getBytes().forEach(data::write);
				send(data.toByteArray());
			} catch (Exception ex) {
				Logger.getLogger(ActionPrint.class.getName()).log(Level.SEVERE, errTitle, ex);
				new NotifyWindow(NotifyType.ERROR_NOTIFICATION, errMsg, 1500, NPosition.CENTER);
			}
		}).start();
	}

	private void send(byte[] bytes) throws Exception {
		if (usb) {
			// USB printers are looked up by exact name among all print services. The first match
			// is used; if there is none, a PrintException is thrown.
			PrintService service = Arrays.stream(PrintServiceLookup.lookupPrintServices(null, null))
					.filter(s -> s.getName().equals(printer.getPrinter_name())).findFirst()
					.orElseThrow(() -> new PrintException("Imprimante introuvable : " + printer.getPrinter_name()));
			// AUTOSENSE hands the bytes to the service unchanged.
			service.createPrintJob().print(new SimpleDoc(bytes, DocFlavor.BYTE_ARRAY.AUTOSENSE, null), null);
		} else if (network) {
			// The socket closes after the write, which ends the stream; PrinterHelperTest's
			// readAllBytes returns on that close.
			try (Socket socket = new Socket(printer.getAddress_ip(), NETWORK_PORT)) {
				socket.getOutputStream().write(bytes);
			}
		} else if (serial) {
			// On the serial route, printer_name holds the port name rather than a print service
			// name.
			SerialPort port = SerialPort.getCommPort(printer.getPrinter_name());
			if (!port.openPort())
				throw new IOException("Port série indisponible : " + printer.getPrinter_name());
			try {
				port.writeBytes(bytes, bytes.length);
			} finally {
				// The port is closed even when writeBytes throws.
				port.closePort();
			}
		}
	}
}
