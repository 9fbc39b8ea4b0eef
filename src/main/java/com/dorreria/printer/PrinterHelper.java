/*
 * Builds the monthly Z closing report as a Ticket2 and sends it to the configured printer, along
 * with static helpers that pad and truncate ticket text. The constructor calls init, which takes
 * the printer from Utils.printer and builds full-width separator strings. printCloture then sets
 * the static TICKET_WIDTH and AVAILABLE_WIDTH from that printer before it lays out the ticket.
 * Because those widths are static and set only there, appendLine, appendLine2 and
 * formatMax(String) use whatever the last printCloture call left, or 0 before any call.
 * printTicket picks the transport from the printer's type string.
 */
package com.dorreria.printer;

import com.dorreria.format.Formats;
import com.dorreria.models.GrandToTalPeriod;
import com.dorreria.models.ModuleLine;
import com.dorreria.notify.NPosition;
import com.dorreria.notify.NotifyType;
import com.dorreria.notify.NotifyWindow;
import com.dorreria.utils.Utils;

import java.util.List;

public class PrinterHelper {

    private static final int ALIGN_LEFT = 0, ALIGN_CENTER = 1, ALIGN_RIGHT = 2;

    /**
     * These are static, so every instance shares them, and the last init call sets their value.
     */
    public static String LINE_OF_DASHES, LINE_OF_STARS;
    public static int TICKET_WIDTH;
    public static int AVAILABLE_WIDTH;

    private PrinterInfo printer;

    public PrinterHelper() {
        init();
    }

    public void init() {

        printer = Utils.printer;
        
        // A new char array is filled with '\0', so replacing that char gives a run of dashes
        // exactly as long as the printer width, for example 48 dashes for width 48.
        LINE_OF_DASHES = new String(new char[printer.getWidth()]).replace("\0", "-");
        LINE_OF_STARS = new String(new char[printer.getWidth()]).replace("\0", "#");

    }

    /**
     * Pads the formatted line with spaces up to TICKET_WIDTH, then ends it with a newline. For
     * example, with width 32 the line Total gets 27 spaces. Longer lines are appended whole, not
     * cut.
     */
    public static void appendLine(StringBuilder builder, String format, Object... args) {
        String line = String.format(format, args);

        builder.append(line);

        if (line.length() < TICKET_WIDTH) {
            int numSpace = TICKET_WIDTH - line.length();

            for (int i = 0; i < numSpace; i++) {
                builder.append(' ');
            }
        }
        builder.append('\n');
    }
    public static void appendLine2(StringBuilder builder, String format, Object... args) {
        String line = String.format(format, args);

        builder.append(line);

        if (line.length() < TICKET_WIDTH) {
            int numSpace = TICKET_WIDTH - line.length();

            for (int i = 0; i < numSpace; i++) {
                builder.append(' ');
            }
        }
        builder.append('\n');
    }

    /**
     * While AVAILABLE_WIDTH is still 0, any non-empty message comes back as the empty string.
     */
    public static String formatMax(String message) {
        return message.length() > AVAILABLE_WIDTH? message.substring(0, AVAILABLE_WIDTH) : message;
    }

    public static String formatMax(String message, int MAX_WIDTH) {
        return message.length() > MAX_WIDTH? message.substring(0, MAX_WIDTH) : message;
    }

    public static void printTicket(PrinterInfo printer, Ticket2 ticket2, String errTitle, String errMsg) {

        // Each known type sets exactly one of the three boolean arguments: the first for USB, the
        // second for Serial and the third for Réseau. Any other non-null type prints nothing and
        // shows no notice.
        if (printer.getType() != null) {
            switch (printer.getType()) {
                case "USB":
                    new ActionPrint(printer, ticket2, true, false, false, errTitle, errMsg).execute();
                    break;
                case "Réseau":
                    new ActionPrint(printer, ticket2, false, false, true, errTitle, errMsg).execute();
                    break;
                case "Serial":
                    new ActionPrint(printer, ticket2, false, true, false, errTitle, errMsg).execute();
                    break;
                default:
                    break;
            }
        } else {
            // Only a null type shows errMsg as an error notification.
            new NotifyWindow(NotifyType.ERROR_NOTIFICATION, errMsg, 1500, NPosition.CENTER);
        }
    }

