/*
 * Deals 8.0 through one m_6469_ call, calls m_7311_(160) on the target and spawns a three-layer
 * dust burst there. It adds no MobEffectInstance. Both constructors set the same trail fields.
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

public class FenyuTalismanProjectile extends AbstractTalismanProjectile {

    private static final float DAMAGE = 8.0F;
    /**
     * RGB in 0..1 with scale 1.0F. The core layer in spawnBurst reuses this color at 1.4F.
     */
    private static final DustParticleOptions TRAIL = new DustParticleOptions(new Vector3f(1.0F, 0.2706F, 0.0F), 1.0F);
    private static final DustParticleOptions TRAIL_SPARK = new DustParticleOptions(new Vector3f(1.0F, 0.9412F, 0.6275F), 0.8F);

    public FenyuTalismanProjectile(EntityType<? extends FenyuTalismanProjectile> entityType, Level level) {
        super(entityType, level);
        this.trailParticle = TRAIL;
        this.trailInterval = 2;
    }

    public FenyuTalismanProjectile(Level level, LivingEntity owner, ItemStack stack) {
        super(ModEntityTypes.FENYU_TALISMAN_PROJECTILE.get(), owner, level, stack);
        this.trailParticle = TRAIL;
        this.trailInterval = 2;
    }

    @Override
    protected Item m_7881_() {
        return ModItems.FENYU_FU.get();
    }

    @Override
    protected boolean isHostileTo(LivingEntity target) {
        // Any one matching test returns true; the order of the three tests does not change the
        // result.
        return target.m_6095_().m_20674_() == MobCategory.MONSTER
                || target.m_6336_() == MobType.f_21641_
                || target.m_6336_() == MobType.f_21642_;
    }

    @Override
    protected void onHitHostile(ServerLevel serverLevel, LivingEntity target, Entity owner) {
        target.m_6469_(this.m_9236_().m_269111_().m_269390_(this, owner), DAMAGE);
        // 160 is twice the 80 the exorcism talisman passes to m_7311_. It is called after m_6469_
        // and before the burst.
        target.m_7311_(160);
        // Y is lifted by half of m_20206_(). For example, 2.0 there puts the burst 1.0 above
        // m_20186_().
        spawnBurst(serverLevel, target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_());
    }

    private void spawnBurst(ServerLevel level, double x, double y, double z) {
        // Only the core color differs between bursts; the gold and white options match those in
        // the other talismans.
        var core = new DustParticleOptions(new Vector3f(1.0F, 0.2706F, 0.0F), 1.4F);
        var gold = new DustParticleOptions(new Vector3f(1.0F, 0.8431F, 0.0F), 1.0F);
        var white = new DustParticleOptions(new Vector3f(1.0F, 1.0F, 1.0F), 0.7F);
        level.m_8767_(core, x, y, z, 34, 0.5, 0.6, 0.5, 0.12);
        level.m_8767_(gold, x, y, z, 20, 0.7, 0.8, 0.7, 0.18);
        level.m_8767_(white, x, y, z, 14, 0.9, 1.0, 0.9, 0.22);
    }
}
