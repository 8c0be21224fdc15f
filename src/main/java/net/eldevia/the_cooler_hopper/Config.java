/*
 * Declares the mod's only common-config option, the boolean removeHopperCooldown, which defaults
 * to false.
 */
package net.eldevia.the_cooler_hopper;

import net.minecraftforge.common.ForgeConfigSpec;

public class Config {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final Common COMMON = new Common(BUILDER);
    /**
     * This must stay below COMMON, because static fields initialise in textual order and build()
     * only covers values already defined on the builder.
     */
    public static final ForgeConfigSpec COMMON_SPEC = BUILDER.build();

    public static class Common {
        public final ForgeConfigSpec.BooleanValue REMOVE_HOPPER_COOLDOWN;

        Common(ForgeConfigSpec.Builder builder) {
            REMOVE_HOPPER_COOLDOWN = builder.define("removeHopperCooldown", false);
        }
    }
}
