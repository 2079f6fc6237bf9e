// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package com.mojang.blaze3d.vertex;

/** Receives vertices; the stand-in draws nothing in 3D, so this has no members yet. */
public interface VertexConsumer {
}
