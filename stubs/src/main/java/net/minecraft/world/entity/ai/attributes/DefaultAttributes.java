// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;

/** Attribute suppliers per entity type, filled by the host from EntityAttributeCreationEvent. */
public final class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new LinkedHashMap<>();

    private DefaultAttributes() {}

    static {
        put(EntityType.VILLAGER, net.minecraft.world.entity.npc.Villager.m_35503_().m_22265_());
        put(EntityType.IRON_GOLEM, net.minecraft.world.entity.animal.IronGolem.createAttributes().m_22265_());
        put(EntityType.ZOMBIE, net.minecraft.world.entity.monster.Zombie.createAttributes().m_22265_());
        put(EntityType.CREEPER, net.minecraft.world.entity.monster.Creeper.createAttributes().m_22265_());
        put(EntityType.WITHER, net.minecraft.world.entity.boss.wither.WitherBoss.createAttributes().m_22265_());
        put(EntityType.ENDER_DRAGON, net.minecraft.world.entity.boss.enderdragon.EnderDragon.createAttributes().m_22265_());
    }

    public static void put(EntityType<?> type, AttributeSupplier supplier) { SUPPLIERS.put(type, supplier); }
    public static AttributeSupplier getSupplier(EntityType<?> type) { return SUPPLIERS.get(type); }
}
