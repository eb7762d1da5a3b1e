/*
 * Checks start-up and shutdown: default files written, modules enabled, every command in
 * plugin.yml bound, player data saved on stop, and the /lornerel admin command with its toggle,
 * reload and debug.
 */
package com.lornerel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lornerel.module.Module;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

class LoadTest extends ServerTest {

    @Test
    void enablesModulesAndCommandsAndSavesPlayersOnStop() throws Exception {
        Path data = folder.resolve("LorneRel");
        for (String file : new String[] {"config.yml", "roles.yml", "rules.yml"}) {
            assertTrue(Files.isRegularFile(data.resolve(file)), file);
        }
        // Eight modules are expected, each enabled with the default config.
        assertEquals(8, plugin.getModuleManager().getModules().size());
        for (Module module : plugin.getModuleManager().getModules().values()) {
            assertTrue(module.isEnabled(), module.getName());
        }
        // Reads plugin.yml from the test classpath; each of its 17 commands must have an executor
        // set by the plug-in.
        Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        Map<?, ?> commands = (Map<?, ?>) description.get("commands");
        assertEquals(17, commands.size());
        for (Object name : commands.keySet()) {
            assertNotNull(plugin.getCommand((String) name).getExecutor(), (String) name);
        }

        run("join Alice", "/eco give Alice 5");
        // The file is read after server.stop, so the stop must have written Alice's balance to it.
        Path file = data.resolve("playerdata/" + player("Alice").getUniqueId() + ".yml");
        server.stop();
        assertTrue(Files.readString(file).contains("balance: 5.0"));
    }

    @Test
    void moduleSwitchedOffInConfigStaysOff() throws Exception {
        // Switching admin-tools off keeps that one module disabled while chat-system still starts.
        editAndRestart("config.yml", "admin-tools: true", "admin-tools: false");
        assertFalse(plugin.getModuleManager().getModule("admin-tools").isEnabled());
        assertTrue(plugin.getModuleManager().getModule("chat-system").isEnabled());
    }

    @Test
    void adminCommandListsTogglesReloadsAndCounts() throws Exception {
        String out = run("op Admin", "join Admin", "join Bob", "/lornerel", "/lornerel modules", "Bob /lornerel modules",
                "/lornerel toggle nothing");
        assertSaid(out, "[console] /lornerel toggle <module> - Toggle module", "[console] - protection-system Enabled",
                "[Bob] You don't have permission!", "[console] Module not found!");

        // Admin's region covers 1 64 1, so Bob's break there shows whether protection-system is
        // active.
        run("Admin /region create spawn");
        out = run("/lornerel toggle protection-system", "break Bob 1 64 1");
        assertSaid(out, "[console] Module protection-system is now disabled", "[server] break Bob 1 64 1: done");
        out = run("/lornerel toggle protection-system", "break Bob 1 64 1");
        assertSaid(out, "[console] Module protection-system is now enabled", "[server] break Bob 1 64 1: cancelled");

        Path config = folder.resolve("LorneRel/config.yml");
        // max-homes drops to 1 while the server runs; /lornerel reload must pick it up for Bob's
        // second home to be refused.
        Files.writeString(config, Files.readString(config).replace("max-homes: 3", "max-homes: 1"));
        out = run("/lornerel reload", "Bob /sethome a", "Bob /sethome b", "/lornerel debug");
        // debug counts the 2 roles from roles.yml and the one region made above.
        assertSaid(out, "[console] LorneRel reloaded!", "[Bob] You've reached the maximum number of homes!",
                "[console] Roles: 2", "[console] Regions: 1");
    }
}
