/*
 * Hits a target for 6.0 through one m_6469_ call, then adds an 80-tick, amplifier-1
 * MobEffectInstance of f_19614_ and spawns a dust burst there. The two constructors differ only in
 * how the entity type is obtained, and both set the same trail fields. The hostility test and
 * burst layout match those of the sibling talisman classes.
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

public class DuwuTalismanProjectile extends AbstractTalismanProjectile {

    private static final float DAMAGE = 6.0F;
    private static final DustParticleOptions TRAIL = new DustParticleOptions(new Vector3f(0.4196F, 0.5569F, 0.1373F), 1.0F);
    private static final DustParticleOptions TRAIL_SPARK = new DustParticleOptions(new Vector3f(1.0F, 0.9412F, 0.6275F), 0.8F);

    /**
     * Takes its EntityType as a parameter, the (EntityType, Level) shape an EntityType factory
     * uses. The other constructor instead reads DUWU_TALISMAN_PROJECTILE from ModEntityTypes.
     */
    public DuwuTalismanProjectile(EntityType<? extends DuwuTalismanProjectile> entityType, Level level) {
        super(entityType, level);
        this.trailParticle = TRAIL;
        this.trailInterval = 2;
    }

    public DuwuTalismanProjectile(Level level, LivingEntity owner, ItemStack stack) {
        super(ModEntityTypes.DUWU_TALISMAN_PROJECTILE.get(), owner, level, stack);
        this.trailParticle = TRAIL;
        this.trailInterval = 2;
    }

    @Override
    protected Item m_7881_() {
        return ModItems.DUWU_FU.get();
    }

    @Override
    protected boolean isHostileTo(LivingEntity target) {
        return target.m_6095_().m_20674_() == MobCategory.MONSTER
                || target.m_6336_() == MobType.f_21641_
                || target.m_6336_() == MobType.f_21642_;
    }

    @Override
    protected void onHitHostile(ServerLevel serverLevel, LivingEntity target, Entity owner) {
        // m_6469_ runs before the effect is added. The source is rebuilt from this projectile and
        // owner on every hit.
        target.m_6469_(this.m_9236_().m_269111_().m_269390_(this, owner), DAMAGE);
        target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 80, 1));
        spawnBurst(serverLevel, target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_());
    }

    private void spawnBurst(ServerLevel level, double x, double y, double z) {
        var core = new DustParticleOptions(new Vector3f(0.4196F, 0.5569F, 0.1373F), 1.4F);
        var gold = new DustParticleOptions(new Vector3f(1.0F, 0.8431F, 0.0F), 1.0F);
        var white = new DustParticleOptions(new Vector3f(1.0F, 1.0F, 1.0F), 0.7F);
        // The fifth arguments 34, 20 and 14 sum to 68. The four values after each one grow from
        // the core layer to the white one.
        level.m_8767_(core, x, y, z, 34, 0.5, 0.6, 0.5, 0.12);
        level.m_8767_(gold, x, y, z, 20, 0.7, 0.8, 0.7, 0.18);
        level.m_8767_(white, x, y, z, 14, 0.9, 1.0, 0.9, 0.22);
    }
}
