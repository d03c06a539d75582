// Stand-in for the skills mod's AutoBlock.
package harmonised.pmmo.features.autovalues;

import harmonised.pmmo.api.enums.EventType;
import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class AutoBlock {
    public static final Map<ResourceLocation, Map<String, Long>> BLOCK_XP = new HashMap<>();

    public static Map<String, Long> processXpGains(EventType type, ResourceLocation blockID) { return BLOCK_XP.getOrDefault(blockID, Map.of()); }
}
