// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.function.Predicate;

import net.minecraft.world.level.storage.loot.LootContext;

/** A test on the loot context; loot is changed only where every condition holds. */
@FunctionalInterface
public interface LootItemCondition extends Predicate<LootContext> {
}
