// Stand-in of Forge 47 for this build (see README, "The stand-in"): not the real Forge code.
package net.minecraftforge.common.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/** A modifier applied to the items of every loot table roll. */
public interface IGlobalLootModifier {
    /**
     * The "conditions" list of a loot modifier JSON. Each element is turned into a condition by
     * {@link ConditionsCodec#decoder}, which the host sets to its loot-condition reader.
     */
    Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = new ConditionsCodec();

    /** Returns the (possibly changed) list of generated items. */
    ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);

    /** The codec this modifier is read with; registered under the name used in the JSON "type". */
    Codec<? extends IGlobalLootModifier> codec();

    final class ConditionsCodec implements Codec<LootItemCondition[]> {
        /** Reads one condition; until the host sets it, every condition is reported as unknown. */
        public static Function<JsonElement, DataResult<LootItemCondition>> decoder =
                json -> DataResult.error("Unknown loot condition: " + json);
        /** Writes one condition; until the host sets it, conditions cannot be written. */
        public static Function<LootItemCondition, DataResult<JsonElement>> encoder =
                c -> DataResult.error("Cannot write loot condition " + c);

        ConditionsCodec() {
        }

        @Override
        public DataResult<LootItemCondition[]> parse(JsonElement input) {
            if (input == null || !input.isJsonArray()) return DataResult.error("Not a list of conditions: " + input);
            List<LootItemCondition> out = new ArrayList<>();
            for (JsonElement e : input.getAsJsonArray()) {
                DataResult<LootItemCondition> r = decoder.apply(e);
                if (!r.isSuccess()) return DataResult.error(r.error().get());
                out.add(r.getOrThrow());
            }
            return DataResult.success(out.toArray(new LootItemCondition[0]));
        }

        @Override
        public DataResult<JsonElement> encodeStart(LootItemCondition[] value) {
            JsonArray arr = new JsonArray();
            for (LootItemCondition c : value) {
                DataResult<JsonElement> r = encoder.apply(c);
                if (!r.isSuccess()) return r;
                arr.add(r.getOrThrow());
            }
            return DataResult.success(arr);
        }
    }
}
