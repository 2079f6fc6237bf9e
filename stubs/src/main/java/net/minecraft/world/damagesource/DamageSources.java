// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/** Makes the built-in damage sources of a level. */
public class DamageSources {
    private final RegistryAccess registryAccess;

    public DamageSources() { this(null); }

    /** The registries hold the data-pack damage types, the vanilla ones (minecraft:magic, ...) included. */
    public DamageSources(RegistryAccess registryAccess) { this.registryAccess = registryAccess; }

    /** The damage type minecraft:<id> from the damage-type registry; throws when the data lacks it. */
    private Holder<DamageType> type(String id) {
        ResourceKey<DamageType> key = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", id));
        return registryAccess.m_175515_(Registries.f_268580_).m_246971_(key);
    }

    /** Magic damage with no entity behind it. */
    public DamageSource m_269425_() { return new DamageSource(type("magic")); }

    /** Magic damage dealt by direct on behalf of causing. */
    public DamageSource m_269104_(Entity direct, Entity causing) { return new DamageSource(type("indirect_magic"), direct, causing); }

    /** thrown: a projectile's hit, direct the projectile, causing its owner (vanilla snowballs pass (this, owner)). */
    public DamageSource m_269390_(Entity direct, Entity causing) { return new DamageSource(type("thrown"), direct, causing); }

    /** explosion: direct is what blew up, causing who set it off; player_explosion when both are given. */
    public DamageSource m_269036_(Entity direct, Entity causing) {
        return new DamageSource(type(direct != null && causing != null ? "player_explosion" : "explosion"), direct, causing);
    }

    /** A player's melee hit. */
    public DamageSource m_269075_(Player player) { return new DamageSource(type("player_attack"), player); }

    /** A mob's melee hit. */
    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource(type("mob_attack"), mob); }

    /** A lightning strike with nobody behind it. */
    public DamageSource lightningBolt() { return new DamageSource(type("lightning_bolt")); }

    /** Burning. */
    public DamageSource onFire() { return new DamageSource(type("on_fire")); }

    /** The wither effect's damage. */
    public DamageSource wither() { return new DamageSource(type("wither")); }

    /** What the kill command deals. */
    public DamageSource genericKill() { return new DamageSource(type("generic_kill")); }
}
