// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;

/**
 * One instance of damage: its type, the entity that dealt it directly (a projectile, say) and the
 * entity responsible (the projectile's owner); either may be null.
 */
public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(Holder<DamageType> type, Entity entity) { this(type, entity, entity); }

    public DamageSource(Holder<DamageType> type) { this(type, null, null); }

    public Holder<DamageType> typeHolder() { return type; }
    public DamageType type() { return type.m_203334_(); }
    public String getMsgId() { return type().msgId(); }

    /** The responsible entity, e.g. the player who threw the projectile. */
    public Entity m_7639_() { return causingEntity; }
    /** The entity that touched the victim, e.g. the projectile itself. */
    public Entity getDirectEntity() { return directEntity; }

    @Override
    public String toString() { return "DamageSource(" + getMsgId() + ")"; }
}
