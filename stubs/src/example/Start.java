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
    public static void main(String[] args) throws Exception {
        String version = args.length > 0 ? args[0] : "v1_12_R1";
        StandInServer server = (StandInServer) Class.forName("org.bukkit.craftbukkit." + version + ".CraftServer")
                .getConstructor(File.class).newInstance(new File("plugins"));
        World world = () -> "world";
        WorldGuardPlugin worldGuard = new WorldGuardPlugin();
        ProtectedRegion arena = new ProtectedRegion("arena", -50, 0, -50, 50, 255, 50);
        arena.setFlag(DefaultFlag.PVP, StateFlag.State.ALLOW);
        worldGuard.getRegionManager(world).addRegion(arena);
        server.addPlugin("WorldGuard", worldGuard);

        PluginDescriptionFile description = new PluginDescriptionFile(Start.class.getClassLoader().getResourceAsStream("plugin.yml"));
        Plugin plugin = (Plugin) Class.forName(description.getMain()).newInstance();
        server.addPlugin(description.getName(), plugin);
        server.enablePlugin(plugin);

        Player alex = server.join("Alex", new Location(world, 0, 64, 0));
        Player steve = server.join("Steve", new Location(world, 3, 64, 0));
        server.callEvent(new EntityDamageByEntityEvent(alex, steve));
        server.tick(6 * 20);
        server.callEvent(new PlayerCommandPreprocessEvent(steve, "/spawn"));
        server.quit(steve);
    }
}
