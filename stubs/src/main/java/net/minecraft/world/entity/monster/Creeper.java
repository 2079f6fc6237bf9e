// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.entity.monster;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * The creeper: walks up to players and swells while one is within 3 blocks or once its fuse is
 * lit (m_32312_); after {@link #FUSE_TICKS} of swelling it explodes (radius 3) and is gone.
 */
public class Creeper extends Monster {
    public static final int FUSE_TICKS = 30;
    public static final float EXPLOSION_RADIUS = 3.0F;
    private boolean ignited;
    private int swell;

    public Creeper(EntityType<? extends Creeper> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25);
    }

    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.0, false));
        f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.8));
        f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    /** Lights the fuse (ignite). */
    public void m_32312_() {
        if (!ignited) MinecraftServer.report("creeper #" + m_19879_() + " ignited");
        this.ignited = true;
    }

    /** A creeper does not strike; it only swells near its target. */
    @Override
    public boolean m_7327_(Entity target) { return false; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().m_5776_() || !m_6084_()) return;
        LivingEntity target = m_5448_();
        boolean near = target != null && m_20280_(target) < 9.0;
        if (ignited || near) swell++;
        else if (swell > 0) swell--;
        if (swell >= FUSE_TICKS) {
            m_9236_().m_254849_(this, m_20185_(), m_20186_(), m_20189_(), EXPLOSION_RADIUS, Level.ExplosionInteraction.MOB);
            m_146870_();
        }
    }
}
