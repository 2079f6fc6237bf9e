// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * An arrow: flies with gravity 0.05 and 1% drag, hurts the entity it hits by ceil(speed × base damage)
 * (a critical arrow adds a random bonus up to half of that plus one) and is removed; sticks in a block.
 */
public abstract class AbstractArrow extends Projectile {
    /** pickup: whether a player may pick the arrow up from the ground. */
    public Pickup f_36705_ = Pickup.DISALLOWED;
    private double baseDamage = 2.0;
    private boolean critArrow;
    protected boolean inGround;
    protected int inGroundTime;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    /** Starts just below the shooter's eyes; a player's arrow may be picked up again. */
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        super(type, shooter, level);
        if (shooter instanceof Player) this.f_36705_ = Pickup.ALLOWED;
    }

    /** setBaseDamage */
    public void m_36781_(double damage) { this.baseDamage = damage; }

    /** setCritArrow */
    public void m_36762_(boolean crit) { this.critArrow = crit; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (inGround) {
            inGroundTime++;
            // Stuck arrows vanish after a minute.
            if (inGroundTime >= 1200) this.m_146870_();
            return;
        }
        Vec3 v = this.m_20184_();
        Vec3 from = this.m_20182_();
        Vec3 to = from.m_82549_(v);
        HitResult hit = findHit(from, to);
        if (hit != null && hit.m_6662_() != HitResult.Type.MISS) {
            applyHit(hit);
            if (this.m_213877_() || inGround) return;
        }
        this.m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
        updateFluidFlags();
        faceMotion(v);
        Vec3 after = this.m_20184_();
        double drag = this.m_20069_() ? 0.6 : 0.99;
        double fall = this.isNoGravity() ? 0.0 : 0.05;
        this.m_20334_(after.f_82479_ * drag, after.f_82480_ * drag - fall, after.f_82481_ * drag);
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        Entity target = result.m_82443_();
        double speed = this.m_20184_().m_82553_();
        int damage = (int) Math.ceil(Math.max(0.0, Math.min(speed * baseDamage, Integer.MAX_VALUE)));
        if (critArrow) damage += this.f_19796_.m_188503_(damage / 2 + 2);
        Entity owner = this.m_19749_();
        Entity cause = owner != null ? owner : this;
        if (target.m_6469_(this.m_9236_().m_269111_().m_269390_(this, cause), (float) damage)) {
            this.m_146870_();
        } else {
            // Deflected: bounce back slowly.
            this.m_20256_(this.m_20184_().m_82490_(-0.1));
        }
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        Vec3 at = result.m_82450_();
        this.m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
        this.m_20256_(Vec3.f_82478_);
        this.inGround = true;
        this.inGroundTime = 0;
        this.critArrow = false;
    }

    public enum Pickup {
        DISALLOWED,
        ALLOWED}
}
