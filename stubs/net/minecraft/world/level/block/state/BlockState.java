// Stand-in for Minecraft: a block with a value for each of its properties.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;

public record BlockState(Block block, Map<Property<?>, Object> values) {
    /**
     * Gives null for a missing property; Minecraft throws.
     */
    @SuppressWarnings("unchecked")
    public <T> T m_61143_(Property<T> property) { return (T) values.get(property); }
    public Block m_60734_() { return block; }
    public boolean m_60713_(Block block) { return this.block == block; }
    public boolean m_155947_() { return block instanceof BaseEntityBlock; }
    public boolean m_60804_(Level level, BlockPos pos) { return block.properties.conductor; }
    public int getLightEmission() { return block.properties.lightLevel.applyAsInt(this); }

    /**
     * Adds a missing property; Minecraft throws.
     */
    public <T> BlockState m_61124_(Property<T> property, T value) {
        Map<Property<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }
}
