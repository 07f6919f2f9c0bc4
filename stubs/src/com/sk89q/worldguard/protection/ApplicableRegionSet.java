// Stand-in for WorldGuard 6's ApplicableRegionSet
package com.sk89q.worldguard.protection;

import com.sk89q.worldguard.protection.association.RegionAssociable;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import java.util.Set;

public interface ApplicableRegionSet {
    Set<ProtectedRegion> getRegions();
    StateFlag.State queryState(RegionAssociable subject, StateFlag... flags);
}
