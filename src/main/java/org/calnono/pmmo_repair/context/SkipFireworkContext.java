/*
 * Per-thread flag, false by default, that tells the firework redirect to skip spawning.
 */
package org.calnono.pmmo_repair.context;

public class SkipFireworkContext {
    public static ThreadLocal<Boolean> skipFirework = ThreadLocal.withInitial(() -> false);
}
