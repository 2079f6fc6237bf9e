// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.entity.raid;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/** Base of the illager mobs that take part in village raids. */
public abstract class Raider extends Monster {

    protected Raider(EntityType<? extends Raider> type, Level level) {
        super(type, level);
    }
}
