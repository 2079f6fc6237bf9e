// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A thrown projectile: each tick it checks its path for a hit, moves by its velocity, then slows by 1%
 * (20% in water) and falls by its gravity unless set to no gravity.
 */
public abstract class ThrowableProjectile extends Projectile {

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    /** Placed at x, y, z. */
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, double x, double y, double z, Level level) {
        super(type, x, y, z, level);
    }

    /** Starts just below the shooter's eyes, owned by the shooter. */
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        super(type, shooter, level);
    }

    /** Blocks per tick squared the projectile falls each tick. */
    protected float getGravity() { return 0.03F; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 v = this.m_20184_();
        Vec3 from = this.m_20182_();
        Vec3 to = from.m_82549_(v);
        HitResult hit = findHit(from, to);
        if (hit != null && hit.m_6662_() != HitResult.Type.MISS) {
            applyHit(hit);
        }
        if (this.m_213877_()) return;
        this.m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
        updateFluidFlags();
        faceMotion(v);
        // Motion read again: an impact handler may have changed or zeroed it.
        Vec3 after = this.m_20184_();
        double drag = this.m_20069_() ? 0.8 : 0.99;
        double fall = this.isNoGravity() ? 0.0 : getGravity();
        this.m_20334_(after.f_82479_ * drag, after.f_82480_ * drag - fall, after.f_82481_ * drag);
    }
}
