package com.selnovia;

import org.joml.Vector3f;

/**
 * 粒子颜色辅助工具。
 * <p>
 * 把一个 {@code 0xRRGGBB} 整型颜色转换成 1.20.1 粒子所需的 {@link Vector3f}。
 * </p>
 */
public final class ParticleUtil {

    private ParticleUtil() {}

    /**
     * 把 0xRRGGBB 转换为 Vector3f，各分量归化到 [0,1]。
     */
    public static Vector3f colorVec(int rgb) {
        // Example: 0xFF8000 gives (1.0, about 0.502, 0.0). The masks drop bits above the low 24,
        // so alpha in 0xAARRGGBB is ignored.
        float r = ((rgb >> 16) & 0xFF) / 255f;
        float g = ((rgb >> 8)  & 0xFF) / 255f;
        float b = ( rgb        & 0xFF) / 255f;
        return new Vector3f(r, g, b);
    }
}
