// Stand-in for Minecraft.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;

public class Shapes {
    public static VoxelShape m_83064_(AABB box) { return new VoxelShape(List.of(box)); }
    /**
     * The op is ignored and boxes are tested for overlap only; Minecraft applies the op it is
     * given.
     */
    public static boolean m_83157_(VoxelShape a, VoxelShape b, BooleanOp and) { return a.boxes().stream().anyMatch(box -> b.boxes().stream().anyMatch(box::intersects)); }
}
