// Stand-in for Bukkit's BanList
package org.bukkit;

import java.util.Date;

public interface BanList {
    enum Type { NAME, IP }

    BanEntry addBan(String target, String reason, Date expires, String source);
    BanEntry getBanEntry(String target);
}
