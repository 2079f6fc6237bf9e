// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.server;

/** A job queued on the server; its tick is the time it was queued, not when it is due. */
public class TickTask implements Runnable {
    private final Runnable runnable;

    /** tick: the server tick it was queued at (the stand-in runs every queued task after the current tick). */
    public TickTask(int tick, Runnable runnable) {
        this.runnable = runnable;
    }

    @Override public void run() { runnable.run(); }
}
