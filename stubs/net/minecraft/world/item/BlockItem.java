// Stand-in for Minecraft: an item that places its block.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.*;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public InteractionResult place(BlockPlaceContext context) {
        var state = block.m_5573_(context);
        // Only air is replaced; Minecraft also places into replaceable blocks such as grass.
        if (state == null || !context.level().m_8055_(context.pos()).m_60713_(Blocks.AIR)) {
            return InteractionResult.FAIL;
        }
        context.level().m_7731_(context.pos(), state, 11);
        block.m_6402_(context.level(), context.pos(), state, context.player(), context.stack());
        context.stack().m_41774_(1);
        return InteractionResult.SUCCESS;
    }
}
