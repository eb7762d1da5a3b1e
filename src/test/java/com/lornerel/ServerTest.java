package com.lornerel;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Starts the stand-in server with the plug-in on a temporary plugins folder and feeds it console
 * lines, as an admin would.
 */
abstract class ServerTest {

    @TempDir
    Path folder;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    StandInServer server;
    LorneRel plugin;

    @BeforeEach
    void startServer() throws Exception {
        server = new StandInServer(folder.toFile(), new PrintStream(output, true, StandardCharsets.UTF_8));
        plugin = (LorneRel) server.start();
    }

    @AfterEach
    void stopServer() {
        server.stop();
    }

    void restart() throws Exception {
        server.stop();
        startServer();
    }

    /**
     * Stops the server, replaces text in one of the plug-in's files and starts it again.
     */
    void editAndRestart(String file, String text, String replacement) throws Exception {
        server.stop();
        Path path = folder.resolve("LorneRel").resolve(file);
        Files.writeString(path, Files.readString(path).replace(text, replacement));
        startServer();
    }

    /**
     * What the lines made the server print, colour codes left out.
     */
    String run(String... lines) {
        output.reset();
        for (String line : lines) {
            server.execute(line);
        }
        return output.toString(StandardCharsets.UTF_8).replaceAll("\u00A7.", "");
    }

    static void assertSaid(String output, String... lines) {
        for (String line : lines) {
            assertTrue(output.contains(line + System.lineSeparator()), () -> "missing [" + line + "] in\n" + output);
        }
    }

    static Player player(String name) {
        return Bukkit.getPlayer(name);
    }
}
