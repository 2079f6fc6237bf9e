// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package com.mojang.math;

import org.joml.Quaternionf;

/** A rotation axis: turns an angle into a rotation quaternion about it. */
@FunctionalInterface
public interface Axis {
    /** Positive Y axis. */
    Axis f_252436_ = radians -> new Quaternionf().rotationY(radians);

    Quaternionf rotation(float radians);

    /** rotationDegrees */
    default Quaternionf m_252977_(float degrees) {
        return rotation((float) Math.toRadians(degrees));
    }
}
