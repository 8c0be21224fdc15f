// Stand-in for Minecraft.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final BlockPos normal;

    Direction(int x, int y, int z) { normal = new BlockPos(x, y, z); }
    public BlockPos m_122436_() { return normal; }
    public int m_122429_() { return normal.x(); }
    public int m_122430_() { return normal.y(); }
    public int m_122431_() { return normal.z(); }
    public Axis m_122434_() { return normal.x() != 0 ? Axis.X : normal.y() != 0 ? Axis.Y : Axis.Z; }
    public Direction m_122424_() { return values()[ordinal() ^ 1]; }

    public enum Axis { X, Y, Z }
}
