// Stand-in for Minecraft: the properties of a block's states.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public record StateDefinition<O, S>(O owner, List<Property<?>> properties) {
    @SuppressWarnings("unchecked")
    public S m_61090_() {
        Map<Property<?>, Object> values = new HashMap<>();
        properties.forEach(property -> values.put(property, property.values.get(0)));
        return (S) new BlockState((Block) owner, values);
    }

    public record Builder<O, S>(O owner, List<Property<?>> properties) {
        public Builder(O owner) { this(owner, new ArrayList<>()); }
        public StateDefinition<O, S> create() { return new StateDefinition<>(owner, properties); }

        /**
         * Accepts duplicate properties; Minecraft rejects them.
         */
        public Builder<O, S> m_61104_(Property<?>... added) {
            properties.addAll(List.of(added));
            return this;
        }
    }
}
