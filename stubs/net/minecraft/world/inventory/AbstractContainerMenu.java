// Stand-in for Minecraft.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public class AbstractContainerMenu {
    public final Container container;

    public AbstractContainerMenu(int containerId, Container container) { this.container = container; }
}
