// Stand-in for Forge's registries.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final Registry<Item> ITEMS = new Registry<>();

    public static class Registry<V> {
        public final Map<ResourceLocation, V> entries = new HashMap<>();
        public final Map<TagKey<V>, Set<V>> tagged = new HashMap<>();

        /**
         * Unknown ids give null here; Forge's item registry returns air instead.
         */
        public V getValue(ResourceLocation id) { return entries.get(id); }
        public Registry<V> tags() { return this; }
        public Set<V> getTag(TagKey<V> tag) { return tagged.getOrDefault(tag, Set.of()); }
    }
}
