package com.cyvero.otrmacros;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

/**
 * Starts the stand-in servers of stubs/ once for the whole test run, each on a free port of this
 * machine.
 */
public final class StandInServers {
    private static String fatSecretUrl;
    private static String usersApiUrl;

    private StandInServers() {
    }

    /** The FatSecret stand-in's API address. */
    public static synchronized String fatSecret() {
        if (fatSecretUrl == null) {
            fatSecretUrl = start("fatsecret_server.py") + "/rest/server.api";
        }
        return fatSecretUrl;
    }

    /** The users API stand-in's users address. */
    public static synchronized String usersApi() {
        if (usersApiUrl == null) {
            usersApiUrl = start("users_api_server.py") + "/api/v1/users";
        }
        return usersApiUrl;
    }

    /** An address of this machine where nothing listens. */
    public static String nothingListening() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/api/v1/users";
        }
    }

    private static String start(String script) {
        try {
            Process process = new ProcessBuilder("python3", "stubs/" + script, "0").redirectErrorStream(true).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            String line = reader.readLine();
            if (line == null || !line.startsWith("listening on ")) {
                throw new IllegalStateException(script + " did not start: " + line);
            }
            return line.substring("listening on ".length());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
