// Stand-in for the skills mod's ClientUtils.
package harmonised.pmmo.client.utils;

import net.minecraft.client.Minecraft;

public class ClientUtils {
    public static void sendLevelUpUnlocks(String skill, int level) { Minecraft.getInstance().chat.add(skill + " level " + level + " unlocked"); }
}
