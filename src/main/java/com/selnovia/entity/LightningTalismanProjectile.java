/*
 * Defines a talisman projectile that strikes where it hits a hostile target or, with stickOnHit
 * set and onStuck overridden, where it sticks. Both paths run spawnLightning, which in order
 * spawns a lightning bolt, hurts the owning player if within EFFECT_RADIUS, deals LIGHTNING_DAMAGE
 * to each nearby non-player living entity that isHostileTo accepts, and sets off an explosion of
 * EXPLOSION_POWER. onHitHostile deals no damage itself; the target is hurt only through those
 * effects.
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

public class LightningTalismanProjectile extends AbstractTalismanProjectile {

    // Light blue lightning trail
    private static final DustParticleOptions TRAIL =
            new DustParticleOptions(new Vector3f(0.3098F, 0.7647F, 0.9686F), 0.5F);

    // Damage / explosion tuning
    private static final float LIGHTNING_DAMAGE = 14.0F;
    /**
     * Passed with ExplosionInteraction.MOB and the owner as source in the last step of
     * spawnLightning.
     */
    private static final float EXPLOSION_POWER = 4.0F;
    private static final double EFFECT_RADIUS = 4.0D;

    /**
     * Both constructors set the trail fields and stickOnHit alike, so an entity made either way
     * strikes on sticking as well as on a hit.
     */
    public LightningTalismanProjectile(EntityType<? extends LightningTalismanProjectile> entityType, Level level) {
        super(entityType, level);
        this.trailParticle = TRAIL;
        this.trailInterval = 3; // smaller trail
        this.stickOnHit = true;
    }

    public LightningTalismanProjectile(Level level, LivingEntity owner, ItemStack talismanStack) {
        super(ModEntityTypes.LIGHTNING_TALISMAN_PROJECTILE.get(), owner, level, talismanStack);
        this.trailParticle = TRAIL;
        this.trailInterval = 3;
        this.stickOnHit = true;
    }

    @Override
    protected Item m_7881_() {
        return ModItems.MINGLEI_XIAOFU.get();
    }

    @Override
    protected boolean isHostileTo(LivingEntity target) {
        return target.m_6095_().m_20674_() == MobCategory.MONSTER
                || target.m_6336_() == MobType.f_21641_   // UNDEAD
                || target.m_6336_() == MobType.f_21642_;  // ARTHROPOD
    }

    @Override
    protected void onHitHostile(ServerLevel serverLevel, LivingEntity target, Entity owner) {
        // The strike point is the target's own x, y, z with no height offset added.
        spawnLightning(serverLevel, target.m_20185_(), target.m_20186_(), target.m_20189_());
    }

    @Override
    protected void onStuck(ServerLevel serverLevel) {
        // Uses the projectile's own position, so a stuck talisman strikes where it rests.
        spawnLightning(serverLevel, this.m_20185_(), this.m_20186_(), this.m_20189_());
    }

    private void spawnLightning(ServerLevel serverLevel, double x, double y, double z) {
        // 1) Lightning strike
        LightningBolt bolt = new LightningBolt(EntityType.f_20465_, serverLevel);
        if (bolt != null) {
            bolt.m_6034_(x, y, z);
            // not visual-only: the bolt acts as a real strike
            bolt.m_20874_(false);
            serverLevel.m_7967_(bolt);
        }

        // 2) Cursed: hurt owner if too close
        Entity owner = this.m_19749_();
        // Only a Player owner for which m_6084_ holds can take the self-hit; any other owner, or
        // none, skips it.
        if (owner instanceof Player && owner.m_6084_()) {
            double dx = owner.m_20185_() - x;
            // Measured to the owner's y raised by half of owner.m_20206_(), not to its feet.
            double dy = (owner.m_20186_() + owner.m_20206_() * 0.5) - y;
            double dz = owner.m_20189_() - z;
            // EFFECT_RADIUS keeps owner danger and area damage in step.
            double r = EFFECT_RADIUS;
            // Squared distance against 16: an owner 3 out and 2 up sums to 9 + 4 = 13 and is hit,
            // one 3 out and 3 up sums to 18 and is spared.
            if (dx*dx + dy*dy + dz*dz <= r*r) {
                // The owner takes the full LIGHTNING_DAMAGE through DaoDamageSources.selfThunder,
                // not through the explosion source built below.
                owner.m_6469_(DaoDamageSources.selfThunder(serverLevel, owner), LIGHTNING_DAMAGE);
            }
        }

        // 3) Explosion damage, credited to the owner, to nearby hostile mobs
        DamageSource dmgSrc = serverLevel.m_269111_().m_269036_(this, this.m_19749_());

        // The box reaches EFFECT_RADIUS along each axis, a cube 8 blocks wide, so an entity 3.5
        // out on both x and z, about 4.95 away, is still searched, although the owner test above
        // would spare a player at that spot.
        AABB area = new AABB(x, y, z, x, y, z).m_82400_(EFFECT_RADIUS);

        // Players are filtered out here, so the owner and other players never take this area
        // damage.
        for (Entity e : serverLevel.m_6249_(this, area, candidate -> candidate instanceof LivingEntity && !(candidate instanceof Player))) {
            LivingEntity le = (LivingEntity) e;
            // The same isHostileTo rule as a direct hit, so non-hostile mobs in range take no
            // LIGHTNING_DAMAGE here.
            if (isHostileTo(le)) {
                le.m_6469_(dmgSrc, LIGHTNING_DAMAGE);
            }
        }

        // 4) "Heavy explosion" using mob explosion interaction rules
        serverLevel.m_254849_(this.m_19749_(), x, y, z, EXPLOSION_POWER, Level.ExplosionInteraction.MOB);
    }
}
