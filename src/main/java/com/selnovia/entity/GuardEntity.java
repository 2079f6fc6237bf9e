/*
 * Defines a villager-based guard that attacks white corpses and monsters and never trades. Its AI
 * goals are not registered by the usual hook. They are built in setupGoals, which reads the
 * main-hand item and the patrol fields at that moment, so equip and one of the patrol setters must
 * run before setupGoals. A later change means calling setupGoals again, and that call clears the
 * earlier goals first. Patrol, home, team and captain state is written to NBT. Loading reads it
 * back and ends by calling setupGoals, so a reloaded guard rebuilds the same goals.
 */
package com.selnovia.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * 村庄守卫 NPC —— 身着盔甲、持武器，主动攻击怪物（近战或远程），不可交互交易。
 */
public class GuardEntity extends Villager implements RangedAttackMob {

    /**
     * isTower comes from the constructor and isWall from comparing the entity type with
     * WALL_GUARD. Both are fixed for the entity's life, and loading does not change them.
     */
    private final boolean isTower;
    private final boolean isWall;
    private boolean goalsReady = false;

    /**
     * Only pFlatY starts at Integer.MIN_VALUE; the four bounds start at 0 until a patrol setter
     * runs.
     */
    private int pMinX, pMaxX, pMinZ, pMaxZ, pFlatY = Integer.MIN_VALUE;
    private boolean patrolSet = false;
    private List<BlockPos> houseCenters = null;
    // 巡逻的家位置（世界坐标）
    private int homeX = Integer.MIN_VALUE;
    private int homeY = Integer.MIN_VALUE;
    private int homeZ = Integer.MIN_VALUE;
    // 箭塔顶端 Y（只对塔卫有意义）
    private int towerTopY = Integer.MIN_VALUE;
    // 队长标记（NBT持久化）
    private boolean isCaptain = false;
    // 城墙巡逻队伍编号（NBT持久化）
    private int wallTeam = 0;

    /**
     * The type parameter decides isWall, so a wall guard must be created with the WALL_GUARD type.
     * isTower is passed separately.
     */
    public GuardEntity(EntityType<? extends Villager> type, Level level, boolean isTower) {
        super(type, level);
        this.isTower = isTower;
        this.isWall = (type == ModEntityTypes.WALL_GUARD.get());
        // 持久存在，不拾取物品
        this.m_21530_();
        this.m_21553_(false);
    }

    /**
     * Builds on Villager's attribute set and overrides four entries, with values 40, 5, 32 and
     * 0.34.
     */
    public static AttributeSupplier.Builder m_35503_() {
        return Villager.m_35503_()
                .m_22268_(Attributes.f_22276_, 40.0)
                .m_22268_(Attributes.f_22281_, 5.0)
                .m_22268_(Attributes.f_22277_, 32.0)
                .m_22268_(Attributes.f_22279_, 0.34);
    }

    public boolean isTowerGuard() { return isTower; }
    public boolean isWallGuard() { return isWall; }
    public boolean isCaptain() { return isCaptain; }
    public void setCaptain(boolean captain) { this.isCaptain = captain; }
    /** 巡逻范围：矩形区域与地面高度 */
    public void setPatrolArea(int minX, int maxX, int minZ, int maxZ, int flatY) {
        // Unlike the tower and wall setters, this one leaves the home coordinates as they are. The
        // non-tower, non-wall branch of setupGoals therefore pairs this area with houseCenters
        // instead.
        this.pMinX = minX; this.pMaxX = maxX;
        this.pMinZ = minZ; this.pMaxZ = maxZ;
        this.pFlatY = flatY;
        this.patrolSet = true;
    }

    /** 箭塔哨卒巡逻：surfaceX/Y/Z 为箭塔坐标，topY 为塔顶高度。 */
    public void setTowerPatrol(int surfaceX, int surfaceY, int surfaceZ, int topY) {
        this.homeX = surfaceX;
        this.homeY = surfaceY;
        this.homeZ = surfaceZ;
        this.towerTopY = topY;
        // 巡逻范围=箭塔周围 ±8 格
        this.pMinX = surfaceX - 8; this.pMaxX = surfaceX + 8;
        this.pMinZ = surfaceZ - 8; this.pMaxZ = surfaceZ + 8;
        this.pFlatY = Integer.MIN_VALUE;
        this.patrolSet = true;
    }

    /** 城墙哨卒巡逻：墙段范围 + home + 所属队伍 */
    public void setWallPatrol(int minX, int maxX, int minZ, int maxZ, int homeX, int homeY, int homeZ, int wallTeam) {
        this.pMinX = minX; this.pMaxX = maxX;
        this.pMinZ = minZ; this.pMaxZ = maxZ;
        this.pFlatY = Integer.MIN_VALUE;
        this.homeX = homeX; this.homeY = homeY; this.homeZ = homeZ;
        this.wallTeam = wallTeam;
        this.patrolSet = true;
    }
    public int getTowerTopY() { return towerTopY; }
    public int getHomeX() { return homeX; }
    public int getHomeZ() { return homeZ; }
    public int getWallTeam() { return wallTeam; }
    public void setWallTeam(int wallTeam) { this.wallTeam = wallTeam; }

