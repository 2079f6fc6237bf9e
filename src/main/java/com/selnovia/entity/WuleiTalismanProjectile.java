/*
 * Defines a talisman projectile that sticks where it lands and centres its effects on a lightning
 * point. A hostile hit calls m_6469_ on the target with DAMAGE, then runs spawnLightning and
 * spawnBurst at the target's mid-height; onStuck runs only spawnLightning, at the projectile's own
 * position. spawnLightning works in a fixed order: it adds a LightningBolt with m_20874_(false),
 * may hurt a living owning player within 4 blocks, deals DAMAGE to each hostile non-player living
 * entity the area query returns, and ends with an explosion of power 6.
 */
package com.selnovia.entity;

import com.selnovia.item.ModItems;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.joml.Vector3f;

public class WuleiTalismanProjectile extends AbstractTalismanProjectile {

        /**
         * Used three ways: for the direct hit, for the owner's self damage and for each area hit.
         */
        private static final float DAMAGE = 20.0F;
        private static final float EXPLOSION_POWER = 6.0F;
        /** 落雷 AOE 半径。 */
        private static final double EFFECT_RADIUS = 4.0;

        private static final DustParticleOptions TRAIL = new DustParticleOptions(
            new Vector3f(0.3098F, 0.7647F, 0.9686F), 1.0F);
        private static final DustParticleOptions TRAIL_SPARK = new DustParticleOptions(
                new Vector3f(1.0F, 0.9412F, 0.6275F), 0.8F);

        public WuleiTalismanProjectile(EntityType<? extends WuleiTalismanProjectile> entityType, Level level) {
                super(entityType, level);
                this.trailParticle = TRAIL;
                this.trailInterval = 2;
                // Set in both constructors, so stickOnHit is true however the projectile is
                // created.
                this.stickOnHit = true;
        }

        public WuleiTalismanProjectile(Level level, LivingEntity owner, ItemStack stack) {
                super(ModEntityTypes.WULEI_TALISMAN_PROJECTILE.get(), owner, level, stack);
                this.trailParticle = TRAIL;
                this.trailInterval = 2;
                this.stickOnHit = true;
        }

    @Override
    protected Item m_7881_() {
        return ModItems.WULEI_FU.get();
    }

        @Override
        protected boolean isHostileTo(LivingEntity target) {
                // Also filters the area query in spawnLightning, so it decides who takes the area
                // damage as well as the direct hit.
                return target.m_6095_().m_20674_() == MobCategory.MONSTER
                                || target.m_6336_() == MobType.f_21641_
                                || target.m_6336_() == MobType.f_21642_;
        }

        /**
         * 击中目标：造成伤害并在目标处落雷、爆炸，发起者本人在 4 格内也会受伤。
         */
        @Override
        protected void onHitHostile(ServerLevel serverLevel, LivingEntity target, Entity owner) {
                double x = target.m_20185_();
                double y = target.m_20186_() + target.m_20206_() * 0.5;
                double z = target.m_20189_();
                // The struck target lies inside the later area query and passes isHostileTo, so it
                // goes to m_6469_ a second time there, with the source from m_269036_.
                target.m_6469_(this.m_9236_().m_269111_().m_269390_(this, owner), DAMAGE);
                spawnLightning(serverLevel, x, y, z);
                spawnBurst(serverLevel, x, y, z);
        }

        /** 卡住后：在当前位置落雷。 */
        @Override
        protected void onStuck(ServerLevel serverLevel) {
                // No burst here: lightning lands at the projectile's m_20186_, not raised by half
                // a height as the hit path does for the target.
                spawnLightning(serverLevel, this.m_20185_(), this.m_20186_(), this.m_20189_());
        }

        private void spawnLightning(ServerLevel serverLevel, double x, double y, double z) {
                // 真闪电（非纯视觉）
                LightningBolt bolt = new LightningBolt(
                                EntityType.f_20465_, serverLevel);
                if (bolt != null) {
                        bolt.m_6034_(x, y, z);
                        bolt.m_20874_(false);
                        serverLevel.m_7967_(bolt);
                }
                // 发起者本人：在 4 格内也会吃雷
                Entity owner = this.m_19749_();
                // Only a Player owner for whom m_6084_ is true is checked; other owner types never
                // take this damage.
                if (owner instanceof Player player && player.m_6084_()) {
                        // Measured from the player's mid-height to y: a player 3 blocks off in x
                        // with mid-height 2 above y gives 9 + 4 = 13, which is within 16.
                        double dy = player.m_20186_() + player.m_20206_() * 0.5 - y;
                        double selfDistSqr = (player.m_20185_() - x) * (player.m_20185_() - x)
                                        + dy * dy
                                        + (player.m_20189_() - z) * (player.m_20189_() - z);
                        if (selfDistSqr <= 16.0) { // 4 格半径
                                player.m_6469_(
                                                DaoDamageSources.selfThunder(serverLevel, player),
                                                DAMAGE);
                        }
                }
                // 圈内敌对生物（玩家除外）受爆炸伤害
                DamageSource dmgSrc = serverLevel.m_269111_()
                        .m_269036_(this, this.m_19749_());
                AABB area = new AABB(x, y, z, x, y, z)
                        .m_82400_(EFFECT_RADIUS);
                for (Entity e : serverLevel.m_6249_(this, area,
                                candidate -> candidate instanceof LivingEntity
                                                && !(candidate instanceof Player))) {
                        LivingEntity living = (LivingEntity) e;
                        if (isHostileTo(living)) {
                                living.m_6469_(dmgSrc, DAMAGE);
                        }
                }
                // 爆炸会破坏方块，不点火
                serverLevel.m_254849_(this.m_19749_(), x, y, z, EXPLOSION_POWER,
                                Level.ExplosionInteraction.MOB);
        }

        /**
         * Same three-layer layout as the other talismans, with the core layer in this projectile's
         * trail colour.
         */
        private void spawnBurst(ServerLevel level, double x, double y, double z) {
                DustParticleOptions core = new DustParticleOptions(
                                new Vector3f(0.3098F, 0.7647F, 0.9686F), 1.4F);
                DustParticleOptions gold = new DustParticleOptions(
                                new Vector3f(1.0F, 0.8431F, 0.0F), 1.0F);
                DustParticleOptions white = new DustParticleOptions(
                                new Vector3f(1.0F, 1.0F, 1.0F), 0.7F);
                level.m_8767_(core, x, y, z, 34, 0.5, 0.6, 0.5, 0.12);
                level.m_8767_(gold, x, y, z, 20, 0.7, 0.8, 0.7, 0.18);
                level.m_8767_(white, x, y, z, 14, 0.9, 1.0, 0.9, 0.22);
        }
}
