/*
 * Base for thrown talismans that steer toward hostile targets and settle what happens on impact.
 * Each tick, m_8119_ either holds a stuck projectile in place and counts down to its removal, or
 * runs normal flight. After normal flight it spawns a client-side trail and, on the server, bends
 * the velocity toward the nearest target. Subclasses decide hostility through isHostileTo and
 * effects through onHitHostile. m_6532_ sends hostile non-player hits to onHitHostile and sends
 * every other hit to stickAt or dropAndRecycle.
 */
package com.selnovia.entity;

import java.util.function.Predicate;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * 各式法符抛射体的共用基类，提供对敌锁定与命中处理。
 * 约定：
 *  - 近身 {@link #homingRadius} 格内有最近敌对目标时（否则在 {@link #homingRadiusBoss} 内找 BOSS），
 *    每帧对其速度方向施加追踪修正
 *  - 命中敌对目标时调用 {@link #onHitHostile} 结算技能效果
 *  - 若 {@link #stickOnHit} 为 true，未命中敌对目标时会附着在命中点保持一段时间后消失
 */
public abstract class AbstractTalismanProjectile extends ThrowableItemProjectile {

    /**
     * First search radius, which accepts any hostile; its square is also the starting best
     * distance in findNearestInRadius.
     */
    protected double homingRadius = 9.0;
    /** BOSS（末影龙、凋灵）的追踪半径 */
    protected double homingRadiusBoss = 32.0;
    /** 轨迹粒子配置，<code>null</code> 表示不生成轨迹。 */
    protected DustParticleOptions trailParticle = null;
    /** 轨迹粒子生成间隔（ticks），默认每 4 tick 一颗。 */
    protected int trailInterval = 4;
    /** 是否启用追踪。置 false 时只走普通抛物线。 */
    public boolean homingEnabled = true;

    /** 命中方块或非敌对实体时是否附着在命中点而不消失 */
    protected boolean stickOnHit = false;
    /** 附着后存在多少 tick 自动消失（默认 10 秒） */
    protected int stickDurationTicks = 200;
    /**
     * Stuck state is set only by stickAt; while it is true, normal flight, trail and homing never
     * run.
     */
    private boolean isStuck = false;
    private Vec3 stuckPosition = null;
    private int stuckTickCount = 0;

    public AbstractTalismanProjectile(EntityType<? extends AbstractTalismanProjectile> type, Level level) {
        super(type, level);
    }

    public AbstractTalismanProjectile(EntityType<? extends AbstractTalismanProjectile> type,
                                      LivingEntity shooter, Level level, ItemStack stack) {
        super(type, shooter, level);
        this.m_37446_(stack);
    }

    public AbstractTalismanProjectile(EntityType<? extends AbstractTalismanProjectile> type,
                                      double x, double y, double z, Level level, ItemStack stack) {
        super(type, x, y, z, level);
        this.m_37446_(stack);
    }

    /**
     * @return 目标视为敌对（会被锁定并接受命中结算）
     */
    protected abstract boolean isHostileTo(LivingEntity target);

    /**
     * 命中敌对单位时的结算，由子类定义技能效果。
     */
    protected abstract void onHitHostile(ServerLevel level, LivingEntity target, Entity owner);

    @Override
    public void m_8119_() {
        // 附着状态：锁定在原位，倒计时后消失
        if (isStuck) {
            // Only the server counts down and removes the projectile; the client just keeps
            // pinning the position.
            if (!this.m_9236_().m_5776_()) {
                stuckTickCount++;
                if (stuckTickCount >= stickDurationTicks) {
                    this.m_146870_();
                    return;
                }
            }
            // Velocity is zeroed and the stored position is reapplied every tick, so nothing moves
            // a stuck projectile.
            this.m_20256_(Vec3.f_82478_);
            this.m_20242_(true);
            if (stuckPosition != null) this.m_6034_(stuckPosition.f_82479_, stuckPosition.f_82480_, stuckPosition.f_82481_);
            return;
        }

        super.m_8119_();

        // Normal flight or a collision inside it may have removed the projectile, so the trail and
        // homing are skipped.
        if (this.m_213877_()) return;

        spawnTrail();
        tryHoming();
    }

    /** 让抛射体停留在命中点。 */
    protected void stickAt(Vec3 pos) {
        this.isStuck = true;
        this.stuckPosition = pos;
        this.stuckTickCount = 0;
        this.m_20256_(Vec3.f_82478_);
        this.m_20242_(true);
        this.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        if (!this.m_9236_().m_5776_()) {
            onStuck((ServerLevel) this.m_9236_());
        }
    }

    /** 附着瞬间在服务端触发的钩子。 */
    protected void onStuck(ServerLevel level) { /* 默认空 */ }

    private void spawnTrail() {
        if (!this.m_9236_().m_5776_() || trailParticle == null) return;
        // With the default interval 4, particles appear on ticks 0, 4, 8 and so on; the subclasses
        // shown use 2.
        if (this.f_19797_ % trailInterval != 0) return;
        this.m_9236_().m_7106_(
            trailParticle,
            this.m_20185_(), this.m_20186_() + 0.05, this.m_20189_(),
            (this.f_19796_.m_188501_() - 0.5) * 0.04,
            (this.f_19796_.m_188501_() - 0.5) * 0.04,
            (this.f_19796_.m_188501_() - 0.5) * 0.04
        );
    }

    private void tryHoming() {
        if (!homingEnabled) return;
        if (this.m_9236_().m_5776_() || this.m_213877_()) return;
        LivingEntity target = findNearestHostile();
        if (target == null) return;

        // Both lengths are guarded before normalising, so a target at the same point or a stalled
        // projectile causes no division by near zero.
        Vec3 pos = this.m_20191_().m_82399_();
        Vec3 toTarget = target.m_20191_().m_82399_().m_82546_(pos);
        double len = toTarget.m_82553_();
        if (len < 1.0E-4) return;

        Vec3 vel = this.m_20184_();
        double speed = vel.m_82553_();
        if (speed < 1.0E-4) return;

        // 旧方向 ×0.4 + 指向目标 ×0.8 混合，保持原速
        Vec3 blended = vel.m_82541_().m_82490_(0.4).m_82549_(toTarget.m_82541_().m_82490_(0.8)).m_82541_().m_82490_(speed);
        this.m_20256_(blended);
    }

    private LivingEntity findNearestHostile() {
        // 先找近身目标
        LivingEntity nearest = findNearestInRadius(homingRadius, null);
        if (nearest != null) return nearest;
        // 近身没敌对 —— 用更大半径寻找 BOSS
        return findNearestInRadius(homingRadiusBoss, this::isBossEnemy);
    }

    private boolean isBossEnemy(LivingEntity le) {
        return le instanceof EnderDragon
            || le instanceof WitherBoss;
    }

    private LivingEntity findNearestInRadius(double radius, Predicate<LivingEntity> extraFilter) {
        AABB box = this.m_20191_().m_82400_(radius);
        Entity owner = m_19749_();
        LivingEntity nearest = null;
        // Because best starts at radius squared, entities in the corners of the bounding box are
        // rejected unless their m_20280_ value is below that square.
        double best = radius * radius;
        for (Entity e : this.m_9236_().m_6249_(this, box, en -> en instanceof LivingEntity)) {
            LivingEntity le = (LivingEntity) e;
            if (!le.m_6084_()) continue;
            // The thrower is never chosen as a homing target.
            if (le == owner) continue;
            if (!isHostileTo(le)) continue;
            if (extraFilter != null && !extraFilter.test(le)) continue;
            double d = this.m_20280_(le);
            if (d < best) {
                best = d;
                nearest = le;
            }
        }
        return nearest;
    }

    @Override
    protected void m_6532_(HitResult result) {
        if (result.m_6662_() == HitResult.Type.ENTITY) {
            EntityHitResult ehr = (EntityHitResult) result;
            Entity target = ehr.m_82443_();
            // A dragon part is redirected to its parent dragon, so isHostileTo and the damage both
            // act on the dragon itself.
            if (target instanceof EnderDragonPart part) {
                target = part.f_31010_;
            }
            // Players never receive the hostile effect even when isHostileTo accepts them; they
            // fall through to sticking or dropping. The projectile is removed on both sides, but
            // the effect runs only on the server.
            if (target instanceof LivingEntity le && !(target instanceof Player) && isHostileTo(le)) {
                if (!this.m_9236_().m_5776_()) {
                    onHitHostile((ServerLevel) this.m_9236_(), le, m_19749_());
                }
                this.m_146870_();
                return;
            }
            // 命中非敌实体——若 stickOnHit 且不是发射者则停留在命中点；否则掉落回收
            if (stickOnHit && target != m_19749_()) {
                stickAt(result.m_82450_());
                return;
            }
            dropAndRecycle();
            return;
        }
        // 命中方块
        if (stickOnHit) {
            stickAt(result.m_82450_());
        } else {
            dropAndRecycle();
        }
    }

    /** 被动飞行体命中非敌物体后的默认回收。 */
    protected void dropAndRecycle() {
        if (!this.m_9236_().m_5776_()) {
            // An empty stack drops nothing. Otherwise a copy drops with a pickup delay of 20 and
            // 30% of the flight velocity plus 0.1 upward. The projectile is removed on both sides
            // either way.
            ItemStack stack = m_7846_();
            if (!stack.m_41619_()) {
                ItemEntity drop = new ItemEntity(this.m_9236_(),
                    this.m_20185_(), this.m_20186_(), this.m_20189_(), stack.m_41777_());
                drop.m_32010_(20);
                drop.m_20256_(this.m_20184_().m_82490_(0.3).m_82520_(0, 0.1, 0));
                this.m_9236_().m_7967_(drop);
            }
        }
        this.m_146870_();
    }
}
