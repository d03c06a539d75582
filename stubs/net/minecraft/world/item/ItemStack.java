// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.world.food.FoodProperties;

public record ItemStack(Item getItem) {
    public int getMaxDamage() { return getItem.maxDamage; }
    public boolean isRepairable() { return getItem.maxDamage > 0; }
    public FoodProperties getFoodProperties(Object entity) { return getItem.food; }
}
