// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.entity.boss;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;

/** One body part of the ender dragon, with its own box; damage to it goes to the dragon. */
public class EnderDragonPart extends Entity {
    /** parentMob */
    public final EnderDragon f_31010_;
    private final float width;
    private final float height;

    public EnderDragonPart(EnderDragon parent, float width, float height) {
        super(parent.m_6095_(), parent.m_9236_());
        this.f_31010_ = parent;
        this.width = width;
        this.height = height;
    }

    @Override public float getBbWidth() { return width; }
    @Override public float m_20206_() { return height; }
    @Override public boolean m_6084_() { return f_31010_.m_6084_(); }
    @Override public boolean m_213877_() { return f_31010_.m_213877_(); }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return f_31010_.m_6469_(source, amount);
    }
}