    public void printCloture(GrandToTalPeriod grandToTalPeriod) {
        // Both widths must be set here, before Ticket2 is built and before the static text helpers
        // are used for this ticket.
        TICKET_WIDTH = printer.getWidth();
        AVAILABLE_WIDTH = TICKET_WIDTH;
        
        Ticket2 ticket = new Ticket2(TICKET_WIDTH, TICKET_WIDTH);

        if (Utils.COMPANY != null) {
            ticket.setTextSize(1,2);
            ticket.addNewLine(ALIGN_CENTER,  Utils.COMPANY);
            ticket.setTextSize(1,1);
        }
        if (Utils.ADDRESS != null)
            ticket.addNewLine(ALIGN_CENTER,  Utils.ADDRESS);
        // The postal line needs both parts; if only one is set, the line is left out.
        if (Utils.ZIPCODE != null && Utils.CITY != null)
            ticket.addNewLine(ALIGN_CENTER,  Utils.ZIPCODE + " " + Utils.CITY);
        if (Utils.SIRET != null)
            ticket.addNewLine(ALIGN_CENTER,  "Siret : " + Utils.SIRET);
        if (Utils.TVA_INTRA != null)
            ticket.addNewLine(ALIGN_CENTER,  "TVA intra : " + Utils.TVA_INTRA);

        ticket.blankLine(1);
        ticket.setTextSize(2,2);
        ticket.addNewLine(ALIGN_CENTER, "Rapport Financier".toUpperCase());
        ticket.addNewLine(ALIGN_CENTER, "Z mensuel ".toUpperCase());
        ticket.setTextSize(1,1);
        ticket.addNewLine(ALIGN_CENTER, grandToTalPeriod.getPeriod_cloture());
        ticket.blankLine(1);

        ticket.addLineOfDashes();

        ticket.blankLine(1);

        ticket.setTextSize(1,2);
        ticket.setBoldText(true);
        ticket.addNewLine(ALIGN_CENTER, "Chiffres d'affaires");
        ticket.setBoldText(false);
        ticket.setTextSize(1,2);
        ticket.addNewLine(ALIGN_CENTER,  Formats.CURRENCY.formatValue(grandToTalPeriod.getTurnover()));
        ticket.setTextSize(1,1);
        ticket.addNewLine(ALIGN_CENTER,  grandToTalPeriod.getNumber_order() + " commandes");
        ticket.blankLine(1);
        ticket.addNewLine(ALIGN_CENTER,  "TVA à reverser: " +  Formats.CURRENCY.formatValue(grandToTalPeriod.getTotal_tax()));
        // Per-rate tax lines appear only for non-zero rates, while the total tax line is always
        // printed.
        if(grandToTalPeriod.getTva_5_5_tax() != 0)
            ticket.addNewLine(ALIGN_CENTER,  "TVA 5.5% : " +  Formats.CURRENCY.formatValue(grandToTalPeriod.getTva_5_5_tax()));
        if(grandToTalPeriod.getTva_10_tax() != 0)
            ticket.addNewLine(ALIGN_CENTER,  "TVA 10% : " +  Formats.CURRENCY.formatValue(grandToTalPeriod.getTva_10_tax()));
        if(grandToTalPeriod.getTva_20_tax() != 0)
            ticket.addNewLine(ALIGN_CENTER,  "TVA 20% : " +  Formats.CURRENCY.formatValue(grandToTalPeriod.getTva_20_tax()));

        ticket.blankLine(2);
        ticket.setTextSize(1,1);
        for (ModuleLine paymentLine : grandToTalPeriod.getPayments()) {
            ticket.addNewLine(ALIGN_CENTER,  paymentLine.getName() + " : " + Formats.CURRENCY.formatValue(paymentLine.getTotal()));
        }

        // These counts are shown only when they are positive.
        if(grandToTalPeriod.getNumber_tr() > 0) {
            ticket.addNewLine(ALIGN_CENTER,  grandToTalPeriod.getNumber_tr() + " Tickets Resto");
        }
        if(grandToTalPeriod.getNumber_cb() > 0) {
            ticket.addNewLine(ALIGN_CENTER,  grandToTalPeriod.getNumber_cb() + " CB");
        }
        ticket.blankLine(2);
        for (ModuleLine type : grandToTalPeriod.getTypeOrders()) {
            ticket.addNewLine(ALIGN_CENTER,  type.getName() + " : " + Formats.CURRENCY.formatValue(type.getTotal()));
        }
        ticket.addNewLine(ALIGN_CENTER, "Chiffre d'affaires Annulé: " + Formats.CURRENCY.formatValue(grandToTalPeriod.getTurnover_canceled()));
        ticket.blankLine(1);
        ticket.addLineOfDashes();
        ticket.blankLine(1);
        ticket.setTextSize(1,2);
        ticket.setBoldText(true);
        ticket.blankLine(6);

        // The cut is queued before printTicket hands the finished ticket to the printer.
        ticket.cut();
        printTicket(printer, ticket, "cloture de caisse", "L'impression du ticket de cloture de caisse a échoué.");
    }

    public void printConsole(List<Integer> bytes) {
        byte[] mesBytes = new byte[bytes.size()];
        int j = 0;
        // byteValue keeps the low 8 bits, so 200 becomes -56 and is written as the raw byte 0xC8;
        // the bytes go straight to standard output.
        for (Integer b : bytes) {
            mesBytes[j++] = b.byteValue();
        }
        System.out.write(mesBytes, 0, mesBytes.length);
        System.out.flush();
    }
}
