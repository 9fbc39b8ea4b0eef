/*
 * Drives the settings screen on the FX thread: it fills some fields and saves, then checks the
 * scene switch, the properties file written under user.home, and the values refresh exposes
 * through Utils and ConfigurationManager. A second save with a non-numeric width must leave
 * Utils.printer null.
 */
package com.dorreria.controllers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.dorreria.Fx;
import com.dorreria.archive_dorreria.MainApp;
import com.dorreria.config.ConfigurationManager;
import com.dorreria.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

class SettingControllerTest {

    @Test
    void savedSettingsReachThePrinterAndTheFile() throws Exception {
        // This is the scene save must return to; assertSame later checks it is this very instance.
        Scene main = Fx.call(() -> new Scene(new Pane()));
        Stage stage = Fx.call(Stage::new);
        SettingController controller = Fx.call(() -> {
            FXMLLoader loader = new FXMLLoader(MainApp.class.getResource("/fxml/setting.fxml"));
            stage.setScene(new Scene((Parent) loader.load()));
            SettingController settings = loader.getController();
            settings.init(stage, main);
            // "Réseau" is one of the three types init offers.
            settings.printer_type.setValue("Réseau");
            settings.address_ip.setText("127.0.0.1");
            settings.printer_width.setText("42");
            settings.company.setText("Dorreria");
            settings.tva_intra.setText("FR00123456789");
            settings.save();
            return settings;
        });
        // save put the stage back on the scene given to init.
        assertSame(main, stage.getScene());
        Properties saved = new Properties();
        try (InputStream in = new FileInputStream(new File(System.getProperty("user.home"), "dorreria-properties/archive.properties"))) {
            saved.load(in);
        }
        // The file's keys use dotted names: printer.type, printer.width and tva.intra.
        assertEquals("Réseau", saved.getProperty("printer.type"));
        assertEquals("42", saved.getProperty("printer.width"));
        assertEquals("FR00123456789", saved.getProperty("tva.intra"));
        assertEquals("Réseau", Utils.printer.getType());
        // The width text "42" arrives as the int 42.
        assertEquals(42, Utils.printer.getWidth());
        assertEquals("127.0.0.1", Utils.printer.getAddress_ip());
        assertEquals("Dorreria", Utils.COMPANY);
        // The address is read back through the manager; the default "aucune" would show if the key
        // were missing.
        assertEquals("127.0.0.1", ConfigurationManager.INSTANCE.getStringPropertyWithDefaultValue("address.ip", "aucune"));

        Fx.call(() -> {
            // A width that is not a number; after this save, the refresh leaves no printer set.
            controller.printer_width.setText("quarante");
            controller.save();
            return null;
        });
        assertNull(Utils.printer);
    }
}
