// Stand-in for Minecraft.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record BlockPlaceContext(Level level, Player player, ItemStack stack, BlockPos pos, Direction face) {
    public Level m_43725_() { return level; }
    public BlockPos m_8083_() { return pos; }
}
