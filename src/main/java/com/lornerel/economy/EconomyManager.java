/*
 * Keeps player balances on the PlayerData objects supplied by the plugin's player manager, and can
 * also publish them to other plugins as a Vault Economy service. Each balance method looks up the
 * PlayerData for a UUID and reads or writes its balance, while saving is handed to the player
 * manager's saveAll. vaultProvider stays null until initializeEconomy runs and both of its
 * conditions hold.
 */
package com.lornerel.economy;

import com.lornerel.LorneRel;
import com.lornerel.player.PlayerData;

import java.util.UUID;

import lombok.Getter;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.ServicePriority;

@Getter
public class EconomyManager {

    private final LorneRel plugin;
    private VaultEconomyProvider vaultProvider;

    public EconomyManager(LorneRel plugin) {
        this.plugin = plugin;
    }

    public void initializeEconomy() {
        // The config flag defaults to true, so registration is skipped only when the flag is set
        // to false or no plugin named Vault is loaded.
        if (plugin.getConfig().getBoolean("vault.economy", true) &&
                Bukkit.getPluginManager().getPlugin("Vault") != null) {

            vaultProvider = new VaultEconomyProvider(this);
            // Highest priority makes Bukkit's services manager return this provider ahead of
            // lower-priority Economy registrations.
            Bukkit.getServicesManager().register(Economy.class, vaultProvider, plugin, ServicePriority.Highest);
            plugin.getLogger().info("Vault economy provider registered!");
        }
    }

    public double getBalance(UUID uuid) {
        PlayerData data = plugin.getPlayerManager().getPlayerData(uuid);
        return data.getBalance();
    }

    public void setBalance(UUID uuid, double amount) {
        PlayerData data = plugin.getPlayerManager().getPlayerData(uuid);
        // Negative input is clamped to zero, so setBalance(u, -5) stores 0.
        data.setBalance(Math.max(0, amount));
    }

    public void deposit(UUID uuid, double amount) {
        PlayerData data = plugin.getPlayerManager().getPlayerData(uuid);
        // The sum is stored as computed, without the clamp that setBalance applies.
        data.setBalance(data.getBalance() + amount);
    }

    public boolean withdraw(UUID uuid, double amount) {
        PlayerData data = plugin.getPlayerManager().getPlayerData(uuid);
        // A balance equal to the amount passes: 10 minus 10 leaves 0, while asking for 10.01 from
        // 10 returns false and leaves the balance unchanged.
        if (data.getBalance() >= amount) {
            data.setBalance(data.getBalance() - amount);
            return true;
        }
        return false;
    }

    public boolean has(UUID uuid, double amount) {
        return getBalance(uuid) >= amount;
    }

    public void saveAll() {
        plugin.getPlayerManager().saveAll();
    }

    public void reload() {
    }
}
