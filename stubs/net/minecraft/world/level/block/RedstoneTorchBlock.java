// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Holds only the lit property and is no block, unlike Minecraft's torch.
 */
public class RedstoneTorchBlock {
    public static final BooleanProperty f_55674_ = BooleanProperty.m_61465_("lit");
}
