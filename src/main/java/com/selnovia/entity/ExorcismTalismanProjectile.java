/*
 * A talisman projectile whose onHitHostile deals 16.0 through m_6469_, spawns golden dust at the
 * target and calls m_7311_(80). When m_6336_() is f_21641_, it also adds a second, differently
 * sourced 6.0 hit plus an effect. Creepers also get m_32312_. Unlike its siblings it has a third
 * constructor that places it at coordinates, and it uses a smaller trail dust with trailInterval
 * 4.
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
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

public class ExorcismTalismanProjectile extends AbstractTalismanProjectile {

    private static final float DAMAGE = 16.0F;
    private static final float UNDEAD_FIRE_BONUS = 6.0F;
    private static final DustParticleOptions GOLDEN_DUST = new DustParticleOptions(new Vector3f(1.0F, 0.8471F, 0.0F), 1.0F);
    /**
     * Same color as GOLDEN_DUST but scale 0.4F instead of 1.0F, so the trail uses smaller dust
     * than the impact.
     */
    private static final DustParticleOptions TRAIL_DUST = new DustParticleOptions(new Vector3f(1.0F, 0.8471F, 0.0F), 0.4F);

    public ExorcismTalismanProjectile(EntityType<? extends ExorcismTalismanProjectile> entityType, Level level) {
        super(entityType, level);
        this.trailParticle = TRAIL_DUST;
        this.trailInterval = 4;
    }

    public ExorcismTalismanProjectile(Level level, LivingEntity owner, ItemStack stack) {
        super(ModEntityTypes.EXORCISM_TALISMAN_PROJECTILE.get(), owner, level, stack);
        this.trailParticle = TRAIL_DUST;
        this.trailInterval = 4;
    }

    /**
     * Builds the projectile at x, y, z from a stack alone; no LivingEntity owner is passed to
     * super.
     */
    public ExorcismTalismanProjectile(Level level, double x, double y, double z, ItemStack stack) {
        super(ModEntityTypes.EXORCISM_TALISMAN_PROJECTILE.get(), x, y, z, level, stack);
        this.trailParticle = TRAIL_DUST;
        this.trailInterval = 4;
    }

    @Override
    protected Item m_7881_() {
        return ModItems.EXORCISM_TALISMAN.get();
    }

    @Override
    protected boolean isHostileTo(LivingEntity target) {
        // The early return on MONSTER gives the same result as the single || expression the
        // sibling talismans use.
        if (target.m_6095_().m_20674_() == MobCategory.MONSTER) {
            return true;
        }
        return target.m_6336_() == MobType.f_21641_
                || target.m_6336_() == MobType.f_21642_;
    }

    @Override
    protected void onHitHostile(ServerLevel serverLevel, LivingEntity target, Entity owner) {
        target.m_6469_(this.m_9236_().m_269111_().m_269390_(this, owner), DAMAGE);

        double cx = target.m_20185_();
        double cy = target.m_20186_() + target.m_20206_() * 0.5;
        double cz = target.m_20189_();
        // Dust is spawned after the first m_6469_ call and before m_7311_. It appears at the point
        // the siblings use, half of m_20206_() above m_20186_().
        serverLevel.m_8767_(GOLDEN_DUST, cx, cy, cz, 26, 0.45, 0.5, 0.45, 0.08);

        target.m_7311_(80);

        // Only f_21641_ targets take this branch. They receive two separate m_6469_ calls,
        // 16.0 + 6.0 = 22.0, and the second uses the m_269104_ source instead of m_269390_; the
        // invulnerability the first call started is cleared so the second lands.
        if (target.m_6336_() == MobType.f_21641_) {
            target.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 60, 0));
            target.f_19802_ = 0;
            target.m_6469_(this.m_9236_().m_269111_().m_269104_(this, owner), UNDEAD_FIRE_BONUS);
        }

        // Checked on every hostile hit, independent of the f_21641_ branch. It runs last, after
        // all damage calls.
        if (target instanceof Creeper creeper) {
            creeper.m_32312_();
        }
    }
}
