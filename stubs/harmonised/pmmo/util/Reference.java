// Stand-in for the skills mod's Reference.
package harmonised.pmmo.util;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class Reference {
    public static final TagKey<Item> BREWABLES = new TagKey<>(new ResourceLocation("pmmo", "brewables"));
    public static final TagKey<Item> SMELTABLES = new TagKey<>(new ResourceLocation("pmmo", "smeltables"));
}
