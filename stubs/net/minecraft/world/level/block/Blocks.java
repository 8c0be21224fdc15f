// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import static net.minecraft.world.level.block.state.BlockBehaviour.Properties.m_284310_;

public class Blocks {
    public static final Block AIR = new Block(m_284310_().m_60955_()), STONE = new Block(m_284310_());
    public static final Block REDSTONE_BLOCK = new Block(m_284310_().isRedstoneConductor(false)), DISPENSER = new DispenserBlock(m_284310_());
    public static final ChestBlock CHEST = new ChestBlock(m_284310_().m_60955_());
}
