// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** An animal a player can tame; it then has an owner. */
public abstract class TamableAnimal extends Animal {
    private boolean tame;
    private java.util.UUID ownerUUID;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    /** Whether a player has tamed it. */
    public boolean m_21824_() { return tame; }
    /** Tames it to the player, who becomes its owner. */
    public void tame(net.minecraft.world.entity.player.Player owner) { this.tame = true; this.ownerUUID = owner.m_20148_(); }
}
