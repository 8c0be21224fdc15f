/*
 * Behaviour tests that drive the mod through a ServerLevel and a Player the way the game would.
 * The mod is loaded once for the class. Each test gets a new level and player and resets
 * REMOVE_HOPPER_COOLDOWN, because that config value is static and would otherwise carry over from
 * the cooldown test. Small helpers place blocks as a crouching player, click with an item, tick
 * the level and set chests, and linkedPair builds on them to give two hoppers sharing one
 * inventory. The tests cover registration, item transfer, linking with the portal wand, breaking,
 * saving and loading, the bluestone block, the cooldown option and translations.
 */
package net.eldevia.the_cooler_hopper;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStreamReader;
import java.util.*;

import com.google.gson.JsonParser;
import com.mrcrayfish.goldenhopper.world.level.block.entity.AbstractHopperBlockEntity;

import net.eldevia.the_cooler_hopper.block.*;
import net.eldevia.the_cooler_hopper.block.entity.*;
import net.eldevia.the_cooler_hopper.capability.EnderHopperCapability;
import net.eldevia.the_cooler_hopper.item.ModItems;
import net.minecraft.ChatFormatting;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stats;
import net.minecraft.world.Container;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.HopperMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.*;

class TheCoolerHopperTest {
    /**
     * placeOn(ORIGIN, …) puts its block at ABOVE, so a chest at TOP sits directly over that
     * hopper; AWAY is 20 blocks along x, the base for a second hopper at (20, 1, 0).
     */
    static final BlockPos ORIGIN = new BlockPos(0, 0, 0), ABOVE = new BlockPos(0, 1, 0), TOP = new BlockPos(0, 2, 0), AWAY = new BlockPos(20, 0, 0);
    ServerLevel level;
    Player player;

    @BeforeAll
    static void loadMod() throws ReflectiveOperationException {
        FMLJavaModLoadingContext.loadMod(TheCoolerHopper.class);
    }

    @BeforeEach
    void newLevel() {
        Config.COMMON.REMOVE_HOPPER_COOLDOWN.set(false);
        level = new ServerLevel();
        player = new Player(level);
    }

    // Places the block item on top of the given position, as a crouching player, and ticks once.
    EnderHopperBlockEntity placeOn(BlockPos pos, Item item) {
        // Crouching makes the click place the item even against a block that handles clicks
        // itself, such as the chest under ORIGIN in the transfer test; it is cleared again so
        // later clicks reach blocks.
        player.crouching = true;
        player.hands[0] = new ItemStack(item, 1);
        player.useItemOn(pos, Direction.UP);
        player.crouching = false;
        level.tick();
        // This gives null when the placed block is not an ender hopper, as for bluestone, and
        // those callers ignore the result.
        return level.m_7702_(pos.m_121945_(Direction.UP)) instanceof EnderHopperBlockEntity hopper ? hopper : null;
    }

    /**
     * Unlike placeOn, it neither changes crouching nor ticks, so an empty hand opens a hopper and
     * the wand reads or applies a link.
     */
    void use(BlockPos pos, ItemStack held) {
        player.hands[0] = held;
        player.useItemOn(pos, Direction.UP);
    }

    void tick(int times) {
        for (int i = 0; i < times; i++) {
            level.tick();
        }
    }

    Container chestAt(BlockPos pos) {
        level.m_7731_(pos, Blocks.CHEST.m_49966_(), 3);
        return (Container) level.m_7702_(pos);
    }

