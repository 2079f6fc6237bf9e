// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.Ingredient;

public enum Tiers implements Tier {
    WOOD(59, 0.0F, () -> Ingredient.m_204132_(itemTag("planks"))),
    STONE(131, 1.0F, () -> Ingredient.m_204132_(itemTag("stone_tool_materials"))),
    /**
     * Iron repairs with the empty ingredient here, which matches only empty stacks; in the game,
     * iron ingots repair it.
     */
    IRON(250, 2.0F, () -> Ingredient.f_43901_);

    private final int uses;
    private final float damage;
    private final Supplier<Ingredient> repairIngredient;

    Tiers(int uses, float damage, Supplier<Ingredient> repairIngredient) {
        this.uses = uses;
        this.damage = damage;
        this.repairIngredient = repairIngredient;
    }

    private static TagKey<Item> itemTag(String name) {
        return TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("minecraft", name));
    }

    @Override public int m_6609_() { return uses; }
    @Override public float m_6631_() { return damage; }
    @Override public Ingredient m_6282_() { return repairIngredient.get(); }
}
