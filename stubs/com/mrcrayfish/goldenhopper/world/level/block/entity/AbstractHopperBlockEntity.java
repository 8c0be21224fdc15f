// Stand-in for Golden Hopper.
package com.mrcrayfish.goldenhopper.world.level.block.entity;

import org.spongepowered.asm.mixin.Mixins;

public abstract class AbstractHopperBlockEntity {
    public int cooldownTime;

    public boolean isCoolingDown() { return Mixins.head(this, "isCoolingDown", () -> cooldownTime > 0); }
}
