// Stand-in for Minecraft: an NBT compound of Integer, String, UUID and Tag values.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag extends HashMap<String, Object> implements Tag {
    public void m_128362_(String key, UUID value) { put(key, value); }
    public UUID m_128342_(String key) { return (UUID) get(key); }
    public boolean m_128403_(String key) { return get(key) instanceof UUID; }
    public void m_128405_(String key, int value) { put(key, value); }
    public int m_128451_(String key) { return get(key) instanceof Integer value ? value : 0; }
    public void m_128365_(String key, Tag value) { put(key, value); }
    public CompoundTag m_128469_(String key) { return get(key) instanceof CompoundTag value ? value : new CompoundTag(); }
    public ListTag m_128437_(String key, int type) { return get(key) instanceof ListTag value ? value : new ListTag(); }
    public void m_128473_(String key) { remove(key); }

    public boolean m_128425_(String key, int type) {
        Object v = get(key);
        return type == (v instanceof Integer ? 3 : v instanceof String ? 8 : v instanceof ListTag ? 9 : v instanceof CompoundTag ? 10 : v instanceof UUID ? 11 : 0);
    }

    /**
     * The copy is shallow, so nested tags stay shared, unlike Minecraft's deep copy.
     */
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.putAll(this);
        return copy;
    }
}
