// Stand-in for Minecraft.
package net.minecraft.world.level.material;

public enum MapColor { f_283947_, f_283743_, f_283779_ }
