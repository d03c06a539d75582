// Stand-in for the skills mod's EventType.
package harmonised.pmmo.api.enums;

public enum EventType {
    ANVIL_REPAIR(true), BLOCK_BREAK(true), BLOCK_PLACE(true), BREW(true), CONSUME(true), CRAFT(true), ENCHANT(true), FISH(true), SMELT(true), JUMP(false);

    public final boolean itemApplicable;

    EventType(boolean itemApplicable) { this.itemApplicable = itemApplicable; }
}
