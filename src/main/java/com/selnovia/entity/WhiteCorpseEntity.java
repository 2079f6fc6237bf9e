/*
 * Defines a hostile monster whose per-tick method m_8119_ drives most of its behaviour. Each tick
 * it counts down four animation timers, then stops if m_21224_ is true; otherwise it adds or
 * removes a daytime attribute modifier when day turns to night or back, hops while moving on the
 * ground, turns and steers toward its target, and teleports beside a target more than 12 blocks
 * away. The timers are restarted by m_7327_, m_147240_, m_6475_, m_6667_ and m_6135_, and the
 * public getters turn them into progress values from 1 down to 0. attackGoal stays null until
 * m_8099_ creates it.
 */
package com.selnovia.entity;

import com.selnovia.item.ModItems;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

public class WhiteCorpseEntity extends Monster {

        /**
         * Timer lengths in ticks; each getter divides its timer by one of these, so progress reads
         * 1.0 on a restart and 0 once that many ticks have passed.
         */
        public static final float ATTACK_ANIM_TICKS = 8.0f;
        public static final float HURT_ANIM_TICKS = 8.0f;
        public static final float DEATH_ANIM_TICKS = 12.0f;

        /**
         * Each timer drops by 1 per tick in m_8119_, floored at 0, and is set back to its full
         * length by the event that starts it.
         */
        private float attackAnimTimer = 0.0f;
        private float hurtAnimTimer = 0.0f;
        private float deathAnimTimer = 0.0f;

        public float getAttackAnimProgress() {
                // A fresh attack reads 1.0 and falls by 0.125 per tick to 0.
                return attackAnimTimer / ATTACK_ANIM_TICKS;
        }

        /**
         * Restarted by both m_147240_ and m_6475_, so a hit that reaches both still gives a single
         * 8-tick run from 1.0.
         */
        public float getHurtAnimProgress() {
                return hurtAnimTimer / HURT_ANIM_TICKS;
        }

        public float getJumpAnimProgress() {
                // JUMP_ANIM_TICKS is the value m_6135_ loads.
                return jumpAnimTimer / JUMP_ANIM_TICKS;
        }

        /**
         * Falls by 1/12, about 0.083, per tick from 1.0.
         */
        public float getDeathAnimProgress() {
                return deathAnimTimer / DEATH_ANIM_TICKS;
        }

        private float jumpAnimTimer = 0.0f;

        public static final float JUMP_ANIM_TICKS = 10.0f;

        public WhiteCorpseEntity(EntityType<? extends WhiteCorpseEntity> type, Level level) {
                super(type, level);
                this.f_21364_ = 20;
                // m_26477_ runs only when the navigation is a GroundPathNavigation; m_7008_ is
                // called on whatever m_21573_ returns.
                if (this.m_21573_() instanceof GroundPathNavigation nav) {
                        nav.m_26477_(true);
                }
                this.m_21573_().m_7008_(true);
        }

