/*
 * A block with one boolean LIT state that follows a neighbour check. Placement reads the check
 * once. A neighbour change brings LIT back in line and requests a follow-up through m_186460_.
 * While the check holds, the follow-up pass re-requests each adjacent DispenserBlock and then
 * itself; once the check fails it clears LIT. The m_214162_ callback spawns blue dust on uncovered
 * faces only while LIT is true.
 */
package net.eldevia.the_cooler_hopper.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.RedstoneTorchBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

import org.joml.Vector3f;

public class BluestoneBlock extends Block
{
    /**
     * LIT reuses the torch block's property object instead of a new one, and ModBlocks reads this
     * same field to pick map colour and the m_60953_ value.
     */
    public static final BooleanProperty LIT = RedstoneTorchBlock.f_55674_;

    /**
     * Colour components (0, 0.2, 1) give the blue tint; the trailing 1f is the scale argument.
     */
    public static final DustParticleOptions PARTICLE = new DustParticleOptions(new Vector3f(0, 0.2f, 1f), 1f);

    public BluestoneBlock(BlockBehaviour.Properties properties)
    {
        super(properties);
        // The default state starts unlit, so a state stays unlit until placement or neighbour
        // logic sets LIT.
        this.m_49959_(this.m_49966_().m_61124_(LIT, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
    {
        builder.m_61104_(LIT);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context)
    {
        // Placement reads the same check that m_6861_ uses, so a block placed beside an active
        // source starts lit without waiting for an update.
        return this.m_49966_().m_61124_(LIT, context.m_43725_().m_276867_(context.m_8083_()));
    }

    @Override
    public void m_6861_(BlockState blockstate, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean isMoving)
    {
        // Skipped when f_46443_ is true, so the scheduling and state writes below happen on one
        // side of the level only.
        if(!level.f_46443_)
        {
            boolean signal = level.m_276867_(pos);
            boolean lit = blockstate.m_61143_(LIT);
            // Example: an unlit block next to a newly active source has signal true and lit false,
            // so it schedules itself and writes LIT true; once the two match, only a dispenser
            // neighbour causes more work.
            if(signal != lit)
            {
                level.m_186460_(pos, this, 1);
                level.m_7731_(pos, blockstate.m_61124_(LIT, signal), 3);
            }
            else if(neighborBlock instanceof DispenserBlock)
            {
                // This branch matters when signal and LIT already agree, for example when a
                // dispenser is placed next to a block that is already lit.
                level.m_186460_(pos, this, 1); // trigger dispensers on next update
            }
        }
    }

    @Override
    public void m_213897_(BlockState blockstate, ServerLevel level, BlockPos pos, RandomSource randomSource)
    {
        // While the check holds, the self-request at the end of this branch makes the pass repeat
        // until the check fails.
        if(level.m_276867_(pos))
        {
            // All six directions are visited, and only neighbours whose block is a DispenserBlock
            // get a request, aimed at the dispenser's own block.
            for(Direction direction : Direction.values())
            {
                BlockPos current = pos.m_121955_(direction.m_122436_());
                BlockState neighborState = level.m_8055_(current);
                if(neighborState.m_60734_() instanceof DispenserBlock)
                {
                    level.m_186460_(current, neighborState.m_60734_(), 1);
                }
            }
            level.m_186460_(pos, this, 1);
        }
        else
        {
            // When the check fails, LIT is cleared and no new request is made, which ends the
            // repeating passes.
            level.m_7731_(pos, blockstate.m_61124_(LIT, false), 3);
        }
    }

    @Override
    public void m_214162_(BlockState blockstate, Level level, BlockPos pos, RandomSource random)
    {
        if(blockstate.m_61143_(LIT))
        {
            spawnParticles(level, pos);
        }
    }

    private static void spawnParticles(Level level, BlockPos pos)
    {
        RandomSource rand = level.f_46441_;
        for(Direction direction : Direction.values())
        {
            BlockPos relative = pos.m_121945_(direction);
            // no particles on faces covered by a conducting block
            if(level.m_8055_(relative).m_60804_(level, relative)) continue;
            Direction.Axis axis = direction.m_122434_();
            // On the face's own axis the offset is 0.5 plus 0.5625 times the direction's
            // component; for components of -1 or +1 that is -0.0625 or 1.0625, one sixteenth
            // outside the face, while the other two axes take random offsets from rand.
            double xPos = axis == Direction.Axis.X ? 0.5 + 0.5625 * direction.m_122429_() : rand.m_188501_();
            double yPos = axis == Direction.Axis.Y ? 0.5 + 0.5625 * direction.m_122430_() : rand.m_188501_();
            double zPos = axis == Direction.Axis.Z ? 0.5 + 0.5625 * direction.m_122431_() : rand.m_188501_();
            level.m_7106_(PARTICLE, pos.m_123341_() + xPos, pos.m_123342_() + yPos, pos.m_123343_() + zPos, 0.0D, 0.0D, 0.0D);
        }
    }
}
