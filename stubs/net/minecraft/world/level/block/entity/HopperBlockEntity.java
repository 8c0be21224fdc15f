// Stand-in for Minecraft.
package net.minecraft.world.level.block.entity;

import org.spongepowered.asm.mixin.Mixins;

public class HopperBlockEntity {
    public int cooldownTime;

    public boolean isOnCooldown() { return Mixins.head(this, "isOnCooldown", () -> cooldownTime > 0); }
}
