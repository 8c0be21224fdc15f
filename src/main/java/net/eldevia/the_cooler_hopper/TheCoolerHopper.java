/*
 * Forge constructs this class for the mod id the_cooler_hopper; the constructor hands the block,
 * item and block entity registers to the mod event bus, registers the common config spec, and
 * subscribes ForgeEvents on the game event bus.
 */
package net.eldevia.the_cooler_hopper;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.eldevia.the_cooler_hopper.block.ModBlocks;
import net.eldevia.the_cooler_hopper.block.entity.ModBlockEntities;
import net.eldevia.the_cooler_hopper.event.ForgeEvents;
import net.eldevia.the_cooler_hopper.item.ModItems;

@Mod("the_cooler_hopper")
public class TheCoolerHopper {
    public TheCoolerHopper() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITY_TYPES.register(modEventBus);

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.COMMON_SPEC);

        // Registering the class rather than an instance means only its static @SubscribeEvent
        // methods receive events.
        MinecraftForge.EVENT_BUS.register(ForgeEvents.class);
    }
}
