/*
 * A single-stack wand whose stack tag may carry a "LinkTo" entry. The boolean override m_5812_
 * returns true exactly while that entry exists, and a guarded use call deletes it. Its tooltip
 * adds a CommonComponents entry and a yellow line from the wand's info key before the default
 * lines.
 */
package net.eldevia.the_cooler_hopper.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class PortalWandItem extends Item {
    public PortalWandItem(Properties properties) {
        super(properties);
    }
    
    @Override
    public boolean m_5812_(ItemStack stack) {
        return stack.m_41784_().m_128403_("LinkTo");
    }
    
    @Override
    public void m_7373_(ItemStack item, @Nullable Level level, List<Component> texts, TooltipFlag flag) {
        texts.add(CommonComponents.f_237098_);
        texts.add(Component.m_237115_("item.the_cooler_hopper.portal_wand.info").m_130940_(ChatFormatting.YELLOW));
        super.m_7373_(item, level, texts, flag);
    }
    
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack item = player.m_21120_(hand);
        
        // The entry is only cleared when level.f_46443_ is false and player.m_6047_() is true.
        // Otherwise the stack passes through untouched.
        if(!level.f_46443_ && player.m_6047_()) {
            CompoundTag nbt = item.m_41784_();
            
            if(nbt.m_128403_("LinkTo")) {
                // Called only when "LinkTo" is present, so using the wand without a link does
                // nothing to the hand.
                player.m_6674_(hand);
                nbt.m_128473_("LinkTo");
            }
        }
        
        // Always returns the same held stack in a result holder, whether or not anything was
        // removed.
        return InteractionResultHolder.m_19098_(item);
    }
}
