/*
 * Per-player boolean flags keyed by UUID. An unknown UUID reads as false, and add overwrites any
 * earlier value.
 */
package org.calnono.pmmo_repair.helper;

import java.util.HashMap;
import java.util.UUID;

public class SkipUnlockDisplay {
    private static final HashMap<UUID, Boolean> skipFlags = new HashMap<>();

    public static boolean shouldSkip(UUID uuid) {
        return skipFlags.getOrDefault(uuid, false);
    }

    public static void add(UUID uuid, boolean skip) {
        skipFlags.put(uuid, skip);
    }
}
