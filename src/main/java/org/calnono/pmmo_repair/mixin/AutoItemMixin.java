/*
 * Replaces PMMO's automatic item XP calculation. The HEAD injection sets a return value on every
 * path, so the original processXpGains body never runs. The item is looked up by ID and wrapped in
 * a one-count ItemStack, then the event type picks the formula. Repair XP scales with durability,
 * block events defer to AutoBlock, and crafting sends tools, armor and elytra to AutoItem's
 * private helpers through the two shadows. Brewing and smelting use tag-gated overrides, and
 * eating scales with food value. Unlisted event types, a null item lookup, and disabled or
 * non-item events all yield an empty map.
 */
package org.calnono.pmmo_repair.mixin;

import harmonised.pmmo.api.enums.EventType;
import harmonised.pmmo.features.autovalues.AutoBlock;
import harmonised.pmmo.features.autovalues.AutoItem;
import harmonised.pmmo.features.autovalues.AutoValueConfig;
import harmonised.pmmo.util.Reference;
import harmonised.pmmo.util.RegistryUtil;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TieredItem;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = AutoItem.class, remap = false)
public abstract class AutoItemMixin {
    /**
     * Mixin binds these to AutoItem's own private methods, so the null bodies here are never
     * executed.
     */
    @Shadow private static Map<String, Long> getUtensilData(AutoValueConfig.UtensilTypes utensil, EventType eventType, ItemStack stack, boolean weapon) {
        return null;
    }

    @Shadow private static Map<String, Long> getWearableData(EventType eventType, ItemStack stack, boolean isClothing) {
        return null;
    }

    @Inject(method = "processXpGains", at = @At("HEAD"), cancellable = true)
    private static void processXpGains(EventType eventType, ResourceLocation blockID, CallbackInfoReturnable<Map<String, Long>> callback) {
        if (eventType.itemApplicable && AutoValueConfig.isXpGainEnabled(eventType)) {
            Map<String, Long> outMap = new HashMap<>();
            Item item = ForgeRegistries.ITEMS.getValue(blockID);

            // A registry lookup that returns null ends with an empty map.
            if (item == null) {
                callback.setReturnValue(outMap);
                return;
            }

            ItemStack stack = new ItemStack(item);

            switch (eventType) {
                // Repair XP is the configured value times max durability times 0.25, truncated to
                // long. For example, a value of 2 on an item with 250 durability gives 125.
                // Non-repairable items give nothing.
                case ANVIL_REPAIR ->
                        { if (stack.isRepairable()) { AutoValueConfig.getItemXpAward(eventType).forEach((skill, value) -> outMap.put(skill, (long) (value * (double) stack.getMaxDamage() * 0.25))); } }
                // Block items are scored by AutoBlock using their block's registry ID; any other
                // item gives nothing.
                case BLOCK_BREAK, BLOCK_PLACE ->
                        { if (stack.getItem() instanceof BlockItem blockItem) { outMap.putAll(AutoBlock.processXpGains(eventType, RegistryUtil.getId(blockItem.getBlock()))); } }
                // Tiered items map to a utensil type, and only swords pass true as the weapon
                // flag. Armor is treated as clothing and elytra are not. Any other item takes the
                // plain configured award.
                case CRAFT ->
                        { if (stack.getItem() instanceof TieredItem) { if (stack.getItem() instanceof SwordItem) { outMap.putAll(getUtensilData(AutoValueConfig.UtensilTypes.SWORD, eventType, stack, true)); } else if (stack.getItem() instanceof AxeItem) { outMap.putAll(getUtensilData(AutoValueConfig.UtensilTypes.AXE, eventType, stack, false)); } else if (stack.getItem() instanceof PickaxeItem) { outMap.putAll(getUtensilData(AutoValueConfig.UtensilTypes.PICKAXE, eventType, stack, false));} else if (stack.getItem() instanceof ShovelItem) { outMap.putAll(getUtensilData(AutoValueConfig.UtensilTypes.SHOVEL, eventType, stack, false));} else if (stack.getItem() instanceof HoeItem) { outMap.putAll(getUtensilData(AutoValueConfig.UtensilTypes.HOE, eventType, stack, false)); }
                            } else if (stack.getItem() instanceof ArmorItem) { outMap.putAll(getWearableData(eventType, stack, true)); } else if (stack.getItem() instanceof ElytraItem) { outMap.putAll(getWearableData(eventType, stack, false)); } else { outMap.putAll(AutoValueConfig.getItemXpAward(eventType)); } }
                // Only items in PMMO's brewables tag get the configured override map.
                case BREW ->
                        { if (ForgeRegistries.ITEMS.tags().getTag(Reference.BREWABLES).contains(stack.getItem())) { outMap.putAll(AutoValueConfig.BREWABLES_OVERRIDE.get()); } }
                // Food XP is the award times nutrition times saturation modifier, truncated. For
                // example, nutrition 4 and modifier 0.3 give a scale of 1.2, so an award of 10
                // becomes 12. Non-food items give nothing.
                case CONSUME ->
                        { if (stack.getFoodProperties(null) != null) { FoodProperties properties = stack.getFoodProperties(null); float nutritionScale = (properties != null) ? properties.getNutrition() * properties.getSaturationModifier() : 0; AutoValueConfig.getItemXpAward(eventType).forEach((skill, value) -> outMap.put(skill, (long) (nutritionScale * value))); } }
                case SMELT ->
                        { if (ForgeRegistries.ITEMS.tags().getTag(Reference.SMELTABLES).contains(stack.getItem())) { outMap.putAll(AutoValueConfig.SMELTABLES_OVERRIDE.get()); } }
                // Enchanting and fishing take the configured award unchanged, whatever the item.
                case ENCHANT, FISH
                        -> outMap.putAll(AutoValueConfig.getItemXpAward(eventType));
            }

            callback.setReturnValue(outMap);
        } else {
            // A non-item event or disabled XP gain still returns a value, so PMMO's own logic is
            // bypassed here too.
            callback.setReturnValue(new HashMap<>());
        }
    }
}
