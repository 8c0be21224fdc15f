// Stand-in for Minecraft: a container of item slots.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface Container {
    int m_6643_();
    boolean m_7983_();
    ItemStack m_8020_(int slot);
    ItemStack m_7407_(int slot, int count);
    ItemStack m_8016_(int slot);
    void m_6836_(int slot, ItemStack stack);
    void m_6596_();
    boolean m_6542_(Player player);
    void m_6211_();
    default int m_6893_() { return 64; }
    default boolean m_7013_(int slot, ItemStack stack) { return true; }
    default boolean m_271862_(Container target, int slot, ItemStack stack) { return true; }

    static boolean m_272074_(BlockEntity blockEntity, Player player) {
        var pos = blockEntity.m_58899_();
        double dx = player.x - pos.x() - 0.5, dy = player.y - pos.y() - 0.5, dz = player.z - pos.z() - 0.5;
        return blockEntity.m_58904_().m_7702_(pos) == blockEntity && dx * dx + dy * dy + dz * dz <= 64;
    }
}
