/*
 * Defines a talisman projectile that sticks where it lands and calls down lightning. On a hostile
 * hit it passes DAMAGE to the target through m_6469_, then runs spawnLightning and spawnBurst at
 * the target's mid-height. When stuck, it runs spawnLightning at the projectile's own spot.
 * spawnLightning also passes DAMAGE to each non-player living entity within EFFECT_RADIUS that
 * passes isHostileTo, then ends with an explosion of EXPLOSION_POWER, so a hostile target still
 * inside the box can take DAMAGE twice.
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

public class QixingZhuxieTalismanProjectile extends AbstractTalismanProjectile {
    /**
     * Used both for the direct hit and for each creature caught in the lightning sweep, so
     * changing it scales both.
     */
    private static final float DAMAGE = 25.0F;
    private static final float EXPLOSION_POWER = 10.0F;
    /**
     * Half-width of the box swept around a strike point: 4.0 turns the point into an 8 by 8 by 8
     * cube, from x-4 to x+4 on each axis.
     */
    private static final double EFFECT_RADIUS = 4.0D;

    private static final DustParticleOptions TRAIL =
            new DustParticleOptions(new Vector3f(0.8549F, 0.6471F, 0.1255F), 1.0F);
    private static final DustParticleOptions TRAIL_SPARK =
            new DustParticleOptions(new Vector3f(1.0F, 0.9412F, 0.6275F), 0.8F);

    /**
     * This (EntityType, Level) form is the one the entity type's factory uses, so it must set the
     * same trail and sticking fields as the thrown form, or a talisman built this way would behave
     * differently.
     */
    public QixingZhuxieTalismanProjectile(EntityType<? extends QixingZhuxieTalismanProjectile> entityType, Level level) {
        super(entityType, level);
        this.trailParticle = TRAIL;
        this.trailInterval = 2;
        this.stickOnHit = true;
    }

    public QixingZhuxieTalismanProjectile(Level level, LivingEntity owner, ItemStack stack) {
        super(ModEntityTypes.QIXINGZHUXIE_TALISMAN_PROJECTILE.get(), owner, level, stack);
        this.trailParticle = TRAIL;
        this.trailInterval = 2;
        this.stickOnHit = true;
    }

    protected Item m_7881_() {
        return ModItems.QIXING_ZHUXIE_FU.get();
    }

    @Override
    protected boolean isHostileTo(LivingEntity target) {
        // Any one of the three checks is enough: MONSTER category or either of two MobTypes, and
        // spawnLightning's sweep applies the same rule.
        return target.m_6095_().m_20674_() == MobCategory.MONSTER
                || target.m_6336_() == MobType.f_21641_
                || target.m_6336_() == MobType.f_21642_;
    }

    @Override
    protected void onHitHostile(ServerLevel serverLevel, LivingEntity target, Entity owner) {
        double x = target.m_20185_();
        // The coordinates are read before damage is dealt, so the effects land where the target
        // stood; a target 2.0 tall at y=64 gives y=65.0.
        double y = target.m_20186_() + target.m_20206_() * 0.5D;
        double z = target.m_20189_();
        target.m_6469_(this.m_9236_().m_269111_().m_269390_(this, owner), DAMAGE);
        spawnLightning(serverLevel, x, y, z);
        spawnBurst(serverLevel, x, y, z);
    }

    @Override
    protected void onStuck(ServerLevel serverLevel) {
        // No target exists here, so the projectile's own position is the strike point.
        spawnLightning(serverLevel, this.m_20185_(), this.m_20186_(), this.m_20189_());
    }

    private void spawnLightning(ServerLevel serverLevel, double x, double y, double z) {
        LightningBolt bolt = new LightningBolt(EntityType.f_20465_, serverLevel);
        if (bolt != null) {
            bolt.m_6034_(x, y, z);
            bolt.m_20874_(false);
            serverLevel.m_7967_(bolt);
        }

        // Damage hostile non-player creatures around the strike point, then explode
        DamageSource dmgSrc = serverLevel.m_269111_().m_269036_(this, this.m_19749_());
        AABB area = new AABB(x, y, z, x, y, z).m_82400_(EFFECT_RADIUS);
        // Players are filtered out before isHostileTo runs, so the sweep never passes DAMAGE to
        // any player, whatever their category.
        for (Entity e : serverLevel.m_6249_(this, area, candidate ->
                candidate instanceof LivingEntity && !(candidate instanceof Player))) {
            LivingEntity living = (LivingEntity) e;
            if (isHostileTo(living)) {
                living.m_6469_(dmgSrc, DAMAGE);
            }
        }

        // Runs after the sweep, so the box is tested before the blast acts.
        serverLevel.m_254849_(this.m_19749_(), x, y, z, EXPLOSION_POWER, Level.ExplosionInteraction.MOB);
    }

    private void spawnBurst(ServerLevel level, double x, double y, double z) {
        DustParticleOptions core = new DustParticleOptions(new Vector3f(0.8549F, 0.6471F, 0.1255F), 1.4F);
        DustParticleOptions gold = new DustParticleOptions(new Vector3f(1.0F, 0.8431F, 0.0F), 1.0F);
        DustParticleOptions white = new DustParticleOptions(new Vector3f(1.0F, 1.0F, 1.0F), 0.7F);
        // Three layered bursts of 34, 20 and 14 particles, 68 in all, each wider and faster than
        // the last, with spread 0.5 to 0.9 and speed 0.12 to 0.22.
        level.m_8767_(core, x, y, z, 34, 0.5D, 0.6D, 0.5D, 0.12D);
        level.m_8767_(gold, x, y, z, 20, 0.7D, 0.8D, 0.7D, 0.18D);
        level.m_8767_(white, x, y, z, 14, 0.9D, 1.0D, 0.9D, 0.22D);
    }
}
