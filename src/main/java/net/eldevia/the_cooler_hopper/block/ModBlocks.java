/*
 * Registers the ender hopper and the bluestone block in a DeferredRegister under the namespace
 * "the_cooler_hopper", and each supplier builds its block only when the register calls it. Both
 * property chains hold lambdas that read the block's own LINKED or LIT property, so values such as
 * the m_60953_ number follow the state.
 */
package net.eldevia.the_cooler_hopper.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks
{
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "the_cooler_hopper");

    /**
     * LINKED selects 11 over 7 for m_60953_; the lambda depends on LINKED being registered in
     * EnderHopperBlock's state definition.
     */
    public static final RegistryObject<EnderHopperBlock> ENDER_HOPPER = BLOCKS.register("ender_hopper", () ->
            new EnderHopperBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60999_().m_60913_(22.5f, 600).m_60918_(SoundType.f_56743_).m_60955_().m_60953_(block -> block.m_61143_(EnderHopperBlock.LINKED) ? 11 : 7)));

    /**
     * LIT chooses between two map colours and between 15 and 0 for m_60953_, so an unlit block
     * yields 0.
     */
    public static final RegistryObject<BluestoneBlock> BLUESTONE_BLOCK = BLOCKS.register("bluestone_block", () ->
            new BluestoneBlock(BlockBehaviour.Properties.m_284310_().m_284495_(block -> block.m_61143_(BluestoneBlock.LIT) ? MapColor.f_283743_ : MapColor.f_283779_).m_60999_().m_60913_(5.0f, 6.0f).m_60918_(SoundType.f_56743_).m_60953_(block -> block.m_61143_(BluestoneBlock.LIT) ? 15 : 0)));
}
