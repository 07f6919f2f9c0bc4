// Stand-in for WorldGuard 6's LocalPlayer
package com.sk89q.worldguard;

import com.sk89q.worldguard.protection.association.RegionAssociable;

public class LocalPlayer implements RegionAssociable {
}
