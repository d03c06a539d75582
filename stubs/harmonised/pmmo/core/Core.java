// Stand-in for the skills mod's Core.
package harmonised.pmmo.core;

import harmonised.pmmo.client.utils.ClientUtils;
import harmonised.pmmo.features.fireworks.FireworkHandler;
import java.util.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.LogicalSide;

public class Core {
    private static final Core SERVER = new Core();
    private final Data data = new Data();

    public static Core get(LogicalSide side) { return SERVER; }
    public Data getData() { return data; }

    // pmmo admin <player> set <skill> level|xp <n>
    public static void adminCommand(CommandSourceStack source, String[] words) {
        ServerPlayer player = source.getServer().players.get(words[2]);
        String skill = words[4];
        long xp = Long.parseLong(words[6]) * (words[5].equals("xp") ? 1 : 100);
        int old = SERVER.data.getPlayerSkillLevel(skill, player.getUUID());
        SERVER.data.getXpMap(player.getUUID()).put(skill, xp);
        int level = SERVER.data.getPlayerSkillLevel(skill, player.getUUID());
        if (level != old) player.attributes.put(skill, (double) level);
        if (level > old) {
            FireworkHandler.FIREWORK.accept(player, skill);
            ClientUtils.sendLevelUpUnlocks(skill, level);
        }
        source.sendSuccess("Set " + skill + " to level " + level);
    }

    public static class Data {
        private final Map<UUID, Map<String, Long>> xp = new HashMap<>();

        public Map<String, Long> getXpMap(UUID player) { return xp.computeIfAbsent(player, p -> new HashMap<>()); }
        /**
         * A level here is the XP divided by 100, so 250 XP gives level 2. The skills mod instead
         * uses its configured XP curve.
         */
        public int getPlayerSkillLevel(String skill, UUID player) { return (int) (getXpMap(player).getOrDefault(skill, 0L) / 100); }
    }
}
