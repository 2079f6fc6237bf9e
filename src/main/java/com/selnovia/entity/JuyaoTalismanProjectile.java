/*
 * Defines a thrown talisman that, on hitting a hostile creature, deals DAMAGE, applies
 * MobEffects.f_19613_ for 80 ticks at amplifier 0, and shows a brown, gold and white particle
 * burst at the middle of the target's height. It uses the same hostility test as
 * GangleiHongzhenTalismanProjectile. It has no lightning, no explosion and no onStuck override,
 * and its constructors do not set stickOnHit.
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

/**
 * 抛射符：命中敌对生物时造成伤害并附加 80 tick 的状态效果。
 * 对应物品为 ModItems.JUYAO_FU。
 */
public class JuyaoTalismanProjectile extends AbstractTalismanProjectile {

    private static final float DAMAGE = 14.0f;
    private static final DustParticleOptions TRAIL =
            new DustParticleOptions(new Vector3f(0.8039f, 0.5216f, 0.2471f), 1.0f);
    private static final DustParticleOptions TRAIL_SPARK =
            new DustParticleOptions(new Vector3f(1.0f, 0.9412f, 0.6275f), 0.8f);

    /**
     * Both constructors set the same trail and interval, so a change to one must be made to both.
     */
    public JuyaoTalismanProjectile(EntityType<? extends JuyaoTalismanProjectile> type, Level level) {
        super(type, level);
        this.trailParticle = TRAIL;
        this.trailInterval = 2;
    }

    public JuyaoTalismanProjectile(Level level, LivingEntity owner, ItemStack stack) {
        super(ModEntityTypes.JUYAO_TALISMAN_PROJECTILE.get(), owner, level, stack);
        this.trailParticle = TRAIL;
        this.trailInterval = 2;
    }

    @Override
    protected Item m_7881_() {
        return ModItems.JUYAO_FU.get();
    }

    /** 敌对目标：怪物类别，或两种特定的生物类型之一。 */
    @Override
    protected boolean isHostileTo(LivingEntity target) {
        // Hostile means the entity type's category is MONSTER, or the mob type is one of the two
        // listed constants. Anything else is not handled by onHitHostile.
        return target.m_6095_().m_20674_() == MobCategory.MONSTER || target.m_6336_() == MobType.f_21641_
                || target.m_6336_() == MobType.f_21642_;
    }

    @Override
    protected void onHitHostile(ServerLevel serverLevel, LivingEntity target, Entity owner) {
        target.m_6469_(m_9236_().m_269111_().m_269390_(this, owner), DAMAGE);
        // 80 ticks lasts four seconds at the normal 20 ticks per second. Amplifier 0 is the
        // effect's first level.
        target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 80, 0));
        spawnBurst(serverLevel, target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_());
    }

    /** 星云：棕（205,133,63）主 + 金（255,215,0）火花 + 白穿 */
    private void spawnBurst(ServerLevel level, double x, double y, double z) {
        DustParticleOptions core = new DustParticleOptions(new Vector3f(0.8039f, 0.5216f, 0.2471f), 1.4f);
        DustParticleOptions gold = new DustParticleOptions(new Vector3f(1.0f, 0.8431f, 0.0f), 1.0f);
        DustParticleOptions white = new DustParticleOptions(new Vector3f(1.0f, 1.0f, 1.0f), 0.7f);

        // Same three-layer layout as the Ganglei burst: each layer spreads wider and moves faster,
        // 68 particles in total.
        level.m_8767_(core, x, y, z, 34, 0.5, 0.6, 0.5, 0.12);
        level.m_8767_(gold, x, y, z, 20, 0.7, 0.8, 0.7, 0.18);
        level.m_8767_(white, x, y, z, 14, 0.9, 1.0, 0.9, 0.22);
    }
}
