// Stand-in for the skills mod's auto-value settings.
package harmonised.pmmo.features.autovalues;

import harmonised.pmmo.api.enums.EventType;
import java.util.*;
import java.util.concurrent.atomic.AtomicReference;

public class AutoValueConfig {
    public enum UtensilTypes { SWORD, AXE, PICKAXE, SHOVEL, HOE }

    public static final Map<EventType, Map<String, Long>> ITEM_XP_AWARDS = new EnumMap<>(EventType.class);
    public static final Set<EventType> XP_GAIN_DISABLED = EnumSet.noneOf(EventType.class);
    public static final AtomicReference<Map<String, Long>> BREWABLES_OVERRIDE = new AtomicReference<>(Map.of());
    public static final AtomicReference<Map<String, Long>> SMELTABLES_OVERRIDE = new AtomicReference<>(Map.of());

    public static boolean isXpGainEnabled(EventType type) { return !XP_GAIN_DISABLED.contains(type); }
    public static Map<String, Long> getItemXpAward(EventType type) { return ITEM_XP_AWARDS.getOrDefault(type, Map.of()); }
}
