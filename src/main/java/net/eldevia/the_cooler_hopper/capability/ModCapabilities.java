/*
 * Holds the handle for the ender hopper capability and attaches a new LevelDataCapabilityProvider
 * under EnderHopperCapability.ID when a level's capabilities are gathered. It also looks a
 * capability up on a level, throwing IllegalArgumentException when the level lacks it.
 */
package net.eldevia.the_cooler_hopper.capability;

import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class ModCapabilities {
    public static final Capability<EnderHopperCapability.IEnderHopperCapability> ENDER_HOPPER_CAPABILITY = CapabilityManager.get(new CapabilityToken<EnderHopperCapability.IEnderHopperCapability>() {});
    
    public static void attachLevelCapabilities(AttachCapabilitiesEvent<Level> event) {
        event.addCapability(EnderHopperCapability.ID, new EnderHopperCapability.LevelDataCapabilityProvider());
    }
    
    public static <T> T getLevelCapability(Level level, Capability<T> cap) {
        return level.getCapability(cap).orElseThrow(IllegalArgumentException::new);
    }
}
