// Stand-in for the skills mod's AutoItem.
package harmonised.pmmo.features.autovalues;

import harmonised.pmmo.api.enums.EventType;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class AutoItem {
    /**
     * Ignores the id and returns the flat award, whereas the skills mod inspects the item.
     */
    public static Map<String, Long> processXpGains(EventType type, ResourceLocation id) { return AutoValueConfig.getItemXpAward(type); }

    private static Map<String, Long> getUtensilData(AutoValueConfig.UtensilTypes utensil, EventType eventType, ItemStack stack, boolean weapon) {
        return Map.of(weapon ? "combat" : utensil.name().toLowerCase(), (long) stack.getMaxDamage());
    }

    private static Map<String, Long> getWearableData(EventType eventType, ItemStack stack, boolean isClothing) {
        return Map.of(isClothing ? "endurance" : "agility", (long) stack.getMaxDamage());
    }
}
