/*
 * A hopper variant whose block entity belongs to a shared inventory, keyed by UUID in
 * EnderHopperCapability, that several positions can join. A PORTAL_WAND used on one hopper stores
 * that hopper's inventory id under "LinkTo". Used on another hopper, the wand moves it into the
 * stored inventory through linkTo. Any other held stack goes to player.m_5893_ with the hopper.
 * When the block is replaced by a different block, its position leaves the inventory; if it was
 * the last member, the hopper's items drop and the inventory is removed.
 */
package net.eldevia.the_cooler_hopper.block;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stats;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.eldevia.the_cooler_hopper.block.entity.EnderHopperBlockEntity;
import net.eldevia.the_cooler_hopper.block.entity.ModBlockEntities;
import net.eldevia.the_cooler_hopper.capability.EnderHopperCapability;
import net.eldevia.the_cooler_hopper.item.ModItems;

import org.jetbrains.annotations.Nullable;

public class EnderHopperBlock extends HopperBlock
{
    public static final BooleanProperty LINKED = BooleanProperty.m_61465_("linked");

    /**
     * Returns null for any level that is not a ServerLevel or when the position holds no
     * EnderHopperBlockEntity; otherwise it defers to the block entity's own lookup.
     */
    @Nullable
    public static EnderHopperCapability.Inventory getInventory(Level level, BlockPos pos)
    {
        if(level instanceof ServerLevel serverLevel && level.m_7702_(pos) instanceof EnderHopperBlockEntity blockEntity)
        {
            return blockEntity.getInventory(serverLevel);
        }
        return null;
    }

