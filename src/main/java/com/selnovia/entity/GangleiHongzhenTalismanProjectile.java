/*
 * Defines a thrown talisman that sticks where it lands and brings down lightning. When it hits a
 * hostile creature, onHitHostile deals DAMAGE directly, then calls spawnLightning at the middle of
 * the target's height, then spawnBurst for the cyan, gold and white particle cloud. When it sticks
 * in a block, onStuck calls only spawnLightning, at the projectile's own position, so no burst is
 * shown there. spawnLightning places the bolt, damages nearby hostile non-player creatures and
 * then sets off the explosion. The hostility rule from isHostileTo is used both to pick the direct
 * target and to filter that area damage.
 */
package com.selnovia.entity;

import com.selnovia.item.ModItems;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.joml.Vector3f;

/**
 * 抛射符：命中敌对生物时造成伤害并引雷、爆炸；卡在方块上时同样引雷、爆炸。
 */
public class GangleiHongzhenTalismanProjectile extends AbstractTalismanProjectile {

    /**
     * The same 22 is applied by the direct hit and again by spawnLightning's area pass, so a
     * struck target sitting inside the area can be damaged twice.
     */
    private static final float DAMAGE = 22.0f;
    private static final float EXPLOSION_POWER = 8.0f;
    /**
     * This is a half-width, so the area is a cube 8 blocks on a side: a strike at x = 10 covers x
     * from 6 to 14.
     */
    private static final double EFFECT_RADIUS = 4.0;

    private static final DustParticleOptions TRAIL =
            new DustParticleOptions(new Vector3f(0.0f, 0.749f, 1.0f), 1.0f);
    private static final DustParticleOptions TRAIL_SPARK =
            new DustParticleOptions(new Vector3f(1.0f, 0.9412f, 0.6275f), 0.8f);

    /**
     * Both constructors set the same trail, interval and stickOnHit values, so a change to one
     * must be copied to the other. This one receives its type from the caller; the owner-and-stack
     * one below fetches it from ModEntityTypes.
     */
    public GangleiHongzhenTalismanProjectile(EntityType<? extends GangleiHongzhenTalismanProjectile> type, Level level) {
        super(type, level);
        this.trailParticle = TRAIL;
        this.trailInterval = 2;
        this.stickOnHit = true;
    }

    public GangleiHongzhenTalismanProjectile(Level level, LivingEntity owner, ItemStack stack) {
        super(ModEntityTypes.GANGLEIHONGZHEN_TALISMAN_PROJECTILE.get(), owner, level, stack);
        this.trailParticle = TRAIL;
        this.trailInterval = 2;
        this.stickOnHit = true;
    }

    @Override
    protected Item m_7881_() {
        return ModItems.GANGLEI_HONGZHEN_FU.get();
    }

    /** 敌对目标：怪物类别，或两种特定的生物类型之一。 */
    @Override
    protected boolean isHostileTo(LivingEntity target) {
        // The entity type's category must be MONSTER, or the mob type must be one of the two
        // listed constants. JuyaoTalismanProjectile uses the same test.
        return target.m_6095_().m_20674_() == MobCategory.MONSTER || target.m_6336_() == MobType.f_21641_
                || target.m_6336_() == MobType.f_21642_;
    }

    @Override
    protected void onHitHostile(ServerLevel serverLevel, LivingEntity target, Entity owner) {
        double x = target.m_20185_();
        // Effects are aimed at the middle of the body: a target whose base is at y = 64 and whose
        // height is 2 gets y = 65.
        double y = target.m_20186_() + target.m_20206_() * 0.5;
        double z = target.m_20189_();

        // 直接伤害
        target.m_6469_(m_9236_().m_269111_().m_269390_(this, owner), DAMAGE);

        // 雷击 + 爆炸
        spawnLightning(serverLevel, x, y, z);

        // The burst happens only on this path; a talisman stuck in a block gets lightning and the
        // explosion but no particle cloud.
        spawnBurst(serverLevel, x, y, z);
    }

    @Override
    protected void onStuck(ServerLevel serverLevel) {
        // 卡在方块上时也引雷
        spawnLightning(serverLevel, m_20185_(), m_20186_(), m_20189_());
    }

    /**
     * 在指定位置生成一道闪电，
     * 对周围 4 格内的敌对非玩家生物造成额外 22 点伤害，
     * 然后以 MOB 交互模式产生威力 8 的爆炸。
     */
    private void spawnLightning(ServerLevel serverLevel, double x, double y, double z) {
        LightningBolt bolt = new LightningBolt(EntityType.f_20465_, serverLevel);
        if (bolt != null) {
            bolt.m_6034_(x, y, z);
            bolt.m_20874_(false); // 非纯视觉闪电
            serverLevel.m_7967_(bolt);
        }

        // 附带额外 22 点伤害给周围敌对的非玩家生物
        DamageSource dmgSrc = serverLevel.m_269111_().m_269036_(this, m_19749_());
        // A zero-size box at the strike point is grown by EFFECT_RADIUS on every side, so the area
        // is centred on the bolt.
        AABB area = new AABB(x, y, z, x, y, z).m_82400_(EFFECT_RADIUS);
        // Players are left out by the filter whatever isHostileTo would say. The struck target is
        // at the centre of the box, so it is a candidate here too.
        for (Entity e : serverLevel.m_6249_(this, area, e -> e instanceof LivingEntity && !(e instanceof Player))) {
            LivingEntity living = (LivingEntity) e;
            if (isHostileTo(living)) {
                living.m_6469_(dmgSrc, DAMAGE);
            }
        }

        // 爆炸（power=8，MOB 交互模式）
        serverLevel.m_254849_(m_19749_(), x, y, z, EXPLOSION_POWER, Level.ExplosionInteraction.MOB);
    }

    /** 星云：青（0,191,255）主 + 金（255,215,0）火花 + 白穿 */
    private void spawnBurst(ServerLevel level, double x, double y, double z) {
        DustParticleOptions core = new DustParticleOptions(new Vector3f(0.0f, 0.749f, 1.0f), 1.4f);
        DustParticleOptions gold = new DustParticleOptions(new Vector3f(1.0f, 0.8431f, 0.0f), 1.0f);
        DustParticleOptions white = new DustParticleOptions(new Vector3f(1.0f, 1.0f, 1.0f), 0.7f);

        // The three layers spread wider and move faster one after another (spread 0.5 to 0.9,
        // speed 0.12 to 0.22), giving 34 + 20 + 14 = 68 particles in all.
        level.m_8767_(core, x, y, z, 34, 0.5, 0.6, 0.5, 0.12);
        level.m_8767_(gold, x, y, z, 20, 0.7, 0.8, 0.7, 0.18);
        level.m_8767_(white, x, y, z, 14, 0.9, 1.0, 0.9, 0.22);
    }
}
