/*
 * Registers the mod's items through a deferred register in the "the_cooler_hopper" namespace:
 * block items for the ender hopper and bluestone block, and the portal wand with its own
 * properties and epic rarity. The suppliers run when the register adds its entries, not at class
 * load, which lets them call get() on the ModBlocks entries.
 */
package net.eldevia.the_cooler_hopper.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.eldevia.the_cooler_hopper.block.ModBlocks;

import org.jetbrains.annotations.Nullable;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "the_cooler_hopper");
    
    public static final RegistryObject<BlockItem> ENDER_HOPPER = ITEMS.register("ender_hopper", () -> new BlockItem(ModBlocks.ENDER_HOPPER.get(), new Item.Properties()));
    
    public static final RegistryObject<PortalWandItem> PORTAL_WAND = ITEMS.register("portal_wand", () -> new PortalWandItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));
    
    /**
     * An anonymous BlockItem subclass overrides the tooltip method. It puts a CommonComponents
     * entry and then a yellow line built from the bluestone info key ahead of whatever the
     * superclass adds.
     */
    public static final RegistryObject<BlockItem> BLUESTONE_BLOCK = ITEMS.register("bluestone_block", () -> new BlockItem(ModBlocks.BLUESTONE_BLOCK.get(), new Item.Properties()) {
        @Override
        public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> texts, TooltipFlag flag) {
            texts.add(CommonComponents.f_237098_);
            texts.add(Component.m_237115_("block.the_cooler_hopper.bluestone_block.info").m_130940_(ChatFormatting.YELLOW));
            super.m_7373_(stack, level, texts, flag);
        }
    });
}
