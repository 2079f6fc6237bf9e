// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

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

    public DamageType type() { return type.m_203334_(); }
    public String getMsgId() { return type().msgId(); }
    /** Whether the damage type is in the tag (tags/damage_type). */
    public boolean is(net.minecraft.tags.TagKey<DamageType> tag) { return type().tags().contains(tag); }

    /** The responsible entity, e.g. the player who threw the projectile. */
    public Entity m_7639_() { return causingEntity; }

    /**
     * The death message "death.attack.<message id>": with the victim's and the attacker's names when
     * an entity dealt the damage; else, when the victim was fighting someone (its last attacker),
     * the ".player" form ("... while fighting %2$s") naming that one; else the victim's name alone.
     */
    public Component getLocalizedDeathMessage(LivingEntity victim) {
        String key = "death.attack." + getMsgId();
        Entity attacker = causingEntity != null ? causingEntity : directEntity;
        if (attacker != null) return Component.m_237110_(key, name(victim), name(attacker));
        Entity fighting = victim.getLastHurtByMob();
        return fighting == null || fighting == victim ? Component.m_237110_(key, name(victim))
                : Component.m_237110_(key + ".player", name(victim), name(fighting));
    }

    /** A player by name, any other entity by its type's translated name. */
    private static Component name(Entity e) {
        return e instanceof Player p ? Component.m_237113_(p.getName()) : Component.m_237115_(e.m_6095_().getDescriptionId());
    }

    @Override
    public String toString() { return "DamageSource(" + getMsgId() + ")"; }
}
