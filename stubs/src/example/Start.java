// Example start: a stand-in server loads the plug-in, two players fight in a pvp region, one tries a command and quits
package example;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.flags.DefaultFlag;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import java.io.File;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.StandInServer;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public class Start {
    /**
     * A lambda compiles only because this World stub has one abstract method; Bukkit's World has
     * many.
     */
    public static final World WORLD = () -> "world";

    // A server of that version with WorldGuard's region "arena", x and z from -50 to 50, where pvp is allowed.
    public static StandInServer server(String version, File pluginsFolder) throws Exception {
        StandInServer server = (StandInServer) Class.forName("org.bukkit.craftbukkit." + version + ".CraftServer")
                .getConstructor(File.class).newInstance(pluginsFolder);
        WorldGuardPlugin worldGuard = new WorldGuardPlugin();
        ProtectedRegion arena = new ProtectedRegion("arena", -50, 0, -50, 50, 255, 50);
        arena.setFlag(DefaultFlag.PVP, StateFlag.State.ALLOW);
        worldGuard.getRegionManager(WORLD).addRegion(arena);
        server.addPlugin("WorldGuard", worldGuard);
        return server;
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("anticombatlog.update-url", System.getProperty("anticombatlog.update-url", "http://127.0.0.1:8000/"));
        StandInServer server = server(args.length > 0 ? args[0] : "v1_12_R1", new File("plugins"));
        PluginDescriptionFile description = new PluginDescriptionFile(Start.class.getClassLoader().getResourceAsStream("plugin.yml"));
        Plugin plugin = (Plugin) Class.forName(description.getMain()).newInstance();
        server.addPlugin(description.getName(), plugin);
        server.enablePlugin(plugin);

        Player alex = server.join("Alex", new Location(WORLD, 0, 64, 0));
        Player steve = server.join("Steve", new Location(WORLD, 3, 64, 0));
        server.callEvent(new EntityDamageByEntityEvent(alex, steve));
        server.tick(6 * 20);
        server.callEvent(new PlayerCommandPreprocessEvent(steve, "/spawn"));
        server.quit(steve);
    }
}
