// Stand-in of Forge 47 for this build (see README, "The stand-in"): not the real Forge code.
package net.minecraftforge.network;

import java.util.concurrent.Executor;

/** Network events; {@link Context} is what a packet handler receives. */
public class NetworkEvent {
    /** The receiving side of one packet. */
    public static class Context {
        private final Executor mainThread;

        /** @param mainThread runs work on the receiving side's main thread (the host's queue) */
        public Context(Executor mainThread) {
            this.mainThread = mainThread;
        }

        /** Hands the work to the receiving side's main thread. */
        public void enqueueWork(Runnable work) {
            mainThread.execute(work);
        }

        /** The host delivers every packet to its handler once, so nothing waits on this. */
        public void setPacketHandled(boolean packetHandled) {
        }
    }
}
