// Stand-in for Minecraft.
package net.minecraft.world.phys.shapes;

public enum BooleanOp { f_82689_ }
