package com.dorreria.notify;

import javafx.animation.PauseTransition;
import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.util.Duration;

/**
 * A small window that shows a message and closes itself; callable from any thread.
 */
public class NotifyWindow {

	public NotifyWindow(NotifyType type, String message, int duration, NPosition position) {
		// All the work is queued with runLater, so the constructor returns at once, even when it
		// is called from ActionPrint's worker thread.
		Platform.runLater(() -> {
			Label label = new Label(message);
			label.setStyle("-fx-padding: 20; -fx-text-fill: white; -fx-background-color: " + type.color + ";");
			Stage stage = new Stage(StageStyle.UNDECORATED);
			stage.setScene(new Scene(label));
			stage.setAlwaysOnTop(true);
			stage.show();
			// Centring comes after show, once the stage has taken its size from the label.
			if (position == NPosition.CENTER)
				stage.centerOnScreen();
			// duration is in milliseconds, so ActionPrint's 1500 keeps an error on screen for 1.5
			// s.
			PauseTransition pause = new PauseTransition(Duration.millis(duration));
			pause.setOnFinished(e -> stage.close());
			pause.play();
		});
	}
}
