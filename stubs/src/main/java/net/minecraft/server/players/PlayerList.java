// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.server.players;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** Players coming back in a new entity: after death (respawn) or after leaving and joining (relog). */
public final class PlayerList {
    private PlayerList() {}

    /**
     * respawn: the dead player's entity leaves the level and a new one (same name, UUID and
     * advancements, empty persistent data and inventory) takes its place. Clone (wasDeath) lets
     * mods copy what they keep; the new player stands on top of the level's spawn column, joins the level, and
     * PlayerRespawnEvent follows.
     */
    public static ServerPlayer respawn(ServerPlayer old) {
        ServerLevel level = old.serverLevel();
        old.remove(Entity.RemovalReason.DISCARDED);
        ServerPlayer p = new ServerPlayer(old);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(p, old, true));
        BlockPos spawn = level.m_5452_(Heightmap.Types.MOTION_BLOCKING, BlockPos.f_121853_);
        p.m_7678_(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5, 0.0F, 0.0F);
        level.m_7967_(p);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(p));
        return p;
    }

    /**
     * relog: the player leaves (the entity leaves the level) and joins again in a new entity loaded
     * from what the old one saved: position, rotation, attribute base values (only permanent
     * modifiers are saved, and nothing here adds one: those of m_22118_ are transient), health
     * (so kept to the max health without them), effects (which put their modifiers on again),
     * absorption, inventory and persistent data. PlayerLoggedInEvent follows.
     */
    public static ServerPlayer relog(ServerPlayer old) {
        ServerLevel level = old.serverLevel();
        old.remove(Entity.RemovalReason.DISCARDED);
        ServerPlayer p = new ServerPlayer(old);
        p.m_7678_(old.m_20185_(), old.m_20186_(), old.m_20189_(), old.m_146908_(), old.m_146909_());
        for (AttributeInstance a : old.getAttributes().getInstances()) {
            AttributeInstance n = p.m_21051_(a.getAttribute());
            if (n == null) continue;
            n.m_22100_(a.getBaseValue());
        }
        p.m_21153_(old.m_21223_());
        for (MobEffectInstance e : old.m_21220_()) p.m_7292_(e);
        p.m_7911_(old.m_6103_());   // as saved, not added to by the absorption effect coming back
        Inventory from = old.m_150109_(), to = p.m_150109_();
        for (int i = 0; i < from.m_6643_(); i++) to.m_6836_(i, from.m_8020_(i));
        to.selected = from.selected;
        p.getPersistentData().m_128391_(old.getPersistentData().m_6426_());
        level.m_7967_(p);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
        return p;
    }
}
