// Stand-in for Minecraft.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;

public class Stats {
    public static final ResourceLocation f_12957_ = new ResourceLocation("minecraft", "inspect_hopper");
}
