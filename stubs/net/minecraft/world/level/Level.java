// Stand-in for Minecraft: a level of blocks, block entities, entities, scheduled ticks and attached capabilities.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.core.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.LazyOptional;

public class Level {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = new RandomSource();
    public final List<Entity> entities = new ArrayList<>();
    public final List<double[]> particles = new ArrayList<>();
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    protected final Map<List<Object>, Long> scheduledTicks = new LinkedHashMap<>();
    protected final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();
    protected long gameTime;
    // Chunks that are not loaded: reading a block or block entity in one loads it, as the server does.
    private final Set<List<Integer>> unloadedChunks = new HashSet<>();

    protected Level(boolean isClientSide) { f_46443_ = isClientSide; }
    public BlockState m_8055_(BlockPos pos) { unloadedChunks.remove(chunk(pos)); return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }
    public BlockEntity m_7702_(BlockPos pos) { unloadedChunks.remove(chunk(pos)); return blockEntities.get(pos); }
    public void m_186460_(BlockPos pos, Block block, int delay) { scheduledTicks.putIfAbsent(List.of(pos, block), gameTime + delay); }
    public boolean hasScheduledTick(BlockPos pos, Block block) { return scheduledTicks.containsKey(List.of(pos, block)); }
    /**
     * Only an adjacent redstone block gives a signal; Minecraft also counts torches, levers, dust
     * and blocks powered through.
     */
    public boolean m_276867_(BlockPos pos) { return Arrays.stream(Direction.values()).anyMatch(side -> m_8055_(pos.m_121945_(side)).m_60713_(Blocks.REDSTONE_BLOCK)); }
    // Comparators read containers here; the stand-in has none.
    public void m_46717_(BlockPos pos, Block block) {}
    public boolean m_46749_(BlockPos pos) { return !unloadedChunks.contains(chunk(pos)); }
    public void unload(BlockPos pos) { unloadedChunks.add(chunk(pos)); }
    private static List<Integer> chunk(BlockPos pos) { return List.of(pos.m_123341_() >> 4, pos.m_123343_() >> 4); }
    public long m_46467_() { return gameTime; }
    /**
     * Records every particle, where Minecraft's base level does nothing for addParticle.
     */
    public void m_7106_(Object particle, double x, double y, double z, double dx, double dy, double dz) { particles.add(new double[] {x, y, z}); }
    public void addFreshEntity(Entity entity) { entities.add(entity); }
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) { return m_6443_(Entity.class, box, entity -> entity != except && filter.test(entity)); }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast).filter(entity -> entity.m_20191_().intersects(box) && filter.test(entity)).toList();
    }

    public <T> LazyOptional<T> getCapability(Capability<T> cap) {
        return capabilities.values().stream().map(provider -> provider.getCapability(cap, null)).filter(LazyOptional::isPresent).findFirst().orElse(LazyOptional.empty());
    }

    // Flag 1 updates the six neighbours.
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        blocks.put(pos, state);
        if (old.equals(state)) {
            return false;
        }
        old.m_60734_().m_6810_(old, this, pos, state, false);
        if (!old.m_60713_(state.m_60734_())) {
            blockEntities.remove(pos);
        }
        if (state.m_60734_() instanceof BaseEntityBlock block && !blockEntities.containsKey(pos)) {
            blockEntities.put(pos, block.m_142194_(pos, state));
            blockEntities.get(pos).level = this;
        }
        state.m_60734_().m_6807_(state, this, pos, old, false);
        for (Direction side : (flags & 1) != 0 ? Direction.values() : new Direction[0]) {
            BlockState neighbor = m_8055_(pos.m_121945_(side));
            neighbor.m_60734_().m_6861_(neighbor, this, pos.m_121945_(side), state.m_60734_(), pos, false);
        }
        return true;
    }
}
