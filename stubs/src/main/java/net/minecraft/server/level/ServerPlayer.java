// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** The server's side of a connected player. */
public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private final PlayerAdvancements advancements;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        this(server, level, name, new PlayerAdvancements());
        advancements.setOnCompleted(a -> MinecraftServer.report("advancement " + a.m_138327_()
                + (a.title() == null ? "" : " \"" + a.title().getString() + "\"") + " made by " + getName()));
    }

    /** The same player in a new entity (respawn, relog): same name, UUID and advancement progress. */
    public ServerPlayer(ServerPlayer previous) {
        this(previous.server, previous.serverLevel(), previous.getName(), previous.advancements);
        m_20084_(previous.m_20148_());
    }

    private ServerPlayer(MinecraftServer server, ServerLevel level, String name, PlayerAdvancements advancements) {
        super(level, name);
        this.server = server;
        this.advancements = advancements;
    }

    /** Dies as a living entity does; a player who really died drops the whole inventory where it fell. */
    @Override
    public void m_6667_(DamageSource source) {
        boolean wasDead = isDead();
        super.m_6667_(source);
        if (wasDead || !isDead()) return;
        MinecraftServer.report("death message: " + source.getLocalizedDeathMessage(this).getString());
        Inventory inv = m_150109_();
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack stack = inv.m_8020_(i);
            if (stack.m_41619_()) continue;
            inv.m_6836_(i, ItemStack.f_41583_);
            m_19983_(stack);
        }
    }

    @Override public MinecraftServer m_20194_() { return server; }
    public ServerLevel serverLevel() { return (ServerLevel) m_9236_(); }
    public PlayerAdvancements m_8960_() { return advancements; }
}
