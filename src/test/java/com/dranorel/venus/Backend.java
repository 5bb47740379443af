/*
 * Starts a local script as the app's HTTP backend for a test and sends requests to it through the
 * JVM proxy properties, reading its output file to learn its port and what it received. start()
 * blocks until the script has printed, then reads the port from that first line. until() drives
 * the Robolectric main looper so Volley callbacks run while the test waits. stop() ends the
 * process.
 */
package com.dranorel.venus;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs stubs/backend.py for a test, points the JVM's HTTP proxy at it, and waits for its answers. */
public class Backend {
    private static final File LOG = new File("target/backend.log");
    private static Process process;

    public static void start() throws Exception {
        LOG.delete();
        // Standard error goes into the same log, so a script crash also makes lines() non-empty,
        // and parsing the port then fails.
        process = new ProcessBuilder("python3", "stubs/backend.py").redirectErrorStream(true).redirectOutput(LOG).start();
        // The proxy can only be set once the script has printed its port.
        until(() -> !lines().isEmpty());
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The first line has the form "port N", so the second space-separated word is the port.
        System.setProperty("http.proxyPort", lines().get(0).split(" ")[1]);
    }

    public static void stop() {
        process.destroy();
        System.setProperty("http.proxyPort", "9");
    }

    /** What the backend printed: "port N", then a line for each SMS it stood in for or request it stored. */
    public static List<String> lines() {
        try {
            return Files.readAllLines(LOG.toPath());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper, where Volley delivers, until the condition holds; fails after five seconds. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // A cap of 100 rounds with a 50 ms sleep in each gives about five seconds, and the looper
        // is idled each round so queued responses are delivered.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
