// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** One explosion: where, how strong, who caused it and what it may break. */
public class Explosion {
    private final Level level;
    private final Entity source;
    private final double x;
    private final double y;
    private final double z;
    private final float radius;
    private final Level.ExplosionInteraction interaction;

    public Explosion(Level level, Entity source, double x, double y, double z, float radius,
                     Level.ExplosionInteraction interaction) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.interaction = interaction;
    }

    /** Applies the explosion to the level; the effects are filled in later. */
    public void explode() {
    }

    public Level level() { return level; }

    public Entity source() { return source; }

    public Vec3 center() { return new Vec3(x, y, z); }

    public float radius() { return radius; }

    public Level.ExplosionInteraction interaction() { return interaction; }
}
