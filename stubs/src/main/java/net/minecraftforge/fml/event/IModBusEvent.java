// Stand-in of Forge 47 for this build (see README, "The stand-in"): not the real Forge code.
package net.minecraftforge.fml.event;

/** Marks events that are posted on a mod's own bus rather than the FORGE bus. */
public interface IModBusEvent {
}
