// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** A stack of transformation matrices; the top one is the current pose. */
public class PoseStack {
    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new Matrix4f());
    }

    /** The current pose matrix. */
    public Matrix4f last() {
        return stack.peek();
    }

    public void pushPose() {
        stack.push(new Matrix4f(stack.peek()));
    }

    public void popPose() {
        if (stack.size() > 1) {
            stack.pop();
        }
    }

    public void translate(float x, float y, float z) {
        stack.peek().translate(x, y, z);
    }

    /** mulPose: applies a rotation to the current pose. */
    public void m_252781_(Quaternionf rotation) {
        stack.peek().rotate(rotation);
    }
}
