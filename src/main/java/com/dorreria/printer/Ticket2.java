package com.dorreria.printer;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * An ESC/POS ticket; text goes out in code page PC858 (ESC t 19), so é, à and € print.
 */
public class Ticket2 {

	private static final int ESC = 0x1B, GS = 0x1D, LF = 0x0A, PC858 = 19;
	private static final Charset CHARSET = Charset.forName("IBM00858");

	private final List<Integer> bytes = new ArrayList<>();

	/**
	 * Widths in characters: the lines are laid out by PrinterHelper and the printer.
	 */
	public Ticket2(int ticket_width, int available_width) {
		// ESC @ resets the printer before the code page is chosen, so each ticket starts from
		// defaults.
		add(ESC, '@', ESC, 't', PC858);
	}

	public void setTextSize(int width, int height) {
		// Width goes in the high nibble and height in the low one, each 1–8: setTextSize(2, 2)
		// sends 0x11.
		add(GS, '!', (width - 1) << 4 | (height - 1));
	}

	public void setBoldText(boolean bold) {
		add(ESC, 'E', bold ? 1 : 0);
	}

	public void addNewLine(int align, String text) {
		// ESC a alignment stays in force until changed: 0 left, 1 centre, 2 right.
		add(ESC, 'a', align);
		// Characters missing from the code page become the charset's replacement byte.
		for (byte b : text.getBytes(CHARSET)) {
			// The mask keeps bytes above 127 positive: -126 becomes 130.
			bytes.add(b & 0xFF);
		}
		add(LF);
	}

	public void blankLine(int lines) {
		for (int i = 0; i < lines; i++) {
			add(LF);
		}
	}

	public void addLineOfDashes() {
		addNewLine(0, PrinterHelper.LINE_OF_DASHES);
	}

	public void cut() {
		// GS V 1 is the cut. When cut is called last, these are the ticket's final three bytes.
		add(GS, 'V', 1);
	}

	private void add(int... values) {
		for (int value : values) {
			bytes.add(value);
		}
	}

	/**
	 * Returns the live list, so later additions show through.
	 */
	public List<Integer> getBytes() {
		return bytes;
	}
}
