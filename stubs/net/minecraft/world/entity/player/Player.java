// Stand-in for Minecraft: a player who right-clicks with the main hand, opens menus and earns stats.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class Player extends LivingEntity {
    public final List<ResourceLocation> stats = new ArrayList<>();
    public AbstractContainerMenu containerMenu;
    public boolean crouching;

    public Player(Level level) { super(level, 0.6f); }
    public boolean m_6047_() { return crouching; }
    public void m_5893_(MenuProvider provider) { containerMenu = provider.createMenu(1, new Inventory(this), this); }
    public void m_36220_(ResourceLocation stat) { stats.add(stat); }
    public InteractionResultHolder<ItemStack> useItem() { return hands[0].item.m_7203_(level, this, InteractionHand.MAIN_HAND); }

    // On a block: its use, unless crouching, then placing a held block against the face.
    public InteractionResult useItemOn(BlockPos pos, Direction face) {
        var state = level.m_8055_(pos);
        // Crouching skips the block's use even with empty hands; Minecraft skips it only when a
        // hand holds an item.
        var result = crouching ? InteractionResult.PASS : state.m_60734_().m_6227_(state, level, pos, this, InteractionHand.MAIN_HAND, new BlockHitResult(pos, face));
        return result == InteractionResult.PASS && hands[0].item instanceof BlockItem item ? item.place(new BlockPlaceContext(level, this, hands[0], pos.m_121945_(face), face)) : result;
    }
}
