package net.eldevia.the_cooler_hopper.mixin.compat;

import com.mrcrayfish.goldenhopper.world.level.block.entity.AbstractHopperBlockEntity;

import net.eldevia.the_cooler_hopper.Config;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/*
    This is the mixin for golden hopper's abstract hopper block entity.
    Makes the hopper never report a cooldown when enabled in the config.
*/

@Mixin(value = AbstractHopperBlockEntity.class)
public class GoldenHopperBlockEntityMixin {

    /**
     * remap is off because isCoolingDown is declared by the Golden Hopper mod, not Minecraft, so
     * no Minecraft name mapping exists for it.
     */
    @Inject(
            at = @At("HEAD"),
            method= "isCoolingDown",
            cancellable = true,
            remap = false)
    private void removeCooldown(CallbackInfoReturnable<Boolean> info) {
        // The same config flag governs both hopper kinds.
        if (Config.COMMON.REMOVE_HOPPER_COOLDOWN.get()) info.setReturnValue(false);
    }
}
