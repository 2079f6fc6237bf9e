/*
 * Defines a talisman projectile that deals single-target damage with a particle burst and no area
 * effect. On a hostile hit it passes DAMAGE (18.0) to the target through m_6469_, using a source
 * built from this projectile and its owner. It then spawns a three-layer dust burst at the
 * target's mid-height. It does not set stickOnHit and defines no onStuck, so there is no lightning
 * or explosion.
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

public class SuohunBiaoTalismanProjectile extends AbstractTalismanProjectile {
    private static final float DAMAGE = 18.0F;

    private static final DustParticleOptions TRAIL =
            new DustParticleOptions(new Vector3f(0.5020F, 0.0000F, 0.5020F), 1.0F);
    private static final DustParticleOptions TRAIL_SPARK =
            new DustParticleOptions(new Vector3f(1.0F, 0.9412F, 0.6275F), 0.8F);

    /**
     * This form is the one the entity type's factory uses, so it sets the same trail fields as the
     * thrown form to keep both alike.
     */
    public SuohunBiaoTalismanProjectile(EntityType<? extends SuohunBiaoTalismanProjectile> entityType, Level level) {
        super(entityType, level);
        this.trailParticle = TRAIL;
        this.trailInterval = 2;
    }

    public SuohunBiaoTalismanProjectile(Level level, LivingEntity owner, ItemStack stack) {
        super(ModEntityTypes.SUOHUNBIAO_TALISMAN_PROJECTILE.get(), owner, level, stack);
        this.trailParticle = TRAIL;
        this.trailInterval = 2;
    }

    protected Item m_7881_() {
        return ModItems.SUOHUN_BIAO_FU.get();
    }

    @Override
    protected boolean isHostileTo(LivingEntity target) {
        // Any one of the three checks marks the target as hostile.
        return target.m_6095_().m_20674_() == MobCategory.MONSTER
                || target.m_6336_() == MobType.f_21641_
                || target.m_6336_() == MobType.f_21642_;
    }

    @Override
    protected void onHitHostile(ServerLevel serverLevel, LivingEntity target, Entity owner) {
        target.m_6469_(this.m_9236_().m_269111_().m_269390_(this, owner), DAMAGE);
        // Burst height is feet plus half the height; a target 1.8 tall at y=70 gives 70.9.
        spawnBurst(serverLevel, target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5D, target.m_20189_());
    }

    private void spawnBurst(ServerLevel level, double x, double y, double z) {
        DustParticleOptions core = new DustParticleOptions(new Vector3f(0.5020F, 0.0000F, 0.5020F), 1.4F);
        DustParticleOptions gold = new DustParticleOptions(new Vector3f(1.0F, 0.8431F, 0.0F), 1.0F);
        DustParticleOptions white = new DustParticleOptions(new Vector3f(1.0F, 1.0F, 1.0F), 0.7F);
        // 34, 20 and 14 particles, 68 in all, spreading wider and faster from the core layer to
        // the outer layer.
        level.m_8767_(core, x, y, z, 34, 0.5D, 0.6D, 0.5D, 0.12D);
        level.m_8767_(gold, x, y, z, 20, 0.7D, 0.8D, 0.7D, 0.18D);
        level.m_8767_(white, x, y, z, 14, 0.9D, 1.0D, 0.9D, 0.22D);
    }
}
