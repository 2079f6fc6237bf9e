// Stand-in of Forge 47 for this build (see README, "The stand-in"): not the real Forge code.
package net.minecraftforge.common.loot;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/** A modifier applied to the items of every loot table roll. */
public interface IGlobalLootModifier {
    /** The "conditions" list of a loot modifier JSON; the mod's modifiers carry none, so it must be empty. */
    Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = new ConditionsCodec();

    /** Returns the (possibly changed) list of generated items. */
    ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);

    /** The codec this modifier is read with; registered under the name used in the JSON "type". */
    Codec<? extends IGlobalLootModifier> codec();

    final class ConditionsCodec implements Codec<LootItemCondition[]> {
        ConditionsCodec() {
        }

        @Override
        public DataResult<LootItemCondition[]> parse(JsonElement input) {
            if (input == null || !input.isJsonArray()) return DataResult.error("Not a list of conditions: " + input);
            if (!input.getAsJsonArray().isEmpty()) return DataResult.error("No loot conditions are known: " + input);
            return DataResult.success(new LootItemCondition[0]);
        }
    }
}
