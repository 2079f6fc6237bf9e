// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.food;

/** A player's hunger: food level (0 to 20) and saturation (never above the food level). */
public class FoodData {
    public static final int MAX_FOOD = 20;
    private int foodLevel = MAX_FOOD;
    private float saturationLevel = 5.0F;

    /** Eats nutrition points; saturation grows by nutrition × modifier × 2, capped at the food level. */
    public void m_38707_(int nutrition, float saturationModifier) {
        this.foodLevel = Math.min(nutrition + foodLevel, MAX_FOOD);
        this.saturationLevel = Math.min(saturationLevel + nutrition * saturationModifier * 2.0F, (float) foodLevel);
    }

    public void eat(FoodProperties food) { m_38707_(food.getNutrition(), food.getSaturationModifier()); }

    public int getFoodLevel() { return foodLevel; }
    public void setFoodLevel(int level) { this.foodLevel = level; }
    /** Hungry: the food level is below 20. */
    public boolean needsFood() { return foodLevel < MAX_FOOD; }
    public float getSaturationLevel() { return saturationLevel; }
}
