/*
 * Defines a talisman projectile whose onHitHostile deals 10 damage, sets the target burning for
 * 160 ticks and spawns a three-layer dust burst at the target. It extends
 * AbstractTalismanProjectile by setting the base class's trailParticle and trailInterval fields in
 * both constructors and overriding its hooks: m_7881_ returns ModItems.LIAOHUO_FU, and isHostileTo
 * decides which living targets count as hostile.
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

public class LiaohuoTalismanProjectile extends AbstractTalismanProjectile {

    /**
     * Applied once per hit in onHitHostile, before the burn and the burst.
     */
    private static final float DAMAGE = 10.0F;

    private static final DustParticleOptions TRAIL = new DustParticleOptions(
            new Vector3f(1.0F, 0.549F, 0.0F), 1.0F);

    private static final DustParticleOptions TRAIL_SPARK = new DustParticleOptions(
            new Vector3f(1.0F, 0.9412F, 0.6275F), 0.8F);

    /**
     * Both constructors set the same trail fields, so an entity made either way, from a type and
     * level or from an owner through ModEntityTypes.LIAOHUO_TALISMAN_PROJECTILE, looks the same;
     * change them together.
     */
    public LiaohuoTalismanProjectile(EntityType<? extends LiaohuoTalismanProjectile> entityType, Level level) {
        super(entityType, level);
        this.trailParticle = TRAIL;
        this.trailInterval = 2;
    }

    public LiaohuoTalismanProjectile(Level level, LivingEntity owner, ItemStack talismanStack) {
        super(ModEntityTypes.LIAOHUO_TALISMAN_PROJECTILE.get(), owner, level, talismanStack);
        this.trailParticle = TRAIL;
        this.trailInterval = 2;
    }

    @Override
    protected Item m_7881_() {
        return ModItems.LIAOHUO_FU.get();
    }

    @Override
    protected boolean isHostileTo(LivingEntity target) {
        // A target passes on a MONSTER spawn category or on either of two MobType constants; every
        // other living target fails.
        return target.m_6095_().m_20674_() == MobCategory.MONSTER
                || target.m_6336_() == MobType.f_21641_
                || target.m_6336_() == MobType.f_21642_;
    }

    @Override
    protected void onHitHostile(ServerLevel serverLevel, LivingEntity target, Entity owner) {
        // Damage
        target.m_6469_(this.m_9236_().m_269111_().m_269390_(this, owner), DAMAGE);

        // Burn effect (use vanilla burning for simplicity)
        target.m_7311_(160); // 8 seconds in ticks

        // Small fire burst
        spawnBurst(serverLevel, target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_());
    }

    private void spawnBurst(ServerLevel level, double x, double y, double z) {
        // The core layer uses TRAIL's color vector at size 1.4F, larger than the trail's 1.0F.
        DustParticleOptions core = new DustParticleOptions(new Vector3f(1.0F, 0.549F, 0.0F), 1.4F);
        DustParticleOptions gold = new DustParticleOptions(new Vector3f(1.0F, 0.8431F, 0.0F), 1.0F);
        DustParticleOptions white = new DustParticleOptions(new Vector3f(1.0F, 1.0F, 1.0F), 0.7F);

        // All three layers start at the same point; the integer argument falls 34, 20, 14 while
        // the three spreads and the final value rise layer by layer.
        level.m_8767_(core, x, y, z, 34, 0.5, 0.6, 0.5, 0.12);
        level.m_8767_(gold, x, y, z, 20, 0.7, 0.8, 0.7, 0.18);
        level.m_8767_(white, x, y, z, 14, 0.9, 1.0, 0.9, 0.22);
    }
}
