/*
 * Checks the repair mod's behaviour inside one JVM: the static block boots the mixin host once,
 * when the class initializes, and seeds flat item XP awards, and each test then drives its own
 * MinecraftServer. join puts a player on that server with fixed XP, and xp reads that player's
 * live map from the shared Core, so tests can check XP after respawns and commands. itemXp
 * registers an item under a fresh id and asks AutoItem for its award, which is how the award tests
 * check durability, food, tag and block rules. Core's data, the client chat and the item registry
 * are static and outlive each test, so join resets the XP and clears the chat first.
 */
package org.calnono.pmmo_repair;

import static harmonised.pmmo.api.enums.EventType.*;
import static harmonised.pmmo.features.autovalues.AutoValueConfig.*;
import static org.junit.jupiter.api.Assertions.*;
import harmonised.pmmo.api.enums.EventType;
import harmonised.pmmo.core.Core;
import harmonised.pmmo.features.autovalues.*;
import harmonised.pmmo.util.Reference;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.loading.StandInHost;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;
import org.calnono.pmmo_repair.helper.SkipUnlockDisplay;
import org.calnono.pmmo_repair.packet.SkipUnlockPacket;
import org.junit.jupiter.api.Test;

class PmmoRepairTest {
    static {
        StandInHost.boot();
        // Flat award per event. JUMP gets one too, so the fish test can show that an event not
        // applicable to items still yields nothing. The map is static and never cleared, so every
        // test sees these values.
        ITEM_XP_AWARDS.putAll(Map.of(ANVIL_REPAIR, Map.of("smithing", 2L), CRAFT, Map.of("crafting", 5L), CONSUME, Map.of("endurance", 10L), FISH, Map.of("fishing", 6L), JUMP, Map.of("agility", 1L)));
    }

    /**
     * JUnit makes a new instance for each test method by default, so players and command feedback
     * don't carry over between tests.
     */
    private final MinecraftServer server = new MinecraftServer();

    // Mining at level 2, farming at 1, cooking at 0.
    private ServerPlayer join(boolean clientSide) {
        // The same name always gives the same UUID, because join builds it from the name's bytes,
        // so this player's XP map in Core carries over from earlier tests. The putAll resets these
        // three skills, and the chat is cleared because Minecraft.getInstance() is one object for
        // the whole run.
        ServerPlayer player = server.join("Steve", new Level(clientSide));
        xp(player).putAll(Map.of("mining", 250L, "farming", 120L, "cooking", 40L));
        Minecraft.getInstance().chat.clear();
        return player;
    }

    private static Map<String, Long> xp(ServerPlayer player) {
        // Returns the map that Core stores, not a copy, so the putAll in join changes the player's
        // recorded XP.
        return Core.get(LogicalSide.SERVER).getData().getXpMap(player.getUUID());
    }

    private static Map<String, Long> itemXp(EventType type, Item item, int maxDamage) {
        // Each id is numbered by the registry's current size, so every call adds a new entry
        // instead of replacing an earlier test's item.
        ResourceLocation id = new ResourceLocation("test", "item" + ForgeRegistries.ITEMS.entries.size());
        item.maxDamage = maxDamage;
        ForgeRegistries.ITEMS.entries.put(id, item);
        return AutoItem.processXpGains(type, id);
    }