    @Test
    void loadingRegistersBlocksItemsBlockEntityConfigAndLevelCapability() {
        assertSame(ModBlocks.BLUESTONE_BLOCK.get(), ForgeRegistries.BLOCKS.get(new ResourceLocation("the_cooler_hopper:bluestone_block")));
        assertSame(ModItems.PORTAL_WAND.get(), ForgeRegistries.ITEMS.get(new ResourceLocation("the_cooler_hopper:portal_wand")));
        assertSame(ModBlockEntities.ENDER_HOPPER.get(), ForgeRegistries.BLOCK_ENTITY_TYPES.get(new ResourceLocation("the_cooler_hopper:ender_hopper")));
        assertSame(Config.COMMON_SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.COMMON));
        // The capability was attached by the event that the level posted when newLevel built it,
        // so a non-null result shows that ForgeEvents was subscribed.
        assertNotNull(EnderHopperCapability.get(level));
    }

    // Ender Hopper as a hopper

    @Test
    void movesOneItemAtATimeFromTheChestAboveIntoTheOneBelowWithACooldown() {
        Container below = chestAt(ORIGIN);
        EnderHopperBlockEntity hopper = placeOn(ORIGIN, ModItems.ENDER_HOPPER.get());
        // A hopper placed on ORIGIN's top face points down into the chest there.
        assertEquals(Direction.DOWN, level.m_8055_(ABOVE).m_61143_(EnderHopperBlock.f_54021_));
        chestAt(TOP).m_6836_(0, new ItemStack(Items.DIAMOND, 3));
        // On tick 1 the hopper pulls one of the 3 diamonds from the chest at TOP and starts an
        // 8-tick cooldown.
        tick(1);
        assertEquals(1, hopper.m_8020_(0).m_41613_());
        // Ticks 2 to 8 still fall within the cooldown, so nothing reaches the chest below.
        tick(7);
        assertTrue(below.m_7983_());
        // On tick 9 the hopper pushes its diamond down and pulls the next one, so its own slot
        // stays at 1.
        tick(1);
        assertEquals(1, below.m_8020_(0).m_41613_());
        assertEquals(1, hopper.m_8020_(0).m_41613_());
    }

    @Test
    void movesNothingWhilePowered() {
        EnderHopperBlockEntity hopper = placeOn(ORIGIN, ModItems.ENDER_HOPPER.get());
        // This redstone block sits beside the hopper at ABOVE and powers it.
        level.m_7731_(new BlockPos(1, 1, 0), Blocks.REDSTONE_BLOCK.m_49966_(), 3);
        chestAt(TOP).m_6836_(0, new ItemStack(Items.DIAMOND, 3));
        tick(20);
        // While powered, the hopper's f_54022_ property is false, and in 20 ticks it takes none of
        // the 3 diamonds above it.
        assertFalse(level.m_8055_(ABOVE).m_61143_(EnderHopperBlock.f_54022_));
        assertTrue(hopper.m_7983_());
    }

    @Test
    void pullsInItemEntitiesLyingOnItAndFallingIntoIt() {
        EnderHopperBlockEntity hopper = placeOn(ORIGIN, ModItems.ENDER_HOPPER.get());
        // At y 2.0 the stack rests on the top face of the hopper at ABOVE, which spans y 1 to 2.
        level.addFreshEntity(new ItemEntity(level, 0.5, 2.0, 0.5, new ItemStack(Items.DIAMOND, 2)));
        tick(1);
        assertEquals(2, hopper.m_8020_(0).m_41613_());
        // This clears the 8-tick cooldown left by the first pickup, so the second pickup is not
        // held back.
        hopper.setCooldown(0);
        ItemEntity falling = new ItemEntity(level, 0.5, 1.8, 0.5, new ItemStack(Items.IRON_INGOT, 1));
        // The block's entity-inside hook is called directly, as ServerLevel.tick does for each
        // entity, with the ingot at y 1.8 inside the hopper's space.
        ModBlocks.ENDER_HOPPER.get().m_7892_(level.m_8055_(ABOVE), level, ABOVE, falling);
        // Slot 0 already holds diamonds, so the ingot lands in slot 1, and taking the whole stack
        // removes the entity.
        assertEquals(Items.IRON_INGOT, hopper.m_8020_(1).item);
        assertTrue(falling.removed);
    }

    @Test
    void rightClickOpensAHopperMenuOnTheSharedSlotsAndKeepsTheItemsName() {
        ItemStack named = new ItemStack(ModItems.ENDER_HOPPER.get(), 1);
        named.setHoverName("Sorter");
        player.hands[0] = named;
        player.useItemOn(ORIGIN, Direction.UP);
        EnderHopperBlockEntity hopper = (EnderHopperBlockEntity) level.m_7702_(ABOVE);
        // An empty hand on the placed hopper opens its menu instead of placing anything.
        use(ABOVE, ItemStack.f_41583_);
        assertInstanceOf(HopperMenu.class, player.containerMenu);
        assertSame(hopper, player.containerMenu.container);
        // Opening the menu awards the inspect_hopper stat exactly once.
        assertEquals(List.of(Stats.f_12957_), player.stats);
        assertEquals("Sorter", hopper.getName().key);
    }

    // Shared inventory and Portal Wand

    EnderHopperBlockEntity[] linkedPair() {
        // Two hoppers go at ABOVE and (20, 1, 0), then the wand clicks each once: the first click
        // stores ABOVE's inventory id, and the second joins the far hopper to that inventory.
        EnderHopperBlockEntity first = placeOn(ORIGIN, ModItems.ENDER_HOPPER.get()), second = placeOn(AWAY, ModItems.ENDER_HOPPER.get());
        ItemStack wand = new ItemStack(ModItems.PORTAL_WAND.get(), 1);
        use(ABOVE, wand);
        use(AWAY.m_121945_(Direction.UP), wand);
        return new EnderHopperBlockEntity[] {first, second};
    }

    @Test
    void linkedHoppersShareTheirSlotsAndAreLinked() {
        // This hopper at (0, 3, 0) keeps its own inventory and serves as the light reference for
        // an unlinked hopper.
        EnderHopperBlockEntity lone = placeOn(TOP, ModItems.ENDER_HOPPER.get());
        EnderHopperBlockEntity[] pair = linkedPair();
        pair[0].m_6836_(0, new ItemStack(Items.DIAMOND, 4));
        // A slot set through one hopper shows in the other, because both use one inventory.
        assertEquals(4, pair[1].m_8020_(0).m_41613_());
        // A linked hopper emits light 11, and an unlinked one emits 7.
        assertEquals(11, level.m_8055_(pair[1].m_58899_()).getLightEmission());
        assertEquals(7, level.m_8055_(lone.m_58899_()).getLightEmission());
        // Unloading the far hopper's chunk does not unlink it, since after a tick its state still
        // emits 11.
        level.unload(AWAY);
        tick(1);
        assertFalse(level.m_46749_(AWAY));
        assertEquals(11, level.m_8055_(pair[1].m_58899_()).getLightEmission());
        // Removing the hopper at ABOVE leaves the far one alone on the inventory, so after a tick
        // it drops back to 7.
        level.m_7731_(ABOVE, Blocks.AIR.m_49966_(), 3);
        tick(1);
        assertEquals(7, level.m_8055_(pair[1].m_58899_()).getLightEmission());
    }

    @Test
    void portalWandStoresLinksAndForgetsTheInventory() {
        EnderHopperBlockEntity first = placeOn(ORIGIN, ModItems.ENDER_HOPPER.get()), second = placeOn(AWAY, ModItems.ENDER_HOPPER.get());
        // The far hopper's own id is kept so the test can check that this inventory is removed
        // once the hopper joins another.
        UUID secondsOldId = second.getInventoryId();
        second.m_6836_(2, new ItemStack(Items.IRON_INGOT, 5));
        ItemStack wand = new ItemStack(ModItems.PORTAL_WAND.get(), 1);
        use(ABOVE, wand);
        // The first click stores the clicked hopper's inventory id under LinkTo in the wand's tag.
        assertEquals(first.getInventoryId(), wand.m_41784_().m_128342_("LinkTo"));
        // m_5812_ is true while the wand holds a link and false once the link has been applied.
        assertTrue(wand.item.m_5812_(wand));

        use(second.m_58899_(), wand);
        assertEquals(first.getInventoryId(), second.getInventoryId());
        assertFalse(wand.item.m_5812_(wand));
        // Joining the first inventory removes the second's old one from the level capability and
        // drops its 5 ingots as one entity at the second hopper's position.
        assertNull(EnderHopperCapability.get(level).getInventory(secondsOldId));
        ItemEntity dropped = (ItemEntity) level.entities.get(0);
        assertEquals(5, dropped.m_32055_().m_41613_());
        assertEquals(second.m_58899_(), BlockPos.m_274561_(dropped.x, dropped.y, dropped.z));

        // After one click to store and a second click on the same hopper, the wand still holds
        // that hopper's id.
        use(ABOVE, wand);
        use(ABOVE, wand);
        assertEquals(first.getInventoryId(), wand.m_41784_().m_128342_("LinkTo"));
        // Using the wand while crouching, without aiming at a block, clears the stored link.
        player.crouching = true;
        player.useItem();
        assertFalse(wand.m_41784_().m_128403_("LinkTo"));
        assertEquals(1, ModItems.PORTAL_WAND.get().maxStackSize);
        assertEquals(Rarity.EPIC, ModItems.PORTAL_WAND.get().rarity);
    }

    @Test
    void breakingOneOfTwoLinkedHoppersKeepsTheItemsAndBreakingTheLastDropsThem() {
        EnderHopperBlockEntity[] pair = linkedPair();
        UUID id = pair[0].getInventoryId();
        pair[0].m_6836_(0, new ItemStack(Items.DIAMOND, 4));
        // Breaking one of two linked hoppers drops nothing, because the 4 diamonds are still
        // reachable through the other hopper.
        level.m_7731_(ABOVE, Blocks.AIR.m_49966_(), 3);
        assertTrue(level.entities.isEmpty());
        assertEquals(4, pair[1].m_8020_(0).m_41613_());

        // Breaking the last hopper drops the 4 diamonds and removes the inventory from the level
        // capability.
        level.m_7731_(pair[1].m_58899_(), Blocks.AIR.m_49966_(), 3);
        assertEquals(4, ((ItemEntity) level.entities.get(0)).m_32055_().m_41613_());
        assertFalse(EnderHopperCapability.get(level).hasInventory(id));
    }

    @Test
    void inventoriesHopperPositionsIdsAndCooldownsSurviveSaveAndLoadAndTheTickDropsGoneHoppers() {
        EnderHopperBlockEntity hopper = linkedPair()[0];
        hopper.m_6836_(3, new ItemStack(Items.DIAMOND, 6));
        hopper.setCooldown(5);
        CompoundTag saved = level.save();

        ServerLevel loaded = new ServerLevel();
        // Only the hopper at ABOVE is placed before load, as load expects, so the far hopper does
        // not exist in the new level.
        loaded.m_7731_(ABOVE, level.m_8055_(ABOVE), 3);
        loaded.load(saved);
        EnderHopperBlockEntity reloaded = (EnderHopperBlockEntity) loaded.m_7702_(ABOVE);
        EnderHopperCapability.Inventory inventory = EnderHopperCapability.get(loaded).getInventory(hopper.getInventoryId());
        assertEquals(hopper.getInventoryId(), reloaded.getInventoryId());
        assertEquals(5, reloaded.saveWithoutMetadata().m_128451_("TransferCooldown"));
        // The saved inventory lists its hoppers in link order, ABOVE first and then the far one.
        assertEquals(List.of(ABOVE, AWAY.m_121945_(Direction.UP)), inventory.hoppers);
        assertEquals(6, reloaded.m_8020_(3).m_41613_());
        // The first tick drops the missing far hopper from the list, and the one hopper left is no
        // longer LINKED.
        loaded.tick();
        assertEquals(List.of(ABOVE), inventory.hoppers);
        assertFalse(loaded.m_8055_(ABOVE).m_61143_(EnderHopperBlock.LINKED));
    }

    @Test
    void insertingThroughTheItemHandlerIntoAnEmptyHopperStartsTheCooldown() {
        EnderHopperBlockEntity hopper = placeOn(ORIGIN, ModItems.ENDER_HOPPER.get());
        IItemHandler handler = hopper.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.UP).orElse(null);
        // An empty returned stack means that all 3 diamonds were accepted.
        assertTrue(handler.insertItem(0, new ItemStack(Items.DIAMOND, 3), false).m_41619_());
        assertEquals(3, hopper.m_8020_(0).m_41613_());
        // Items arriving in an empty hopper start its 8-tick transfer cooldown.
        assertEquals(8, hopper.saveWithoutMetadata().m_128451_("TransferCooldown"));
    }

    // Bluestone Block

    @Test
    void bluestoneLightsWithPowerAndFiresAdjacentDispensersEveryTickWhilePowered() {
        // The bluestone goes at ABOVE, with the dispenser to its west and the redstone block to
        // its east.
        BlockPos bluestone = ABOVE, dispenser = new BlockPos(-1, 1, 0), redstone = new BlockPos(1, 1, 0);
        placeOn(ORIGIN, ModItems.BLUESTONE_BLOCK.get());
        assertFalse(level.m_8055_(bluestone).m_61143_(BluestoneBlock.LIT));
        assertEquals(0, level.m_8055_(bluestone).getLightEmission());
        level.m_7731_(dispenser, Blocks.DISPENSER.m_49966_(), 3);
        level.m_7731_(redstone, Blocks.REDSTONE_BLOCK.m_49966_(), 3);
        // Power from the redstone block raises its light from 0 to 15.
        assertEquals(15, level.m_8055_(bluestone).getLightEmission());
        // On every tick while powered, the dispenser has a scheduled tick and the bluestone has
        // scheduled itself again, so the dispenser fires every tick.
        for (int i = 0; i < 3; i++) {
            tick(1);
            assertTrue(level.hasScheduledTick(dispenser, Blocks.DISPENSER));
            assertTrue(level.hasScheduledTick(bluestone, ModBlocks.BLUESTONE_BLOCK.get()));
        }
        // Two ticks after the power is removed, the block is unlit and nothing is scheduled for
        // the dispenser.
        level.m_7731_(redstone, Blocks.AIR.m_49966_(), 3);
        tick(2);
        assertFalse(level.m_8055_(bluestone).m_61143_(BluestoneBlock.LIT));
        assertFalse(level.hasScheduledTick(dispenser, Blocks.DISPENSER));

        // With the redstone block placed first, bluestone placed beside it at (0, 3, 0) is lit
        // straight away.
        level.m_7731_(new BlockPos(1, 3, 0), Blocks.REDSTONE_BLOCK.m_49966_(), 3);
        placeOn(new BlockPos(0, 2, 0), ModItems.BLUESTONE_BLOCK.get());
        assertTrue(level.m_8055_(new BlockPos(0, 3, 0)).m_61143_(BluestoneBlock.LIT));
    }

    @Test
    void litBluestoneShowsDustOnlyOnFacesNotCoveredByAConductor() {
        level.m_7731_(ORIGIN, ModBlocks.BLUESTONE_BLOCK.get().m_49966_().m_61124_(BluestoneBlock.LIT, true), 3);
        level.m_7731_(new BlockPos(1, 0, 0), Blocks.STONE.m_49966_(), 3);
        level.m_7731_(new BlockPos(-1, 0, 0), Blocks.REDSTONE_BLOCK.m_49966_(), 3);
        // The block's random display tick is called once here, with the level's random source.
        ModBlocks.BLUESTONE_BLOCK.get().m_214162_(level.m_8055_(ORIGIN), level, ORIGIN, level.f_46441_);
        // Five of the six faces show dust: the stone covers the east face, while the redstone
        // block on the west is not counted as covering.
        assertEquals(5, level.particles.size());
        // Every particle has x below 1, so none appear on the east face at x 1.
        assertTrue(level.particles.stream().allMatch(particle -> particle[0] < 1));
    }

    // Hopper cooldown option

    @Test
    void removeHopperCooldownTakesTheCooldownOffAllThreeHoppers() {
        HopperBlockEntity vanilla = new HopperBlockEntity();
        AbstractHopperBlockEntity golden = new AbstractHopperBlockEntity() {};
        // Both hoppers are given a cooldown of 8, matching the ender hopper's cooldown set below.
        vanilla.cooldownTime = golden.cooldownTime = 8;
        EnderHopperBlockEntity hopper = placeOn(ORIGIN, ModItems.ENDER_HOPPER.get());
        hopper.setCooldown(8);
        assertTrue(vanilla.isOnCooldown() && golden.isCoolingDown() && hopper.isOnCooldown());

        Config.COMMON.REMOVE_HOPPER_COOLDOWN.set(true);
        // With the option on, all three report no cooldown, even though their stored cooldown
        // values are unchanged.
        assertFalse(vanilla.isOnCooldown() || golden.isCoolingDown() || hopper.isOnCooldown());
        chestAt(TOP).m_6836_(0, new ItemStack(Items.DIAMOND, 2));
        // Without a cooldown, the hopper pulls one diamond per tick, so both arrive within 2 ticks
        // instead of the second waiting 8.
        tick(2);
        assertEquals(2, hopper.m_8020_(0).m_41613_());
    }

    // Texts

    @Test
    void tooltipsAndEveryKeyTheCodeUsesAreTranslated() throws Exception {
        List<Component> wandTooltip = new ArrayList<>(), bluestoneTooltip = new ArrayList<>();
        ModItems.PORTAL_WAND.get().m_7373_(new ItemStack(ModItems.PORTAL_WAND.get(), 1), level, wandTooltip, null);
        ModItems.BLUESTONE_BLOCK.get().m_7373_(new ItemStack(ModItems.BLUESTONE_BLOCK.get(), 1), level, bluestoneTooltip, null);
        // Each tooltip is an empty line followed by the key of its info text.
        assertEquals(List.of("", "item.the_cooler_hopper.portal_wand.info"), wandTooltip.stream().map(text -> text.key).toList());
        assertEquals(List.of("", "block.the_cooler_hopper.bluestone_block.info"), bluestoneTooltip.stream().map(text -> text.key).toList());
        assertEquals(ChatFormatting.YELLOW, wandTooltip.get(1).style);

        Set<String> keys = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/assets/the_cooler_hopper/lang/en_us.json"))).getAsJsonObject().keySet();
        // These are the keys the code uses directly: both info lines and the ender hopper's
        // default name.
        List<String> used = new ArrayList<>(List.of(wandTooltip.get(1).key, bluestoneTooltip.get(1).key, placeOn(ORIGIN, ModItems.ENDER_HOPPER.get()).getName().key));
        // Every registered block needs a block.<namespace>.<path> entry, and the wand needs its
        // item name key.
        ForgeRegistries.BLOCKS.keySet().forEach(id -> used.add("block." + id.namespace() + "." + id.path()));
        used.add("item.the_cooler_hopper.portal_wand");
        assertTrue(keys.containsAll(used), () -> "missing: " + used);
    }
}
