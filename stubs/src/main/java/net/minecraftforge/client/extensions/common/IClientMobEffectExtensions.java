// Stand-in of Forge 47 for this build (see README, "The stand-in"): not the real Forge code.
package net.minecraftforge.client.extensions.common;

/** Client-side hooks of a mob effect; the stand-in has no hooks yet, so nothing to override. */
public interface IClientMobEffectExtensions {
}
