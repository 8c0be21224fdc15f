// Stand-in for Minecraft: block properties; light and redstone conduction are kept, the rest is unused here.
package net.minecraft.world.level.block.state;

import java.util.function.*;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    public final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        ToIntFunction<BlockState> lightLevel = state -> 0;
        boolean conductor = true;

        public static Properties m_284310_() { return new Properties(); }
        public Properties m_284180_(MapColor color) { return this; }
        public Properties m_284495_(Function<BlockState, MapColor> color) { return this; }
        public Properties m_60999_() { return this; }
        public Properties m_60913_(float destroyTime, float explosionResistance) { return this; }
        public Properties m_60918_(SoundType sound) { return this; }
        /**
         * Clears redstone conduction here; Minecraft's noOcclusion only stops occlusion.
         */
        public Properties m_60955_() { return isRedstoneConductor(false); }

        public Properties m_60953_(ToIntFunction<BlockState> lightLevel) {
            this.lightLevel = lightLevel;
            return this;
        }

        public Properties isRedstoneConductor(boolean conductor) {
            this.conductor = conductor;
            return this;
        }
    }
}
