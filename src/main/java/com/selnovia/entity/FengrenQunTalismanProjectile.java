/*
 * Projectile whose onHitHostile calls m_6469_ three times at 7.0 each, clearing f_19802_ between
 * calls, then spawns a three-layer dust burst at the target. No MobEffectInstance is added. Both
 * constructors set the same trail fields, and the rest of the behaviour comes from
 * AbstractTalismanProjectile.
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

public class FengrenQunTalismanProjectile extends AbstractTalismanProjectile {

    /**
     * This is the per-call amount, not the total. Raising MULTI_HITS or this value scales the
     * per-hit sum, for example 4 × 7.0 = 28.0.
     */
    private static final float DAMAGE = 7.0F;
    /**
     * Number of separate m_6469_ calls per hit. With DAMAGE 7.0 that is 3 × 7.0 = 21.0.
     */
    private static final int MULTI_HITS = 3;
    private static final DustParticleOptions TRAIL = new DustParticleOptions(new Vector3f(0.5961F, 0.9843F, 0.5961F), 1.0F);
    private static final DustParticleOptions TRAIL_SPARK = new DustParticleOptions(new Vector3f(1.0F, 0.9412F, 0.6275F), 0.8F);

    public FengrenQunTalismanProjectile(EntityType<? extends FengrenQunTalismanProjectile> entityType, Level level) {
        super(entityType, level);
        this.trailParticle = TRAIL;
        this.trailInterval = 2;
    }

    public FengrenQunTalismanProjectile(Level level, LivingEntity owner, ItemStack stack) {
        super(ModEntityTypes.FENGRENQUN_TALISMAN_PROJECTILE.get(), owner, level, stack);
        this.trailParticle = TRAIL;
        this.trailInterval = 2;
    }

    @Override
    protected Item m_7881_() {
        return ModItems.FENGREN_QUN_FU.get();
    }

    @Override
    protected boolean isHostileTo(LivingEntity target) {
        // The target passes if any one of the three tests matches; all three failing gives false.
        return target.m_6095_().m_20674_() == MobCategory.MONSTER
                || target.m_6336_() == MobType.f_21641_
                || target.m_6336_() == MobType.f_21642_;
    }

    @Override
    protected void onHitHostile(ServerLevel serverLevel, LivingEntity target, Entity owner) {
        // Each iteration is its own m_6469_ call with a fresh source object, not one combined 21.0
        // call. The repeats clear the invulnerability ticks the previous call started, so they land.
        for (int i = 0; i < MULTI_HITS; i++) {
            // The first pass leaves f_19802_ as the target already had it. Only passes i = 1 and i
            // = 2 set it to 0.
            if (i > 0) {
                target.f_19802_ = 0;
            }
            target.m_6469_(this.m_9236_().m_269111_().m_269390_(this, owner), DAMAGE);
        }
        // Runs once after the loop, not per iteration, so a hit produces one burst whatever
        // MULTI_HITS is.
        spawnBurst(serverLevel, target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_());
    }

    private void spawnBurst(ServerLevel level, double x, double y, double z) {
        // The core reuses TRAIL's color at scale 1.4F. The gold and white options match those in
        // the other spawnBurst methods.
        var core = new DustParticleOptions(new Vector3f(0.5961F, 0.9843F, 0.5961F), 1.4F);
        var gold = new DustParticleOptions(new Vector3f(1.0F, 0.8431F, 0.0F), 1.0F);
        var white = new DustParticleOptions(new Vector3f(1.0F, 1.0F, 1.0F), 0.7F);
        level.m_8767_(core, x, y, z, 34, 0.5, 0.6, 0.5, 0.12);
        level.m_8767_(gold, x, y, z, 20, 0.7, 0.8, 0.7, 0.18);
        level.m_8767_(white, x, y, z, 14, 0.9, 1.0, 0.9, 0.22);
    }
}
