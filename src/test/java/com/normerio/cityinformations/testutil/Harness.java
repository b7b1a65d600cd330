/*
 * Sends the app's network traffic to a local StubServer and lets tests wait on it. start() loads
 * the location properties and starts the server and the https rewrite once, then sets the HTTP
 * proxy on every call; server(), idle() and waitFor() all pass through it. The waiting loop runs
 * due main-looper messages, then checks the server's in-flight count, live BaseConnection threads
 * and the AsyncHttpUtil thread pool. It stops when the condition holds or everything stays quiet
 * long enough.
 */
package com.normerio.cityinformations.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Test harness: starts the backend stand-in (stubserver.StubServer) once, points the JVM's proxy
 * settings at it, sets the stub.location.* properties from stubs/location.properties, and runs
 * the main looper until the app's requests are answered and their answers handled.
 */
public final class Harness {

    /**
     * Wall-clock cap on one waitFor call, after which it fails with an AssertionError.
     */
    private static final long TIMEOUT_MILLIS = 15000;
    /**
     * How long, in milliseconds, nothing may be busy before idle() returns.
     */
    private static final long QUIET_MILLIS = 30;
    private static StubServer server;

    private Harness() {
    }

    /** Starts the stand-in and sets the properties, once; later calls return the same server. */
    public static synchronized StubServer start() {
        // When loading or starting fails, server stays null, so the next call tries again.
        if (server == null) {
            try {
                Properties location = new Properties();
                try (Reader reader = new InputStreamReader(new FileInputStream("stubs/location.properties"),
                        StandardCharsets.UTF_8)) {
                    location.load(reader);
                }
                // Every key in the file becomes a system property, whatever its prefix.
                for (String name : location.stringPropertyNames()) {
                    System.setProperty(name, location.getProperty(name));
                }
                server = StubServer.start(0);
                routeHttpsToStandIn();
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
        }
        // These are set on every call, not just the first, and only for http; https URLs reach the
        // proxy through routeHttpsToStandIn. The non-proxy hosts keep loopback connections direct.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]");
        return server;
    }

    /**
     * The stand-in speaks plain HTTP behind the proxy; the app's few https:// URLs (login, merchant
     * certification) are fetched as http:// through the same proxy.
     */
    private static void routeHttpsToStandIn() {
        try {
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    return new URL("http", url.getHost(), url.getPort(), url.getFile()).openConnection();
                }
            });
        } catch (Error alreadySet) {
            // set once per JVM
        }
    }

    /** The running stand-in (started if needed): tables, endpoints, reset(). */
    public static StubServer server() {
        return start();
    }

    /**
     * Runs the main looper until no request is in the stand-in or on its way (BaseConnection and
     * AsyncHttpUtil threads), and no message is due on the main looper. Delayed messages stay.
     */
    public static void idle() {
        // The condition never holds, so this returns only after QUIET_MILLIS of quiet, or fails at
        // the deadline.
        waitFor(() -> false, true);
    }

    /** Runs the main looper (and waits for requests) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        waitFor(condition, false);
    }

    private static void waitFor(BooleanSupplier condition, boolean untilIdle) {
        StubServer stand = start();
        long deadline = System.currentTimeMillis() + TIMEOUT_MILLIS;
        // -1 means not quiet, and any busy round resets it. Since each round sleeps at least 2 ms,
        // at most about 15 quiet rounds in a row reach the 30 ms.
        long quietSince = -1;
        while (true) {
            // Runs only messages due now; delayed ones stay queued because the looper clock is not
            // advanced.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            boolean busy = stand.inFlight() > 0 || clientBusy() || !shadowOf(Looper.getMainLooper()).isIdle();
            long now = System.currentTimeMillis();
            if (busy) {
                quietSince = -1;
            } else if (quietSince < 0) {
                quietSince = now;
            } else if (untilIdle && now - quietSince >= QUIET_MILLIS) {
                return;
            }
            // This is checked after the condition, so a condition that holds on the last round
            // still returns normally.
            if (now > deadline) {
                throw new AssertionError(untilIdle ? "requests still pending after " + TIMEOUT_MILLIS + " ms"
                        : "condition not met within " + TIMEOUT_MILLIS + " ms");
            }
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static boolean clientBusy() {
        // Any live thread named BaseConnection counts as a request on its way.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("BaseConnection".equals(thread.getName()) && thread.isAlive()) {
                return true;
            }
        }
        try {
            // Reads AsyncHttpUtil's static client field reflectively. Its pool counts as busy only
            // when it is a ThreadPoolExecutor with active tasks, and reflection failures end the
            // wait with IllegalStateException.
            Field field = Class.forName("com.normerio.cityinformations.util.AsyncHttpUtil").getDeclaredField("client");
            field.setAccessible(true);
            Object client = field.get(null);
            Object pool = client.getClass().getMethod("getThreadPool").invoke(client);
            return pool instanceof ThreadPoolExecutor && ((ThreadPoolExecutor) pool).getActiveCount() > 0;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
