// Stand-in for Minecraft.
package net.minecraft.world.level.block;

/**
 * Has no block entity, unlike Minecraft's dispenser.
 */
public class DispenserBlock extends Block {
    public DispenserBlock(Properties properties) { super(properties); }
}
