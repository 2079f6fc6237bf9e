/*
 * Talisman projectile whose onHitHostile deals 12.0 through one m_6469_ call, adds a
 * MobEffectInstance of f_19597_ and spawns a three-layer dust burst at the target. Both
 * constructors assign the same trail fields, so instances built either way match. Everything not
 * overridden here comes from AbstractTalismanProjectile.
 */
package com.selnovia.entity;

import com.selnovia.item.ModItems;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

public class DuanguTalismanProjectile extends AbstractTalismanProjectile {

    private static final float DAMAGE = 12.0F;
    /**
     * The Vector3f is the dust RGB color with components in 0..1, and 1.0F is the scale. The core
     * layer in spawnBurst reuses this color at 1.4F.
     */
    private static final DustParticleOptions TRAIL = new DustParticleOptions(new Vector3f(0.6275F, 0.3216F, 0.1765F), 1.0F);
    private static final DustParticleOptions TRAIL_SPARK = new DustParticleOptions(new Vector3f(1.0F, 0.9412F, 0.6275F), 0.8F);

    public DuanguTalismanProjectile(EntityType<? extends DuanguTalismanProjectile> entityType, Level level) {
        super(entityType, level);
        this.trailParticle = TRAIL;
        this.trailInterval = 2;
    }

    public DuanguTalismanProjectile(Level level, LivingEntity owner, ItemStack stack) {
        super(ModEntityTypes.DUANGU_TALISMAN_PROJECTILE.get(), owner, level, stack);
        this.trailParticle = TRAIL;
        this.trailInterval = 2;
    }

    @Override
    protected Item m_7881_() {
        return ModItems.DUANGU_FU.get();
    }

    @Override
    protected boolean isHostileTo(LivingEntity target) {
        // Any one of the three tests is enough. A target outside MONSTER whose m_6336_() is
        // f_21642_ still returns true.
        return target.m_6095_().m_20674_() == MobCategory.MONSTER
                || target.m_6336_() == MobType.f_21641_
                || target.m_6336_() == MobType.f_21642_;
    }

    @Override
    protected void onHitHostile(ServerLevel serverLevel, LivingEntity target, Entity owner) {
        target.m_6469_(this.m_9236_().m_269111_().m_269390_(this, owner), DAMAGE);
        // 80 ticks is 4 seconds at 20 ticks per second, and amplifier 1 is the effect's second
        // level.
        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 80, 1));
        // Y is m_20186_() plus half of m_20206_(). With m_20206_() at 2.0, the burst sits 1.0
        // above m_20186_().
        spawnBurst(serverLevel, target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_());
    }

    private void spawnBurst(ServerLevel level, double x, double y, double z) {
        var core = new DustParticleOptions(new Vector3f(0.6275F, 0.3216F, 0.1765F), 1.4F);
        var gold = new DustParticleOptions(new Vector3f(1.0F, 0.8431F, 0.0F), 1.0F);
        var white = new DustParticleOptions(new Vector3f(1.0F, 1.0F, 1.0F), 0.7F);
        level.m_8767_(core, x, y, z, 34, 0.5, 0.6, 0.5, 0.12);
        level.m_8767_(gold, x, y, z, 20, 0.7, 0.8, 0.7, 0.18);
        level.m_8767_(white, x, y, z, 14, 0.9, 1.0, 0.9, 0.22);
    }
}
