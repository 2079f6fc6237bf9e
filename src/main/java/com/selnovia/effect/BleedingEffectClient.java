package com.selnovia.effect;

import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

/**
 * 流血效果的客户端扩展，沿用默认的效果图标与显示。
 */
public class BleedingEffectClient implements IClientMobEffectExtensions {
}
