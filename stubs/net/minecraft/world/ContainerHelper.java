// Stand-in for Minecraft: slot list helpers and their NBT form.
package net.minecraft.world;

import java.util.List;

import net.minecraft.nbt.*;
import net.minecraft.world.item.ItemStack;

public class ContainerHelper {
    public static ItemStack m_18969_(List<ItemStack> items, int slot, int count) { return items.get(slot).split(count); }
    public static ItemStack m_18966_(List<ItemStack> items, int slot) { return items.set(slot, ItemStack.f_41583_); }

    public static CompoundTag m_18973_(CompoundTag tag, List<ItemStack> items) {
        ListTag list = new ListTag();
        for (int slot = 0; slot < items.size(); slot++) {
            if (!items.get(slot).m_41619_()) {
                CompoundTag item = items.get(slot).save();
                item.m_128405_("Slot", slot);
                list.add(item);
            }
        }
        tag.m_128365_("Items", list);
        return tag;
    }

    public static void m_18980_(CompoundTag tag, List<ItemStack> items) {
        for (Tag item : tag.m_128437_("Items", 10)) {
            // An out-of-range Slot throws here; Minecraft skips such entries.
            items.set(((CompoundTag) item).m_128451_("Slot"), ItemStack.of((CompoundTag) item));
        }
    }
}
