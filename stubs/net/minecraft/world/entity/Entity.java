// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class Entity {
    public final Level level;
    public double x, y, z;
    public boolean removed;
    private final float size;

    public Entity(Level level, float size) {
        this.level = level;
        this.size = size;
    }

    public AABB m_20191_() { return new AABB(x - size / 2, y, z - size / 2, x + size / 2, y + size, z + size / 2); }

    public void m_146870_() {
        removed = true;
        level.entities.remove(this);
    }
}
