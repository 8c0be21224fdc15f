// Stand-in for Forge.
package net.minecraftforge.event;

public class TickEvent {
    public final Phase phase;

    protected TickEvent(Phase phase) { this.phase = phase; }

    public enum Phase { START, END }

    public static class LevelTickEvent extends TickEvent {
        public final net.minecraft.world.level.Level level;

        public LevelTickEvent(Phase phase, net.minecraft.world.level.Level level) {
            super(phase);
            this.level = level;
        }
    }
}
