// Stand-in for Minecraft.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public interface WorldlyContainerHolder {
    WorldlyContainer m_5840_(BlockState state, Level level, BlockPos pos);
}
