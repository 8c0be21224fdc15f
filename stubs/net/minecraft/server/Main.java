// Stand-in for the game's start: loads the mod as Forge would and plays one short session through its code.
package net.minecraft.server;

import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.eldevia.the_cooler_hopper.TheCoolerHopper;
import net.eldevia.the_cooler_hopper.block.EnderHopperBlock;
import net.eldevia.the_cooler_hopper.item.ModItems;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Main {
    /**
     * Unlike Minecraft's server entry point, which starts a dedicated server, this loads the mod
     * directly, runs a 60-tick scripted session and prints the chest's contents and both hoppers'
     * linked state.
     */
    public static void main(String[] args) throws ReflectiveOperationException {
        FMLJavaModLoadingContext.loadMod(TheCoolerHopper.class);
        ServerLevel level = new ServerLevel();
        BlockPos stone = new BlockPos(0, 0, 0), chest = new BlockPos(4, 0, 0), first = new BlockPos(0, 1, 0), second = new BlockPos(4, 1, 0);
        level.m_7731_(stone, Blocks.STONE.m_49966_(), 3);
        level.m_7731_(chest, Blocks.CHEST.m_49966_(), 3);

        // Place two Ender Hoppers on top faces, crouching as over a chest; then link the second to the first with the wand.
        Player player = new Player(level);
        player.crouching = true;
        player.hands[0] = new ItemStack(ModItems.ENDER_HOPPER.get(), 2);
        player.useItemOn(stone, Direction.UP);
        player.useItemOn(chest, Direction.UP);
        player.crouching = false;
        level.tick();
        player.hands[0] = new ItemStack(ModItems.PORTAL_WAND.get(), 1);
        player.useItemOn(first, Direction.UP);
        player.useItemOn(second, Direction.UP);

        Container hopper = (Container) level.m_7702_(first), chestInventory = (Container) level.m_7702_(chest);
        hopper.m_6836_(0, new ItemStack(Items.DIAMOND, 3));
        hopper.m_6836_(1, new ItemStack(Items.IRON_INGOT, 2));
        for (int tick = 0; tick < 60; tick++) {
            level.tick();
        }
        System.out.print("Chest holds:");
        for (int slot = 0; slot < chestInventory.m_6643_(); slot++) {
            System.out.print(chestInventory.m_8020_(slot).m_41619_() ? "" : " " + chestInventory.m_8020_(slot));
        }
        System.out.println("\nHoppers linked: " + level.m_8055_(first).m_61143_(EnderHopperBlock.LINKED) + ", " + level.m_8055_(second).m_61143_(EnderHopperBlock.LINKED));
    }
}
