// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};
    public boolean swinging;

    public LivingEntity(Level level, float size) { super(level, size); }
    public ItemStack m_21120_(InteractionHand hand) { return hands[hand.ordinal()]; }
    public void m_6674_(InteractionHand hand) { swinging = true; }
}
