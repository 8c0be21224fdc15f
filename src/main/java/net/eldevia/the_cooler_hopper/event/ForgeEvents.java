/*
 * Game-bus handlers: one passes each new Level's capability event to ModCapabilities, and the
 * other runs EnderHopperCapability's tick for each server level.
 */
package net.eldevia.the_cooler_hopper.event;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.eldevia.the_cooler_hopper.capability.EnderHopperCapability;
import net.eldevia.the_cooler_hopper.capability.ModCapabilities;

public class ForgeEvents {
    @SubscribeEvent
    public static void onAttachLevelCapabilities(AttachCapabilitiesEvent<Level> event) {
        ModCapabilities.attachLevelCapabilities(event);
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // The tick event is posted at both START and END, so the phase check runs the shared tick
        // once per game tick; client levels are skipped.
        if (event.phase == TickEvent.Phase.END && event.level instanceof ServerLevel serverLevel) {
            EnderHopperCapability.get(serverLevel).tick(serverLevel);
        }
    }
}
