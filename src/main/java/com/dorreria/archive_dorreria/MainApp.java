/*
 * Starts the JavaFX application: it loads the saved configuration, builds the main window from
 * Scene.fxml with Styles.css, passes the stage and scene to the window's controller, then shows
 * the window titled Archive Dorreria.
 */
package com.dorreria.archive_dorreria;

import com.dorreria.config.ConfigurationManager;
import com.dorreria.controllers.Controller;
import com.dorreria.utils.Utils;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

public class MainApp extends Application {

    @Override
    public void start(Stage stage) throws Exception {
        // saved settings: printer and company header
        ConfigurationManager.INSTANCE.getAppConfig();
        // This runs before the FXML is loaded, so whatever refresh derives from the loaded
        // configuration already exists when the controller's init runs.
        ConfigurationManager.INSTANCE.refresh();

        FXMLLoader loader = new FXMLLoader(MainApp.class.getResource("/fxml/Scene.fxml"));
        Parent rootNode = loader.load();
        Scene scene = new Scene(rootNode, Utils.getSize().getWidth(), Utils.getSize().getHeight());
        scene.getStylesheets().add("/styles/Styles.css");
        ((Controller) loader.getController()).init(stage, scene);

        stage.setTitle("Archive Dorreria");
        stage.setScene(scene);
        stage.show();
    }

    public static void main(String[] args) {
        launch(args);
    }
}
