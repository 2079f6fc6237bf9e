// Stand-in of DataFixerUpper for this build (see README, "The stand-in"): not the real library code.
package com.mojang.serialization;

import com.google.gson.JsonElement;

/** Reads values from JSON. */
public interface Codec<A> {
    DataResult<A> parse(JsonElement input);

    /** A codec for the named field of a JSON object holding a value of this codec. */
    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }

    Codec<Integer> INT = new Codec<>() {
        @Override
        public DataResult<Integer> parse(JsonElement input) {
            if (input == null || !input.isJsonPrimitive() || !input.getAsJsonPrimitive().isNumber()) {
                return DataResult.error("Not a number: " + input);
            }
            double d = input.getAsDouble();
            if (d != Math.rint(d) || d < Integer.MIN_VALUE || d > Integer.MAX_VALUE) {
                return DataResult.error("Not an int: " + input);
            }
            return DataResult.success((int) d);
        }

        @Override
        public String toString() {
            return "Int";
        }
    };
}
