// Stand-in for Minecraft.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class Property<T> {
    public final List<T> values;

    /**
     * The name is dropped here; Minecraft's Property keeps it.
     */
    public Property(String name, List<T> values) { this.values = values; }
}
