package org.calnono.pmmo_repair.helper;

import java.util.HashMap;
import java.util.UUID;

public class SkipUnlockDisplay {
    /**
     * Holds one flag per player; a later add for the same player replaces the earlier value.
     */
    private static final HashMap<UUID, Boolean> skipCounts = new HashMap<>();

    /**
     * Returns false for players never added and leaves the stored value unchanged.
     */
    public static boolean getAndDecrement(UUID uuid) {
        return skipCounts.getOrDefault(uuid, false);
    }

    public static void add(UUID uuid, boolean skip) {
        skipCounts.put(uuid, skip);
    }
}
