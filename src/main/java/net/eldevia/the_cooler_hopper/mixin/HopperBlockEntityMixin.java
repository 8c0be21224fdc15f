/*
 * Mixin into the vanilla hopper block entity that makes its cooldown check answer false whenever
 * the config option is enabled.
 */
package net.eldevia.the_cooler_hopper.mixin;

import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.eldevia.the_cooler_hopper.Config;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/*
    Makes the hopper never report a cooldown when enabled in the config.
*/

@Mixin(value = HopperBlockEntity.class)
public class HopperBlockEntityMixin {

    /**
     * Injecting at HEAD with cancellable set lets setReturnValue skip the original method body.
     */
    @Inject(
        at = @At("HEAD"),
        method= "isOnCooldown",
        cancellable = true)
    private void removeCooldown(CallbackInfoReturnable<Boolean> info) {
        // The option is read on each call; when disabled, the original check runs unchanged.
        if (Config.COMMON.REMOVE_HOPPER_COOLDOWN.get()) info.setReturnValue(false);
    }
}
