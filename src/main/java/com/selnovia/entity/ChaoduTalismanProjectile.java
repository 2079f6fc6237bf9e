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

/**
 * 超度符弹：对敌 13 HP 道伤 + 虚弱 I 3 秒。不对非敌目标生效。
 */
public class ChaoduTalismanProjectile extends AbstractTalismanProjectile {

    private static final float DAMAGE = 13.0f;
    private static final DustParticleOptions TRAIL = new DustParticleOptions(
        new Vector3f(0.9608f, 0.9608f, 0.8627f), 1.0f);
    private static final DustParticleOptions TRAIL_SPARK = new DustParticleOptions(
        new Vector3f(1.0f, 0.9412f, 0.6275f), 0.8f);

    /**
     * The type-and-level constructor serves entity creation by type, and the shooter constructor
     * serves throwing. Both must set the trail, because the base class default is null, which
     * means no trail.
     */
    public ChaoduTalismanProjectile(EntityType<? extends ChaoduTalismanProjectile> type, Level level) {
        super(type, level);
        this.trailParticle = TRAIL;
        this.trailInterval = 2;
    }

    public ChaoduTalismanProjectile(Level level, LivingEntity shooter, ItemStack stack) {
        super(ModEntityTypes.CHAODU_TALISMAN_PROJECTILE.get(), shooter, level, stack);
        this.trailParticle = TRAIL;
        this.trailInterval = 2;
    }

    @Override
    protected Item m_7881_() {
        return ModItems.CHAODU_FU.get();
    }

    @Override
    protected boolean isHostileTo(LivingEntity target) {
        // A target counts as hostile if its entity type is in the MONSTER category or its MobType
        // is one of the two listed.
        return target.m_6095_().m_20674_() == MobCategory.MONSTER
            || target.m_6336_() == MobType.f_21641_
            || target.m_6336_() == MobType.f_21642_;
    }

    @Override
    protected void onHitHostile(ServerLevel level, LivingEntity target, Entity owner) {
        // The damage source carries both this projectile and the owner, so the hit is attributed
        // to the thrower.
        target.m_6469_(this.m_9236_().m_269111_().m_269390_(this, owner), DAMAGE);
        target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 0));  // 虚弱 I 3s
        // The burst is placed at the target's mid-height.
        spawnBurst(level, target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_());
    }

    private void spawnBurst(ServerLevel level, double x, double y, double z) {
        DustParticleOptions core = new DustParticleOptions(
            new Vector3f(0.9608f, 0.9608f, 0.8627f), 1.4f);
        DustParticleOptions gold = new DustParticleOptions(
            new Vector3f(1.0f, 0.8431f, 0.0f), 1.0f);
        DustParticleOptions white = new DustParticleOptions(
            new Vector3f(1.0f, 1.0f, 1.0f), 0.7f);
        // The pale core uses 34 particles, then 20 gold and 14 white with progressively wider
        // spread and speed.
        level.m_8767_(core, x, y, z, 34, 0.5, 0.6, 0.5, 0.12);
        level.m_8767_(gold, x, y, z, 20, 0.7, 0.8, 0.7, 0.18);
        level.m_8767_(white, x, y, z, 14, 0.9, 1.0, 0.9, 0.22);
    }
}
