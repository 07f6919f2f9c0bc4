// Stand-in for WorldGuard 6's RegionManager: finds the regions whose box holds a block
package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.association.RegionAssociable;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.bukkit.Location;

public final class RegionManager {
    private final List<ProtectedRegion> regions = new ArrayList<>();

    public void addRegion(ProtectedRegion region) { regions.add(region); }

    public ApplicableRegionSet getApplicableRegions(Location location) {
        Set<ProtectedRegion> found = new HashSet<>();
        for (ProtectedRegion region : regions) {
            if (region.contains(location.getBlockX(), location.getBlockY(), location.getBlockZ())) {
                found.add(region);
            }
        }
        return new ApplicableRegionSet() {
            public Set<ProtectedRegion> getRegions() { return found; }

            // Ignores subject and priorities: any DENY wins, else any ALLOW, else null; WorldGuard
            // also weighs priority.
            public StateFlag.State queryState(RegionAssociable subject, StateFlag... flags) {
                StateFlag.State state = null;
                for (ProtectedRegion region : found) {
                    for (StateFlag flag : flags) {
                        if (region.getFlag(flag) == StateFlag.State.DENY) {
                            return StateFlag.State.DENY;
                        }
                        if (region.getFlag(flag) == StateFlag.State.ALLOW) {
                            state = StateFlag.State.ALLOW;
                        }
                    }
                }
                return state;
            }
        };
    }
}
