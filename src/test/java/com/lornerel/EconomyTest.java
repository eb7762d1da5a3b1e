/*
 * Checks balances and payments through commands, and that the Vault Economy service shares the
 * same balances and is missing when the economy setting is off.
 */
package com.lornerel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class EconomyTest extends ServerTest {

    @Test
    void balanceAndPayMoveMoneyAndRefuseBadPayments() {
        // Alice pays 4 of her 10, so 7 then exceeds the 6 left; each refused payment leaves her 6,
        // and /bal from the console needs a name.
        String out = run("join Alice", "join Bob", "/eco give Alice 10", "Alice /bal", "Alice /pay Bob 4", "Bob /bal",
                "Alice /pay Bob 7", "Alice /pay Bob x", "Alice /pay Bob 0", "Alice /pay Nobody 1", "Alice /bal", "/bal");
        assertSaid(out, "[Alice] Balance: $10.00", "[Alice] Paid $4.00 to Bob", "[Bob] Received $4.00 from Alice",
                "[Bob] Balance: $4.00", "[Alice] Insufficient funds!", "[Alice] Invalid amount!", "[Alice] Amount must be positive!",
                "[Alice] Player not found!", "[Alice] Balance: $6.00", "[console] Usage: /bal <player>");
    }

    @Test
    void vaultProviderUsesTheSameBalances() {
        run("join Alice", "/eco give Alice 10");
        // The loaded service is LorneRel's: 10 less 4, with the failed 100 taking nothing, plus 1
        // gives the 7 that /bal shows.
        Economy economy = Bukkit.getServicesManager().load(Economy.class);
        Player alice = player("Alice");
        assertEquals("LorneRel", economy.getName());
        assertEquals(10, economy.getBalance(alice));
        assertTrue(economy.withdrawPlayer(alice, 4).transactionSuccess());
        assertFalse(economy.withdrawPlayer(alice, 100).transactionSuccess());
        economy.depositPlayer(alice, 1);
        assertSaid(run("Alice /bal"), "[Alice] Balance: $7.00");
    }

    @Test
    void noProviderWhenVaultEconomyIsOff() throws Exception {
        // With economy: false in config.yml, no Economy service is registered.
        editAndRestart("config.yml", "economy: true", "economy: false");
        assertNull(Bukkit.getServicesManager().load(Economy.class));
    }
}
