/*
 * Runs a hopper whose items, on a server, live in an inventory looked up by UUID in a level-wide
 * capability, so hoppers sharing an id share contents, while clients use a local five-slot list.
 * Each tick, pushItemsTick counts the cooldown down. Once it ends, tryMoveItems first pushes one
 * item into the neighbouring container and then pulls one item from the container above or from
 * item entities on the hopper. A successful move sets an 8-tick cooldown, and items arriving in an
 * empty hopper can also start one. The inventory id and the cooldown are written to and read from
 * the block's tag.
 */
package net.eldevia.the_cooler_hopper.block.entity;

import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.WorldlyContainerHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.HopperMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.Hopper;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.VanillaInventoryCodeHooks;
import net.minecraftforge.items.wrapper.InvWrapper;
import net.eldevia.the_cooler_hopper.Config;
import net.eldevia.the_cooler_hopper.capability.EnderHopperCapability;

import org.jetbrains.annotations.NotNull;

public class EnderHopperBlockEntity extends BaseContainerBlockEntity implements Hopper {

    /**
     * Used only when the level is not a ServerLevel; starts as five empty stacks.
     */
    private final NonNullList<ItemStack> clientItems = NonNullList.m_122780_(5, ItemStack.f_41583_);
    /**
     * Key into the level capability; stays null until server code first reads the items, at which
     * point getInventory assigns a random one.
     */
    @Nullable
    private UUID inventoryId;
    /**
     * Ticks left before the next transfer. Values above 8 count as a custom cooldown that arriving
     * items do not reset.
     */
    private int cooldownTime = -1;
    /**
     * Game time of this hopper's last tick; comparing it between two ender hoppers can take one
     * tick off the destination's cooldown.
     */
    private long tickedGameTime;

    public EnderHopperBlockEntity(final BlockPos pos, final BlockState blockState) {
        super(ModBlockEntities.ENDER_HOPPER.get(), pos, blockState);
    }

    /**
     * The id is replaced only when the tag has InventoryId, so an id already set on this object
     * survives a tag without one.
     */
    @Override
    public void m_142466_(final CompoundTag tag) {
        super.m_142466_(tag);

        if (tag.m_128403_("InventoryId")) {
            this.inventoryId = tag.m_128342_("InventoryId");
        }

        this.cooldownTime = tag.m_128451_("TransferCooldown");
    }

    /**
     * A hopper whose items were never read on a server has no id and saves none.
     */
    @Override
    protected void m_183515_(final CompoundTag tag) {
        super.m_183515_(tag);

        if (this.inventoryId != null) {
            tag.m_128362_("InventoryId", this.inventoryId);
        }

        tag.m_128405_("TransferCooldown", this.cooldownTime);
    }

    /**
     * Fetches the inventory for the id from the capability or creates it, and passes this block's
     * position to addPos on every call. Because getItems calls this, any server-side container
     * access fixes the random id for good.
     */
    public EnderHopperCapability.Inventory getInventory(ServerLevel serverLevel) {
        if (this.inventoryId == null) {
            this.inventoryId = UUID.randomUUID();
        }

        final EnderHopperCapability.IEnderHopperCapability cap = EnderHopperCapability.get(serverLevel);
        final EnderHopperCapability.Inventory inventory = Objects.requireNonNullElseGet(cap.getInventory(this.inventoryId), () -> cap.createInventory(this.inventoryId));
        inventory.addPos(serverLevel, this.m_58899_());

        return inventory;
    }

    @Nullable
    public UUID getInventoryId() {
        return this.inventoryId;
    }

    /**
     * Points this hopper at another shared inventory; null makes the next server access create a
     * fresh one.
     */
    public void setInventoryId(@Nullable UUID inventoryId) {
        this.inventoryId = inventoryId;
    }

    // On the server the items live in the shared inventory stored in the level capability.
    public NonNullList<ItemStack> getItems() {
        // Every container method below goes through here, so each server-side call repeats the
        // capability lookup.
        if (this.m_58904_() instanceof ServerLevel serverLevel) {
            return this.getInventory(serverLevel).items;
        } else {
            return this.clientItems;
        }
    }

