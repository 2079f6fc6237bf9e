// Stand-in of DataFixerUpper for this build (see README, "The stand-in"): not the real library code.
package com.mojang.serialization;

import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** One named field of a JSON object, read with an element codec. */
public final class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;

    MapCodec(String name, Codec<A> codec) {
        this.name = name;
        this.codec = codec;
    }

    public DataResult<A> decode(JsonObject object) {
        JsonElement e = object.get(name);
        if (e == null) return DataResult.error("No key " + name + " in " + object);
        DataResult<A> r = codec.parse(e);
        return r.isSuccess() ? r : DataResult.error(name + ": " + r.error().get());
    }

    /** A record field: this field; the getter (for writing, which nothing does) is not kept. */
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(this);
    }

    @Override
    public String toString() {
        return "MapCodec[" + name + ": " + codec + "]";
    }
}
