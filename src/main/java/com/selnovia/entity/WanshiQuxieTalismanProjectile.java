/*
 * Defines a talisman projectile that plugs into AbstractTalismanProjectile through three
 * overrides: m_7881_ names WANSHI_QUXIE_FU, isHostileTo picks which living targets count, and
 * onHitHostile applies the hit. On a hostile hit it calls m_6469_ MULTI_HITS times with DAMAGE,
 * zeroing f_19802_ before every pass after the first. It then draws a three-layer dust burst at
 * the target's mid-height. Both constructors set the same trail particle and interval, so a
 * projectile built either way draws the same trail.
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

public class WanshiQuxieTalismanProjectile extends AbstractTalismanProjectile {

        private static final float DAMAGE = 6.0F;
        /** 命中时连续造成伤害的次数。 */
        private static final int MULTI_HITS = 4;

        /**
         * Dust colour as RGB fractions with scale 1.0; both constructors store it in
         * trailParticle.
         */
        private static final DustParticleOptions TRAIL = new DustParticleOptions(
                        new Vector3f(0.8235F, 0.7059F, 0.5490F), 1.0F);
        private static final DustParticleOptions TRAIL_SPARK = new DustParticleOptions(
                        new Vector3f(1.0F, 0.9412F, 0.6275F), 0.8F);

        /**
         * Takes the entity type from its caller; the owner constructor below resolves the type
         * from ModEntityTypes and also passes owner and stack up.
         */
        public WanshiQuxieTalismanProjectile(EntityType<? extends WanshiQuxieTalismanProjectile> entityType, Level level) {
                super(entityType, level);
                this.trailParticle = TRAIL;
                this.trailInterval = 2;
        }

        public WanshiQuxieTalismanProjectile(Level level, LivingEntity owner, ItemStack stack) {
                super(ModEntityTypes.WANSHIQUXIE_TALISMAN_PROJECTILE.get(), owner, level, stack);
                this.trailParticle = TRAIL;
                this.trailInterval = 2;
        }

        @Override
        protected Item m_7881_() {
                return ModItems.WANSHI_QUXIE_FU.get();
        }

        @Override
        protected boolean isHostileTo(LivingEntity target) {
                return target.m_6095_().m_20674_() == MobCategory.MONSTER
                                || target.m_6336_() == MobType.f_21641_
                                || target.m_6336_() == MobType.f_21642_;
        }

        @Override
        protected void onHitHostile(ServerLevel serverLevel, LivingEntity target, Entity owner) {
                // Each pass is a separate m_6469_ call and its result is ignored. The total is
                // 4 × 6.0 = 24: each repeat clears the invulnerability ticks the last pass started.
                for (int i = 0; i < MULTI_HITS; i++) {
                        // The first pass leaves f_19802_ as the target already had it; only the
                        // later three passes force it to zero.
                        if (i > 0) {
                                target.f_19802_ = 0;
                        }
                        target.m_6469_(this.m_9236_().m_269111_().m_269390_(this, owner), DAMAGE);
                }
                // Burst centre: the target's x and z, with y raised by half of m_20206_ above
                // m_20186_.
                spawnBurst(serverLevel, target.m_20185_(),
                                target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_());
        }

        /**
         * Three particle sends from one point: 34 core motes at scale 1.4, 20 gold at 1.0 and 14
         * white at 0.7, each later layer with larger spread values and a higher last argument.
         */
        private void spawnBurst(ServerLevel level, double x, double y, double z) {
                DustParticleOptions core = new DustParticleOptions(
                                new Vector3f(0.8235F, 0.7059F, 0.5490F), 1.4F);
                DustParticleOptions gold = new DustParticleOptions(
                                new Vector3f(1.0F, 0.8431F, 0.0F), 1.0F);
                DustParticleOptions white = new DustParticleOptions(
                                new Vector3f(1.0F, 1.0F, 1.0F), 0.7F);
                level.m_8767_(core, x, y, z, 34, 0.5, 0.6, 0.5, 0.12);
                level.m_8767_(gold, x, y, z, 20, 0.7, 0.8, 0.7, 0.18);
                level.m_8767_(white, x, y, z, 14, 0.9, 1.0, 0.9, 0.22);
        }
}
