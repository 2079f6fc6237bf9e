// Stand-in of Forge 47 for this build (see README, "The stand-in"): not the real Forge code.
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

/** A tool tier given by plain values; the repair ingredient is built on first use. */
public class ForgeTier implements Tier {
    private final int uses;
    private final float attackDamageBonus;
    private final Supplier<Ingredient> repairIngredient;
    private Ingredient repair;

    public ForgeTier(int level, int uses, float speed, float attackDamageBonus, int enchantmentValue,
                     TagKey<Block> tag, Supplier<Ingredient> repairIngredient) {
        this.uses = uses;
        this.attackDamageBonus = attackDamageBonus;
        this.repairIngredient = repairIngredient;
    }

    /** Durability. */
    @Override
    public int m_6609_() { return uses; }

    /** Attack damage bonus. */
    @Override
    public float m_6631_() { return attackDamageBonus; }

    /** Repair ingredient, built on first use. */
    @Override
    public Ingredient m_6282_() {
        if (repair == null) repair = repairIngredient.get();
        return repair;
    }

}
