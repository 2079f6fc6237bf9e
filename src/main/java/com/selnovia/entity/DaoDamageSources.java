/*
 * Builds damage sources from datapack damage types named selnovia:<base>_<n>, picking n uniformly
 * from 1 to count on each call. Tribulation and whiteCorpse sources carry no causing entity, while
 * selfThunder carries the owner.
 */
package com.selnovia.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * 道教专属伤害来源。引用数据包内的 {@code damage_type} 资源 id，
 * 每次从 {@code base_1 .. base_count} 中随机选一个变体。
 */
public final class DaoDamageSources {

    private DaoDamageSources() {}

    public static DamageSource whiteCorpse(Level level) {
        return variant(level, "white_corpse", 3, null);
    }

    /** The owner is the causing entity, so the cultivation level's self-damage scaling sees it. */
    public static DamageSource selfThunder(Level level, Entity owner) {
        return variant(level, "self_thunder", 3, owner);
    }

    public static DamageSource tribulation(Level level) {
        return variant(level, "tribulation", 3, null);
    }

    private static DamageSource variant(Level level, String base, int count, Entity entity) {
        // m_188503_(3) yields 0 to 2, so v ranges from 1 to 3, and every call may pick a different
        // variant.
        int v = level.f_46441_.m_188503_(count) + 1;
        // Example id: selnovia:tribulation_2.
        ResourceLocation rl = new ResourceLocation("selnovia:" + base + "_" + v);
        ResourceKey<DamageType> key = ResourceKey.m_135785_(Registries.f_268580_, rl);
        Registry<DamageType> reg = level.m_9598_().m_175515_(Registries.f_268580_);
        // Every variant id from 1 to count must exist in the damage type registry for this lookup
        // to succeed. With count 3, that means three damage_type entries per base.
        return new DamageSource(reg.m_246971_(key), entity);
    }
}
