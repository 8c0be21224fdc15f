// Stand-in for Minecraft and Forge: a named container block entity offering an item handler.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.*;
import net.minecraftforge.items.wrapper.InvWrapper;

public abstract class BaseContainerBlockEntity extends BlockEntity implements Container, MenuProvider {
    private final LazyOptional<IItemHandler> itemHandler = LazyOptional.of(this::createUnSidedHandler);
    private Component name;

    protected BaseContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }
    public void m_58638_(Component name) { this.name = name; }
    public Component getName() { return name != null ? name : m_6820_(); }
    protected abstract Component m_6820_();
    protected abstract AbstractContainerMenu m_6555_(int id, Inventory inventory);
    /**
     * Skips Minecraft's lock and spectator check, which gives null for a locked container.
     */
    public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) { return m_6555_(id, inventory); }
    protected IItemHandler createUnSidedHandler() { return new InvWrapper(this); }
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) { return ForgeCapabilities.ITEM_HANDLER.orEmpty(cap, itemHandler); }
}
