// Stand-in for Minecraft.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(level, 0.25f);
        this.x = x;
        this.y = y;
        this.z = z;
        this.item = item;
    }

    public ItemStack m_32055_() { return item; }
    public void m_32045_(ItemStack item) { this.item = item; }
}