    @Override
    public int m_6643_() {
        return this.getItems().size();
    }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        return ContainerHelper.m_18969_(this.getItems(), slot, count);
    }

    @Override
    public ItemStack m_8016_(int slot) {
        return ContainerHelper.m_18966_(this.getItems(), slot);
    }

    /**
     * The stack object itself is stored, so trimming its count afterwards also trims the stored
     * stack.
     */
    @Override
    public void m_6836_(int slot, ItemStack stack) {
        this.getItems().set(slot, stack);
        if (stack.m_41613_() > this.m_6893_()) {
            stack.m_41764_(this.m_6893_());
        }
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return this.getItems().get(slot);
    }

    @Override
    public boolean m_7983_() {
        return this.getItems().stream().allMatch(ItemStack::m_41619_);
    }

    @Override
    public boolean m_6542_(Player player) {
        return Container.m_272074_(this, player);
    }

    @Override
    public void m_6211_() {
        this.getItems().clear();
    }

    @Override
    protected Component m_6820_() {
        return Component.m_237115_("block.the_cooler_hopper.ender_hopper");
    }

    /**
     * The count is decremented before the check, so after setCooldown(8) moves resume only once
     * the count reaches 0. With REMOVE_HOPPER_COOLDOWN set, isOnCooldown is always false and a
     * move is tried every tick.
     */
    public static void pushItemsTick(Level level, BlockPos pos, BlockState state, EnderHopperBlockEntity hopper) {
        --hopper.cooldownTime;
        hopper.tickedGameTime = level.m_46467_();

        if (!hopper.isOnCooldown()) {
            // Resets to 0 so idle ticks cannot drive the count ever lower; with the config option
            // on, this also clears a positive cooldown.
            hopper.setCooldown(0);
            tryMoveItems(level, pos, state, hopper, () -> suckInItems(level, hopper));
        }
    }

    /**
     * Runs only on the server, off cooldown, and while the state's f_54022_ property is true. The
     * push runs before the pull, and the pull is skipped when every slot holds a full stack.
     * Either success sets the cooldown to 8 and calls m_155232_ for this position.
     */
    private static void tryMoveItems(Level level, BlockPos pos, BlockState state, EnderHopperBlockEntity hopper, BooleanSupplier moveItemsSupplier) {
        if (!level.f_46443_ && !hopper.isOnCooldown() && state.m_61143_(HopperBlock.f_54022_)) {
            boolean moved = false;
            if (!hopper.m_7983_()) {
                moved = ejectItems(level, pos, state, hopper);
            }

            if (!hopper.inventoryFull()) {
                // The |= keeps a successful push counted even when the pull fails.
                moved |= moveItemsSupplier.getAsBoolean();
            }

            if (moved) {
                hopper.setCooldown(8);
                m_155232_(level, pos, state);
            }
        }
    }

    /**
     * An empty slot or any stack below its max size makes this false.
     */
    private boolean inventoryFull() {
        for (ItemStack itemstack : this.getItems()) {
            if (itemstack.m_41619_() || itemstack.m_41613_() != itemstack.m_41741_()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Moves at most one item. For each non-empty slot in order, it takes one item and offers it to
     * the attached container on the side derived from the facing property. The first accepted item
     * ends the loop.
     */
    private static boolean ejectItems(Level level, BlockPos pos, BlockState state, EnderHopperBlockEntity hopper) {
        final Container container = getAttachedContainer(level, pos, state);
        if (container == null) {
            return false;
        }
        Direction direction = state.m_61143_(HopperBlock.f_54021_).m_122424_();
        if (isFullContainer(container, direction)) {
            return false;
        } else {
            for (int i = 0; i < hopper.m_6643_(); ++i) {
                if (!hopper.m_8020_(i).m_41619_()) {
                    final ItemStack original = hopper.m_8020_(i).m_41777_();
                    ItemStack remainder = addItem(hopper, container, hopper.m_7407_(i, 1), direction);

                    if (remainder.m_41619_()) {
                        container.m_6596_();
                        return true;
                    }

                    // Puts back the copy saved before the take, undoing the one-item removal when
                    // the target accepted nothing.
                    hopper.m_6836_(i, original);
                }
            }

            return false;
        }
    }

    /**
     * A WorldlyContainer exposes only the slots it allows for that side; any other container
     * exposes all of its slots.
     */
    private static IntStream getSlots(Container container, Direction direction) {
        return container instanceof WorldlyContainer worldlyContainer ? IntStream.of(worldlyContainer.m_7071_(direction)) : IntStream.range(0, container.m_6643_());
    }

    /**
     * allMatch on an empty stream is true, so a container with no reachable slots counts as full
     * and gets no push.
     */
    private static boolean isFullContainer(Container container, Direction direction) {
        return getSlots(container, direction).allMatch((slot) -> {
            ItemStack itemstack = container.m_8020_(slot);
            return itemstack.m_41613_() >= itemstack.m_41741_();
        });
    }

    /**
     * Likewise, no reachable slots counts as empty, which stops the pull before any slot is tried.
     */
    private static boolean isEmptyContainer(Container container, Direction direction) {
        return getSlots(container, direction).allMatch((slot) -> container.m_8020_(slot).m_41619_());
    }

    /**
     * A non-null result from Forge's extractHook is returned as is. Otherwise the hopper pulls
     * through the DOWN side of the container above, stopping at the first slot that gives up an
     * item. With no container there, it absorbs item entities and stops at the first one absorbed
     * whole.
     */
    public static boolean suckInItems(Level level, Hopper hopper) {
        final Boolean ret = VanillaInventoryCodeHooks.extractHook(level, hopper);
        if (ret != null) {
            return ret;
        } else {
            Container container = getSourceContainer(level, hopper);
            if (container != null) {
                Direction direction = Direction.DOWN;
                return !isEmptyContainer(container, direction) && getSlots(container, direction).anyMatch((slot) -> tryTakeInItemFromSlot(hopper, container, slot, direction));
            } else {
                // A partly absorbed entity keeps its remainder, and the loop moves on to the next
                // entity.
                for (ItemEntity itementity : getItemsAtAndAbove(level, hopper)) {
                    if (addItem(hopper, itementity)) {
                        return true;
                    }
                }

                return false;
            }
        }
    }

    /**
     * Uses the same take-one-then-restore pattern as ejectItems. The null direction on insertion
     * means every hopper slot is tried in order.
     */
    private static boolean tryTakeInItemFromSlot(Hopper hopper, Container source, int slot, Direction direction) {
        ItemStack itemstack = source.m_8020_(slot);

        if (!itemstack.m_41619_() && canTakeItemFromContainer(hopper, source, itemstack, slot, direction)) {
            final ItemStack original = itemstack.m_41777_();
            ItemStack remainder = addItem(source, hopper, source.m_7407_(slot, 1), null);
            if (remainder.m_41619_()) {
                source.m_6596_();
                return true;
            }

            source.m_6836_(slot, original);
        }

        return false;
    }

    /**
     * Works on a copy, so the entity's stack is only replaced by the leftover. Returns true and
     * calls m_146870_ on the entity only when everything fit, even though a partial move still
     * changes the entity.
     */
    public static boolean addItem(Container destination, ItemEntity itemEntity) {
        boolean added = false;
        final ItemStack itemstack = itemEntity.m_32055_().m_41777_();
        ItemStack remainder = addItem(null, destination, itemstack, null);
        if (remainder.m_41619_()) {
            added = true;
            itemEntity.m_146870_();
        } else {
            itemEntity.m_32045_(remainder);
        }

        return added;
    }

    /**
     * Fills destination slots in order until the stack is empty and returns what is left, which is
     * empty if all of it fit. Side-limited slots are used only for a WorldlyContainer given a
     * direction. Example: 10 items into slots holding 60 of a 64-max item and nothing: slot 0
     * takes 4, then slot 1 receives the remaining 6.
     */
    public static ItemStack addItem(@Nullable Container source, Container destination, ItemStack itemStack, @Nullable Direction direction) {
        if (destination instanceof WorldlyContainer worldlyContainer && direction != null) {
            int[] slots = worldlyContainer.m_7071_(direction);

            for (int i = 0; i < slots.length && !itemStack.m_41619_(); ++i) {
                itemStack = tryMoveInItem(source, destination, itemStack, slots[i], direction);
            }
        } else {
            int size = destination.m_6643_();

            for (int slot = 0; slot < size && !itemStack.m_41619_(); ++slot) {
                itemStack = tryMoveInItem(source, destination, itemStack, slot, direction);
            }
        }

        return itemStack;
    }

    /**
     * The container's general slot check must pass and, for a WorldlyContainer, its side check as
     * well.
     */
    private static boolean canPlaceItemInContainer(Container container, ItemStack stack, int slot, @Nullable Direction direction) {
        if (!container.m_7013_(slot, stack)) {
            return false;
        } else {
            return !(container instanceof WorldlyContainer worldlyContainer) || worldlyContainer.m_7155_(slot, stack, direction);
        }
    }

    /**
     * Both the source's per-hopper check and, for a WorldlyContainer, its side check must allow
     * the take.
     */
    private static boolean canTakeItemFromContainer(Container hopper, Container source, ItemStack stack, int slot, Direction direction) {
        if (!source.m_271862_(hopper, slot, stack)) {
            return false;
        } else {
            return !(source instanceof WorldlyContainer worldlyContainer) || worldlyContainer.m_7157_(slot, stack, direction);
        }
    }

    /**
     * An empty slot receives the stack object itself and the caller gets EMPTY back. A matching
     * stack is topped up to the incoming item's max size. Example: slot 50, incoming 20, max 64
     * gives space 14 and count 14, leaving 64 in the slot and 6 returned.
     */
    private static ItemStack tryMoveInItem(@Nullable Container source, Container destination, ItemStack itemStack, int slot, @Nullable Direction direction) {
        ItemStack slotStack = destination.m_8020_(slot);
        if (canPlaceItemInContainer(destination, itemStack, slot, direction)) {
            boolean moved = false;
            // Sampled before the slot changes, so the cooldown below starts only when the
            // destination held nothing.
            boolean wasEmpty = destination.m_7983_();
            if (slotStack.m_41619_()) {
                destination.m_6836_(slot, itemStack);
                itemStack = ItemStack.f_41583_;
                moved = true;
            } else if (canMergeItems(slotStack, itemStack)) {
                int space = itemStack.m_41741_() - slotStack.m_41613_();
                int count = Math.min(itemStack.m_41613_(), space);
                itemStack.m_41774_(count);
                slotStack.m_41769_(count);
                moved = count > 0;
            }

            if (moved) {
                // An empty ender hopper receiving an item gets cooldown 8, unless its own count is
                // above 8. If the source is also an ender hopper and the destination's last tick
                // time is not earlier than the source's, the cooldown is 7 instead.
                if (wasEmpty && destination instanceof EnderHopperBlockEntity destinationHopper && !destinationHopper.isOnCustomCooldown()) {
                    int cooldownReduction = 0;
                    if (source instanceof EnderHopperBlockEntity sourceHopper && destinationHopper.tickedGameTime >= sourceHopper.tickedGameTime) {
                        cooldownReduction = 1;
                    }

                    destinationHopper.setCooldown(8 - cooldownReduction);
                }

                destination.m_6596_();
            }
        }

        return itemStack;
    }

    @Nullable
    private static Container getAttachedContainer(Level level, BlockPos pos, BlockState state) {
        Direction direction = state.m_61143_(HopperBlock.f_54021_);
        return getContainerAt(level, pos.m_121945_(direction));
    }

    @Nullable
    private static Container getSourceContainer(Level level, Hopper hopper) {
        return getContainerAt(level, hopper.m_6343_(), hopper.m_6358_() + 1.0D, hopper.m_6446_());
    }

    /**
     * Each box of the suction shape is block-local, so it is offset by the center minus 0.5 (the
     * block corner) before item entities passing f_20402_ are collected.
     */
    public static List<ItemEntity> getItemsAtAndAbove(Level level, Hopper hopper) {
        return hopper.m_59300_().m_83299_().stream().flatMap((box) -> level.m_6443_(ItemEntity.class, box.m_82386_(hopper.m_6343_() - 0.5D, hopper.m_6358_() - 0.5D, hopper.m_6446_() - 0.5D), EntitySelector.f_20402_).stream()).collect(Collectors.toList());
    }

    @Nullable
    public static Container getContainerAt(Level level, BlockPos pos) {
        return getContainerAt(level, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D);
    }

    @Nullable
    private static Container getContainerAt(Level level, double x, double y, double z) {
        Container container = null;
        BlockPos blockpos = BlockPos.m_274561_(x, y, z);
        BlockState blockstate = level.m_8055_(blockpos);
        Block block = blockstate.m_60734_();
        if (block instanceof WorldlyContainerHolder holder) {
            container = holder.m_5840_(blockstate, level, blockpos);
        } else if (blockstate.m_155947_()) {
            BlockEntity blockentity = level.m_7702_(blockpos);
            if (blockentity instanceof Container blockEntityContainer) {
                container = blockEntityContainer;
                if (container instanceof ChestBlockEntity && block instanceof ChestBlock chestBlock) {
                    container = ChestBlock.m_51511_(chestBlock, blockstate, level, blockpos, true);
                }
            }
        }

        if (container == null) {
            List<Entity> list = level.m_6249_((Entity) null, new AABB(x - 0.5D, y - 0.5D, z - 0.5D, x + 0.5D, y + 0.5D, z + 0.5D), EntitySelector.f_20405_);
            if (!list.isEmpty()) {
                container = (Container) list.get(level.f_46441_.m_188503_(list.size()));
            }
        }

        return container;
    }

    /**
     * Refuses to merge into a stack already over its max size, then leaves the match test to
     * ItemStack.m_150942_.
     */
    private static boolean canMergeItems(ItemStack stack1, ItemStack stack2) {
        if (stack1.m_41613_() > stack1.m_41741_()) {
            return false;
        } else {
            return ItemStack.m_150942_(stack1, stack2);
        }
    }

    /**
     * Block-center coordinates; they locate the container above and offset the suction boxes.
     */
    @Override
    public double m_6343_() {
        return this.f_58858_.m_123341_() + 0.5D;
    }

    @Override
    public double m_6358_() {
        return this.f_58858_.m_123342_() + 0.5D;
    }

    @Override
    public double m_6446_() {
        return this.f_58858_.m_123343_() + 0.5D;
    }

    public void setCooldown(int cooldownTime) {
        this.cooldownTime = cooldownTime;
    }

    /**
     * The REMOVE_HOPPER_COOLDOWN config option turns every cooldown off regardless of the count.
     */
    public boolean isOnCooldown() {
        return this.cooldownTime > 0 && !Config.COMMON.REMOVE_HOPPER_COOLDOWN.get();
    }

    /**
     * The transfer code here writes only 0, 7 or 8, so a value above 8 comes from another
     * setCooldown caller or a loaded tag.
     */
    public boolean isOnCustomCooldown() {
        return this.cooldownTime > 8;
    }

    /**
     * Shifts the entity's box into block-local coordinates so it can be tested against the suction
     * shape. When the test passes, the normal push-then-pull step runs with this one entity as the
     * pull source.
     */
    public static void entityInside(Level level, BlockPos pos, BlockState state, Entity entity, EnderHopperBlockEntity hopper) {
        if (entity instanceof ItemEntity itemEntity && Shapes.m_83157_(Shapes.m_83064_(entity.m_20191_().m_82386_(-pos.m_123341_(), -pos.m_123342_(), -pos.m_123343_())), hopper.m_59300_(), BooleanOp.f_82689_)) {
            tryMoveItems(level, pos, state, hopper, () -> addItem(hopper, itemEntity));
        }
    }

    @Override
    protected AbstractContainerMenu m_6555_(int containerId, Inventory inventory) {
        return new HopperMenu(containerId, inventory, this);
    }

    @Override
    protected IItemHandler createUnSidedHandler() {
        return new ItemHandler(this);
    }

    /**
     * Returns the game time stored by the last pushItemsTick call.
     */
    public long getLastUpdateTime() {
        return this.tickedGameTime;
    }

    // Starts the transfer cooldown when items are inserted into an empty hopper.
    public static class ItemHandler extends InvWrapper {

        private final EnderHopperBlockEntity hopper;

        public ItemHandler(final EnderHopperBlockEntity hopper) {
            super(hopper);
            this.hopper = hopper;
        }

        /**
         * The emptiness check runs before inserting, and a count drop from the original size shows
         * that at least one item was accepted.
         */
        @Override
        @NotNull
        public ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
            if (simulate) {
                return super.insertItem(slot, stack, true);
            } else {
                boolean wasEmpty = this.getInv().m_7983_();

                int originalStackSize = stack.m_41613_();
                stack = super.insertItem(slot, stack, false);

                if (wasEmpty && originalStackSize > stack.m_41613_() && !this.hopper.isOnCustomCooldown()) {
                    this.hopper.setCooldown(8);
                }

                return stack;
            }
        }
    }
}
