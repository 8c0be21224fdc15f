/*
 * Declares a Forge deferred register for block entity types under the the_cooler_hopper namespace
 * and adds one entry, ender_hopper. Its supplier builds the type from the EnderHopperBlockEntity
 * constructor, valid for the ModBlocks.ENDER_HOPPER block, and only runs when the register fires,
 * so that block is resolved then rather than at class load.
 */
package net.eldevia.the_cooler_hopper.block.entity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.eldevia.the_cooler_hopper.block.ModBlocks;

public class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "the_cooler_hopper");

    /**
     * The builder's last call receives null, and the suppression silences the resulting data-flow
     * warning.
     */
    @SuppressWarnings("DataFlowIssue")
    public static final RegistryObject<BlockEntityType<EnderHopperBlockEntity>> ENDER_HOPPER = BLOCK_ENTITY_TYPES.register("ender_hopper",
            () -> BlockEntityType.Builder.m_155273_(EnderHopperBlockEntity::new, new Block[]{ModBlocks.ENDER_HOPPER.get()}).m_58966_(null));
}
