// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

/** A wolf: a tamable animal, the ally the talismans that reach tamed animals find. */
public class Wolf extends TamableAnimal {

    public Wolf(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
    }
}
