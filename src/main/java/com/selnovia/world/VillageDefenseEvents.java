/*
 * When a fully generated chunk holding a village structure's start loads on the server, the
 * handler records the village as processed in VillageDefenseSavedData. On the next tick it builds
 * a stone wall with gate doors, watchtowers, a barracks, paved roads, lamps and guards, and stores
 * one record per guard group. The server-tick handler reads those records to top up guard counts
 * once per game day and to re-elect captains every 200 ticks. A village seen again on a later load
 * only gets its missing records added. A third handler cancels impacts of guard-owned arrows on
 * villagers, guards and iron golems.
 */
package com.selnovia.world;

import com.selnovia.entity.GuardEntity;
import com.selnovia.entity.ModEntityTypes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CarpetBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 村庄防守联动：村庄区块加载时
 *   1. 在村庄外围砌石头墙，并在四边中点开城门；
 *   2. 放置箭塔与兵营，用 A* 从每座塔到兵营铺路；
 *   3. 在村内按网格放置路灯或火把；
 *   4. 生成卫兵，每日补充缺员；每 200 tick 检查并指定队长。
 * 警卫射出的箭不会命中村民、警卫与铁傀儡。
 */
@Mod.EventBusSubscriber(modid = "selnovia", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class VillageDefenseEvents {

    private static final Logger LOGGER = LoggerFactory.getLogger(VillageDefenseEvents.class);

    /**
     * Wall columns choose one of these by position. isObstacleColumn also treats any column topped
     * by one of them as blocked, so road search routes around finished walls.
     */
    private static final Block[] STONES = {
            Blocks.f_50069_, Blocks.f_50652_, Blocks.f_50222_, Blocks.f_50223_
    };

    /**
     * Fills columns up to the flattened base level under a template footprint before the barracks
     * is placed.
     */
    private static final Block GROUND_FILLER = Blocks.f_50493_;

    /**
     * Used for the three-block post and for each horizontal arm at its top. LAMP_LIGHT is hung
     * under every arm.
     */
    private static final Block LAMP_POST = Blocks.f_50132_;
    private static final Block LAMP_LIGHT = Blocks.f_50681_;
    /**
     * Grid spacing for lamp candidates; also the half-width of the square around the barracks
     * where lamps are skipped.
     */
    private static final int LAMP_INTERVAL = 6;

    /**
     * Filled on the first call and reused while the structure registry stays the same; a world
     * opened later in the same game has its own registry, so the list is filled again. It holds
     * each structure whose registry path starts with "village".
     */
    private static List<Structure> villageStructures = null;
    /**
     * Compared by identity with the registry fetched on each call; a different object triggers a
     * refill.
     */
    private static Registry<Structure> villageStructureRegistry = null;

    /**
     * Only the path part of each id is tested, and the namespace is ignored. Any structure whose
     * path starts with "village" is included, in registry iteration order, and onChunkLoad uses
     * the first one that has a start in the chunk.
     */
    private static List<Structure> getVillageStructures(ServerLevel level) {
        Registry<Structure> reg = level.m_9598_().m_175515_(Registries.f_256944_);
        // A null list means nothing has been cached yet, so the first call always fills it.
        if (villageStructures == null || villageStructureRegistry != reg) {
            villageStructures = new ArrayList<>();
            villageStructureRegistry = reg;
            for (Structure s : reg) {
                ResourceLocation rl = reg.m_7981_(s);
                if (rl != null && rl.m_135815_().startsWith("village")) {
                    villageStructures.add(s);
                }
            }
        }
        return villageStructures;
    }

    // ======================================================================
    //                              村庄事件
    // ======================================================================

    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        Level level = (Level) event.getLevel();
        // The cast to ServerLevel further down relies on this early return.
        if (level.m_5776_()) return;
        if (!(event.getChunk() instanceof LevelChunk chunk)) return;
        // 仅处理已完全生成（FULL 状态）的区块
        if (chunk.m_6415_() != ChunkStatus.f_62326_) return;
        ServerLevel sLevel = (ServerLevel) level;
        StructureStart start = null;
        // Only the first listed structure with a start accepted by m_73603_ is used. A chunk
        // without one returns at the next check, so most chunk loads end here.
        for (Structure s : getVillageStructures(sLevel)) {
            StructureStart st = chunk.m_213652_(s);
            if (st != null && st.m_73603_()) {
                start = st;
                break;
            }
        }
        if (start == null) return;

        VillageDefenseSavedData data = VillageDefenseSavedData.get(sLevel);
        // Both the processed set and every saved record use this long, derived from the structure
        // start, as the village id.
        long key = ChunkPos.m_45589_(
                start.m_163625_().f_45578_,
                start.m_163625_().f_45579_);
        BoundingBox bb = start.m_73601_();
        // Size is the larger horizontal extent of the village box. For example, an X span of 30
        // and a Z span of 52 give 52, which is over 40, so the village counts as large and gets
        // two towers.
        int size = Math.max(bb.m_162399_() - bb.m_162395_(), bb.m_162401_() - bb.m_162398_());
        boolean large = size > 40;

        // 已处理：老村庄补注册任何缺失的警卫队，然后返回
        if (data.processed.contains(key)) {
            // Computed the same way as the centre in buildDefenses. Each missing record below is
            // added at this centre, and the three has-checks are asked with the same coordinates.
            int cx0 = (bb.m_162395_() + bb.m_162399_()) / 2;
            int cz0 = (bb.m_162398_() + bb.m_162401_()) / 2;
            if (!data.hasPatrolVillage(key) || !data.hasTowerGuard(key, cx0, cz0) || !data.hasWallTower(key, cx0, cz0)) {
                // Only the patrol record stores house centres, so the bed scan runs only when that
                // record is missing.
                List<BlockPos> houseCenters = data.hasPatrolVillage(key) ? Collections.emptyList() : collectHouseCenters(sLevel, start);
                // Day index is the tick count divided by 24000; for example, 50,000 ticks gives
                // day 2. It is stored as lastDay, so the tick handler does no top-up before the
                // next day.
                long day0 = sLevel.m_46467_() / 24000L;
                if (!data.hasPatrolVillage(key)) {
                    // The patrol rectangle is the structure box grown by 10 on each side, the same
                    // rectangle buildDefenses uses for the wall. The anchor is one block above the
                    // centre's ground.
                    registerPatrolVillage(data, key, cx0, getGroundY(sLevel, cx0, cz0) + 1, cz0,
                            bb.m_162395_() - 10, bb.m_162399_() + 10, bb.m_162398_() - 10, bb.m_162401_() + 10,
                            villageGuardTarget(size), houseCenters, day0);
                }
                if (!data.hasTowerGuard(key, cx0, cz0)) {
                    // Radius grows with village size: size 52 gives 52/2 + 10 = 36. The tower top
                    // Y is stored as -1 in this record.
                    int tr = size / 2 + 10;
                    data.addTowerGuard(new VillageDefenseSavedData.TowerGuard(key, cx0, cz0, tr,
                            getGroundY(sLevel, cx0, cz0), villageGuardTarget(size), -1, day0));
                }
                // 补注册缺失的城墙塔警卫
                if (!data.hasWallTower(key, cx0, cz0)) {
                    int wgx = cx0, wgz = cz0, wgy = getGroundY(sLevel, wgx, wgz);
                    // Two teams per tower, so the target doubles the per-team count. At size 40
                    // the factor is (40-20)/40 = 0.5, so 5 + 5 = 10 per team and 20 in total.
                    int wtarget = (5 + Math.round(Mth.m_14036_((size - 20f) / 40f, 0f, 1f) * 10)) * 2;
                    data.addWallTower(new VillageDefenseSavedData.WallGuardTower(key, wgx, wgz,
                            size / 2 + 10, wgy,
                            wtarget, bb.m_162395_() - 10, bb.m_162399_() + 10, bb.m_162398_() - 10, bb.m_162401_() + 10, day0));
                }
                // Called once after any of the three records was added; when all three exist
                // nothing changes and the method returns without it.
                data.m_77762_();
            }
            return;
        }
        // The key is recorded and flagged before the build runs. Any later load of the same
        // village therefore takes the branch above, even if the deferred task has not run yet.
        data.processed.add(key);
        data.m_77762_();

        // 延后到下一 tick 执行
        final StructureStart fstart = start;
        // Construction is queued as a task for the server's next tick instead of running inside
        // the chunk-load event. bb, large and key are captured from this call.
        sLevel.m_7654_().m_6937_(new TickTask(sLevel.m_7654_().m_129921_() + 1, () -> {
            List<BoundingBox> avoidPieces = new ArrayList<>();
            // Every piece's box is gathered so barracks placement can avoid each house separately,
            // rather than the whole village box.
            for (StructurePiece p : fstart.m_73602_()) {
                avoidPieces.add(p.m_73547_());
            }
            List<BlockPos> houseCenters = collectHouseCenters(sLevel, fstart);
            buildDefenses(sLevel, bb, large, key, avoidPieces, houseCenters);
        }));
    }

    /**
     * 依次完成：外墙 → 城门 → 箭塔 → 兵营 → 道路 → 路灯 → 卫兵。
     * @param avoidPieces 结构的全部拼块包围盒（兵营选址时逐拼块规避）
     */
    private static void buildDefenses(ServerLevel level, BoundingBox bb, boolean large,
                                       long villageKey, List<BoundingBox> avoidPieces, List<BlockPos> houseCenters) {
        // 以村庄结构包围盒为基准；城门位于外墙每边中点
        int minX = bb.m_162395_();
        int maxX = bb.m_162399_();
        int minZ = bb.m_162398_();
        int maxZ = bb.m_162401_();
        int cx = (minX + maxX) / 2;
        // Integer division truncates toward zero: minX -100 and maxX -51 give -151 / 2 = -75.
        int cz = (minZ + maxZ) / 2;

        // ① 城墙围栏 + 四个城门
        int expand = 10;
        // The wall stands 10 blocks outside the structure box on every side. Towers, lamps, guard
        // patrols and saved records all reuse this rectangle.
        int wMinX = minX - expand;
        int wMaxX = maxX + expand;
        int wMinZ = minZ - expand;
        int wMaxZ = maxZ + expand;
        // Walls leave three-column gaps at each side's midpoint (isGateGapX/Z), and the doors
        // below fill those same three columns.
        buildWalls(level, wMinX, wMaxX, wMinZ, wMaxZ, cx, cz);
        buildGateDoors(level, cx, wMinZ, Direction.NORTH);
        buildGateDoors(level, cx, wMaxZ, Direction.SOUTH);
        buildGateDoors(level, wMinX, cz, Direction.WEST);
        buildGateDoors(level, wMaxX, cz, Direction.EAST);

        // ② 箭塔（掠夺者瞭望塔模板）
        List<TowerPlacement> towers = placeTowers(level, wMinX, wMaxX, wMinZ, wMaxZ, large);

        // ③ 兵营（模板）
        BlockPos barracks = placeBarracks(level, cx, cz, avoidPieces);

        // ④ 道路：每座塔 → 兵营
        if (barracks != null) {
            // Roads need an endpoint, so nothing is paved when the barracks could not be placed.
            // Each tower gets its own independent path.
            for (TowerPlacement t : towers) {
                buildRoad(level, t.centerGround(), barracks);
            }
        }

        // ⑤ 路灯：每 6 格，避开城门、箭塔与兵营
        placeLampPosts(level, wMinX, wMaxX, wMinZ, wMaxZ, cx, cz, towers, barracks);

        // ⑥ 警卫：塔守卫 / 村庄巡逻 / 城墙警卫 / 队长
        spawnGuards(level, bb, wMinX, wMaxX, wMinZ, wMaxZ, cx, cz, large, towers, barracks, villageKey, houseCenters);
    }

    /** 城门缺口：中心 ±1 格（与 buildGateDoors 的 −1..1 一致）。 */
    private static boolean isGateGapX(int x, int cx) { return Math.abs(x - cx) <= 1; }
    /**
     * Three columns, centre - 1 to centre + 1. For example, cx = 10 gives gaps at x = 9, 10 and
     * 11.
     */
    private static boolean isGateGapZ(int z, int cz) { return Math.abs(z - cz) <= 1; }

    /** 取高度图顶端（忽略树叶），再向下跳过植物、地毯、门等非地面方块，返回地面方块的 Y。 */
    private static int getGroundY(ServerLevel level, int x, int z) {
        // Returns the Y of the ground block itself, so callers add 1 to stand on it. If every
        // block down is ignored, the result stops at the level's minimum height.
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(x, 0, z);
        // The block under the heightmap position is only a start point. The loop walks down past
        // ignored blocks, but never below the level's minimum height.
        int y = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos).m_123342_() - 1;
        pos.m_142448_(y);
        BlockState state = level.m_8055_(pos);
        while (y > level.m_141937_() && shouldIgnoreForGround(state)) {
            y--;
            pos.m_142448_(y);
            state = level.m_8055_(pos);
        }
        return y;
    }

    /**
     * Used in four places: to skip blocks while searching for ground, to mark A* obstacle columns,
     * to leave road tiles untouched, and to refuse lamp and torch bases.
     */
    private static boolean shouldIgnoreForGround(BlockState state) {
        Block block = state.m_60734_();
        return state.m_204336_(BlockTags.f_13035_)
                || state.m_204336_(BlockTags.f_13106_)
                || state.m_204336_(BlockTags.f_13090_)
                || state.m_204336_(BlockTags.f_13091_)
                || state.m_204336_(BlockTags.f_13089_)
                || block instanceof CarpetBlock
                || state.m_204336_(BlockTags.f_13037_)
                || state.m_204336_(BlockTags.f_13040_)
                || state.m_204336_(BlockTags.f_13073_)
                || block == Blocks.f_50058_
                || block == Blocks.f_50185_
                || block == Blocks.f_50125_
                || block == Blocks.f_50127_
                || block instanceof DoorBlock
                || block instanceof TrapDoorBlock
                || block == Blocks.f_50087_
                || block == Blocks.f_50618_
                || block == Blocks.f_50078_;
    }

    // ---------------- ① 城墙围栏 ----------------

    private static void buildWalls(ServerLevel level, int wMinX, int wMaxX, int wMinZ, int wMaxZ, int cx, int cz) {
        // North and south runs cover the full x range, corners included. West and east runs stop
        // one short of each end, so corner columns are built only once.
        int[] prev = null;
        for (int x = wMinX; x <= wMaxX; x++) {
            // Resetting prev at a gate gap and at the start of each side keeps columns from being
            // stretched to join across a gap or around a corner.
            if (isGateGapX(x, cx)) { prev = null; continue; }
            prev = buildWallColumnConnected(level, x, wMinZ, prev);
        }
        prev = null;
        for (int x = wMinX; x <= wMaxX; x++) {
            if (isGateGapX(x, cx)) { prev = null; continue; }
            prev = buildWallColumnConnected(level, x, wMaxZ, prev);
        }
        prev = null;
        for (int z = wMinZ + 1; z < wMaxZ; z++) {
            if (isGateGapZ(z, cz)) { prev = null; continue; }
            prev = buildWallColumnConnected(level, wMinX, z, prev);
        }
        prev = null;
        for (int z = wMinZ + 1; z < wMaxZ; z++) {
            if (isGateGapZ(z, cz)) { prev = null; continue; }
            prev = buildWallColumnConnected(level, wMaxX, z, prev);
        }
    }

    /**
     * 一列 1×1 柱子（地上 3-5 格高）。为与前一列连成整体：
     * 若前一列顶部比本列底部低 2+，则本列底部下延到前一列顶部 +1；
     * 若本列顶部比前一列底部低 2+，则本列顶部升到前一列底部 -1。
     * @return [baseY, topY]
     */
    private static int[] buildWallColumnConnected(ServerLevel level, int x, int z, int[] prev) {
        int gy = getGroundY(level, x, z);          // 地面格
        // floorMod keeps the hash remainder non-negative even when the XOR is negative, so the
        // height is always 3, 4 or 5. Stone choice cycles along diagonals of equal x + z.
        int h = 3 + Math.floorMod(x * 73856093 ^ z * 19349663, 3); // 3-5
        Block b = STONES[Math.floorMod(x + z, STONES.length)];

        // Example: ground 64 and h 4 give base 62 and top 67. That is six blocks, and the ground
        // block itself is replaced.
        int baseY = gy - 2;        // 下探两格到地下
        int topY = gy + h - 1;

        if (prev != null) {
            int prevBase = prev[0];
            int prevTop = prev[1];
            // 前列顶比本列底低 2+ → 本列底下延至前列顶 +1
            if (prevTop < baseY - 1) baseY = prevTop + 1;
            // 本列顶比前列底低 2+ → 本列顶上提至前列底 -1
            if (topY < prevBase - 1) topY = prevBase - 1;
        }
        for (int y = baseY; y <= topY; y++) {
            // Every position in the range is overwritten, whatever block was there before.
            level.m_7731_(new BlockPos(x, y, z), b.m_49966_(), 3);
        }
        return new int[]{baseY, topY};
    }

    // ---------------- ② 城门 ----------------

    private static void buildGateDoors(ServerLevel level, int gx, int gz, Direction facing) {
        // Ground is sampled only at the gate centre, so all three doors share one Y even on a
        // slope.
        int gy = getGroundY(level, gx, gz);
        // For an east or west gate the wall runs along Z, so the three doors step along Z; north
        // and south gates step along X.
        boolean alongX = facing.m_122434_() == Direction.Axis.X; // 朝向为 X 轴时三扇门沿 Z 轴排布
        for (int off = -1; off <= 1; off++) {
            int dx = alongX ? 0 : off;
            int dz = alongX ? off : 0;
            // getGroundY gives the ground block itself; the door stands on it, at gy + 1.
            placeDoor(level, new BlockPos(gx + dx, gy + 1, gz + dz), facing);
        }
    }

    private static void placeDoor(ServerLevel level, BlockPos lowerPos, Direction facing) {
        // Both halves carry the same facing, hinge and two false boolean properties. The upper
        // state is a copy with only the half changed, placed one block above the lower one.
        BlockState lower = Blocks.f_50154_.m_49966_()
                .m_61124_(DoorBlock.f_52726_, facing)
                .m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.LOWER)
                .m_61124_(DoorBlock.f_52728_, DoorHingeSide.LEFT)
                .m_61124_(DoorBlock.f_52727_, false)
                .m_61124_(DoorBlock.f_52729_, false);
        BlockState upper = lower.m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER);
        level.m_7731_(lowerPos, lower, 3);
        level.m_7731_(lowerPos.m_7494_(), upper, 3);
    }

    // ---------------- ⑤ 路灯（放不下路灯时退为火把） ----------------
    private static void placeLampPosts(ServerLevel level, int wMinX, int wMaxX, int wMinZ, int wMaxZ,
                                       int cx, int cz, List<TowerPlacement> towers, BlockPos barracks) {
        int interval = LAMP_INTERVAL;
        // The grid is aligned so it passes through cx and cz: startX is the first x at or after
        // wMinX with (x - cx) divisible by 6. For example, wMinX -10 and cx 3 give floorMod(-13,
        // 6) = 5, so startX = -10 + 1 = -9.
        int modX = Math.floorMod(wMinX - cx, interval);
        int modZ = Math.floorMod(wMinZ - cz, interval);
        int startX = wMinX + (modX == 0 ? 0 : interval - modX);
        int startZ = wMinZ + (modZ == 0 ? 0 : interval - modZ);

        int candidates = 0;
        int lamps = 0;
        int torches = 0;
        for (int x = startX; x <= wMaxX; x += interval) {
            for (int z = startZ; z <= wMaxZ; z += interval) {
                // 距城墙至少 3 格
                if (x - wMinX < 3 || wMaxX - x < 3 || z - wMinZ < 3 || wMaxZ - z < 3) continue;
                // Because the grid includes x = cx and z = cz, this check skips that whole column
                // and that whole row of candidates.
                if (isGateGapX(x, cx) || isGateGapZ(z, cz)) continue;
                // 塔占地内跳过
                boolean inTower = false;
                for (TowerPlacement t : towers) {
                    if (t.footprint().contains(x, z)) { inTower = true; break; }
                }
                if (inTower) continue;
                // 兵营旁跳过
                if (barracks != null) {
                    int bdx = Math.abs(x - barracks.m_123341_());
                    int bdz = Math.abs(z - barracks.m_123343_());
                    // Skips an 11×11 square (offsets -5..5) around the barracks centre.
                    if (bdx < interval && bdz < interval) continue;
                }
                int gy = getGroundY(level, x, z);
                BlockPos base = new BlockPos(x, gy, z);
                // Counts only points that passed every distance filter. A lamp post is preferred,
                // a torch is the fallback, and a point that suits neither gets nothing.
                candidates++;
                if (canPlaceLampPost(level, base)) {
                    // The post starts one block above ground, so its top is ground + 3, the same
                    // spot canPlaceLampPost tested for arms.
                    tryPlaceLampPost(level, base.m_7494_());
                    lamps++;
                    continue;
                }
                if (canPlaceTorch(level, base)) {
                    level.m_7731_(base.m_7494_(), Blocks.f_50081_.m_49966_(), 3);
                    torches++;
                }
            }
        }
        LOGGER.info("[Selnovia] 路灯布置完成：候选 {} 点，放置路灯 {} 盏、火把 {} 支",
                candidates, lamps, torches);
    }

    /** 地面可立 3 格高路灯杆，且杆顶至少一侧能伸出横杆挂灯笼。 */
    private static boolean canPlaceLampPost(ServerLevel level, BlockPos ground) {
        // Rejects air, blocks with either of the two fluid tags, ignorable surface blocks, the
        // road block laid by buildRoad and block f_50093_. A lamp is therefore never placed on a
        // paved road.
        BlockState groundState = level.m_8055_(ground);
        if (groundState.m_60795_()) return false;
        if (groundState.m_60819_().m_205070_(FluidTags.f_13131_)
                || groundState.m_60819_().m_205070_(FluidTags.f_13132_)) return false;
        if (shouldIgnoreForGround(groundState)) return false;
        if (groundState.m_60713_(Blocks.f_50652_)) return false;
        if (groundState.m_60713_(Blocks.f_50093_)) return false;

        // The three blocks above the ground must all be air or replaceable, because the post will
        // overwrite them.
        for (int i = 1; i <= 3; i++) {
            BlockState s = level.m_8055_(ground.m_6630_(i));
            if (!s.m_60795_() && !s.m_204336_(BlockTags.f_278394_)) return false;
        }
        BlockPos top = ground.m_6630_(3);
        int arms = 0;
        // An arm spot is usable only if it and the block below it are free, because the lantern
        // hangs under the arm.
        for (Direction d : Direction.Plane.HORIZONTAL) {
            if (canPlaceLanternArm(level, top.m_121945_(d))) arms++;
        }
        return arms >= 1;
    }

    /**
     * Uses the same rejections as lamp posts, except the road block is allowed. It adds one more
     * test on the ground state and needs only one free block above.
     */
    private static boolean canPlaceTorch(ServerLevel level, BlockPos ground) {
        BlockState groundState = level.m_8055_(ground);
        if (groundState.m_60795_()) return false;
        if (groundState.m_60819_().m_205070_(FluidTags.f_13131_)
                || groundState.m_60819_().m_205070_(FluidTags.f_13132_)) return false;
        if (shouldIgnoreForGround(groundState)) return false;
        if (groundState.m_60713_(Blocks.f_50093_)) return false;
        if (!groundState.m_60804_(level, ground)) return false;
        BlockState above = level.m_8055_(ground.m_7494_());
        return above.m_60795_() || above.m_204336_(BlockTags.f_278394_);
    }

    private static boolean canPlaceLanternArm(ServerLevel level, BlockPos arm) {
        BlockState s = level.m_8055_(arm);
        if (!s.m_60795_() && !s.m_204336_(BlockTags.f_278394_)) return false;
        BlockState below = level.m_8055_(arm.m_7495_());
        return below.m_60795_() || below.m_204336_(BlockTags.f_278394_);
    }

    private static void tryPlaceLampPost(ServerLevel level, BlockPos bottom) {
        BlockPos top = bottom;
        // Places the post blocks at bottom, bottom + 1 and bottom + 2; top ends at bottom + 2.
        for (int i = 0; i < 3; i++) {
            BlockPos p = bottom.m_6630_(i);
            level.m_7731_(p, LAMP_POST.m_49966_(), 3);
            top = p;
        }
        BlockState hangingLantern = LAMP_LIGHT.m_49966_().m_61124_(LanternBlock.f_153459_, true);
        // Each horizontal side is re-checked, so up to four arms, each with a lantern beneath, can
        // be placed.
        for (Direction d : Direction.Plane.HORIZONTAL) {
            BlockPos arm = top.m_121945_(d);
            if (canPlaceLanternArm(level, arm)) {
                level.m_7731_(arm, LAMP_POST.m_49966_(), 3);
                level.m_7731_(arm.m_7495_(), hangingLantern, 3);
            }
        }
    }

    // ======================================================================
    //                               箭塔与道路（A*）
    // ======================================================================

    /** 箭塔占地：用于路灯避让。 */
    private record TowerFootprint(int minX, int maxX, int minZ, int maxZ, int baseY,
            StructureTemplate template) {
        /**
         * Inclusive on every bound, matching the footprint built as min + size - 1.
         */
        boolean contains(int x, int z) {
            return x >= minX && x <= maxX && z >= minZ && z <= maxZ;
        }
    }

    /** 箭塔放置结果：topPos=瞭望平台高度处的塔中心，centerGround=塔中心地面 +1 格。 */
    private record TowerPlacement(TowerFootprint footprint, BlockPos topPos, BlockPos centerGround) {}

    /** 在墙内角点与边中点候选位依次尝试放置箭塔（小村 1 座，大村 2 座），跳过水面过多的位置。 */
    private static List<TowerPlacement> placeTowers(ServerLevel level, int wMinX, int wMaxX, int wMinZ, int wMaxZ,
                                                    boolean large) {
        // Without the template the list comes back empty. Roads, tower guards and wall guards then
        // all skip their tower-based steps.
        List<TowerPlacement> towers = new ArrayList<>();
        StructureTemplate tpl = tryLoad(level,
                ResourceLocation.fromNamespaceAndPath("minecraft", "pillager_outpost/watchtower"));
        if (tpl == null) {
            LOGGER.warn("[Selnovia] 无法加载掠夺者瞭望塔模板 minecraft:pillager_outpost/watchtower");
            return towers;
        }
        int sx = tpl.m_163801_().m_123341_();
        int sz = tpl.m_163801_().m_123343_();
        int cx = (wMinX + wMaxX) / 2;
        int cz = (wMinZ + wMaxZ) / 2;
        List<int[]> candidates = new ArrayList<>();
        // Candidate order: two opposite inner corners first, then the other two corners, then the
        // four side midpoints. A large village usually ends up with a diagonal pair. Each spot is
        // 8 blocks inside the wall.
        candidates.add(new int[]{wMinX + 8, wMinZ + 8});
        candidates.add(new int[]{wMaxX - 8, wMaxZ - 8});
        candidates.add(new int[]{wMaxX - 8, wMinZ + 8});
        candidates.add(new int[]{wMinX + 8, wMaxZ - 8});
        candidates.add(new int[]{cx, wMinZ + 8});
        candidates.add(new int[]{cx, wMaxZ - 8});
        candidates.add(new int[]{wMinX + 8, cz});
        candidates.add(new int[]{wMaxX - 8, cz});
        int need = large ? 2 : 1;
        for (int[] c : candidates) {
            if (towers.size() >= need) break;
            // The footprint is centred on the candidate. For a template 15 wide, minX = c - 7, so
            // it spans c - 7..c + 7.
            int minX = c[0] - sx / 2;
            int minZ = c[1] - sz / 2;
            // A spot is skipped when more than 35% of its columns have water at the surface, and
            // also when placement fails. Fewer towers than needed, or none, can result.
            if (waterRatio(level, minX, minZ, sx, sz) > 0.35) continue;
            TowerPlacement t = computeAndPlaceTower(level, c[0], c[1], tpl);
            if (t != null) towers.add(t);
        }
        return towers;
    }

    private static boolean isWater(ServerLevel level, BlockPos pos) {
        return level.m_8055_(pos).m_60819_().m_205070_(FluidTags.f_13131_);
    }

    /** 区域内表面为水的列所占比例。 */
    private static double waterRatio(ServerLevel level, int minX, int minZ, int sx, int sz) {
        // Each column is tested at the block just below the WORLD_SURFACE heightmap top. A
        // zero-sized area returns 0 instead of dividing by zero.
        int water = 0;
        int total = 0;
        for (int x = 0; x < sx; x++) {
            for (int z = 0; z < sz; z++) {
                total++;
                BlockPos surface = level.m_5452_(Heightmap.Types.WORLD_SURFACE, new BlockPos(minX + x, 0, minZ + z)).m_7495_();
                if (isWater(level, surface)) water++;
            }
        }
        return total == 0 ? 0.0 : (double) water / total;
    }

    /** 用 A* 规划 from → to 并把地面铺成路面方块；寻路失败时改走直线。 */
    private static void buildRoad(ServerLevel level, BlockPos from, BlockPos to) {
        int fx = from.m_123341_();
        int fz = from.m_123343_();
        int tx = to.m_123341_();
        int tz = to.m_123343_();
        // The search box is the two endpoints' bounding rectangle padded by 10 on each side. For
        // example, from (0, 0) to (20, 5) gives x from -10 to 30 and z from -10 to 15.
        int minX = Math.min(fx, tx) - 10;
        int maxX = Math.max(fx, tx) + 10;
        int minZ = Math.min(fz, tz) - 10;
        int maxZ = Math.max(fz, tz) + 10;
        List<int[]> path = findPath(level, fx, fz, tx, tz, minX, maxX, minZ, maxZ);
        if (path == null) {
            LOGGER.warn("[Selnovia] 道路 A* 寻路失败，退回直线贴地铺路 ({} -> {})", from, to);
            path = straightLine(fx, fz, tx, tz);
        }
        // Nodes carry only x and z; each is paved on that column's ground. Water, road already
        // laid and ignorable blocks are left unchanged.
        for (int[] node : path) {
            int x = node[0];
            int z = node[1];
            int gy = getGroundY(level, x, z);
            BlockPos p = new BlockPos(x, gy, z);
            BlockState cur = level.m_8055_(p);
            if (cur.m_60819_().m_205070_(FluidTags.f_13131_) || cur.m_60734_() == Blocks.f_50652_
                    || shouldIgnoreForGround(cur)) continue;
            level.m_7731_(p, Blocks.f_50652_.m_49966_(), 3);
        }
    }

    /** Bresenham 直线（最多 4096 格）。 */
    private static List<int[]> straightLine(int x0, int z0, int x1, int z1) {
        List<int[]> out = new ArrayList<>();
        int dx = Math.abs(x1 - x0);
        int dz = Math.abs(z1 - z0);
        int sx = x0 < x1 ? 1 : -1;
        int sz = z0 < z1 ? 1 : -1;
        // Standard all-octant Bresenham; both coordinates may step in one iteration. For example,
        // (0, 0) to (3, 1) yields (0, 0), (1, 0), (2, 1), (3, 1).
        int err = dx - dz;
        int x = x0;
        int z = z0;
        int guard = 0;
        // Caps the output at 4096 points even if the end is never reached.
        while (guard++ < 4096) {
            out.add(new int[]{x, z});
            if (x == x1 && z == z1) break;
            int e2 = 2 * err;
            if (e2 > -dz) {
                err -= dz;
                x += sx;
            }
            if (e2 < dx) {
                err += dx;
                z += sz;
            }
        }
        return out;
    }

    /** 八方向 A*，限定在给定矩形内，避开障碍列与水列（起终点除外）；不可达返回 null。 */
    private static List<int[]> findPath(ServerLevel level, int fx, int fz, int tx, int tz,
                                        int minX, int maxX, int minZ, int maxZ) {
        // A zero-length route is the single start cell, with no search.
        if (fx == tx && fz == tz) return List.of(new int[]{fx, fz});
        int[][] dirs = {{1, 0}, {0, 1}, {-1, 0}, {0, -1}, {1, 1}, {1, -1}, {-1, 1}, {-1, -1}};
        // Cells are keyed by key(x, z). The queue can hold several entries for one cell, and
        // entries worse than gScore are dropped when polled.
        Map<Long, Double> gScore = new HashMap<>();
        PriorityQueue<PathNode> open = new PriorityQueue<>(Comparator.comparingDouble((PathNode n1) -> n1.f));
        PathNode start = new PathNode(fx, fz, 0.0, heur(fx, fz, tx, tz), null);
        open.add(start);
        gScore.put(key(fx, fz), 0.0);
        int guard = 0;
        // Caps the number of polls at 600,000. When the cap or an empty queue ends the loop, the
        // result is null and buildRoad draws a straight line instead.
        while (!open.isEmpty() && guard++ < 600000) {
            PathNode cur = open.poll();
            long ck = key(cur.x, cur.z);
            // 已有更优路径的过期节点
            if (cur.g > gScore.getOrDefault(ck, Double.MAX_VALUE) + 1e-6) continue;
            if (cur.x == tx && cur.z == tz) {
                List<int[]> path = new ArrayList<>();
                // Walking parent links gives goal-to-start order, which is reversed before
                // returning.
                for (PathNode n = cur; n != null; n = n.parent) {
                    path.add(new int[]{n.x, n.z});
                }
                Collections.reverse(path);
                return path;
            }
            for (int[] d : dirs) {
                int nx = cur.x + d[0];
                int nz = cur.z + d[1];
                if (nx < minX || nx > maxX || nz < minZ || nz > maxZ) continue;
                // The start and goal are exempt, so they can be entered even when their own
                // columns fail the obstacle or water checks.
                boolean endpoint = nx == fx && nz == fz || nx == tx && nz == tz;
                if (!endpoint && (isObstacleColumn(level, nx, nz) || isWaterColumn(level, nx, nz))) continue;
                // Diagonal steps cost √2 and straight steps cost 1. The Euclidean heuristic never
                // exceeds this octile cost, so the first time the goal is polled its path is a
                // shortest one.
                double step = d[0] != 0 && d[1] != 0 ? 1.4142135623730951 : 1.0;
                double ng = cur.g + step;
                long nk = key(nx, nz);
                if (ng < gScore.getOrDefault(nk, Double.MAX_VALUE)) {
                    gScore.put(nk, ng);
                    open.add(new PathNode(nx, nz, ng, ng + heur(nx, nz, tx, tz), cur));
                }
            }
        }
        return null;
    }

    /** 顶部为非地面方块或城墙石料的列视为障碍。 */
    private static boolean isObstacleColumn(ServerLevel level, int x, int z) {
        // Obstacles are judged on the NO_LEAVES heightmap, while water is judged on WORLD_SURFACE,
        // so a column can pass one test and fail the other.
        BlockPos top = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(x, 0, z)).m_7495_();
        BlockState s = level.m_8055_(top);
        if (shouldIgnoreForGround(s)) return true;
        Block b = s.m_60734_();
        for (Block st : STONES) {
            if (b == st) return true;
        }
        return false;
    }

    private static boolean isWaterColumn(ServerLevel level, int x, int z) {
        BlockPos top = level.m_5452_(Heightmap.Types.WORLD_SURFACE, new BlockPos(x, 0, z)).m_7495_();
        return isWater(level, top);
    }

    /** 把 (x, z) 打包为一个 long 键。 */
    private static long key(int x, int z) {
        // x fills the high 32 bits and z the low 32. The mask stops a negative z from
        // sign-extending over x: x = 1, z = -1 gives 0x00000001FFFFFFFF.
        return (long) x << 32 | z & 0xffffffffL;
    }

    private static double heur(int x, int z, int tx, int tz) {
        double dx = x - tx;
        double dz = z - tz;
        return Math.sqrt(dx * dx + dz * dz);
    }

    /**
     * One search state. f = g + heuristic orders the queue, and the parent chain rebuilds the
     * path.
     */
    private static final class PathNode {
        final int x;
        final int z;
        final double g;
        final double f;
        final PathNode parent;

        PathNode(int x, int z, double g, double f, PathNode parent) {
            this.x = x;
            this.z = z;
            this.g = g;
            this.f = f;
            this.parent = parent;
        }
    }

    /**
     * 以 (centerX, centerZ) 为中心找平地面并放置瞭望塔模板，随后清理拼图/结构方块。
     * @return 放置结果；放置失败返回 null
     */
    private static TowerPlacement computeAndPlaceTower(ServerLevel level, int centerX, int centerZ,
                                                       StructureTemplate tpl) {
        int sx = tpl.m_163801_().m_123341_();
        int sz = tpl.m_163801_().m_123343_();
        int minX = centerX - sx / 2;
        int minZ = centerZ - sz / 2;
        // baseY is stored as 0 here; only the horizontal bounds are used, for lamp avoidance.
        TowerFootprint fp = new TowerFootprint(minX, minX + sx - 1, minZ, minZ + sz - 1, 0, tpl);
        // The tower is placed with clearObstacles false, so blocks above the base are kept and the
        // template is placed over them.
        BlockPos base = levelGroundAndPlaceStructure(level, minX, minZ, sx, sz, tpl, false);
        if (base == null) {
            LOGGER.warn("[Selnovia] 箭塔在 ({}, {}) 找平/放置失败", centerX, centerZ);
            return null;
        }
        cleanJigsawBlocks(level, base, tpl);
        int sy = tpl.m_163801_().m_123342_();
        // The platform Y is the base plus template height minus 3. For example, base 63 and height
        // 20 give 80. spawnGuard passes it to tower guards.
        BlockPos top = new BlockPos(centerX, base.m_123342_() + sy - 3, centerZ);
        LOGGER.debug("[Selnovia] 箭塔已放置于 {}，平台高度 {}", base, top.m_123342_());
        return new TowerPlacement(fp, top, new BlockPos(centerX, base.m_123342_() + 1, centerZ));
    }

    // ======================================================================
    //                        兵营（结构模板）
    // ======================================================================

    /**
     * 用模板 {@code selnovia:barracks} 放置兵营，
     * 兵营内容器挂载 {@code selnovia:chests/barracks} 战利品表。
     * @return 兵营中心地面 +1 层的位置；放置失败返回 null
     */
    private static BlockPos placeBarracks(ServerLevel level, int cx, int cz, List<BoundingBox> avoidPieces) {
        ResourceLocation tplLoc = ResourceLocation.fromNamespaceAndPath("selnovia", "barracks");
        StructureTemplate tpl = tryLoad(level, tplLoc);
        if (tpl == null) {
            LOGGER.warn("[Selnovia] 无法加载兵营模板 {}:barracks",
                    "selnovia");
            return null;
        }
        // Only the spot's x and z are used; its Y is replaced by the flattened base below.
        BlockPos spot = findBarracksSpot(level, cx, cz, tpl, avoidPieces);
        if (spot == null) {
            LOGGER.warn("[Selnovia] 村庄 ({}, {}) 附近无干净空地（需避开房屋/农田/水井），跳过兵营以免破坏地形",
                    cx, cz);
            return null;
        }
        int bx = spot.m_123341_();
        int bz = spot.m_123343_();
        int sx = tpl.m_163801_().m_123341_();
        int sz = tpl.m_163801_().m_123343_();
        int minX = bx - sx / 2;
        int minZ = bz - sz / 2;
        // 强力平整：填实铺底以下、清空铺底以上的障碍后放置
        BlockPos base = forceClearFlattenAndPlace(level, minX, minZ, sx, sz, tpl);
        if (base == null) {
            LOGGER.warn("[Selnovia] 兵营在 ({}, {}) 放置失败", bx, bz);
            return null;
        }
        // 清理模板中残留的拼图/结构方块
        cleanJigsawBlocks(level, base, tpl);
        // 给容器挂上兵营战利品表（若模板中存在）
        fillBarracksLoot(level, base, tpl);
        LOGGER.debug("[Selnovia] 兵营已放置于 {}", base);
        // Roads and lamp spacing use this point; guards use it as a spawn centre and the patrol
        // anchor.
        return new BlockPos(bx, base.m_123342_() + 1, bz);
    }

    /** 遍历兵营结构内所有方块实体，为随机容器设置兵营战利品表。 */
    private static void fillBarracksLoot(ServerLevel level, BlockPos base, StructureTemplate tpl) {
        // Every block entity in the template's box that is a randomizable container gets this loot
        // table with a fresh seed from the level's random source.
        ResourceLocation loot = ResourceLocation.fromNamespaceAndPath("selnovia", "chests/barracks");
        Vec3i size = tpl.m_163801_();
        int sx = size.m_123341_(), sy = size.m_123342_(), sz = size.m_123343_();
        for (int x = 0; x < sx; x++) {
            for (int y = 0; y < sy; y++) {
                for (int z = 0; z < sz; z++) {
                    BlockPos p = base.m_7918_(x, y, z);
                    BlockEntity be = level.m_7702_(p);
                    if (be instanceof RandomizableContainerBlockEntity rce) {
                        rce.m_59626_(loot, level.f_46441_.m_188505_());
                    }
                }
            }
        }
        LOGGER.debug("[Selnovia] 兵营奖励箱已挂战利品表 {}", loot);
    }

    // ======================================================================
    //                   通用结构放置（铺平地形 + 放置）
    // ======================================================================

    /**
     * 铺平：取 footprint 内最低地面 Y 为铺底，将每列从 ground+1 填实至铺底。
     * @param clearObstacles true：同时清掉铺底之上至模板顶 +4 格的非空气/非可替换方块；
     *                       false：保留原有方块
     */
    private static BlockPos levelGroundAndPlaceStructure(ServerLevel level, int minX, int minZ,
                                                          int sx, int sz, StructureTemplate tpl,
                                                          boolean clearObstacles) {
        // The base is the lowest ground Y among all footprint columns, so the template's bottom
        // layer sits at the lowest point.
        int minGround = Integer.MAX_VALUE;
        int[][] groundYs = new int[sx][sz];
        for (int x = 0; x < sx; x++) {
            for (int z = 0; z < sz; z++) {
                int gy = getGroundY(level, minX + x, minZ + z);
                groundYs[x][z] = gy;
                if (gy < minGround) minGround = gy;
            }
        }
        for (int x = 0; x < sx; x++) {
            for (int z = 0; z < sz; z++) {
                int gy = groundYs[x][z];
                for (int y = gy + 1; y <= minGround; y++) {
                    BlockPos fillPos = new BlockPos(minX + x, y, minZ + z);
                    BlockState cur = level.m_8055_(fillPos);
                    if (cur.m_60795_() || isNaturalGround(cur)) {
                        level.m_7731_(fillPos, GROUND_FILLER.m_49966_(), 3);
                    }
                }
            }
        }
        if (clearObstacles) {
            // Clears up to the template's height plus 4 above the base, keeping only air and
            // replaceable blocks.
            int topClear = minGround + tpl.m_163801_().m_123342_() + 4; // 清到模板顶 +4 格余量
            for (int x = 0; x < sx; x++) {
                for (int z = 0; z < sz; z++) {
                    for (int y = minGround + 1; y <= topClear; y++) {
                        BlockPos cp = new BlockPos(minX + x, y, minZ + z);
                        BlockState cs = level.m_8055_(cp);
                        if (!cs.m_60795_() && !cs.m_204336_(BlockTags.f_278394_)) {
                            level.m_7731_(cp, Blocks.f_50016_.m_49966_(), 3);
                        }
                    }
                }
            }
        }
        BlockPos base = new BlockPos(minX, minGround, minZ);
        StructurePlaceSettings settings = new StructurePlaceSettings();
        // The template call returns a boolean; false makes this method return null, and callers
        // skip that building.
        boolean ok = tpl.m_230328_(level, base, base, settings, level.f_46441_, 3);
        return ok ? base : null;
    }

    /** 兵营落点：先试中心对角偏移，再按方环向外搜索不与村庄拼块重叠且无农田/水的位置；都不行时退回中心 +5。 */
    private static BlockPos findBarracksSpot(ServerLevel level, int cx, int cz, StructureTemplate tpl,
                                             List<BoundingBox> avoidPieces) {
        // Diagonal offsets toward +x and +z, trying 5 first, then spreading out from it.
        int[] offsets = {5, 3, 7, 2, 8, 1, 9, 0, 4, 6};
        for (int offset : offsets) {
            int bx = cx + offset;
            int bz = cz + offset;
            if (!hasProtectedBlock(level, bx, bz, tpl, avoidPieces)) {
                return new BlockPos(bx, getGroundY(level, bx, bz), bz);
            }
        }
        // Square rings of radius 1..42, perimeter cells only. The first unprotected cell found
        // wins, scanning dx from -radius upward.
        for (int radius = 1; radius <= 42; radius++) {
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    if (Math.abs(dx) != radius && Math.abs(dz) != radius) continue;
                    int bx = cx + dx;
                    int bz = cz + dz;
                    if (hasProtectedBlock(level, bx, bz, tpl, avoidPieces)) continue;
                    return new BlockPos(bx, getGroundY(level, bx, bz), bz);
                }
            }
        }
        LOGGER.warn("[Selnovia] 村庄 ({}, {}) 周边全部与村庄结构重叠，兵营将在中心附近强行清场放置", cx, cz);
        // The fallback is used even if it overlaps pieces; forceClearFlattenAndPlace then clears
        // whatever stands there.
        int bx = cx + 5;
        int bz = cz + 5;
        return new BlockPos(bx, getGroundY(level, bx, bz), bz);
    }

    private static boolean hasProtectedBlock(ServerLevel level, int bx, int bz,
                                              StructureTemplate tpl, List<BoundingBox> avoidPieces) {
        int sx = tpl.m_163801_().m_123341_();
        int sz = tpl.m_163801_().m_123343_();
        int baseX = bx - sx / 2;
        int baseZ = bz - sz / 2;

        int margin = 1;
        // The box spans a fixed Y range of -64 to 320 with a one-block margin around the
        // footprint, so in practice only horizontal overlap with a piece matters.
        BoundingBox candidate = new BoundingBox(
                baseX - margin, -64, baseZ - margin,
                baseX + sx - 1 + margin, 320, baseZ + sz - 1 + margin);
        for (BoundingBox piece : avoidPieces) {
            if (candidate.m_71049_(piece)) return true;
        }

        // Every footprint column is checked: block f_50093_ as ground, or water or block f_49990_
        // just above ground, marks the spot as protected.
        for (int x = baseX; x < baseX + sx; x++) {
            for (int z = baseZ; z < baseZ + sz; z++) {
                int gy = getGroundY(level, x, z);
                BlockState ground = level.m_8055_(new BlockPos(x, gy, z));
                if (ground.m_60713_(Blocks.f_50093_)) return true;
                BlockPos above = new BlockPos(x, gy + 1, z);
                if (level.m_6425_(above).m_205070_(FluidTags.f_13131_)
                        || level.m_8055_(above).m_60713_(Blocks.f_49990_)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 强力平整：取 footprint 内平均地面 Y 为铺底，填实铺底以下的空洞，
     * 清掉铺底之上至模板顶 +4 格的非空气/非可替换方块，然后放置模板。 */
    private static BlockPos forceClearFlattenAndPlace(ServerLevel level, int minX, int minZ,
                                                       int sx, int sz, StructureTemplate tpl) {
        int sum = 0;
        int[][] groundYs = new int[sx][sz];
        for (int x = 0; x < sx; x++) {
            for (int z = 0; z < sz; z++) {
                int gy = getGroundY(level, minX + x, minZ + z);
                groundYs[x][z] = gy;
                sum += gy;
            }
        }
        // Integer average of ground heights: columns at 64, 64, 66 and 70 give 264 / 4 = 66.
        // Higher columns are cut down and lower ones filled.
        int baseY = sum / (sx * sz); // 平均地面高度
        int topClear = baseY + tpl.m_163801_().m_123342_() + 4;
        for (int x = 0; x < sx; x++) {
            for (int z = 0; z < sz; z++) {
                int gy = groundYs[x][z];
                // 填实铺底以下空洞
                for (int y = gy + 1; y <= baseY; y++) {
                    BlockPos p = new BlockPos(minX + x, y, minZ + z);
                    level.m_7731_(p, GROUND_FILLER.m_49966_(), 3);
                }
                // 清掉铺底之上的障碍（保留空气与可替换方块）
                for (int y = baseY + 1; y <= topClear; y++) {
                    BlockPos p = new BlockPos(minX + x, y, minZ + z);
                    BlockState s = level.m_8055_(p);
                    if (!s.m_60795_() && !s.m_204336_(BlockTags.f_278394_)) {
                        level.m_7731_(p, Blocks.f_50016_.m_49966_(), 3);
                    }
                }
            }
        }
        BlockPos base = new BlockPos(minX, baseY, minZ);
        StructurePlaceSettings settings = new StructurePlaceSettings();
        boolean ok = tpl.m_230328_(level, base, base, settings, level.f_46441_, 3);
        return ok ? base : null;
    }

    /** 是否为可被填土覆盖的天然地面方块。 */
    private static boolean isNaturalGround(BlockState s) {
        // A fixed block list plus two tags. Only levelGroundAndPlaceStructure uses it, to decide
        // which blocks filler may replace.
        Block b = s.m_60734_();
        return b == Blocks.f_50440_ || b == Blocks.f_50493_ || b == Blocks.f_50546_
                || b == Blocks.f_50599_ || b == Blocks.f_152549_ || b == Blocks.f_152544_
                || b == Blocks.f_49992_ || b == Blocks.f_49993_ || b == Blocks.f_49994_
                || b == Blocks.f_50069_ || b == Blocks.f_50127_
                || b == Blocks.f_50195_ || b == Blocks.f_50129_
                || b == Blocks.f_50125_ || b == Blocks.f_220864_
                || b == Blocks.f_220843_ || b == Blocks.f_50352_
                || s.m_204336_(BlockTags.f_13029_)
                || s.m_204336_(BlockTags.f_144274_);
    }

    /** 模板直接放置后不会处理拼图等结构方块，需手动扫描并替换为空气。 */
    private static void cleanJigsawBlocks(ServerLevel level, BlockPos base, StructureTemplate template) {
        // Scans the whole template box after placement and turns three specific block types into
        // air.
        Vec3i size = template.m_163801_();
        for (int x = 0; x < size.m_123341_(); x++) {
            for (int y = 0; y < size.m_123342_(); y++) {
                for (int z = 0; z < size.m_123343_(); z++) {
                    BlockPos p = base.m_7918_(x, y, z);
                    Block b = level.m_8055_(p).m_60734_();
                    if (b == Blocks.f_50678_ || b == Blocks.f_50677_ || b == Blocks.f_50454_) {
                        level.m_7731_(p, Blocks.f_50016_.m_49966_(), 3);
                    }
                }
            }
        }
    }

    private static StructureTemplate tryLoad(ServerLevel level, ResourceLocation rl) {
        try {
            // Missing templates and zero-size ones both return null. Any throwable is logged and
            // also turned into null, so callers just skip the building.
            StructureTemplate t = level.m_215082_().m_230407_(rl).orElse(null);
            if (t == null || t.m_163801_().equals(BlockPos.f_121853_)) return null;
            return t;
        } catch (Throwable t) {
            LOGGER.warn("[Selnovia] 加载结构模板 {} 时异常", rl, t);
            return null;
        }
    }

    // ======================================================================
    //                               卫兵
    // ======================================================================

    /**
     * 生成塔守卫、村庄巡逻兵与城墙警卫，登记每日补充信息，并指定各组队长。
     * 人数随村庄大小在 5~15 之间变化。
     */
    private static void spawnGuards(ServerLevel level, BoundingBox bb,
                                    int wMinX, int wMaxX, int wMinZ, int wMaxZ,
                                    int cx, int cz, boolean large,
                                    List<TowerPlacement> towers, BlockPos barracks,
                                    long villageKey, List<BlockPos> houseCenters) {
        int size = Math.max(bb.m_162399_() - bb.m_162395_(), bb.m_162401_() - bb.m_162398_());
        // The factor is clamp((size - 20) / 40, 0, 1). Size 30 gives 0.25, round(2.5) = 3, so 8
        // guards. Size 20 or less gives 5, and size 60 or more gives 15.
        float sizeFactor = Mth.m_14036_((size - 20f) / 40f, 0f, 1f);
        int towerGuardCount = 5 + Math.round(sizeFactor * 10);     // 5→15
        int villageGuardCount = 5 + Math.round(sizeFactor * 10);   // 5→15
        RandomSource rand = level.f_46441_;

        // 塔守卫：在兵营（无兵营时为塔中心）附近生成，绑定到各自的塔
        long day = level.m_46467_() / 24000L;
        if (!towers.isEmpty()) {
            // 多塔时每塔减半，单塔保留完整人数
            int per = towers.size() > 1 ? Math.max(1, towerGuardCount / 2) : towerGuardCount;
            for (TowerPlacement tower : towers) {
                BlockPos ground = tower.centerGround();
                BlockPos home = ground;
                for (int i = 0; i < per; i++) {
                    int bx = barracks != null ? barracks.m_123341_() : ground.m_123341_();
                    int bz = barracks != null ? barracks.m_123343_() : ground.m_123343_();
                    // nextInt(9) - 4 gives offsets of -4..4 around the barracks, or around the
                    // tower centre when there is no barracks.
                    int rx = bx + rand.m_188503_(9) - 4;
                    int rz = bz + rand.m_188503_(9) - 4;
                    BlockPos p = new BlockPos(rx, gyFor(level, rx, rz) + 1, rz);
                    spawnGuard(level, p, true, rand, wMinX, wMaxX, wMinZ, wMaxZ, Integer.MIN_VALUE, home,
                            tower.topPos().m_123342_(), null);
                }
                // The stored radius is 8, the ground Y is the ground block (centerGround minus 1)
                // and the target equals per. Daily top-ups count TOWER_GUARD entities within ±8 of
                // this centre.
                registerTowerGuard(VillageDefenseSavedData.get(level), villageKey,
                        ground.m_123341_(), ground.m_123343_(), 8, ground.m_123342_() - 1,
                        per, tower.topPos().m_123342_(), day);
            }
        }

        // 村庄巡逻兵：营房 + 村庄中心 + 若干随机点
        List<BlockPos> pool = new ArrayList<>();
        if (barracks != null) pool.add(barracks);
        pool.add(new BlockPos(cx, gyFor(level, cx, cz) + 1, cz));
        for (int i = 0; i < 8; i++) {
            // nextInt(span + 1) makes both wall edges reachable, so sample points cover the full
            // wall rectangle.
            int rx = wMinX + rand.m_188503_(wMaxX - wMinX + 1);
            int rz = wMinZ + rand.m_188503_(wMaxZ - wMinZ + 1);
            pool.add(new BlockPos(rx, gyFor(level, rx, rz) + 1, rz));
        }
        for (int i = 0; i < villageGuardCount; i++) {
            BlockPos base = pool.get(rand.m_188503_(pool.size()));
            // Offsets x and z by -1..1 but keeps the pool point's Y, which was measured at the
            // unshifted column.
            BlockPos p = base.m_7918_(rand.m_188503_(3) - 1, 0, rand.m_188503_(3) - 1);
            spawnGuard(level, p, false, rand, wMinX, wMaxX, wMinZ, wMaxZ, Integer.MIN_VALUE, null, Integer.MIN_VALUE, houseCenters);
        }

        // 城墙警卫：每座塔两队，在塔附近生成
        if (!towers.isEmpty()) {
            // Each team has the same size as the village patrol; the first perTeam spawns form
            // team 0 and the rest team 1.
            int perTeam = 5 + Math.round(sizeFactor * 10);  // 5→15
            int teams = 2;
            for (TowerPlacement tower : towers) {
                BlockPos home = tower.centerGround();
                for (int i = 0; i < perTeam * teams; i++) {
                    int team = i < perTeam ? 0 : 1;   // 前半为 0 队，后半为 1 队
                    int rx = home.m_123341_() + rand.m_188503_(9) - 4;
                    int rz = home.m_123343_() + rand.m_188503_(9) - 4;
                    BlockPos p = new BlockPos(rx, gyFor(level, rx, rz) + 1, rz);
                    spawnWallGuard(level, p, rand, wMinX, wMaxX, wMinZ, wMaxZ, home, team);
                }
                // The stored target is both teams together, and daily refills split the shortfall
                // between teams by alternating.
                registerWallTower(VillageDefenseSavedData.get(level), villageKey,
                        home.m_123341_(), home.m_123343_(), 8, home.m_123342_() - 1,
                        perTeam * teams, wMinX, wMaxX, wMinZ, wMaxZ, day);
            }
            // Runs once after all towers, over every wall-tower record in the saved data, not just
            // this village's.
            electWallCaptains(level, VillageDefenseSavedData.get(level));
        }

        // 登记为每日补充的村庄
        int anchorX = barracks != null ? barracks.m_123341_() : cx;
        int anchorY = barracks != null ? barracks.m_123342_() : gyFor(level, cx, cz) + 1;
        int anchorZ = barracks != null ? barracks.m_123343_() : cz;
        VillageDefenseSavedData data = VillageDefenseSavedData.get(level);
        registerPatrolVillage(data, villageKey, anchorX, anchorY, anchorZ,
                wMinX, wMaxX, wMinZ, wMaxZ, villageGuardCount, houseCenters, day);

        // 生成后立即指定队长
        electCaptain(level, wMinX, wMaxX, wMinZ, wMaxZ);
        electTowerCaptains(level, VillageDefenseSavedData.get(level));
    }

    private static int gyFor(ServerLevel level, int x, int z) {
        return getGroundY(level, x, z);
    }

    /**
     * Same formula as spawnGuards; used when records are rebuilt for villages that were already
     * processed.
     */
    private static int villageGuardTarget(int size) {
        float sizeFactor = Mth.m_14036_((size - 20f) / 40f, 0f, 1f);
        return 5 + Math.round(sizeFactor * 10);
    }

    /** 扫描村庄内的床，按 8 格距离聚类，返回每簇的地面中心（最多 12 个；无床时返回村庄中心）。 */
    private static List<BlockPos> collectHouseCenters(ServerLevel level, StructureStart start) {
        BoundingBox bb = start.m_73601_();
        List<BlockPos> bedPts = new ArrayList<>();
        for (int x = bb.m_162395_(); x <= bb.m_162399_(); x++) {
            for (int z = bb.m_162398_(); z <= bb.m_162401_(); z++) {
                int surface = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(x, 0, z)).m_123342_();
                // Only a 5-block band around each column's heightmap top is searched, clamped to
                // the level's height range. Beds buried deeper or raised higher are missed.
                int y0 = Math.max(surface - 2, level.m_141937_());
                int y1 = Math.min(surface + 2, level.m_151558_() - 1);
                for (int y = y0; y <= y1; y++) {
                    BlockPos p = new BlockPos(x, y, z);
                    // Each bed block is recorded, so one bed normally adds two nearby points to
                    // the same cluster.
                    if (level.m_8055_(p).m_60734_() instanceof BedBlock) {
                        bedPts.add(p);
                    }
                }
            }
        }
        if (bedPts.isEmpty()) {
            int cx = (bb.m_162395_() + bb.m_162399_()) / 2;
            int cz = (bb.m_162398_() + bb.m_162401_()) / 2;
            List<BlockPos> fb = new ArrayList<>();
            fb.add(new BlockPos(cx, getGroundY(level, cx, cz) + 1, cz));
            return fb;
        }
        // Greedy flood fill: beds within 8 blocks on every axis of any bed already in the cluster
        // join it, so clusters connect transitively. The cost is quadratic in the number of bed
        // blocks.
        boolean[] used = new boolean[bedPts.size()];
        List<BlockPos> centers = new ArrayList<>();
        for (int i = 0; i < bedPts.size(); i++) {
            if (used[i]) continue;
            int sx = 0, sy = 0, sz = 0, n = 0;
            List<Integer> stack = new ArrayList<>();
            stack.add(i);
            used[i] = true;
            while (!stack.isEmpty()) {
                int j = stack.remove(stack.size() - 1);
                BlockPos p = bedPts.get(j);
                sx += p.m_123341_();
                sy += p.m_123342_();
                sz += p.m_123343_();
                n++;
                for (int k = 0; k < bedPts.size(); k++) {
                    if (used[k]) continue;
                    BlockPos q = bedPts.get(k);
                    if (Math.abs(q.m_123341_() - p.m_123341_()) <= 8
                            && Math.abs(q.m_123342_() - p.m_123342_()) <= 8
                            && Math.abs(q.m_123343_() - p.m_123343_()) <= 8) {
                        used[k] = true;
                        stack.add(k);
                    }
                }
            }
            // Integer averages truncate; the Y is then taken from ground at the averaged column,
            // not from the beds.
            int cx = sx / n;
            int cy = sy / n;
            int cz = sz / n;
            centers.add(new BlockPos(cx, getGroundY(level, cx, cz) + 1, cz));
        }
        // Keeps the first 12 clusters in scan order, that is, those seeded from the lowest x
        // columns first.
        if (centers.size() > 12) centers = new ArrayList<>(centers.subList(0, 12));
        return centers;
    }
    private static void registerPatrolVillage(VillageDefenseSavedData data, long key, int ax, int ay, int az,
                                               int minX, int maxX, int minZ, int maxZ, int target,
                                               List<BlockPos> hc, long day) {
        // Adds only when no record exists for the key, so calls from both the first build and the
        // reload branch are harmless.
        if (data.hasPatrolVillage(key)) return;
        data.addPatrolVillage(new VillageDefenseSavedData.PatrolVillage(key, ax, ay, az, minX, maxX, minZ, maxZ, target, hc, day));
    }

    private static void registerTowerGuard(VillageDefenseSavedData data, long key,
                                            int cx, int cz, int r, int gy, int target, int topY, long day) {
        if (data.hasTowerGuard(key, cx, cz)) return;
        data.addTowerGuard(new VillageDefenseSavedData.TowerGuard(key, cx, cz, r, gy, target, topY, day));
    }

    // ======================================================================
    //                      每日检测：补充卫兵 + 队长
    // ======================================================================

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Acting only at END runs the logic once per server tick. All records are read from, and
        // guards spawned into, the single level fetched next.
        if (event.phase != TickEvent.Phase.END) return;
        MinecraftServer server = event.getServer();
        ServerLevel overworld = server.m_129880_(Level.f_46428_);
        if (overworld == null) return;

        long day = overworld.m_46467_() / 24000L;
        VillageDefenseSavedData data = VillageDefenseSavedData.get(overworld);
        boolean changed = false;

        // 每 200 tick 检测一次：没有存活队长则重新指定
        if (overworld.m_46467_() % 200L == 0L) {
            for (VillageDefenseSavedData.PatrolVillage pv : data.patrolVillages) {
                AABB box = new AABB(pv.minX, overworld.m_141937_(), pv.minZ,
                        pv.maxX, overworld.m_151558_(), pv.maxZ);
                boolean hasCaptain = false;
                for (GuardEntity g : overworld.m_45976_(GuardEntity.class, box)) {
                    if (g.m_6095_() == ModEntityTypes.VILLAGE_GUARD.get() && g.m_6084_() && g.isCaptain()) {
                        hasCaptain = true;
                        break;
                    }
                }
                if (!hasCaptain) {
                    electCaptain(overworld, pv.minX, pv.maxX, pv.minZ, pv.maxZ);
                }
            }
            electTowerCaptains(overworld, data);
            electWallCaptains(overworld, data);
        }

        // 村庄巡逻兵每日补充
        for (VillageDefenseSavedData.PatrolVillage pv : data.patrolVillages) {
            // lastDay is advanced even when no guards were missing, so each record is processed at
            // most once per day index.
            if (pv.lastDay >= day) continue;
            int current = countVillageGuards(overworld, pv);
            // Counts every VILLAGE_GUARD in the rectangle, whichever spawn produced it. A surplus
            // gives need ≤ 0 and nothing is spawned.
            int need = pv.target - current;
            if (need > 0) {
                RandomSource rand = overworld.f_46441_;
                for (int i = 0; i < need; i++) {
                    // Offsets -2..2 around the anchor, with Y measured at each chosen column.
                    int rx = pv.anchorX + rand.m_188503_(5) - 2;
                    int rz = pv.anchorZ + rand.m_188503_(5) - 2;
                    BlockPos p = new BlockPos(rx, getGroundY(overworld, rx, rz) + 1, rz);
                    spawnGuard(overworld, p, false, rand,
                            pv.minX, pv.maxX, pv.minZ, pv.maxZ, Integer.MIN_VALUE, null, Integer.MIN_VALUE,
                            pv.houseCenters);
                }
                changed = true;
            }
            pv.lastDay = day;
            changed = true;
        }

        // 守卫塔每日补充
        for (VillageDefenseSavedData.TowerGuard tg : data.towerGuards) {
            if (tg.lastDay >= day) continue;
            int current = countTowerGuards(overworld, tg);
            int need = tg.target - current;
            if (need > 0) {
                RandomSource rand = overworld.f_46441_;
                BlockPos home = new BlockPos(tg.centerX, tg.groundY, tg.centerZ);
                for (int i = 0; i < need; i++) {
                    int rx = tg.centerX + rand.m_188503_(9) - 4;
                    int rz = tg.centerZ + rand.m_188503_(9) - 4;
                    // Refills stand at the stored ground Y + 1 without a fresh ground lookup. The
                    // stored topY is passed on unchanged, including -1 from rebuilt records.
                    BlockPos p = new BlockPos(rx, tg.groundY + 1, rz);
                    spawnGuard(overworld, p, true, rand,
                            tg.centerX - 8, tg.centerX + 8, tg.centerZ - 8, tg.centerZ + 8,
                            Integer.MIN_VALUE, home, tg.topY, null);
                }
                changed = true;
            }
            tg.lastDay = day;
            changed = true;
        }

        // 城墙塔守卫每日补充(2队交替)
        for (VillageDefenseSavedData.WallGuardTower wt : data.wallGuardTowers) {
            if (wt.lastDay >= day) continue;
            int current = countWallGuards(overworld, wt);
            int need = wt.target - current;
            if (need > 0) {
                RandomSource rand = overworld.f_46441_;
                BlockPos home = new BlockPos(wt.centerX, wt.groundY, wt.centerZ);
                for (int i = 0; i < need; i++) {
                    int rx = wt.centerX + rand.m_188503_(9) - 4;
                    int rz = wt.centerZ + rand.m_188503_(9) - 4;
                    BlockPos p = new BlockPos(rx, wt.groundY + 1, rz);
                    // i % 2 alternates teams, so a shortfall of 3 spawns guards on teams 0, 1 and
                    // 0.
                    spawnWallGuard(overworld, p, rand, wt.wMinX, wt.wMaxX, wt.wMinZ, wt.wMaxZ, home, i % 2);
                }
                changed = true;
            }
            wt.lastDay = day;
            changed = true;
        }

        // Any record that passed the day check sets changed, so saves are flagged at most once per
        // tick.
        if (changed) data.m_77762_();
    }

    private static int countVillageGuards(ServerLevel level, VillageDefenseSavedData.PatrolVillage pv) {
        AABB box = new AABB(pv.minX, level.m_141937_(), pv.minZ,
                pv.maxX, level.m_151558_(), pv.maxZ);
        List<GuardEntity> guards = level.m_45976_(GuardEntity.class, box);
        int n = 0;
        // Counts by entity type only, over the full height range of the rectangle.
        for (GuardEntity g : guards) if (g.m_6095_() == ModEntityTypes.VILLAGE_GUARD.get()) n++;
        return n;
    }

    private static int countTowerGuards(ServerLevel level, VillageDefenseSavedData.TowerGuard tg) {
        int r = tg.radius;
        AABB box = new AABB(tg.centerX - r, level.m_141937_(), tg.centerZ - r,
                tg.centerX + r, level.m_151558_(), tg.centerZ + r);
        List<GuardEntity> guards = level.m_45976_(GuardEntity.class, box);
        int n = 0;
        // Counts tower guards of any home in the ±radius square; unlike countWallGuards there is
        // no home filter.
        for (GuardEntity g : guards) if (g.m_6095_() == ModEntityTypes.TOWER_GUARD.get()) n++;
        return n;
    }

    // ----------------------------- 队长/装备 -----------------------------

    private static void spawnGuard(ServerLevel level, BlockPos pos, boolean isTower, RandomSource rand,
                                    int wMinX, int wMaxX, int wMinZ, int wMaxZ, int patrolFlatY,
                                    BlockPos towerHome, int towerTopY, List<BlockPos> houseCenters) {
        // The type and the boolean argument both follow isTower. Position is the block centre
        // raised by 0.1, with a random yaw from 0 to 360.
        GuardEntity g = new GuardEntity(isTower
                ? ModEntityTypes.TOWER_GUARD.get()
                : ModEntityTypes.VILLAGE_GUARD.get(), level, isTower);
        g.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.1, pos.m_123343_() + 0.5,
                rand.m_188501_() * 360f, 0f);
        GuardEntity.equip(g, rand, isTower);
        // Tower guards with a home get a tower patrol using the home and the platform Y. Without a
        // home they patrol ±8 around their spawn at patrolFlatY.
        if (isTower) {
            // 塔兵：有塔时绑定塔巡逻，否则在出生点 ±8 格内巡逻
            if (towerHome != null) {
                g.setTowerPatrol(towerHome.m_123341_(), towerHome.m_123342_(), towerHome.m_123343_(), towerTopY);
            } else {
                g.setPatrolArea(pos.m_123341_() - 8, pos.m_123341_() + 8,
                        pos.m_123343_() - 8, pos.m_123343_() + 8, patrolFlatY);
            }
        } else {
            // 村庄巡逻：在城墙范围内巡逻
            g.setPatrolArea(wMinX, wMaxX, wMinZ, wMaxZ, Integer.MIN_VALUE);
            // Only village guards receive the house centres, which can hold up to 12 points, or
            // the village centre when no beds were found.
            g.setHouseCenters(houseCenters);
        }
        g.m_21530_();
        g.m_21553_(false);
        // Goals are set after the patrol data, then the guard is handed to the level as the last
        // step.
        g.setupGoals();
        level.m_7967_(g);
    }

    /**
     * 在范围内重新指定村庄巡逻兵队长：优先选主手持铁剑者，否则取第一名。
     */
    private static void electCaptain(ServerLevel level, int minX, int maxX, int minZ, int maxZ) {
        // Clears the flag on every living village guard in the rectangle, including a current
        // captain, before choosing one. The first guard holding item f_42383_ in the main hand
        // wins; otherwise the first in query order.
        AABB box = new AABB(minX, level.m_141937_(), minZ, maxX, level.m_151558_(), maxZ);
        List<GuardEntity> guards = new ArrayList<>();
        for (GuardEntity g : level.m_45976_(GuardEntity.class, box)) {
            if (g.m_6095_() == ModEntityTypes.VILLAGE_GUARD.get() && g.m_6084_()) {
                guards.add(g);
            }
        }
        if (guards.isEmpty()) return;
        // 清空旧队长标记
        for (GuardEntity g : guards) g.setCaptain(false);
        GuardEntity chosen = null;
        for (GuardEntity g : guards) {
            if (g.m_21205_().m_41720_() == Items.f_42383_) { chosen = g; break; }
        }
        if (chosen == null) {
            chosen = guards.get(0);
        }
        chosen.setCaptain(true);
    }

    /** 每座箭塔的塔守卫中若无队长，则指定实体 ID 最小者为队长。 */
    private static void electTowerCaptains(ServerLevel level, VillageDefenseSavedData data) {
        for (VillageDefenseSavedData.TowerGuard tg : data.towerGuards) {
            AABB box = new AABB(tg.centerX - tg.radius, level.m_141937_(), tg.centerZ - tg.radius,
                    tg.centerX + tg.radius, level.m_151558_(), tg.centerZ + tg.radius);
            boolean hasCaptain = false;
            // A captain counts only if its home matches this record's centre, so towers sharing an
            // area do not satisfy each other.
            for (GuardEntity g : level.m_45976_(GuardEntity.class, box)) {
                if (g.m_6095_() == ModEntityTypes.TOWER_GUARD.get() && g.m_6084_() && g.isCaptain()
                        && g.getHomeX() == tg.centerX && g.getHomeZ() == tg.centerZ) {
                    hasCaptain = true;
                    break;
                }
            }
            if (!hasCaptain) {
                // 同一座塔 (cx, cz) 的守卫里指定一名队长
                List<GuardEntity> group = new ArrayList<>();
                for (GuardEntity g : level.m_45976_(GuardEntity.class, box)) {
                    if (g.m_6095_() == ModEntityTypes.TOWER_GUARD.get() && g.m_6084_()
                            && g.getHomeX() == tg.centerX && g.getHomeZ() == tg.centerZ) {
                        group.add(g);
                    }
                }
                if (group.isEmpty()) continue;
                for (GuardEntity g : group) g.setCaptain(false);
                // Among the home-matched living guards, the lowest entity id becomes captain after
                // all flags are cleared.
                group.stream().min(Comparator.comparingInt(Entity::m_19879_))
                        .ifPresent(c -> c.setCaptain(true));
            }
        }
    }

    /** 刷一名城墙警卫：在塔附近生成并设置城墙巡逻。 */
    private static void spawnWallGuard(ServerLevel level, BlockPos pos, RandomSource rand,
                                        int wMinX, int wMaxX, int wMinZ, int wMaxZ,
                                        BlockPos towerHome, int team) {
        // Same spawn position and yaw rules as spawnGuard, but the entity is always the wall-guard
        // type and gets a wall patrol with this tower's home and a team number.
        GuardEntity g = new GuardEntity(ModEntityTypes.WALL_GUARD.get(), level, false);
        g.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.1, pos.m_123343_() + 0.5,
                rand.m_188501_() * 360f, 0f);
        GuardEntity.equip(g, rand, false);
        g.setWallPatrol(wMinX, wMaxX, wMinZ, wMaxZ,
                towerHome.m_123341_(), towerHome.m_123342_(), towerHome.m_123343_(), team);
        g.m_21530_();
        g.m_21553_(false);
        g.setupGoals();
        level.m_7967_(g);
    }

    private static void registerWallTower(VillageDefenseSavedData data, long villageKey,
                                           int centerX, int centerZ, int radius, int groundY, int target,
                                           int wMinX, int wMaxX, int wMinZ, int wMaxZ, long day) {
        // One record per village key and tower centre; a repeated registration is ignored.
        if (data.hasWallTower(villageKey, centerX, centerZ)) return;
        data.addWallTower(new VillageDefenseSavedData.WallGuardTower(villageKey, centerX, centerZ,
                radius, groundY, target, wMinX, wMaxX, wMinZ, wMaxZ, day));
    }

    /** 每座城墙塔两队各定一名队长(铁剑优先，否则取实体 ID 最小者) */
    private static void electWallCaptains(ServerLevel level, VillageDefenseSavedData data) {
        // Each tower's two teams are handled on their own, filtered by home centre and team number
        // within the whole wall rectangle.
        for (VillageDefenseSavedData.WallGuardTower wt : data.wallGuardTowers) {
            for (int team = 0; team < 2; team++) {
                AABB box = new AABB(wt.wMinX, level.m_141937_(), wt.wMinZ,
                        wt.wMaxX, level.m_151558_(), wt.wMaxZ);
                boolean hasCaptain = false;
                for (GuardEntity g : level.m_45976_(GuardEntity.class, box)) {
                    if (g.m_6095_() == ModEntityTypes.WALL_GUARD.get() && g.m_6084_() && g.isCaptain()
                            && g.getHomeX() == wt.centerX && g.getHomeZ() == wt.centerZ
                            && g.getWallTeam() == team) {
                        hasCaptain = true;
                        break;
                    }
                }
                if (!hasCaptain) {
                    List<GuardEntity> group = new ArrayList<>();
                    for (GuardEntity g : level.m_45976_(GuardEntity.class, box)) {
                        if (g.m_6095_() == ModEntityTypes.WALL_GUARD.get() && g.m_6084_()
                                && g.getHomeX() == wt.centerX && g.getHomeZ() == wt.centerZ
                                && g.getWallTeam() == team) {
                            group.add(g);
                        }
                    }
                    if (group.isEmpty()) continue;
                    for (GuardEntity g : group) g.setCaptain(false);
                    // Prefers a guard holding item f_42383_, otherwise the lowest entity id. The
                    // fallback min is evaluated even when a matching guard is found, but it does
                    // not change the result.
                    GuardEntity chosen = group.stream()
                            .filter(g -> g.m_21205_().m_41720_() == Items.f_42383_)
                            .findFirst()
                            .orElse(group.stream().min(
                                    Comparator.comparingInt(Entity::m_19879_)).orElse(null));
                    if (chosen != null) chosen.setCaptain(true);
                }
            }
        }
    }

    private static int countWallGuards(ServerLevel level, VillageDefenseSavedData.WallGuardTower wt) {
        // The box is the whole wall rectangle over the full height range, because wall guards
        // patrol the wall rather than staying near their tower.
        AABB box = new AABB(wt.wMinX, level.m_141937_(), wt.wMinZ, wt.wMaxX, level.m_151558_(), wt.wMaxZ);
        List<GuardEntity> guards = level.m_45976_(GuardEntity.class, box);
        int n = 0;
        // Only this tower's guards: a large village's two towers share the wall rectangle.
        for (GuardEntity g : guards) if (g.m_6095_() == ModEntityTypes.WALL_GUARD.get()
                && g.getHomeX() == wt.centerX && g.getHomeZ() == wt.centerZ) n++;
        return n;
    }

    // ======================================================================
    //                              友军箭穿透
    // ======================================================================

    @SubscribeEvent
    public static void onArrowImpact(ProjectileImpactEvent event) {
        if (!(event.getProjectile() instanceof AbstractArrow arrow)) return;
        // Owner is taken from the arrow, so only arrows whose owner is a GuardEntity go on to the
        // hit test.
        Entity owner = arrow.m_19749_();
        // 仅拦截警卫射出的箭，不影响玩家/骷髅等
        if (!(owner instanceof GuardEntity)) return;

        HitResult res = event.getRayTraceResult();
        // Only entity hits are examined; block hits and other hit results are left alone.
        if (res instanceof EntityHitResult ehr) {
            Entity hit = ehr.m_82443_();
            if (hit instanceof Villager
                    || hit instanceof GuardEntity
                    || hit instanceof IronGolem) {
                // Cancels the impact event for those three target kinds only. Hits on any other
                // entity, or from non-guard shooters, go ahead normally.
                event.setCanceled(true);
            }
        }
    }
}
