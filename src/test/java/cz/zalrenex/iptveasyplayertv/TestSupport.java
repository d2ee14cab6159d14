/*
 * Holds two helpers for the tests. serve starts a JDK HttpServer on loopback that answers every
 * request from a path-to-body map. await polls a condition while draining Robolectric's main
 * looper, so callbacks that background threads post back can run before the assertion.
 */
package cz.zalrenex.iptveasyplayertv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** A local HTTP server for the tests, and a wait for work that ends on other threads. */
final class TestSupport {
    /** Serves each path's body on 127.0.0.1 at a free port; other paths get 404. */
    static HttpServer serve(Map<String, String> bodies) throws IOException {
        // Port 0 lets the OS choose a free port, and base() reads that port back.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = bodies.get(exchange.getRequestURI().getPath());
            byte[] bytes = body == null ? new byte[0] : body.getBytes("UTF-8");
            // After a 404 the length is -1, which means no body; a body that is found sends its
            // exact UTF-8 byte count, for example 9 for "APK BYTES".
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    static String base(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Runs the main looper until done holds; fails after 10 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // 200 rounds with a 50 ms sleep give the 10 s limit; each round runs the main-looper work
        // that is due.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The condition is checked once more, so a timeout fails here instead of letting the
        // caller continue.
        assertTrue(done.getAsBoolean());
    }
}
