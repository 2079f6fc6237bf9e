// Stand-in of DataFixerUpper for this build (see README, "The stand-in"): not the real library code.
package com.mojang.serialization.codecs;

import java.util.List;
import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

/**
 * One part of a record codec for record type O producing a value F: either a single field (a
 * MapCodec) or a whole group of fields applied to a constructor (F = O).
 */
public final class RecordCodecBuilder<O, F> {
    private final Function<JsonObject, DataResult<F>> decoder;

    private RecordCodecBuilder(Function<JsonObject, DataResult<F>> decoder) {
        this.decoder = decoder;
    }

    /** A single field read with codec. */
    public static <O, F> RecordCodecBuilder<O, F> of(MapCodec<F> codec) {
        return new RecordCodecBuilder<>(codec::decode);
    }

    /** Fields decoded in order and handed to make as an array. */
    public static <O, R> RecordCodecBuilder<O, R> build(List<? extends RecordCodecBuilder<O, ?>> fields,
                                                        Function<Object[], R> make) {
        return new RecordCodecBuilder<>(obj -> {
            Object[] values = new Object[fields.size()];
            for (int i = 0; i < values.length; i++) {
                DataResult<?> r = fields.get(i).decode(obj);
                if (!r.isSuccess()) return DataResult.error(r.error().get());
                values[i] = r.getOrThrow();
            }
            return DataResult.success(make.apply(values));
        });
    }

    public DataResult<F> decode(JsonObject object) {
        return decoder.apply(object);
    }

    /** A codec for O read from a JSON object, built from the given field group. */
    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> b = builder.apply(new Instance<>());
        return new Codec<>() {
            @Override
            public DataResult<O> parse(JsonElement input) {
                if (input == null || !input.isJsonObject()) return DataResult.error("Not a JSON object: " + input);
                return b.decode(input.getAsJsonObject());
            }
        };
    }

    /** Handed to the builder function of {@link #create}; groups fields of O. */
    public static final class Instance<O> {
        Instance() {
        }

        public <T1> Products.P1<O, T1> group(RecordCodecBuilder<O, T1> t1) {
            return new Products.P1<>(t1);
        }

        public <T1, T2> Products.P2<O, T1, T2> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) {
            return new Products.P2<>(t1, t2);
        }
    }
}
