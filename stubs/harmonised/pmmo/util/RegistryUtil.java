// Stand-in for the skills mod's RegistryUtil.
package harmonised.pmmo.util;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class RegistryUtil {
    public static ResourceLocation getId(Block block) { return block.id(); }
}
