/*
 * End-to-end tests of the main window, run on the FX thread through Fx.call. They check the year
 * list, and that choosing a year shows a table of the monthly closings found as zip files under
 * user.home/dorreria-properties/archive. The zips are built from the stubs folders before the
 * application starts. choose polls for the table because it only appears once the year's data is
 * loaded.
 */
package com.dorreria.archive_dorreria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorreria.Fx;
import com.dorreria.format.Formats;
import com.dorreria.models.GrandToTalPeriod;
import com.dorreria.models.ModuleLine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Year;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javafx.scene.control.ComboBox;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

class MainAppTest {

    /**
     * The current year, which the year list is expected to start with.
     */
    private final int year = Year.now().getValue();

    private Stage start() throws Exception {
        return Fx.call(() -> {
            Stage stage = new Stage();
            new MainApp().start(stage);
            return stage;
        });
    }

    @Test
    void startShowsTheYearList() throws Exception {
        Stage stage = start();
        ComboBox<?> years = (ComboBox<?>) stage.getScene().lookup("#list_years");
        assertTrue(stage.isShowing());
        // The list holds ten years, newest first: index 0 is this year and index 9 is nine years
        // back.
        assertEquals(10, years.getItems().size());
        assertEquals(year, years.getItems().get(0));
        assertEquals(year - 9, years.getItems().get(9));
    }

    @Test
    void choosingAYearShowsItsMonthlyClosings() throws Exception {
        File archive = new File(System.getProperty("user.home"), "dorreria-properties/archive");
        archive.mkdirs();
        // Stub 202610 is zipped under this year's name, year + "10.zip", so the period reads "10-"
        // + year whatever year the folder name holds.
        zip("202610", new File(archive, year + "10.zip"));
        zip("202611", new File(archive, year + "11.zip"));
        Stage stage = start();
        @SuppressWarnings("unchecked")
        ComboBox<Object> years = (ComboBox<Object>) stage.getScene().lookup("#list_years");
        GridPane pane = (GridPane) stage.getScene().lookup("#main_pane");

        TableView<?> table = choose(years, pane, year);
        List<?> rows = table.getItems();
        assertEquals(2, rows.size());
        // The rows come in month order, October before November.
        GrandToTalPeriod october = (GrandToTalPeriod) rows.get(0);
        assertEquals("10-" + year, october.getPeriod_cloture());
        assertEquals("11-" + year, ((GrandToTalPeriod) rows.get(1)).getPeriod_cloture());
        // Columns 1 to 4 hold the turnover and the VAT at 5.5, 10 and 20. They are compared with
        // the same Formats output, so the test holds in any locale.
        assertEquals(Formats.CURRENCY.formatValue(68), cell(table, 1));
        assertEquals(Formats.CURRENCY.formatValue(0.63), cell(table, 2));
        assertEquals(Formats.CURRENCY.formatValue(5.09), cell(table, 3));
        assertEquals(Formats.CURRENCY.formatValue(1.5), cell(table, 4));
        // the cancelled ticket is left out of the turnover and the orders
        assertEquals(3, october.getNumber_order());
        assertEquals(18, october.getTurnover_canceled(), 1e-9);
        assertEquals(7.22, october.getTotal_tax(), 1e-9);
        // Order types appear in file order with their summed totals: 24.5 + 12 + 31.5 = 68, the
        // turnover checked above.
        assertEquals("Sur place=24.5, A emporter=12.0, Livraison=31.5", join(october.getTypeOrders()));
        // The payments also sum to 68: 37 + 12 + 19. Two CB rows and one Ticket Restaurant row
        // give the counts below.
        assertEquals("CB=37.0, Espèces=12.0, Ticket Restaurant=19.0", join(october.getPayments()));
        assertEquals(2, october.getNumber_cb());
        assertEquals(1, october.getNumber_tr());

        // The year before has no zips, so a table is still shown, but it is empty.
        assertEquals(0, choose(years, pane, year - 1).getItems().size());
    }

    /** Chooses the year and waits for the table that the pane shows once it is loaded. */
    private static TableView<?> choose(ComboBox<Object> years, GridPane pane, int year) throws Exception {
        Fx.call(() -> {
            years.setValue(year);
            return null;
        });
        // This polls up to 100 times at 100 ms, about 10 s, reading the pane's children on the FX
        // thread each time.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(100);
            TableView<?> table = Fx.call(() -> (TableView<?>) pane.getChildren().stream()
                    .filter(TableView.class::isInstance).findFirst().orElse(null));
            if (table != null)
                return table;
        }
        throw new AssertionError("no table for " + year);
    }

    private static Object cell(TableView<?> table, int column) {
        // Returns the cell in row 0 of the column, the first period's value.
        return ((TableColumn<?, ?>) table.getColumns().get(column)).getCellData(0);
    }

    private static String join(List<ModuleLine> lines) {
        return lines.stream().map(line -> line.getName() + "=" + line.getTotal()).collect(Collectors.joining(", "));
    }

    private static void zip(String stub, File zip) throws IOException {
        // The path is relative to the working directory, so the tests expect to run from the
        // project root.
        Path root = Path.of("stubs", stub);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip)); Stream<Path> files = Files.walk(root)) {
            // The method reference adapts the stream to Iterable for the loop. Entry names are
            // relative to the stub folder, so the CSV files sit at the zip's root.
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                out.putNextEntry(new ZipEntry(root.relativize(file).toString()));
                Files.copy(file, out);
            }
        }
    }
}
