// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item DIAMOND = register("diamond"), IRON_INGOT = register("iron_ingot");

    private static Item register(String name) {
        Item item = new Item(new Item.Properties());
        ForgeRegistries.ITEMS.put(new ResourceLocation("minecraft", name), item);
        return item;
    }
}
