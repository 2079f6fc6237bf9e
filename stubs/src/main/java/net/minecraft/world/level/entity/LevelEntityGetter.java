// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.entity;

/** The entities of a level. */
public interface LevelEntityGetter<T> {
    Iterable<T> m_142273_();
}
