/*
 * Keeps, per level, a map from UUID to a shared ender-hopper Inventory. Each Inventory holds its
 * item slots and the positions of the hoppers using it, and the map is saved with the level's
 * capability data. The provider gives out one lazily created EnderHopperCapabilityImpl, whose map
 * is written to and read from a "Data" list. On tick, each Inventory drops listed positions that
 * no longer hold a hopper pointing back at it and updates the LINKED block property. The impl then
 * deletes inventories left with no positions.
 */
package net.eldevia.the_cooler_hopper.capability;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.eldevia.the_cooler_hopper.block.EnderHopperBlock;
import net.eldevia.the_cooler_hopper.block.ModBlocks;
import net.eldevia.the_cooler_hopper.block.entity.EnderHopperBlockEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EnderHopperCapability {
    public static final ResourceLocation ID = new ResourceLocation("the_cooler_hopper", "ender_hopper_cap");
    
    /**
     * Goes through ModCapabilities.getLevelCapability, so it throws IllegalArgumentException on a
     * level that has no provider attached.
     */
    public static IEnderHopperCapability get(Level level) {
        return ModCapabilities.getLevelCapability(level, ModCapabilities.ENDER_HOPPER_CAPABILITY);
    }
    
    public static class LevelDataCapabilityProvider implements ICapabilityProvider, ICapabilitySerializable<CompoundTag> {
        /**
         * Created once per provider and reused, so saving, loading and every getCapability call on
         * one level act on the same map.
         */
        private final LazyOptional<IEnderHopperCapability> instance = LazyOptional.of(EnderHopperCapabilityImpl::new);
        
        @NotNull
        @Override
        public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
            // Returns the instance only when cap is the ender hopper capability; any other
            // capability gets an empty optional.
            return ModCapabilities.ENDER_HOPPER_CAPABILITY.orEmpty(cap, instance.cast());
        }
        
        @Override
        public CompoundTag serializeNBT() {
            return instance.orElseThrow(NullPointerException::new).serializeNBT();
        }
        
        @Override
        public void deserializeNBT(CompoundTag nbt) {
            instance.orElseThrow(NullPointerException::new).deserializeNBT(nbt);
        }
    }
    
    public interface IEnderHopperCapability extends INBTSerializable<CompoundTag> {
        void tick(ServerLevel level);
        
        boolean hasInventory(UUID id);
        
        Inventory createInventory(UUID id);
        
        @Nullable
        Inventory getInventory(UUID id);
        
        void removeInventory(UUID id);
    }
    
    public static class EnderHopperCapabilityImpl implements IEnderHopperCapability {
        /**
         * Keyed by inventory UUID; each value holds both the shared item slots and the hopper
         * positions that use them.
         */
        private final Map<UUID, Inventory> data = new HashMap<>();
        
        @Override
        public CompoundTag serializeNBT() {
            CompoundTag nbt = new CompoundTag();
            ListTag list = new ListTag();
            
            // Each entry becomes one compound with the key under "id" and Inventory.save() under
            // "inventory", all collected in the "Data" list.
            for(Map.Entry<UUID, Inventory> entry : data.entrySet()) {
                CompoundTag tag = new CompoundTag();
                tag.m_128362_("id", entry.getKey());
                tag.m_128365_("inventory", entry.getValue().save());
                
                list.add(tag);
            }
            
            nbt.m_128365_("Data", list);
            return nbt;
        }
        
        @Override
        public void deserializeNBT(CompoundTag nbt) {
            // 9 = list tag, 10 = compound tag
            if(nbt.m_128425_("Data", 9)) {
                // Entries are added to the existing map without clearing it, so a repeated id
                // overwrites the earlier inventory; a missing "Data" list leaves the map
                // unchanged.
                ListTag list = nbt.m_128437_("Data", 10);
                
                for(int i = 0; i < list.size(); i++) {
                    CompoundTag tag = list.m_128728_(i);
                    data.put(tag.m_128342_("id"), new Inventory().load(tag.m_128469_("inventory")));
                }
            }
        }
        
        @Override
        public void tick(ServerLevel level) {
            for(Inventory inventory : data.values()) {
                inventory.tick(level);
            }
            
            // Iterates a copy of the entries so removing from data inside the loop does not
            // disturb the iteration. An inventory whose last hopper is gone is dropped together
            // with its items, so a newly created one needs addPos before the next tick or it is
            // lost.
            for(Map.Entry<UUID, Inventory> entry : Set.copyOf(data.entrySet())) {
                if(entry.getValue().hoppers.isEmpty()) {
                    data.remove(entry.getKey());
                }
            }
        }
        
        @Override
        public boolean hasInventory(UUID id) {
            return data.containsKey(id);
        }
        
        @Override
        public Inventory createInventory(UUID id) {
            Inventory inventory = new Inventory();
            // Replaces any inventory already stored under the same id.
            data.put(id, inventory);
            return inventory;
        }
        
        @Nullable
        @Override
        public Inventory getInventory(UUID id) {
            return data.get(id);
        }
        
        @Override
        public void removeInventory(UUID id) {
            data.remove(id);
        }
    }
    
    public static class Inventory {
        public final NonNullList<ItemStack> items = NonNullList.m_122780_(5, ItemStack.f_41583_);
        /**
         * Positions of the hoppers sharing these items. Its size drives the LINKED property, and
         * an empty list makes the owning map drop this inventory on tick.
         */
        public final List<BlockPos> hoppers = new ArrayList<>();
        
        public CompoundTag save() {
            CompoundTag nbt = new CompoundTag();
            ContainerHelper.m_18973_(nbt, items);
            
            ListTag list = new ListTag();
            
            // Each position is stored as separate x, y and z ints in the "Hoppers" list, which
            // load reads back in the same order.
            for(BlockPos pos : hoppers) {
                CompoundTag tag = new CompoundTag();
                tag.m_128405_("x", pos.m_123341_());
                tag.m_128405_("y", pos.m_123342_());
                tag.m_128405_("z", pos.m_123343_());
                
                list.add(tag);
            }
            
            nbt.m_128365_("Hoppers", list);
            return nbt;
        }
        
        /**
         * Appends positions to the current list rather than replacing it, and returns this so a
         * new Inventory can be built and loaded in one expression.
         */
        public Inventory load(CompoundTag nbt) {
            ContainerHelper.m_18980_(nbt, items);
            
            if(nbt.m_128425_("Hoppers", 9)) {
                ListTag list = nbt.m_128437_("Hoppers", 10);
                
                for(int i = 0; i < list.size(); i++) {
                    CompoundTag tag = list.m_128728_(i);
                    hoppers.add(new BlockPos(tag.m_128451_("x"), tag.m_128451_("y"), tag.m_128451_("z")));
                }
            }
            
            return this;
        }
        
        public void tick(ServerLevel level) {
            hoppers.removeIf(pos -> {
                // Positions that fail this level check are kept without being checked, not
                // removed.
                if(!level.m_46749_(pos)) {
                    return false;
                }
                
                if(level.m_8055_(pos).m_60713_(ModBlocks.ENDER_HOPPER.get())) {
                    BlockEntity entity = level.m_7702_(pos);
                    
                    if(entity instanceof EnderHopperBlockEntity blockEntity) {
                        // Reference comparison: a hopper now tied to a different Inventory
                        // instance is dropped, as is any position whose block or block entity no
                        // longer matches.
                        return blockEntity.getInventory(level) != this;
                    }
                }
                
                return true;
            });
            
            // Runs after pruning so LINKED reflects the surviving count.
            updateBlockStates(level);
        }
        
        public void addPos(Level level, BlockPos pos) {
            if(!hoppers.contains(pos)) {
                hoppers.add(pos);
                updateBlockStates(level);
            }
        }
        
        public boolean removePos(Level level, BlockPos pos) {
            // Block states are refreshed even when pos was not listed; the returned flag tells
            // whether it was.
            boolean remove = hoppers.remove(pos);
            updateBlockStates(level);
            return remove;
        }
        
        public void updateBlockStates(Level level) {
            if(level instanceof ServerLevel) {
                for(BlockPos pos : hoppers) {
                    if(!level.m_46749_(pos)) {
                        continue;
                    }
                    
                    BlockState state = level.m_8055_(pos);
                    
                    if(state.m_60713_(ModBlocks.ENDER_HOPPER.get())) {
                        // Linked means more than one hopper shares the inventory: two listed
                        // positions set LINKED true on both, while a lone one sets it false.
                        boolean linked = hoppers.size() > 1;
                        
                        // Writes only on change, so repeated calls on an unchanged list set no
                        // blocks.
                        if(state.m_61143_(EnderHopperBlock.LINKED) != linked) {
                            level.m_7731_(pos, state.m_61124_(EnderHopperBlock.LINKED, linked), 3);
                        }
                    }
                }
            }
        }
    }
}
