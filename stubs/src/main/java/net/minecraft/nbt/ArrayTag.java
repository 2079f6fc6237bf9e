// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

/** Byte, int and long arrays. The array is copied in and out. */
public class ArrayTag implements Tag {
    private final byte type;
    private final Object array;

    private ArrayTag(byte type, Object array) {
        this.type = type;
        this.array = array;
    }

    public static ArrayTag ofBytes(byte[] a) { return new ArrayTag(TAG_BYTE_ARRAY, a.clone()); }
    public static ArrayTag ofInts(int[] a) { return new ArrayTag(TAG_INT_ARRAY, a.clone()); }
    public static ArrayTag ofLongs(long[] a) { return new ArrayTag(TAG_LONG_ARRAY, a.clone()); }

    public long[] getAsLongArray() { return type == TAG_LONG_ARRAY ? ((long[]) array).clone() : new long[0]; }

    @Override public byte m_7060_() { return type; }
    @Override public Tag m_6426_() { return this; }

    @Override public void write(DataOutput out) throws IOException {
        switch (type) {
            case TAG_BYTE_ARRAY -> { byte[] a = (byte[]) array; out.writeInt(a.length); out.write(a); }
            case TAG_INT_ARRAY -> { int[] a = (int[]) array; out.writeInt(a.length); for (int v : a) out.writeInt(v); }
            default -> { long[] a = (long[]) array; out.writeInt(a.length); for (long v : a) out.writeLong(v); }
        }
    }

    public String m_7916_() {
        return switch (type) {
            case TAG_BYTE_ARRAY -> "[B;" + Arrays.toString((byte[]) array) + "]";
            case TAG_INT_ARRAY -> "[I;" + Arrays.toString((int[]) array) + "]";
            default -> "[L;" + Arrays.toString((long[]) array) + "]";
        };
    }

    @Override public boolean equals(Object o) {
        return o instanceof ArrayTag a && a.type == type && Arrays.deepEquals(new Object[]{array}, new Object[]{a.array});
    }
    @Override public int hashCode() { return Arrays.deepHashCode(new Object[]{array}); }
    @Override public String toString() { return m_7916_(); }
}
