// Stand-in for Minecraft's BowlFoodItem: a food eaten out of a bowl (the stews).
package net.minecraft.world.item;

public class BowlFoodItem extends Item {
    public BowlFoodItem(Properties properties) {
        super(properties);
    }
}
