// Stand-in for Minecraft: a chest's 27 slots.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BaseContainerBlockEntity {
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(27, ItemStack.f_41583_);

    /**
     * Passes a null type, where Minecraft passes the chest type.
     */
    public ChestBlockEntity(BlockPos pos, BlockState state) { super(null, pos, state); }
    public int m_6643_() { return items.size(); }
    public boolean m_7983_() { return items.stream().allMatch(ItemStack::m_41619_); }
    public ItemStack m_8020_(int slot) { return items.get(slot); }
    public ItemStack m_7407_(int slot, int count) { return ContainerHelper.m_18969_(items, slot, count); }
    public ItemStack m_8016_(int slot) { return ContainerHelper.m_18966_(items, slot); }
    public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); }
    public boolean m_6542_(Player player) { return Container.m_272074_(this, player); }
    public void m_6211_() { items.clear(); }
    protected Component m_6820_() { return Component.m_237115_("container.chest"); }
    /**
     * Returns a plain menu, not a three-row chest menu.
     */
    protected AbstractContainerMenu m_6555_(int id, Inventory inventory) { return new AbstractContainerMenu(id, this); }
}
