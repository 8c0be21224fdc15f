// Stand-in for Minecraft: a stack of items with an optional tag, saved by registry id.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    public final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() { return item == null || count <= 0; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41764_(int count) { this.count = count; }
    public void m_41774_(int amount) { count -= amount; }
    public void m_41769_(int amount) { count += amount; }
    public int m_41741_() { return m_41619_() ? 64 : item.maxStackSize; }
    public boolean m_150930_(Item item) { return !m_41619_() && this.item == item; }
    public static boolean m_150942_(ItemStack a, ItemStack b) { return a.item == b.item && Objects.equals(a.tag, b.tag); }
    /**
     * Stores the plain name at the top of the tag; Minecraft keeps a JSON name under a display
     * tag.
     */
    public void setHoverName(String name) { m_41784_().put("Name", name); }
    public boolean m_41788_() { return tag != null && tag.containsKey("Name"); }
    public Component m_41786_() { return Component.literal(m_41788_() ? (String) tag.get("Name") : id().toString()); }
    public String toString() { return m_41613_() + " " + id(); }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public ItemStack m_41777_() {
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copy();
        return m_41619_() ? f_41583_ : copy;
    }

    public ItemStack split(int amount) {
        ItemStack part = m_41777_();
        part.count = Math.min(amount, m_41613_());
        count -= part.count;
        return part;
    }

    public ResourceLocation id() { return ForgeRegistries.ITEMS.entrySet().stream().filter(e -> e.getValue() == item).findFirst().map(e -> e.getKey()).orElse(null); }

    public CompoundTag save() {
        CompoundTag saved = new CompoundTag();
        saved.put("id", id().toString());
        // Count is written as an int here; Minecraft saves it as a byte.
        saved.m_128405_("Count", count);
        saved.put("tag", tag);
        return saved;
    }

    public static ItemStack of(CompoundTag saved) {
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.get(new ResourceLocation((String) saved.get("id"))), saved.m_128451_("Count"));
        stack.tag = (CompoundTag) saved.get("tag");
        return stack;
    }
}
