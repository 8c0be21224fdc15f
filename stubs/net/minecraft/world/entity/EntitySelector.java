// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.function.Predicate;

public class EntitySelector {
    public static final Predicate<Entity> f_20402_ = entity -> !entity.removed;
    public static final Predicate<Entity> f_20405_ = entity -> entity instanceof net.minecraft.world.Container && !entity.removed;
}
