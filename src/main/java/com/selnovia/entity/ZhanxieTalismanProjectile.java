/*
 * Defines a thrown talisman entity built on AbstractTalismanProjectile. It overrides two hooks:
 * isHostileTo decides which struck entities qualify, and onHitHostile deals a fixed damage to them
 * and scatters a three-layer dust burst through the given ServerLevel. Both constructors hand the
 * same trail particle and interval to the base-class fields.
 */
package com.selnovia.entity;

import com.selnovia.item.ModItems;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

/**
 * 斩邪符投掷物：橙红色轨迹，命中怪物、亡灵或节肢生物时造成伤害并爆出粒子。
 */
public class ZhanxieTalismanProjectile extends AbstractTalismanProjectile {

    /**
     * Applied whole in a single hit by onHitHostile; nothing here scales it by distance, target or
     * owner.
     */
    private static final float DAMAGE = 22.0f;
    /**
     * Dust trail handed to the base class by both constructors; the vector is RGB with each
     * component in 0 to 1, and the float is the particle scale.
     */
    private static final DustParticleOptions TRAIL = new DustParticleOptions(new Vector3f(1.0f, 0.251f, 0.0f), 1.0f);
    private static final DustParticleOptions TRAIL_SPARK = new DustParticleOptions(new Vector3f(1.0f, 0.9412f, 0.6275f), 0.8f);

    public ZhanxieTalismanProjectile(EntityType<? extends ZhanxieTalismanProjectile> type, Level level) {
        super(type, level);
        // Both constructors set identical trail fields, so an instance built through either path
        // trails the same way; 2 is the value given to trailInterval.
        this.trailParticle = TRAIL;
        this.trailInterval = 2;
    }

    public ZhanxieTalismanProjectile(Level level, LivingEntity owner, ItemStack thrownStack) {
        // Takes its type from the registered ZHANXIE_TALISMAN_PROJECTILE entry, so callers pass
        // only the level, the owner and the stack being thrown.
        super(ModEntityTypes.ZHANXIE_TALISMAN_PROJECTILE.get(), owner, level, thrownStack);
        this.trailParticle = TRAIL;
        this.trailInterval = 2;
    }

    @Override
    protected Item m_7881_() {
        return ModItems.ZHANXIE_FU.get();
    }

    @Override
    protected boolean isHostileTo(LivingEntity target) {
        // Three tests joined by ||: the entity type's category is MONSTER, or m_6336_() equals
        // either of two MobType constants. Any one is enough, so a target outside the MONSTER
        // category still qualifies through its MobType.
        return target.m_6095_().m_20674_() == MobCategory.MONSTER
                || target.m_6336_() == MobType.f_21641_
                || target.m_6336_() == MobType.f_21642_;
    }

    @Override
    protected void onHitHostile(ServerLevel serverLevel, LivingEntity target, Entity owner) {
        // The damage source is built from this projectile together with the owner, then DAMAGE is
        // applied; the burst below runs whatever that call returns.
        target.m_6469_(m_9236_().m_269111_().m_269390_(this, owner), DAMAGE);
        // Centres the burst on the target's x and z, with y raised by half of m_20206_(); for
        // example, y 64.0 with m_20206_() of 1.8 gives 64.9.
        spawnBurst(serverLevel, target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_());
    }

    private void spawnBurst(ServerLevel level, double x, double y, double z) {
        // The three layers share one centre but use shrinking scales (1.4, 1.0, 0.7). Across the
        // three calls the first number after the position falls from 34 to 20 to 14, while the
        // four numbers after it rise, ending 0.12, 0.18, 0.22.
        DustParticleOptions core = new DustParticleOptions(new Vector3f(1.0f, 0.251f, 0.0f), 1.4f);
        DustParticleOptions gold = new DustParticleOptions(new Vector3f(1.0f, 0.8431f, 0.0f), 1.0f);
        DustParticleOptions white = new DustParticleOptions(new Vector3f(1.0f, 1.0f, 1.0f), 0.7f);
        level.m_8767_(core, x, y, z, 34, 0.5, 0.6, 0.5, 0.12);
        level.m_8767_(gold, x, y, z, 20, 0.7, 0.8, 0.7, 0.18);
        level.m_8767_(white, x, y, z, 14, 0.9, 1.0, 0.9, 0.22);
    }
}
