// Stand-in for Minecraft: the server's level, which ticks, and saves and loads its capabilities and block entities.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.event.*;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
        var event = new AttachCapabilitiesEvent<>(Level.class);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities.putAll(event.capabilities);
    }

    // One game tick: due scheduled ticks, tickers of block entities in loaded chunks, entities inside blocks, then the level tick event.
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        gameTime++;
        for (var tick : List.copyOf(scheduledTicks.entrySet())) {
            BlockPos pos = (BlockPos) tick.getKey().get(0);
            if (tick.getValue() <= gameTime && scheduledTicks.remove(tick.getKey()) != null && m_8055_(pos).m_60734_() == tick.getKey().get(1)) {
                m_8055_(pos).m_60734_().m_213897_(m_8055_(pos), this, pos, f_46441_);
            }
        }
        // Block entities tick before entities here, whereas Minecraft's server level ticks
        // entities first.
        List.copyOf(blockEntities.values()).forEach(blockEntity -> {
            if (m_46749_(blockEntity.m_58899_()) && m_7702_(blockEntity.m_58899_()) == blockEntity) {
                tickBlockEntity(blockEntity);
            }
        });
        for (Entity entity : List.copyOf(entities)) {
            BlockPos pos = BlockPos.m_274561_(entity.x, entity.y, entity.z);
            // Each entity touches only the block at its position, while Minecraft checks every
            // block the entity's box overlaps.
            m_8055_(pos).m_60734_().m_7892_(m_8055_(pos), this, pos, entity);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(T blockEntity) {
        var state = m_8055_(blockEntity.m_58899_());
        BlockEntityTicker<T> ticker = ((BaseEntityBlock) state.m_60734_()).m_142354_(this, state, (BlockEntityType<T>) blockEntity.type);
        if (ticker != null) {
            ticker.tick(this, blockEntity.m_58899_(), state, blockEntity);
        }
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        capabilities.forEach((id, provider) -> tag.put(id.toString(), ((INBTSerializable<?>) provider).serializeNBT()));
        blockEntities.forEach((pos, blockEntity) -> tag.put(pos.toString(), blockEntity.saveWithoutMetadata()));
        return tag;
    }

    // Loads what save() wrote into this level, whose blocks are placed as they were in the saved one.
    @SuppressWarnings("unchecked")
    public void load(CompoundTag tag) {
        capabilities.forEach((id, provider) -> ((INBTSerializable<CompoundTag>) provider).deserializeNBT(tag.m_128469_(id.toString())));
        blockEntities.forEach((pos, blockEntity) -> blockEntity.m_142466_(tag.m_128469_(pos.toString())));
    }
}
