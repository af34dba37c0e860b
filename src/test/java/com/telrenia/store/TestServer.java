package com.telrenia.store;

import local.server.LocalServer;

/** Starts the local replacement server once per test JVM and resets its state for each test. */
public final class TestServer {
    private static LocalServer server;

    private TestServer() {
    }

    public static synchronized LocalServer start() {
        try {
            if (server == null) {
                server = LocalServer.start("target/server.p12");
            }
        } catch (Exception e) {
            throw new IllegalStateException("local server did not start", e);
        }
        server.reset();
        return server;
    }
}
