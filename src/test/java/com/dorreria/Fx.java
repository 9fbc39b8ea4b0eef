package com.dorreria;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

/** Runs a task on the JavaFX thread (started once, under xvfb) and waits for its result. */
public class Fx {

    public static <T> T call(Callable<T> task) throws Exception {
        try {
            // startup may run only once per JVM. Later calls throw IllegalStateException, which
            // means the toolkit is already up.
            Platform.startup(() -> {});
        } catch (IllegalStateException started) {
        }
        // Keeps the toolkit alive when a test closes its last window.
        Platform.setImplicitExit(false);
        FutureTask<T> future = new FutureTask<>(task);
        Platform.runLater(future);
        // Waits at most 10 s. A task exception comes back as ExecutionException, and a timeout as
        // TimeoutException.
        return future.get(10, TimeUnit.SECONDS);
    }
}
