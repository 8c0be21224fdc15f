// Stand-in for Minecraft.
package net.minecraft.world.level.block.entity;

import java.util.List;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

public interface Hopper extends net.minecraft.world.Container {
    VoxelShape SUCK = new VoxelShape(List.of(new AABB(0.125, 0.6875, 0.125, 0.875, 1, 0.875), new AABB(0, 1, 0, 1, 2, 1)));

    double m_6343_();
    double m_6358_();
    double m_6446_();
    default VoxelShape m_59300_() { return SUCK; }
}
