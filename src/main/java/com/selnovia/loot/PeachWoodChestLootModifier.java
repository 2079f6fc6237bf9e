/*
 * Adds an extra stack of the peach log block item to loot from tables whose id path contains
 * "chests". The count comes from the min and max fields read through CODEC. The LootModifier base
 * handles the conditions; doApply only filters by table id, picks the count and appends one stack.
 */
package com.selnovia.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.selnovia.block.ModBlocks;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

/**
 * 宝箱获取桃木原木原版宝箱产出
 * 额外产出桃木原木
 */
public class PeachWoodChestLootModifier extends LootModifier {

    /**
     * Decodes the base loot conditions plus the required integer fields min and max, passing them
     * to the constructor in that order; the getters let the same fields be encoded back.
     */
    public static final Codec<PeachWoodChestLootModifier> CODEC = RecordCodecBuilder.create(inst ->
            codecStart(inst).and(inst.group(
                    Codec.INT.fieldOf("min").forGetter(lm -> lm.min),
                    Codec.INT.fieldOf("max").forGetter(lm -> lm.max)
            )).apply(inst, PeachWoodChestLootModifier::new));

    private final int min;
    private final int max;

    public PeachWoodChestLootModifier(LootItemCondition[] conditions, int min, int max) {
        super(conditions);
        this.min = min;
        this.max = max;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        ResourceLocation id = context.getQueriedLootTableId();
        // Without a queried table id there is no way to tell a chest table, so the loot list is
        // returned unchanged.
        if (id == null) return generatedLoot;
        String path = id.m_135815_();
        if (!path.contains("chests")) return generatedLoot;

        int amount = min;
        // When max is not above min, the count stays at min. For example, with min 1 and max 3,
        // the count is 1 plus a draw from the context's random source with bound 3.
        if (max > min) {
            amount += context.m_230907_().m_188503_(max - min + 1);
        }
        ItemStack extra = new ItemStack(ModBlocks.PEACH_LOG_ITEM.get(), amount);
        // The stack is appended only when m_41619_ reports false for it.
        if (!extra.m_41619_()) {
            generatedLoot.add(extra);
        }
        return generatedLoot;
    }
}
