// Stand-in for Forge: an item handler over a container.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

public class InvWrapper implements IItemHandler {
    private final Container inv;

    public InvWrapper(Container inv) { this.inv = inv; }
    public Container getInv() { return inv; }
    public int getSlots() { return inv.m_6643_(); }

    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack present = inv.m_8020_(slot), placed = stack.m_41777_();
        int moved = Math.min(Math.min(stack.m_41741_(), inv.m_6893_()) - present.m_41613_(), stack.m_41613_());
        // Skips Forge's canPlaceItem check.
        if (moved <= 0 || !present.m_41619_() && !ItemStack.m_150942_(present, stack)) {
            return stack;
        }
        if (!simulate) {
            placed.m_41764_(present.m_41613_() + moved);
            inv.m_6836_(slot, placed);
            inv.m_6596_();
        }
        return stack.m_41777_().split(stack.m_41613_() - moved);
    }

    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack taken = simulate ? inv.m_8020_(slot).m_41777_().split(amount) : inv.m_7407_(slot, amount);
        // Marks the container changed even when simulating; Forge does so only on a real pull.
        inv.m_6596_();
        return taken;
    }
}
