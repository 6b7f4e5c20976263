/*
 * Each accepted connection gets its own thread. That thread reads the request head up to the blank
 * line, records it in requests, and passes it to the handler with the raw output stream and
 * socket. The socket closes when the handler returns or throws. close() stops accepting. waitFor
 * lets tests wait on background work by idling Robolectric's main looper between checks.
 */
package com.calteto.streampanel;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** A small HTTP server on 127.0.0.1 for the tests: each request's head is kept, the handler answers it. */
class LocalServer implements AutoCloseable {
    interface Handler {
        void answer(String request, OutputStream out, Socket socket) throws Exception;
    }

    /**
     * Copy-on-write because connection threads append while the test thread reads.
     */
    final List<String> requests = new CopyOnWriteArrayList<>();
    private final ServerSocket serverSocket;

    LocalServer(Handler handler) throws Exception {
        // Port 0 picks a free port and the loopback address keeps it local; url() reads the chosen
        // port back.
        serverSocket = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = serverSocket.accept();
                    new Thread(() -> {
                        try (Socket s = socket) {
                            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
                            StringBuilder head = new StringBuilder();
                            for (String line; (line = in.readLine()) != null && !line.isEmpty(); )
                                head.append(line).append('\n');
                            requests.add(head.toString());
                            handler.answer(head.toString(), s.getOutputStream(), s);
                        } catch (Exception ignored) {
                        }
                    }).start();
                } catch (Exception closed) {
                    // accept throws once close() has closed the socket, which ends this loop.
                    return;
                }
            }
        });
        // As a daemon, the thread does not keep the JVM alive for a server a test never closes.
        accept.setDaemon(true);
        accept.start();
    }

    String url(String path) {
        return "http://127.0.0.1:" + serverSocket.getLocalPort() + path;
    }

    @Override
    public void close() throws Exception {
        serverSocket.close();
    }

    /** Runs the main looper's posted work until the condition holds, for at most 10 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            // The deadline is checked only between polls, so a condition that already holds passes
            // without any sleep.
            if (System.currentTimeMillis() > end) fail("condition not reached in 10 s");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
