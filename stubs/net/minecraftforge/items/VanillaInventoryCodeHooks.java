// Stand-in for Forge: a hopper pulls through the item handler of the block entity above it, where there is one.
package net.minecraftforge.items;

import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.items.wrapper.*;

public class VanillaInventoryCodeHooks {
    // null where nothing above offers an item handler, else whether one item moved.
    public static Boolean extractHook(Level level, Hopper hopper) {
        BlockEntity above = level.m_7702_(BlockPos.m_274561_(hopper.m_6343_(), hopper.m_6358_() + 1, hopper.m_6446_()));
        IItemHandler source = above == null ? null : above.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.DOWN).orElse(null);
        if (source == null) {
            return null;
        }
        IItemHandler target = new InvWrapper(hopper);
        for (int from = 0; from < source.getSlots(); from++) {
            ItemStack one = source.extractItem(from, 1, true);
            for (int to = 0; !one.m_41619_() && to < target.getSlots(); to++) {
                if (target.insertItem(to, one, true).m_41619_()) {
                    target.insertItem(to, source.extractItem(from, 1, false), false);
                    return true;
                }
            }
        }
        return false;
    }
}
