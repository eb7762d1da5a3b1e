/*
 * Checks private messages, replies, ignoring and warps by feeding console lines through
 * ServerTest's run and looking for the lines each player is sent.
 */
package com.lornerel;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/**
 * Private messages and warps.
 */
class ChatWarpTest extends ServerTest {

    @Test
    void messageAndReplyReachBothSides() {
        // Bob's first /reply comes before anyone has messaged him, so it fails; once Alice has
        // written to him, /reply goes back to her.
        String out = run("join Alice", "join Bob", "Bob /reply hi", "Alice /msg Bob hello there", "Bob /reply hi back");
        assertSaid(out, "[Bob] You have nobody to reply to!", "[Alice] [me -> Bob] hello there",
                "[Bob] [Alice -> me] hello there", "[Alice] [Bob -> me] hi back");
    }

    @Test
    void ignoreStopsMessagesUntilToggledBack() {
        String out = run("join Alice", "join Bob", "Bob /ignore Alice", "Alice /msg Bob psst");
        assertSaid(out, "[Bob] You are now ignoring Alice", "[Alice] Bob is ignoring you!");
        assertFalse(out.contains("[Bob] [Alice -> me] psst"));

        // A second /ignore Alice toggles the state off, so the same message now reaches Bob.
        out = run("Bob /ignore Alice", "Alice /msg Bob psst");
        assertSaid(out, "[Bob] You are no longer ignoring Alice", "[Bob] [Alice -> me] psst");
    }

    @Test
    void warpListsTeleportsAndRefusesUnknownNames() {
        String out = run("join Alice", "move Alice 7 64 7", "Alice /warp", "Alice /warp spawn", "Alice /warp nowhere");
        assertSaid(out, "[Alice] - spawn", "[server] Alice teleported to world 0.0 64.0 0.0", "[Alice] Warp not found!");
    }
}
