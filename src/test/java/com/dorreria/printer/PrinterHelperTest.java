/*
 * Tests the closing report printout and PrinterHelper's formatting helpers. The first test builds
 * the October period from stubs/202610, prints it to a local TCP server on port 9100, decodes the
 * bytes in PC858, then prints again with nothing listening and waits for the error window. The
 * second sets the widths directly and checks truncation, padding and raw console output. Both
 * tests assign Utils.printer and PrinterHelper's static fields, which stay set for any later
 * caller.
 */
package com.dorreria.printer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorreria.Fx;
import com.dorreria.files.FileReader;
import com.dorreria.format.Formats;
import com.dorreria.models.GrandToTalPeriod;
import com.dorreria.services.GrandToTalPeriodBuilder;
import com.dorreria.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

import javafx.scene.control.Label;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.Test;

class PrinterHelperTest {

    private static GrandToTalPeriod october() throws Exception {
        FileReader reader = new FileReader();
        reader.setFile_archive(new File("stubs/202610"));
        return GrandToTalPeriodBuilder.create().period_cloture("10-2026").tickets(reader.getTicket())
                .payments(reader.getPayments()).taxes(reader.getTaxes()).build().getTotalOrder();
    }

    @Test
    void printsTheZReportToTheNetworkPrinter() throws Exception {
        // The network type with a loopback IP makes ActionPrint send to the server below; the
        // empty name is not used on that route.
        Utils.printer = new PrinterInfo("127.0.0.1", "", 32, "Réseau");
        Utils.COMPANY = "Dorreria";
        GrandToTalPeriod october = october();
        byte[] received;
        // The server must be listening before printCloture, because the send happens on
        // ActionPrint's own thread.
        try (ServerSocket server = new ServerSocket(9100, 1, InetAddress.getLoopbackAddress())) {
            // accept waits at most 10 s for the printer connection.
            server.setSoTimeout(10000);
            new PrinterHelper().printCloture(october);
            try (Socket socket = server.accept()) {
                // readAllBytes returns when ActionPrint closes its socket, so received holds the
                // whole ticket.
                received = socket.getInputStream().readAllBytes();
            }
        }
        // The bytes are decoded in the code page Ticket2 encodes in, so the é in "Annulé" compares
        // equal.
        String ticket = new String(received, Charset.forName("IBM00858"));
        assertTrue(ticket.contains("Dorreria"));
        assertTrue(ticket.contains("RAPPORT FINANCIER"));
        assertTrue(ticket.contains("10-2026"));
        assertTrue(ticket.contains(Formats.CURRENCY.formatValue(68)));
        assertTrue(ticket.contains("Chiffre d'affaires Annulé: " + Formats.CURRENCY.formatValue(18)));
        // The last three bytes are GS V 1, the paper cut, so nothing is sent after it.
        assertArrayEquals(new byte[] {0x1D, 'V', 1}, Arrays.copyOfRange(received, received.length - 3, received.length));

        // nothing listens any more: the failure is shown
        new PrinterHelper().printCloture(october);
        String shown = null;
        // This polls up to 50 times at 100 ms for a showing window whose root is a Label, as
        // NotifyWindow builds it.
        for (int i = 0; i < 50 && shown == null; i++) {
            Thread.sleep(100);
            shown = Fx.call(() -> Window.getWindows().stream().filter(Window::isShowing)
                    .map(w -> ((Stage) w).getScene().getRoot()).filter(Label.class::isInstance)
                    .map(root -> ((Label) root).getText()).findFirst().orElse(null));
        }
        assertEquals("L'impression du ticket de cloture de caisse a échoué.", shown);
    }

    @Test
    void helpersFormatAndWriteToTheConsole() {
        Utils.printer = new PrinterInfo("127.0.0.1", "", 5, "Réseau");
        PrinterHelper helper = new PrinterHelper();
        // The test expects a five-dash line with the printer width of 5 set above.
        assertEquals("-----", PrinterHelper.LINE_OF_DASHES);
        PrinterHelper.AVAILABLE_WIDTH = 4;
        // formatMax cuts text at AVAILABLE_WIDTH: "Dorreria" becomes "Dorr", and shorter text such
        // as "Do" is kept.
        assertEquals("Dorr", PrinterHelper.formatMax("Dorreria"));
        assertEquals("Do", PrinterHelper.formatMax("Do"));
        PrinterHelper.TICKET_WIDTH = 6;
        StringBuilder line = new StringBuilder();
        PrinterHelper.appendLine(line, "%s:%d", "CB", 2);
        // appendLine formats the text, pads it to TICKET_WIDTH and ends it with a newline: "CB:2"
        // plus two spaces makes 6 characters.
        assertEquals("CB:2  \n", line.toString());

        PrintStream console = System.out;
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        System.setOut(new PrintStream(written));
        try {
            // printConsole writes each value as one raw byte, so 0x82 arrives unchanged rather
            // than as text.
            helper.printConsole(List.of(0x1B, 0x40, 0x82));
        } finally {
            // System.out is restored in finally, even if printing throws.
            System.setOut(console);
        }
        assertArrayEquals(new byte[] {0x1B, 0x40, (byte) 0x82}, written.toByteArray());
    }
}
