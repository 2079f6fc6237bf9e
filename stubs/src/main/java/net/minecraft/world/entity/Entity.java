// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Anything placed in a level: position, velocity, rotation, box, id, UUID, tick count. */
public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private final Level level;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.f_82478_;
    private BlockPos blockPosition = BlockPos.f_121853_;
    public double xo, yo, zo;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot, xRot;
    private AABB bb = new AABB(0, 0, 0, 0, 0, 0);
    private boolean onGround;
    protected boolean wasTouchingWater;
    protected boolean inLava;
    private boolean noGravity;
    private int remainingFireTicks;
    private Entity vehicle;
    private RemovalReason removalReason;
    private CompoundTag persistentData;
    protected final RandomSource f_19796_;
    /** Ticks lived. */
    public int f_19797_;
    /** Invulnerability ticks left after a hit. */
    public int f_19802_;
    /** Velocity was changed by a hit and should be sent to clients. */
    public boolean f_19864_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19796_ = RandomSource.m_216327_();
        this.m_6034_(0.0, 0.0, 0.0);
    }

    /** Why an entity left the level. */
    public enum RemovalReason { KILLED, DISCARDED }

    // --- identity ---
    public EntityType<?> m_6095_() { return type; }
    public int m_19879_() { return id; }
    public UUID m_20148_() { return uuid; }
    /** setUUID: the same player coming back (respawn, relog) keeps its UUID. */
    public void m_20084_(UUID uuid) { this.uuid = uuid; }
    public Level m_9236_() { return level; }
    public MinecraftServer m_20194_() { return level instanceof ServerLevel sl ? sl.m_7654_() : null; }
    public DamageSources m_269291_() { return level.m_269111_(); }

    /** Forge: data kept with the entity that mods may write freely. */
    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    // --- position ---
    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public Vec3 m_20182_() { return position; }
    public BlockPos m_20183_() { return blockPosition; }

    /** Sets the position and moves the bounding box with it. */
    public void m_6034_(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        this.blockPosition = BlockPos.m_274561_(x, y, z);
        float w = getBbWidth() / 2.0F;
        float h = m_20206_();
        this.bb = new AABB(x - w, y, z - w, x + w, y + h, z + w);
    }

    /** Places the entity and makes the old position the same, so nothing moves in between. */
    public void m_6027_(double x, double y, double z) {
        m_6034_(x, y, z);
        this.xo = x; this.yo = y; this.zo = z;
    }

    /** Places the entity with a rotation. */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6027_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
    }

    public void m_6021_(double x, double y, double z) { m_6027_(x, y, z); }

    public AABB m_20191_() { return bb; }
    public float getBbWidth() { return type == null ? 0.0F : type.getWidth(); }
    public float m_20206_() { return type == null ? 0.0F : type.getHeight(); }
    /** Eye height: 85% of the box height. */
    public float m_20192_() { return m_20206_() * 0.85F; }
    public Vec3 m_146892_() { return new Vec3(m_20185_(), getEyeY(), m_20189_()); }
    public double getEyeY() { return m_20186_() + m_20192_(); }

    /** Eye position between the last and current tick. */
    public Vec3 m_20299_(float partialTick) {
        double x = xo + (m_20185_() - xo) * partialTick;
        double y = yo + (m_20186_() - yo) * partialTick + m_20192_();
        double z = zo + (m_20189_() - zo) * partialTick;
        return new Vec3(x, y, z);
    }

    public float m_20270_(Entity other) { return (float) Math.sqrt(m_20280_(other)); }
    public double m_20280_(Entity other) { return distanceToSqr(other.m_20185_(), other.m_20186_(), other.m_20189_()); }
    public double distanceToSqr(double x, double y, double z) {
        double dx = m_20185_() - x, dy = m_20186_() - y, dz = m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    // --- velocity ---
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 v) { this.deltaMovement = v; }
    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }
    /** Adds to the velocity. */
    public void m_5997_(double x, double y, double z) {
        m_20256_(deltaMovement.m_82520_(x, y, z));
    }
    public boolean isNoGravity() { return noGravity; }
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }

    /**
     * Moves by delta through a block world: a solid block at the new feet position stops the
     * horizontal part (an entity on the ground steps up one block if the space above is free), a
     * solid block under falling feet stops the fall and sets the on-ground flag. Solid means neither
     * air nor fluid. Water and lava at the feet set the in-water / in-lava flags.
     */
    public void move(Vec3 delta) {
        if (level == null) { m_6034_(m_20185_() + delta.f_82479_, m_20186_() + delta.f_82480_, m_20189_() + delta.f_82481_); return; }
        double x = m_20185_(), y = m_20186_(), z = m_20189_();
        double nx = x + delta.f_82479_, nz = z + delta.f_82481_;
        double ny = y;
        if (isSolidAt(nx, y + 0.01, nz)) {
            if (onGround && !isSolidAt(nx, y + 1.01, nz) && !isSolidAt(x, y + 1.01, z)) {
                ny = Math.floor(y + 0.01) + 1.0;
            } else {
                nx = x; nz = z;
                deltaMovement = new Vec3(0.0, deltaMovement.f_82480_, 0.0);
            }
        }
        double dy = delta.f_82480_;
        boolean ground = false;
        if (dy <= 0.0) {
            double target = ny + dy;
            for (int by = (int) Math.floor(ny + 1.0E-6) - 1; by >= (int) Math.floor(target); by--) {
                if (isSolidAt(nx, by + 0.5, nz)) { ny = by + 1.0; ground = true; break; }
            }
            if (!ground) ny = target;
        } else if (isSolidAt(nx, ny + m_20206_() + dy, nz)) {
            deltaMovement = new Vec3(deltaMovement.f_82479_, 0.0, deltaMovement.f_82481_);
        } else {
            ny += dy;
        }
        this.onGround = ground;
        if (ground && deltaMovement.f_82480_ < 0.0) deltaMovement = new Vec3(deltaMovement.f_82479_, 0.0, deltaMovement.f_82481_);
        m_6034_(nx, ny, nz);
        updateFluidFlags();
    }

    private boolean isSolidAt(double x, double y, double z) {
        return isSolid(level.m_8055_(BlockPos.m_274561_(x, y, z)));
    }

    /** Whether a block stops a walking entity: neither air nor fluid. Navigation plans with the same rule. */
    public static boolean isSolid(BlockState s) {
        return s != null && !s.m_60795_() && s.m_60819_().m_76178_();
    }

    /** Sets the in-water / in-lava flags from the fluid at the feet. */
    protected void updateFluidFlags() {
        if (level == null) return;
        BlockState s = level.m_8055_(blockPosition);
        if (s == null) { wasTouchingWater = false; inLava = false; return; }
        this.wasTouchingWater = s.m_60819_().m_205070_(FluidTags.f_13131_);
        this.inLava = s.m_60819_().m_205070_(FluidTags.f_13132_);
    }

    // --- rotation ---
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yRot) { if (Float.isFinite(yRot)) this.yRot = yRot; }
    public void m_146926_(float xRot) { if (Float.isFinite(xRot)) this.xRot = xRot; }
    public float m_6080_() { return 0.0F; }
    public void setYHeadRot(float headYRot) {}

    /** Unit vector the entity looks along, from pitch and yaw (yaw 0 looks toward +z). */
    public Vec3 m_20154_() { return getViewVector(1.0F); }
    public Vec3 getViewVector(float partialTick) { return Vec3.m_82498_(m_146909_(), m_146908_()); }
    /** getForward: the whole look vector, pitch included (the same as m_20154_). */
    public Vec3 m_20156_() { return m_20154_(); }

    /** Horizontal facing from the yaw: 0 south, 90 west, 180 north, 270 east. */
    public Direction m_6350_() {
        int i = (int) Math.floor(m_146908_() / 90.0 + 0.5) & 3;
        return switch (i) {
            case 0 -> Direction.SOUTH;
            case 1 -> Direction.WEST;
            case 2 -> Direction.NORTH;
            default -> Direction.EAST;
        };
    }

    // --- state ---
    public boolean m_20096_() { return onGround; }
    public boolean m_20069_() { return wasTouchingWater; }
    public boolean m_20077_() { return inLava; }
    public boolean m_20159_() { return vehicle != null; }
    public boolean m_6084_() { return !m_213877_(); }
    public boolean m_213877_() { return removalReason != null; }
    public void remove(RemovalReason reason) { if (removalReason == null) removalReason = reason; }
    public void m_146870_() { remove(RemovalReason.DISCARDED); }
    /** kill: as the kill command does; a plain entity is simply removed. */
    public void m_6074_() { remove(RemovalReason.KILLED); }

    public int getRemainingFireTicks() { return remainingFireTicks; }
    /** Sets the fire countdown in ticks. */
    public void m_7311_(int ticks) { this.remainingFireTicks = ticks; }

    // --- damage ---
    /** Deals damage; plain entities take none. */
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) { return false; }

    // --- messages ---
    public void m_213846_(Component message) {}

    /** Drops a stack at the entity's feet as an item entity and returns it. */
    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || level == null || level.m_5776_()) return null;
        ItemEntity item = new ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), stack);
        level.m_7967_(item);
        return item;
    }

    // --- ticking ---
    public void m_8119_() { baseTick(); }

    /**
     * Per-tick base work: remembers the old position and counts ticks and fire. A burning entity
     * takes 1 fire damage each second (on the server); water puts the fire out.
     */
    public void baseTick() {
        this.xo = m_20185_(); this.yo = m_20186_(); this.zo = m_20189_();
        this.f_19797_++;
        if (remainingFireTicks > 0) {
            if (wasTouchingWater) remainingFireTicks = 0;
            else {
                if (remainingFireTicks % 20 == 0 && level != null && !level.m_5776_()) m_6469_(m_269291_().onFire(), 1.0F);
                remainingFireTicks--;
            }
        }
    }

    // --- saving ---
    protected void m_7378_(CompoundTag tag) {}
    protected void m_7380_(CompoundTag tag) {}

    /** load: reads the entity's saved fields from the tag (its m_7378_), as a summon or a chunk load does. */
    public void m_20258_(CompoundTag tag) { m_7378_(tag); }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "#" + id + "[" + m_20185_() + ", " + m_20186_() + ", " + m_20189_() + "]";
    }
}
