// Stand-in of DataFixerUpper for this build (see README, "The stand-in"): not the real library code.
package com.mojang.serialization;

import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** One named field of a JSON object, read and written with an element codec. */
public final class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;

    MapCodec(String name, Codec<A> codec) {
        this.name = name;
        this.codec = codec;
    }

    public String name() {
        return name;
    }

    public DataResult<A> decode(JsonObject object) {
        JsonElement e = object.get(name);
        if (e == null) return DataResult.error("No key " + name + " in " + object);
        DataResult<A> r = codec.parse(e);
        return r.isSuccess() ? r : DataResult.error(name + ": " + r.error().get());
    }

    public DataResult<JsonObject> encode(A value, JsonObject into) {
        DataResult<JsonElement> r = codec.encodeStart(value);
        if (!r.isSuccess()) return DataResult.error(name + ": " + r.error().get());
        into.add(name, r.getOrThrow());
        return DataResult.success(into);
    }

    /** A record field: this field, read from a record of type O with the getter. */
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    @Override
    public String toString() {
        return "MapCodec[" + name + ": " + codec + "]";
    }
}
