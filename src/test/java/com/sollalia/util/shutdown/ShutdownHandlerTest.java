/*
 * Starts a ShutdownHandler on a port in a background thread, with one shutdown action and one
 * async timeout action that record into done. Over a line-based socket exchange, an unknown
 * command gets DENIED, and SHUTDOWN gets OK and runs the shutdown action, after which the thread
 * ends. A second handler on the same port is then driven by a client's safeTimeoutShutdown, which
 * must print OK and run the timeout action with 500 before the shutdown action.
 */
package com.sollalia.util.shutdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

public class ShutdownHandlerTest {

    /**
     * Written by the handler's threads and read by the test thread; CopyOnWriteArrayList lets both
     * touch it without locking.
     */
    private final List<String> done = new CopyOnWriteArrayList<String>();

    @Test
    public void runsActionsOnShutdownAndOnAsyncActions() throws Exception {
        int port = freePort();
        Thread server = startServer(port);
        assertEquals("DENIED", send(port, "REBOOT"));
        assertEquals("OK", send(port, "SHUTDOWN"));
        // The thread ending shows that start returned after SHUTDOWN; the 10 s bound keeps a hang
        // from stopping the test run.
        server.join(10000);
        assertEquals("[shutdown]", done.toString());

        done.clear();
        // Reusing the port relies on the first handler having released it when it stopped.
        server = startServer(port);
        ShutdownHandler client = new ShutdownHandler();
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // safeTimeoutShutdown prints the reply to System.out, so the stream is captured here and
        // restored in finally.
        System.setOut(new PrintStream(out, true));
        try {
            client.safeTimeoutShutdown(port, 500);
        } finally {
            System.setOut(old);
        }
        assertTrue(out.toString().startsWith("OK"));
        server.join(10000);
        assertEquals("[timeout 500, shutdown]", done.toString());
    }

    private Thread startServer(final int port) throws Exception {
        final ShutdownHandler handler = new ShutdownHandler();
        handler.addShutdownAction(new ShutdownAction() {
            public boolean execute() {
                done.add("shutdown");
                return true;
            }
        });
        // Registered under the command SAFE SHUTDOWN TIMEOUT; in the second run execute receives
        // 500, the value passed to safeTimeoutShutdown.
        handler.addAsyncTimeoutShutdownAction("SAFE SHUTDOWN TIMEOUT", new AsyncTimeoutShutdownAction() {
            public void execute(long timeout) {
                done.add("timeout " + timeout);
            }
        });
        Thread t = new Thread() {
            public void run() {
                handler.start(port);
            }
        };
        t.start();
        // Polls up to 100 times at 50 ms, about 5 s, until a connection succeeds, so no command is
        // sent before start has bound the port.
        for (int i = 0; i < 100; i++) {
            try {
                new Socket("localhost", port).close();
                break;
            } catch (Exception e) {
                Thread.sleep(50);
            }
        }
        return t;
    }

    private static String send(int port, String command) throws Exception {
        Socket socket = new Socket("localhost", port);
        try {
            socket.getOutputStream().write((command + "\n").getBytes("US-ASCII"));
            // Only the first reply line is read.
            return new java.io.BufferedReader(new java.io.InputStreamReader(socket.getInputStream())).readLine();
        } finally {
            socket.close();
        }
    }

    /**
     * Binding port 0 gets a free port from the OS, which is released for the handler.
     */
    private static int freePort() throws Exception {
        ServerSocket s = new ServerSocket(0);
        int port = s.getLocalPort();
        s.close();
        return port;
    }
}