    @Test
    void skipPacketReachesTheLocalPlayerOnTheClient() {
        // join also sets this player as the client's player, so the player the packet targets and
        // the player checked below are the same.
        ServerPlayer player = join(false);
        for (boolean skip : new boolean[] {true, false}) {
            // The flag is sent as true and then as false, and the check follows each send at once.
            // The second round shows that the flag can be cleared again.
            PmmoRepairNetwork.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new SkipUnlockPacket(skip));
            assertEquals(skip, SkipUnlockDisplay.shouldSkip(player.getUUID()));
        }
    }

    // The skills mod's handler would take a tenth of the XP; only the later level-up may show.
    @Test
    void respawnGrantsAttributesAgainQuietly() {
        // respawn returns a new player with no attributes, so the expected values must have been
        // granted again. Cooking, at level 0, gets none.
        ServerPlayer player = server.respawn(join(false));
        assertEquals(Map.of("mining", 2.0, "farming", 1.0), player.attributes);
        assertEquals(Map.of("mining", 250L, "farming", 120L, "cooking", 40L), xp(player));
        // Raises mining from 250 XP (level 2) to 300 XP (level 3). The rocket lands on the Level
        // that the respawned player kept from the old one.
        server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), "pmmo admin Steve set mining level 3");
        assertEquals(List.of("mining"), player.level().rockets());
        assertEquals(List.of("mining level 3 unlocked"), Minecraft.getInstance().chat);
        assertEquals(List.of("Set mining to level 3"), server.feedback);
    }

    @Test
    void dimensionChangeGrantsAttributesAgainUnlessTheLevelIsClientSide() {
        ServerPlayer player = join(false);
        server.changeDimension(player, new Level(false));
        assertEquals(Map.of("mining", 2.0, "farming", 1.0), player.attributes);
        // This second join replaces the first player of that name. Moving it to a client-side
        // level must leave its attributes empty.
        ServerPlayer client = join(true);
        server.changeDimension(client, new Level(true));
        assertEquals(Map.of(), client.attributes);
    }

    @Test
    void anvilRepairScalesByDurabilityForRepairableItemsAndConsumeByNutritionTimesSaturation() {
        // A sword with max damage 100 counts as repairable and is expected to give 50 smithing. An
        // item with max damage 0 is not repairable, so it gives nothing.
        assertEquals(Map.of("smithing", 50L), itemXp(ANVIL_REPAIR, new SwordItem(), 100));
        assertEquals(Map.of(), itemXp(ANVIL_REPAIR, new Item(), 0));
        Item bread = new Item();
        bread.food = new FoodProperties(4, 0.5f);
        // Expects 20, which is the endurance award of 10 times nutrition 4 times saturation 0.5.
        assertEquals(Map.of("endurance", 20L), itemXp(CONSUME, bread, 0));
    }

    @Test
    void blockItemGoesToAutoBlockByItsBlockId() {
        ResourceLocation block = new ResourceLocation("test", "stone");
        AutoBlock.BLOCK_XP.put(block, Map.of("mining", 7L));
        // The XP is stored under the block's id, not the item's, so a result of 7 shows the lookup
        // went through the block.
        assertEquals(Map.of("mining", 7L), itemXp(BLOCK_PLACE, new BlockItem(new Block(block)), 0));
    }

    @Test
    void craftGoesByToolKindArmorAndElytra() {
        // Sword, armor and elytra awards equal the max damage passed in, filed under combat,
        // endurance and agility. The plain item falls back to the flat crafting award of 5.
        assertEquals(Map.of("combat", 100L), itemXp(CRAFT, new SwordItem(), 100));
        assertEquals(Map.of("endurance", 80L), itemXp(CRAFT, new ArmorItem(), 80));
        assertEquals(Map.of("agility", 432L), itemXp(CRAFT, new ElytraItem(), 432));
        assertEquals(Map.of("crafting", 5L), itemXp(CRAFT, new Item(), 0));
    }

    @Test
    void brewAndSmeltGiveTheirOverridesForTaggedItemsOnly() {
        Item tagged = new Item();
        // One item carries both tags. The untagged new Item checked at the end must get no brewing
        // award.
        ForgeRegistries.ITEMS.tagged.putAll(Map.of(Reference.BREWABLES, Set.of(tagged), Reference.SMELTABLES, Set.of(tagged)));
        BREWABLES_OVERRIDE.set(Map.of("alchemy", 9L));
        SMELTABLES_OVERRIDE.set(Map.of("smithing", 4L));
        assertEquals(Map.of("alchemy", 9L), itemXp(BREW, tagged, 0));
        assertEquals(Map.of("smithing", 4L), itemXp(SMELT, tagged, 0));
        assertEquals(Map.of(), itemXp(BREW, new Item(), 0));
    }

    @Test
    void fishGivesTheFlatAwardUnlessNotForItemsDisabledOrUnknown() {
        assertEquals(Map.of("fishing", 6L), itemXp(FISH, new Item(), 0));
        // JUMP has a flat award, but it is not applicable to items, so it gives nothing.
        assertEquals(Map.of(), itemXp(JUMP, new Item(), 0));
        // This id was never registered, so it gives nothing even for FISH.
        assertEquals(Map.of(), AutoItem.processXpGains(FISH, new ResourceLocation("test", "unknown")));
        XP_GAIN_DISABLED.add(FISH);
        assertEquals(Map.of(), itemXp(FISH, new Item(), 0));
        // Removing FISH again restores the static set for the tests that follow.
        XP_GAIN_DISABLED.remove(FISH);
    }
}
