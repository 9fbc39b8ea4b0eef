/*
 * Backs the settings screen. init fills the printer type choice and the text fields from the
 * AppConfig that ConfigurationManager returns, and save copies the values back, writes them,
 * refreshes the configuration and puts the stage back on the scene given to init. init must run
 * before save, since save uses the AppConfig, stage and scene that init stores. A failed write is
 * only logged, and the screen still closes.
 */
package com.dorreria.controllers;

import com.dorreria.config.AppConfig;
import com.dorreria.config.ConfigurationManager;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXML;
import javafx.scene.Scene;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

public class SettingController {
    @FXML
    ComboBox<String> printer_type;
    @FXML
    TextField address_ip, printer_name, printer_width, company, address, zipeCode, city, siret, tva_intra;

    private Stage stage;
    private Scene scene;
    private AppConfig appConfig;

    public void init(Stage stage, Scene scene) {
        this.stage = stage;
        this.scene = scene;
        appConfig = ConfigurationManager.INSTANCE.getAppConfig();
        // the types PrinterHelper.printTicket knows
        printer_type.getItems().addAll("USB", "Réseau", "Serial");
        // A saved type outside the three listed, or no type, falls back to the first entry, USB,
        // so the choice never starts empty.
        if (printer_type.getItems().contains(appConfig.getPrinter_type()))
            printer_type.setValue(appConfig.getPrinter_type());
        else
            printer_type.getSelectionModel().selectFirst();
        fill(address_ip, appConfig.getAddress_ip());
        fill(printer_name, appConfig.getPrinter_name());
        fill(printer_width, appConfig.getPrinter_width());
        fill(company, appConfig.getCompany());
        fill(address, appConfig.getAddress());
        fill(zipeCode, appConfig.getZipeCode());
        fill(city, appConfig.getCity());
        fill(siret, appConfig.getSiret());
        fill(tva_intra, appConfig.getTva_intra());
    }

    private static void fill(TextField field, String value) {
        // A null becomes an empty field, so save later writes back "" rather than null for a
        // setting that was never set.
        field.setText(value != null ? value : "");
    }

    public void save() {
        appConfig.setPrinter_type(printer_type.getValue());
        appConfig.setAddress_ip(address_ip.getText());
        appConfig.setPrinter_name(printer_name.getText());
        // The width is stored as typed, with no check; SettingControllerTest shows that "quarante"
        // leaves Utils.printer null after the refresh.
        appConfig.setPrinter_width(printer_width.getText());
        appConfig.setCompany(company.getText());
        appConfig.setAddress(address.getText());
        appConfig.setZipeCode(zipeCode.getText());
        appConfig.setCity(city.getText());
        appConfig.setSiret(siret.getText());
        appConfig.setTva_intra(tva_intra.getText());
        try {
            ConfigurationManager.INSTANCE.save(appConfig);
            // Saving comes first so that refresh reads the new values; SettingControllerTest then
            // finds them in Utils.printer and Utils.COMPANY.
            ConfigurationManager.INSTANCE.refresh();
        } catch (IOException ex) {
            // On an IOException the setters above have already changed appConfig, and the scene is
            // still switched back below.
            Logger.getLogger(SettingController.class.getName()).log(Level.SEVERE, ex.getLocalizedMessage(), ex);
        }
        // Returns to the scene passed to init, which leaves the settings screen.
        stage.setScene(scene);
    }
}
