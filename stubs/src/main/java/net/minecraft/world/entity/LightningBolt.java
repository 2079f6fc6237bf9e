// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.entity;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

/**
 * A lightning strike; it lasts {@link #LIFE_TICKS} ticks, then goes away. On its first tick a real
 * (not visual-only) bolt sets fire to the air block where it struck and hurts every entity within
 * {@link #REACH} blocks by {@link #DAMAGE}, setting it on fire for {@link #FIRE_TICKS}.
 */
public class LightningBolt extends Entity {
    /** Ticks the bolt stays in the level. */
    public static final int LIFE_TICKS = 8;
    public static final double REACH = 3.0;
    public static final float DAMAGE = 5.0F;
    public static final int FIRE_TICKS = 160;
    private boolean visualOnly;
    private int life = LIFE_TICKS;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    /** A visual-only bolt hurts nothing and lights no fire. */
    public void m_20874_(boolean visualOnly) { this.visualOnly = visualOnly; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (life == LIFE_TICKS && !m_9236_().m_5776_()) strike();
        if (--life <= 0) m_146870_();
    }

    private void strike() {
        MinecraftServer.report(String.format(Locale.ROOT, "lightning at %.1f %.1f %.1f%s", m_20185_(), m_20186_(), m_20189_(),
                visualOnly ? " (visual only)" : ""));
        if (visualOnly) return;
        Level level = m_9236_();
        BlockPos at = m_20183_();
        if (level.m_8055_(at).m_60795_() && !level.m_8055_(at.m_7495_()).m_60795_()) {
            level.m_7731_(at, Blocks.f_50083_.m_49966_(), 3);
        }
        AABB area = new AABB(m_20185_() - REACH, m_20186_() - REACH, m_20189_() - REACH,
                m_20185_() + REACH, m_20186_() + 6.0 + REACH, m_20189_() + REACH);
        for (Entity e : level.m_6249_(this, area, Entity::m_6084_)) {
            e.m_7311_(Math.max(e.getRemainingFireTicks(), FIRE_TICKS));
            e.m_6469_(level.m_269111_().lightningBolt(), DAMAGE);
        }
    }
}
