// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/** Makes the built-in damage sources of a level. */
public class DamageSources {
    private final Holder<DamageType> magic = Holder.m_205709_(new DamageType("magic"));
    private final Holder<DamageType> indirectMagic = Holder.m_205709_(new DamageType("indirectMagic"));
    private final Holder<DamageType> thrown = Holder.m_205709_(new DamageType("thrown"));
    private final Holder<DamageType> playerAttack = Holder.m_205709_(new DamageType("player", 0.1F));
    private final Holder<DamageType> mobAttack = Holder.m_205709_(new DamageType("mob", 0.1F));
    private final Holder<DamageType> lightning = Holder.m_205709_(new DamageType("lightningBolt"));
    private final Holder<DamageType> generic = Holder.m_205709_(new DamageType("generic"));

    private final RegistryAccess registryAccess;

    public DamageSources() { this(null); }

    /** The registries hold the data-pack damage types; the built-in sources here do not need them. */
    public DamageSources(RegistryAccess registryAccess) { this.registryAccess = registryAccess; }

    public RegistryAccess registryAccess() { return registryAccess; }

    /** Magic damage with no entity behind it. */
    public DamageSource m_269425_() { return new DamageSource(magic); }

    /** Magic damage dealt by direct on behalf of causing. */
    public DamageSource m_269104_(Entity direct, Entity causing) { return new DamageSource(indirectMagic, direct, causing); }

    /** A projectile hit: the first entity is the owner responsible, the second the projectile. */
    public DamageSource m_269390_(Entity owner, Entity projectile) { return new DamageSource(thrown, projectile, owner); }

    /** Lightning damage around a strike set off by a projectile (second) for its owner (first). */
    public DamageSource m_269036_(Entity owner, Entity projectile) { return new DamageSource(lightning, projectile, owner); }

    /** A player's melee hit. */
    public DamageSource m_269075_(Player player) { return new DamageSource(playerAttack, player); }

    /** A mob's melee hit. */
    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource(mobAttack, mob); }

    public DamageSource generic() { return new DamageSource(generic); }
}