    public EnderHopperBlock(BlockBehaviour.Properties properties)
    {
        super(properties);
        // Starts from m_61090_ of the full state definition, which includes the inherited hopper
        // properties, then forces LINKED to false.
        this.m_49959_(this.m_49965_().m_61090_().m_61124_(LINKED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
    {
        // The super call registers the inherited hopper properties; without it, states would lack
        // properties that HopperBlock code still reads.
        super.m_7926_(builder);
        builder.m_61104_(LINKED);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState blockState)
    {
        return new EnderHopperBlockEntity(pos, blockState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type)
    {
        // No ticker is returned when f_46443_ is true; otherwise only block entities of the
        // ENDER_HOPPER type are ticked, through pushItemsTick.
        return level.f_46443_ ? null : m_152132_(type, ModBlockEntities.ENDER_HOPPER.get(), (lvl, pos, blockstate, tile) -> EnderHopperBlockEntity.pushItemsTick(lvl, pos, blockstate, tile));
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState blockState, @Nullable LivingEntity livingEntity, ItemStack itemStack)
    {
        if(itemStack.m_41788_())
        {
            BlockEntity blockEntity = level.m_7702_(pos);
            if(blockEntity instanceof EnderHopperBlockEntity hopper)
            {
                hopper.m_58638_(itemStack.m_41786_());
            }
        }

    }

    @Override
    public InteractionResult m_6227_(BlockState blockstate, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit)
    {
        if(level instanceof ServerLevel serverLevel)
        {
            BlockEntity blockEntity = level.m_7702_(pos);
            if(blockEntity instanceof EnderHopperBlockEntity hopper)
            {
                ItemStack stack = player.m_21120_(hand);
                boolean triggerAction = false; // don't even try to swing the arm with no actions being performed
                if(stack.m_150930_(ModItems.PORTAL_WAND.get()))
                {
                    CompoundTag nbt = stack.m_41784_();
                    // The wand works in two steps. The tag is removed only when linkTo returns
                    // true, so a failed link (same inventory or unknown id) keeps the stored id
                    // for another try.
                    if(nbt.m_128403_("LinkTo"))
                    {
                        if(this.linkTo(serverLevel, nbt.m_128342_("LinkTo"), pos, hopper))
                        {
                            // clear what we're linking to
                            nbt.m_128473_("LinkTo");
                            triggerAction = true;
                        }
                    }
                    else
                    {
                        // A hopper with a null id writes nothing, so triggerAction stays false and
                        // the arm does not swing.
                        if(hopper.getInventoryId() != null)
                        {
                            nbt.m_128362_("LinkTo", hopper.getInventoryId());
                            triggerAction = true;
                        }
                    }
                }
                else
                {
                    player.m_5893_(hopper);
                    player.m_36220_(Stats.f_12957_);
                    triggerAction = true;
                }

                if(triggerAction)
                {
                    player.m_6674_(hand);
                }
            }
        }
        // SUCCESS is returned on every path, including non-server levels and positions without the
        // block entity.
        return InteractionResult.SUCCESS;
    }

    /**
     * Returns false with no changes when id already matches or no inventory is stored under id.
     * Otherwise it detaches pos from its current inventory, records id on the block entity and
     * adds pos to the target. Example: A and B share X and C is alone in Y; linking C to X empties
     * Y, so C's items drop, Y is deleted and C joins X.
     */
    public boolean linkTo(ServerLevel level, UUID id, BlockPos pos, EnderHopperBlockEntity blockEntity)
    {
        if(id.equals(blockEntity.getInventoryId()))
        {
            return false; // already linked to this inventory
        }
        EnderHopperCapability.IEnderHopperCapability cap = EnderHopperCapability.get(level);
        EnderHopperCapability.Inventory inventory = cap.getInventory(id);
        if(inventory != null)
        {
            // remove from old
            EnderHopperCapability.Inventory blockInventory = blockEntity.getInventory(level);
            if(blockInventory.removePos(level, pos))
            {
                // drop old hopper items
                if(blockInventory.hoppers.isEmpty())
                {
                    Containers.m_19002_(level, pos, blockEntity);
                    // The old id is read before setInventoryId overwrites it below; reading it
                    // afterwards would delete the inventory being joined.
                    UUID oldId = blockEntity.getInventoryId();
                    if(oldId != null)
                    {
                        EnderHopperCapability.get(level).removeInventory(oldId);
                    }
                }
            }

            // add to new
            blockEntity.setInventoryId(id);
            inventory.addPos(level, pos);
            return true;
        }
        return false;
    }

    @Override
    public void m_6807_(BlockState blockstate, Level level, BlockPos pos, BlockState oldState, boolean isMoving)
    {
        super.m_6807_(blockstate, level, pos, oldState, isMoving);
    }

    @Override
    public void m_6810_(BlockState blockstate, Level level, BlockPos pos, BlockState newState, boolean isMoving)
    {
        // Runs only when the replacement is a different block, so a state-only change such as
        // toggling LINKED keeps the position in its inventory.
        if(!blockstate.m_60713_(newState.m_60734_()))
        {
            BlockEntity blockEntity = level.m_7702_(pos);
            if(blockEntity instanceof EnderHopperBlockEntity hopper)
            {
                EnderHopperCapability.Inventory inventory = getInventory(level, pos);
                if(inventory != null)
                {
                    // Cleanup happens only when removePos returns true, and drops and deletion
                    // happen only when no hopper positions remain.
                    if(inventory.removePos(level, pos))
                    {
                        // drop old hopper items
                        if(inventory.hoppers.isEmpty())
                        {
                            Containers.m_19002_(level, pos, hopper);
                            UUID id = hopper.getInventoryId();
                            if(id != null)
                            {
                                EnderHopperCapability.get(level).removeInventory(id);
                            }
                        }
                    }
                }
                // Runs whenever the block entity matches, even when no inventory was found for it.
                level.m_46717_(pos, this);
            }
            // Being inside the different-block branch, HopperBlock's removal logic is also skipped
            // for state-only changes.
            super.m_6810_(blockstate, level, pos, newState, isMoving);
        }
    }

    @Override
    public void m_7892_(BlockState blockstate, Level level, BlockPos pos, Entity entity)
    {
        // Entity contact goes to the block entity's static entityInside instead of the inherited
        // hopper handling.
        if(level.m_7702_(pos) instanceof EnderHopperBlockEntity hopper)
        {
            EnderHopperBlockEntity.entityInside(level, pos, blockstate, entity, hopper);
        }
    }

    @Override
    public void m_214162_(BlockState blockstate, Level level, BlockPos pos, RandomSource randomSource)
    {
        if(blockstate.m_61143_(LINKED))
        {
            // Three particles per call, and only while LINKED is true.
            for(int i = 0; i < 3; i++)
            {
                int xSign = randomSource.m_188503_(2) * 2 - 1; // -1 or +1
                int zSign = randomSource.m_188503_(2) * 2 - 1; // -1 or +1
                // x and z sit 0.25 off centre by sign, so each particle starts at one of four
                // quarter points; for example, xSign -1 and zSign +1 give offsets 0.25 and 0.75,
                // while y is random within the block height.
                double x = pos.m_123341_() + 0.5D + 0.25D * xSign;
                double y = pos.m_123342_() + randomSource.m_188501_();
                double z = pos.m_123343_() + 0.5D + 0.25D * zSign;
                // Horizontal speed shares the sign of the offset, so particles move away from the
                // centre; vertical speed stays within plus or minus 0.0625.
                double xSpeed = randomSource.m_188501_() * xSign; // [-1, +1]
                double ySpeed = (randomSource.m_188501_() - 0.5D) * 0.125D;
                double zSpeed = randomSource.m_188501_() * zSign; // [-1, +1]
                level.m_7106_(ParticleTypes.f_123760_, x, y, z, xSpeed, ySpeed, zSpeed);
            }
        }
    }
}
