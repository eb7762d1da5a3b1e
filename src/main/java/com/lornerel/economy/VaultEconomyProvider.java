/*
 * Implements Vault's Economy interface by forwarding each call to EconomyManager, keyed by player
 * UUID. Results come back as an EconomyResponse holding the amount moved, the balance afterwards
 * and a success or failure type.
 */
package com.lornerel.economy;

import lombok.RequiredArgsConstructor;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import net.milkbowl.vault.economy.EconomyResponse.ResponseType;

import org.bukkit.OfflinePlayer;

/**
 * Serves LorneRel's balances to other plug-ins through Vault.
 */
@RequiredArgsConstructor
public class VaultEconomyProvider implements Economy {

    private final EconomyManager economyManager;

    @Override
    public String getName() {
        // Vault reports this provider under the owning plugin's name, and it is enabled exactly
        // when that plugin is.
        return economyManager.getPlugin().getName();
    }

    @Override
    public boolean isEnabled() {
        return economyManager.getPlugin().isEnabled();
    }

    @Override
    public double getBalance(OfflinePlayer player) {
        return economyManager.getBalance(player.getUniqueId());
    }

    @Override
    public boolean has(OfflinePlayer player, double amount) {
        return economyManager.has(player.getUniqueId(), amount);
    }

    /**
     * A withdrawal beyond the balance fails and leaves the balance as it was.
     */
    @Override
    public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
        if (!economyManager.withdraw(player.getUniqueId(), amount)) {
            // A failed withdrawal reports 0 moved and the balance as read after the attempt.
            return new EconomyResponse(0, getBalance(player), ResponseType.FAILURE, "Insufficient funds");
        }
        return new EconomyResponse(amount, getBalance(player), ResponseType.SUCCESS, null);
    }

    @Override
    public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
        // No check is made on the amount: any deposit reports SUCCESS with the requested amount
        // and the balance read afterwards.
        economyManager.deposit(player.getUniqueId(), amount);
        return new EconomyResponse(amount, getBalance(player), ResponseType.SUCCESS, null);
    }
}