    /** 设置房屋中心列表，用于巡逻；空列表按 null 处理。 */
    public void setHouseCenters(List<BlockPos> centers) {
        // The caller's list object is stored as given, so later changes to it by the caller show
        // up here. Null and empty both leave the field null, which is also how m_7380_ decides to
        // skip saving it.
        this.houseCenters = (centers != null && !centers.isEmpty()) ? centers : null;
    }

    @Override
    protected void m_8099_() { /* 目标由 setupGoals() 注册 */ }

    public void setupGoals() {
        // 重复调用时先清空已注册的目标
        if (goalsReady) {
            // Without this clear, each repeated call (including the one at the end of loading)
            // would stack a second copy of every goal.
            this.f_21345_.m_148105_().clear();
            this.f_21346_.m_148105_().clear();
        }

        // Lower numbers win: staying afloat comes first, then leaping down, then attacking, with
        // patrolling and looking at players last.
        f_21345_.m_25352_(0, new FloatGoal(this));
        // 能从高处跳下
        f_21345_.m_25352_(1, new LeapDownGoal(this));
        // 塔卫调整地面寻路设置
        if (this.isTower && this.m_21573_() instanceof GroundPathNavigation gpn) {
            gpn.m_26477_(true);
        }

        ItemStack weapon = this.m_21120_(InteractionHand.MAIN_HAND);
        if (weapon.m_41720_() instanceof BowItem || weapon.m_41720_() instanceof CrossbowItem) {
            // Arguments are speed 1.0, a 20-tick attack interval, and an attack radius of 20
            // blocks for tower guards or 16 for others. Any item that is neither a bow nor a
            // crossbow falls through to melee.
            f_21345_.m_25352_(2, new RangedAttackGoal(this, 1.0, 20, isTower ? 20.0f : 16.0f));
        } else {
            f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0, false));
        }

        // 已设巡逻时按塔卫/墙卫/其他选择巡逻目标，否则随机漫步
        f_21345_.m_25352_(7,
            patrolSet
            ? (isTower
                ? new VillagePatrolGoal(this, 1.0,
                        pMinX, pMaxX, pMinZ, pMaxZ, pFlatY,
                        homeX, homeY, homeZ)
                : isWall
                ? new WallPatrolGoal(this, 1.0,
                        pMinX, pMaxX, pMinZ, pMaxZ,
                        homeX, homeY, homeZ, wallTeam)
                : new VillagePatrolGoal(this, 1.0,
                        pMinX, pMaxX, pMinZ, pMaxZ, pFlatY, houseCenters))
            : new WaterAvoidingRandomStrollGoal(this, 0.5)
        );
        f_21345_.m_25352_(8, new LookAtPlayerGoal(this, LivingEntity.class, 8.0f));

        // 优先攻击白尸，其次攻击怪物
        f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(
                this, WhiteCorpseEntity.class, false));
        // Priority 1 puts white corpses ahead of any other Monster, even when a monster is closer.
        f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(
                this, Monster.class, false));

        // Marks that goals exist, so the next setupGoals call clears them before adding new ones.
        goalsReady = true;
    }

    @Override
    public void m_6504_(LivingEntity target, float power) {
        if (m_9236_().m_5776_()) return;
        var arrow = new Arrow(m_9236_(), this);
        double dx = target.m_20185_() - m_20185_();
        // Aims from the arrow's own start height to a third of the target's height, as a bow is
        // aimed; the lift below would carry an arrow aimed at the eyes over a near target's head.
        double dy = target.m_20186_() + target.m_20206_() / 3.0 - arrow.m_20186_();
        // Example lift: with dx = 9 and dz = 12 the horizontal distance is 15, so 15 × 0.2 = 3.0
        // is added to dy.
        double dz = target.m_20189_() - m_20189_();
        // Velocity 1.6, inaccuracy 1.0, lifted by 0.2 per block of horizontal distance so the
        // arrow's fall does not land it short.
        arrow.m_6686_(dx, dy + Math.sqrt(dx * dx + dz * dz) * 0.2, dz, 1.6f, 1.0f);
        // Tower guards' arrows get 5.0 here and all other guards' get 4.0.
        arrow.m_36781_(isTower ? 5.0 : 4.0);
        arrow.m_36762_(false);
        arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
        m_9236_().m_7967_(arrow);
    }

    // 装备全套盔甲与武器（均不可破坏）；非塔卫持 f_42383_ 时副手另配一件
    public static void equip(GuardEntity g, RandomSource rand, boolean isTower) {
        ItemStack[] armor = new ItemStack[]{
            new ItemStack(Items.f_42468_), new ItemStack(Items.f_42469_),
            new ItemStack(Items.f_42470_), new ItemStack(Items.f_42471_)
        };
        EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST,
                                  EquipmentSlot.LEGS, EquipmentSlot.FEET};
        // armor[i] goes into slots[i], so the two arrays must stay in the same order and length.
        for (int i = 0; i < armor.length; i++) {
            makeUnbreakable(armor[i]);
            g.m_8061_(slots[i], armor[i]);
        }

        ItemStack weapon;
        if (isTower) {
            weapon = new ItemStack(Items.f_42411_);
        } else {
            // A random boolean picks between the two items for non-tower guards, while tower
            // guards always get f_42411_. The isTower argument here is independent of
            // g.isTowerGuard(), so callers must pass the matching value.
            weapon = rand.m_188499_()
                    ? new ItemStack(Items.f_42383_)
                    : new ItemStack(Items.f_42411_);
        }
        makeUnbreakable(weapon);
        // This only sets equipment. setupGoals must run after it, because that is where the
        // main-hand item chooses ranged or melee attack.
        g.m_8061_(EquipmentSlot.MAINHAND, weapon);

        if (!isTower && weapon.m_41720_() == Items.f_42383_) {
            ItemStack shield = new ItemStack(Items.f_42740_);
            makeUnbreakable(shield);
            g.m_8061_(EquipmentSlot.OFFHAND, shield);
        }
    }
    /**
     * Writes the boolean "Unbreakable" into the stack's own tag. equip applies it to every piece
     * it hands out.
     */
    private static void makeUnbreakable(ItemStack s) { s.m_41784_().m_128379_("Unbreakable", true); }
    public InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public boolean m_142535_(float fall, float mod, DamageSource src) { return false; }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("IsTowerGuard", isTower);
        tag.m_128379_("IsCaptain", isCaptain);
        tag.m_128405_("WallTeam", wallTeam);
        tag.m_128405_("TowerTopY", towerTopY);
        tag.m_128405_("PatrolMinX", pMinX);
        tag.m_128405_("PatrolMaxX", pMaxX);
        tag.m_128405_("PatrolMinZ", pMinZ);
        tag.m_128405_("PatrolMaxZ", pMaxZ);
        tag.m_128405_("PatrolFlatY", pFlatY);
        tag.m_128379_("PatrolSet", patrolSet);
        tag.m_128405_("HomeX", homeX);
        tag.m_128405_("HomeY", homeY);
        tag.m_128405_("HomeZ", homeZ);
        // Each position is packed into one long, so the array holds one entry per house centre. An
        // absent key later leaves houseCenters untouched on load.
        if (houseCenters != null && !houseCenters.isEmpty()) {
            long[] arr = new long[houseCenters.size()];
            for (int i = 0; i < houseCenters.size(); i++) arr[i] = houseCenters.get(i).m_121878_();
            tag.m_128388_("HouseCenters", arr);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Every key is checked before reading, so tags saved without a field leave that field at
        // its constructor default.
        if (tag.m_128441_("IsCaptain")) this.isCaptain = tag.m_128471_("IsCaptain");
        if (tag.m_128441_("WallTeam")) this.wallTeam = tag.m_128451_("WallTeam");
        if (tag.m_128441_("TowerTopY")) this.towerTopY = tag.m_128451_("TowerTopY");
        if (tag.m_128441_("PatrolSet")) {
            this.pMinX = tag.m_128451_("PatrolMinX");
            this.pMaxX = tag.m_128451_("PatrolMaxX");
            this.pMinZ = tag.m_128451_("PatrolMinZ");
            this.pMaxZ = tag.m_128451_("PatrolMaxZ");
            this.pFlatY = tag.m_128451_("PatrolFlatY");
            this.patrolSet = tag.m_128471_("PatrolSet");
        }
        if (tag.m_128441_("HomeX")) {
            this.homeX = tag.m_128451_("HomeX");
            this.homeY = tag.m_128451_("HomeY");
            this.homeZ = tag.m_128451_("HomeZ");
        }
        if (tag.m_128441_("HouseCenters")) {
            long[] arr = tag.m_128467_("HouseCenters");
            List<BlockPos> list = new ArrayList<>();
            // Reverses the packing in m_7380_, rebuilding one BlockPos per long, in the saved
            // order.
            for (long l : arr) list.add(BlockPos.m_122022_(l));
            this.houseCenters = list;
        }
        // Goals are rebuilt only after every field has been restored, because each patrol goal
        // copies these values when it is constructed.
        setupGoals();
    }
}