        @Override
        protected void m_8099_() {
                this.f_21345_.m_25352_(0, new FloatGoal(this));
                // Kept in a field so that a successful teleport in m_8119_ can call
                // forceResetAttackCooldown on this same goal.
                this.attackGoal = new RelentlessMeleeGoal(this, 1.0D, false);
                this.f_21345_.m_25352_(2, this.attackGoal);
                this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
                this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, LivingEntity.class, 8.0F));

                // Players are handled by this priority-1 goal, ahead of the general living-entity
                // goal at priority 2.
                this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, 10, false, false,
                                target -> target != this && target.m_6084_()
                                ));
                // Excludes other WhiteCorpseEntity instances, players (covered above), entities
                // failing m_6084_, and the two MobType constants that the talisman projectiles
                // treat as hostile.
                this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, LivingEntity.class, false,
                                target -> target != this
                                                && !(target instanceof WhiteCorpseEntity)
                                                && !(target instanceof Player)
                                                && target.m_6084_()
                                                && target.m_6336_() != MobType.f_21641_
                                                && target.m_6336_() != MobType.f_21642_
                ));
        }

        public static AttributeSupplier.Builder createAttributes() {
                // m_6518_ later passes 10, 13 or 16 to m_22100_ on the f_22281_ instance,
                // depending on difficulty.
                return Monster.m_33035_()
                                .m_22268_(Attributes.f_22276_, 50.0D)
                                .m_22268_(Attributes.f_22279_, 0.34D)
                                .m_22268_(Attributes.f_22281_, 4.0D)
                                .m_22268_(Attributes.f_22277_, 32.0D);
        }

        @Override
        public boolean m_7327_(Entity target) {
                this.attackAnimTimer = ATTACK_ANIM_TICKS;
                float dmg = (float) this.m_21133_(Attributes.f_22281_);
                boolean hit = target.m_6469_(DaoDamageSources.whiteCorpse(this.m_9236_()), dmg);
                if (hit && target instanceof LivingEntity living) {
                        double kx = target.m_20185_() - this.m_20185_();
                        double kz = target.m_20189_() - this.m_20189_();
                        // Pushes along the horizontal line from this entity to the target, scaled
                        // to length 0.4: a target 3 away along x and 4 along z gives kLen 5 and a
                        // push of (0.24, 0.1, 0.32).
                        double kLen = Math.sqrt(kx * kx + kz * kz);
                        // Skips the push when both entities stand at nearly the same x and z,
                        // where dividing by kLen would blow up.
                        if (kLen > 0.0001) {
                                double kb = 0.4;
                                target.m_5997_(kx / kLen * kb, 0.1, kz / kLen * kb);
                        }
                        if (this.m_9236_().f_46441_.m_188501_() < 0.5F) {
                                // Applied when the level's m_188501_ draw is below 0.5F: effect
                                // f_19604_ for 100 ticks at amplifier 1.
                                living.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 1));
                        }
                        // Heals by half of the requested dmg, not of any amount actually taken: 13
                        // at night gives 6.5, and 10.4 in daytime gives 5.2.
                        this.m_5634_(dmg * 0.5F);
                }
                return hit;
        }

        @Override
        public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
                        MobSpawnType reason, SpawnGroupData spawnData, CompoundTag entityTag) {
                spawnData = super.m_6518_(level, difficulty, reason, spawnData, entityTag);
                // EASY gives 10, HARD gives 16, and every other difficulty value gives 13. The
                // value is applied on each m_6518_ call, after super has run.
                float baseDamage;
                switch (difficulty.m_19048_()) {
                        case EASY -> baseDamage = 10.0F;
                        case HARD -> baseDamage = 16.0F;
                        default -> baseDamage = 13.0F;
                }
                this.m_21051_(Attributes.f_22281_).m_22100_(baseDamage);
                return spawnData;
        }

        @Override
        public boolean m_142535_(float fallDistance, float multiplier,
                        DamageSource damageSource) {
                return false;
        }

        @Override
        protected void m_7472_(DamageSource damageSource, int lootingLevel, boolean recentlyHit) {
                super.m_7472_(damageSource, lootingLevel, recentlyHit);
                // Drops happen only when recentlyHit is true: one f_42583_ stack each time, plus
                // CINNABAR_POWDER when the random draw is below 0.7F. lootingLevel changes neither
                // drop.
                if (recentlyHit) {
                        this.m_19983_(new ItemStack(Items.f_42583_));
                        if (this.m_9236_().f_46441_.m_188501_() < 0.7F) {
                                this.m_19983_(new ItemStack(ModItems.CINNABAR_POWDER.get()));
                        }
                }
        }

        /**
         * A fixed UUID lets m_22109_ and m_22130_ recognise the one modifier across separate add
         * and remove calls.
         */
        private static final UUID DAY_WEAK_UUID =
                        UUID.fromString("8a3b1c2e-4d5f-4a6b-9c7d-0e1f2a3b4c5d");
        /**
         * MULTIPLY_TOTAL with -0.20 scales each affected attribute by 0.8, so 0.34 becomes 0.272
         * and 13 becomes 10.4.
         */
        private static final AttributeModifier DAY_WEAK_MOD = new AttributeModifier(DAY_WEAK_UUID,
                        "white_corpse_day_weak",
                        -0.20D, AttributeModifier.Operation.MULTIPLY_TOTAL);
        /**
         * Holds the last state applied; it starts false, so the first daytime tick adds the
         * modifier, while night needs no change.
         */
        private boolean dayWeakened = false;
        /**
         * After a hop, hopCooldown is set to this and drops by one each tick, including the hop's
         * own tick, so the next hop can come 10 ticks later.
         */
        private static final int HOP_INTERVAL = 10;

        private void applyDayWeakness() {
                addDayWeakIfAbsent(Attributes.f_22279_);
                addDayWeakIfAbsent(Attributes.f_22281_);
                addDayWeakIfAbsent(Attributes.f_22277_);
        }

        private void addDayWeakIfAbsent(Attribute attribute) {
                AttributeInstance inst = this.m_21051_(attribute);
                // Guard keeps a second copy with the same UUID off the attribute.
                if (inst != null && !inst.m_22109_(DAY_WEAK_MOD)) {
                        inst.m_22118_(DAY_WEAK_MOD);
                }
        }

        private void removeDayWeakness() {
                // Removes the same DAY_WEAK_MOD from the three attributes that applyDayWeakness
                // touches.
                this.m_21051_(Attributes.f_22279_).m_22130_(DAY_WEAK_MOD);
                this.m_21051_(Attributes.f_22281_).m_22130_(DAY_WEAK_MOD);
                this.m_21051_(Attributes.f_22277_).m_22130_(DAY_WEAK_MOD);
        }

        @Override
        public void m_147240_(double strength, double x, double z) {
                this.hurtAnimTimer = HURT_ANIM_TICKS;
                super.m_147240_(strength, x, z);
        }

        @Override
        public void m_6667_(DamageSource damageSource) {
                this.deathAnimTimer = DEATH_ANIM_TICKS;
                super.m_6667_(damageSource);
        }

        @Override
        protected void m_6475_(DamageSource source, float amount) {
                super.m_6475_(source, amount);
                this.hurtAnimTimer = HURT_ANIM_TICKS;
        }

        @Override
        public void m_8119_() {
                super.m_8119_();
                if (attackAnimTimer > 0f)
                        attackAnimTimer = Math.max(0f, attackAnimTimer - 1f);
                if (hurtAnimTimer > 0f)
                        hurtAnimTimer = Math.max(0f, hurtAnimTimer - 1f);
                if (jumpAnimTimer > 0f)
                        jumpAnimTimer = Math.max(0f, jumpAnimTimer - 1f);
                if (deathAnimTimer > 0f)
                        deathAnimTimer = Math.max(0f, deathAnimTimer - 1f);
                // The timers are counted before this return, so the death timer keeps falling
                // while day handling, hops, steering and teleport stop.
                if (this.m_21224_())
                        return;

                // 日光减益：进入白天 -20%，入夜移除
                boolean day = this.m_9236_().m_46461_();
                // Acts only when m_46461_ changes, so the modifier is added or removed once per
                // transition rather than on every tick.
                if (day != dayWeakened) {
                        if (day) {
                                applyDayWeakness();
                        } else {
                                removeDayWeakness();
                        }
                        dayWeakened = day;
                }

                // hop 越障 / 跳跃
                if (this.m_20096_() && !this.m_20069_()) {
                        double hSpeedSqr = this.m_20184_().m_165925_();
                        // hSpeedSqr is compared as a square: 1.0e-4 matches a speed of 0.01. A
                        // standing entity with a target therefore does not count as moving unless
                        // navigation reports so.
                        boolean moving = this.m_21573_().m_26572_()
                                        || (this.m_5448_() != null && hSpeedSqr > 1.0e-4);
                        if (moving && hopCooldown <= 0) {
                                this.m_6135_();
                                hopCooldown = HOP_INTERVAL;
                        }
                }
                if (hopCooldown > 0)
                        hopCooldown--;

                // 平滑朝向目标，每 tick 最多转 30°
                LivingEntity tgt = this.m_5448_();
                if (tgt != null) {
                        // The look control is aimed with 360 limits, then m_6080_ is read back and
                        // the body turns toward it by at most 30 degrees through m_21376_.
                        this.m_21563_().m_24960_(tgt, 360f, 360f);
                        float targetYaw = this.m_6080_();
                        this.m_5618_(m_21376_(this.f_20883_, targetYaw, 30.0F));

                        // Airborne steering sets x and z to 75% of the old velocity plus 25% of a
                        // unit vector toward the target, scaled by vel.m_165924_(); y is kept.
                        // With velocity (0.2, y, 0), m_165924_ at 0.2 and the target straight
                        // along +z, the result is (0.15, y, 0.05).
                        if (!this.m_20096_() && !this.m_20069_()) {
                                Vec3 vel = this.m_20184_();
                                double dx = tgt.m_20185_() - this.m_20185_();
                                double dz = tgt.m_20189_() - this.m_20189_();
                                double len = Math.sqrt(dx * dx + dz * dz);
                                if (len > 1.0e-4) {
                                        double dirX = dx / len;
                                        double dirZ = dz / len;
                                        double blend = 0.25;
                                        double nx = vel.f_82479_ * (1.0 - blend) + dirX * vel.m_165924_() * blend;
                                        double nz = vel.f_82481_ * (1.0 - blend) + dirZ * vel.m_165924_() * blend;
                                        this.m_20334_(nx, vel.f_82480_, nz);
                                }
                        }

                        // 12 格以上：随机落到目标周围 2.5 格内
                        if (teleportCooldown <= 0 && this.m_20096_() && !this.m_20069_()) {
                                if (this.m_20280_(tgt) > TELEPORT_RANGE_SQR) {
                                        double ang = this.m_9236_().f_46441_.m_188500_() * Math.PI * 2;
                                        double r = this.m_9236_().f_46441_.m_188500_() * TELEPORT_RADIUS;
                                        double nx = tgt.m_20185_() + Math.cos(ang) * r;
                                        double nz = tgt.m_20189_() + Math.sin(ang) * r;
                                        double ny = tgt.m_20186_();
                                        // Cooldown, melee-cooldown reset and attack timer follow
                                        // only when m_20984_ returns true; a false result leaves
                                        // teleportCooldown at 0, so the attempt repeats on the
                                        // next tick.
                                        if (this.m_20984_(nx, ny, nz, true)) {
                                                teleportCooldown = TELEPORT_COOLDOWN;
                                                if (this.attackGoal != null) {
                                                        this.attackGoal.forceResetAttackCooldown();
                                                }
                                                this.attackAnimTimer = ATTACK_ANIM_TICKS;
                                        }
                                }
                        }
                }
                // Counted outside the target block, so the cooldown still runs out while there is
                // no target.
                if (teleportCooldown > 0)
                        teleportCooldown--;
        }

        /** 把当前角度朝目标角度靠近，每 tick 最多转 maxStep 度。 */
        private static float m_21376_(float current, float target, float maxStep) {
                float diff = Mth.m_14177_(target - current);
                if (diff > maxStep)
                        diff = maxStep;
                if (diff < -maxStep)
                        diff = -maxStep;
                return current + diff;
        }

        private int hopCooldown = 0;
        private static final double TELEPORT_RANGE_SQR = 12.0 * 12.0;
        private static final double TELEPORT_RADIUS = 2.5;
        private static final int TELEPORT_COOLDOWN = 100;
        private int teleportCooldown = 0;
        /**
         * Null until m_8099_ assigns it, which is why m_8119_ checks it before use.
         */
        private RelentlessMeleeGoal attackGoal;

        @Override
        public void m_6135_() {
                // Also called by the hop step in m_8119_; the jump timer restarts after super.
                super.m_6135_();
                this.jumpAnimTimer = JUMP_ANIM_TICKS;
        }

        @Override
        protected float m_6118_() {
                return 0.7F;
        }

}
