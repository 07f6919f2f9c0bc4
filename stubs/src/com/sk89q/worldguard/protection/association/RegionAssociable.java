// Stand-in for WorldGuard 6's RegionAssociable
package com.sk89q.worldguard.protection.association;

public interface RegionAssociable {
}
