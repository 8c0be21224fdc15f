// Stand-in for Forge: the mod's event bus, and the loader of the mod.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.*;

public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();
    private final IEventBus modEventBus = new IEventBus();
    private Object mod;

    public static FMLJavaModLoadingContext get() { return INSTANCE; }
    public IEventBus getModEventBus() { return modEventBus; }

    // Constructs the @Mod class once, then lets the registries take their entries: blocks, items, block entity types.
    public static synchronized Object loadMod(Class<?> modClass) throws ReflectiveOperationException {
        if (INSTANCE.mod == null) {
            INSTANCE.mod = modClass.getConstructor().newInstance();
            // Unlike Forge, only these three registries get a RegisterEvent.
            for (var registry : new java.util.Map<?, ?>[] {ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES}) {
                INSTANCE.modEventBus.post(new RegisterEvent(registry));
            }
        }
        return INSTANCE.mod;
    }
}
