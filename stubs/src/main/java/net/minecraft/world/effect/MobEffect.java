// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.effect;

import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

/** A kind of status effect: its category and what it does on the ticks it acts. */
public class MobEffect {
    private final MobEffectCategory category;
    private String descriptionId;
    private Attribute attribute;
    private UUID modifierId;
    private double modifierAmount;
    private AttributeModifier.Operation modifierOperation;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
    }

    /** True for beneficial effects. */
    public boolean m_19486_() { return category == MobEffectCategory.BENEFICIAL; }

    /** Whether the effect acts on this tick, given the ticks left; plain effects never do. */
    public boolean m_6584_(int duration, int amplifier) { return false; }

    /** What the effect does to the entity on a tick where m_6584_ holds. */
    public void m_6742_(LivingEntity living, int amplifier) {}

    /**
     * While on an entity the effect changes the attribute by amount × level (amplifier + 1); the
     * modifier's id is made from the effect's name, so the effect finds its own modifier again.
     */
    public MobEffect addAttributeModifier(Attribute attribute, double amount, AttributeModifier.Operation operation) {
        this.attribute = attribute;
        this.modifierId = UUID.nameUUIDFromBytes(descriptionId.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        this.modifierAmount = amount;
        this.modifierOperation = operation;
        return this;
    }

    /** The effect came onto the entity at this amplifier: its attribute modifier goes on. */
    public void addAttributeModifiers(LivingEntity living, int amplifier) {
        AttributeInstance inst = attribute == null ? null : living.m_21051_(attribute);
        if (inst == null) return;
        inst.m_22120_(modifierId);
        inst.m_22118_(new AttributeModifier(modifierId, String.valueOf(descriptionId), modifierAmount * (amplifier + 1), modifierOperation));
    }

    /** The effect left the entity (removed or ran out): its attribute modifier goes too. */
    public void removeAttributeModifiers(LivingEntity living, int amplifier) {
        AttributeInstance inst = attribute == null ? null : living.m_21051_(attribute);
        if (inst != null) inst.m_22120_(modifierId);
    }

    /** Forge: hands the effect's client extensions to the consumer; plain effects have none. */
    public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {}

    /** Translation key, "effect.<namespace>.<path>", set when the effect is registered. */
    public String getDescriptionId() { return descriptionId; }
    public void setDescriptionId(String descriptionId) { this.descriptionId = descriptionId; }

    @Override public String toString() { return descriptionId != null ? descriptionId : super.toString(); }
}
