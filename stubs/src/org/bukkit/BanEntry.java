// Stand-in for the Bukkit API's BanEntry
package org.bukkit;

public interface BanEntry {
    String getReason();

    String getSource();
}
