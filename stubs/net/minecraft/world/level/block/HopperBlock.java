// Stand-in for Minecraft: the hopper block, facing where it was placed against and disabled while powered.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public abstract class HopperBlock extends BaseEntityBlock {
    public static final Property<Direction> f_54021_ = new Property<>("facing", List.of(Direction.DOWN, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST));
    public static final BooleanProperty f_54022_ = BooleanProperty.m_61465_("enabled");

    public HopperBlock(Properties properties) { super(properties); }
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_54021_, f_54022_); }
    /**
     * Rechecks power on every placement; Minecraft does so only when the old block was not a
     * hopper.
     */
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) { checkPoweredState(level, pos, state); }
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean isMoving) { checkPoweredState(level, pos, state); }

    public BlockState m_5573_(BlockPlaceContext context) {
        Direction facing = context.face().m_122424_();
        return m_49966_().m_61124_(f_54021_, facing.m_122434_() == Direction.Axis.Y ? Direction.DOWN : facing);
    }

    private void checkPoweredState(Level level, BlockPos pos, BlockState state) {
        if (level.m_276867_(pos) == state.m_61143_(f_54022_)) {
            level.m_7731_(pos, state.m_61124_(f_54022_, !level.m_276867_(pos)), 4);
        }
    }
}
