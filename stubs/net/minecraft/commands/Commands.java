// Stand-in for Minecraft's Commands.
package net.minecraft.commands;

import java.util.*;
import java.util.function.BiConsumer;

public class Commands {
    public static final Map<String, BiConsumer<CommandSourceStack, String[]>> ROOTS = new HashMap<>();

    public void performPrefixedCommand(CommandSourceStack source, String command) {
        // Splits on spaces, with no Brigadier parsing.
        String[] words = command.split(" ");
        ROOTS.get(words[0]).accept(source, words);
    }
}
