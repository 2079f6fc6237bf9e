package com.selnovia.cultivation;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public final class CultivationAdvancements {
    private CultivationAdvancements() {}

    /**
     * Completes criterion "c" of advancement selnovia:<id>, so each advancement JSON used
     * here needs a criterion with that name.
     */
    public static void grant(ServerPlayer player, String id) {
        // With no server or an unknown id, the call does nothing and reports nothing.
        if (player.m_20194_() == null) return;
        ResourceLocation rl = new ResourceLocation("selnovia:" + id);
        Advancement adv =
                player.m_20194_().m_129889_().m_136041_(rl);
        if (adv != null) {
            player.m_8960_().m_135988_(adv, "c");
        }
    }
}
