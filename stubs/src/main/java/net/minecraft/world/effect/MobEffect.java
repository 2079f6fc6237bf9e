// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.effect;

import java.util.function.Consumer;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

/** A kind of status effect: category, colour, and what it does on the ticks it acts. */
public class MobEffect {
    private final MobEffectCategory category;
    private final int color;
    private String descriptionId;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    public MobEffectCategory getCategory() { return category; }
    public int getColor() { return color; }
    /** True for beneficial effects. */
    public boolean m_19486_() { return category == MobEffectCategory.BENEFICIAL; }

    /** Whether the effect acts on this tick, given the ticks left; plain effects never do. */
    public boolean m_6584_(int duration, int amplifier) { return false; }

    /** What the effect does to the entity on a tick where m_6584_ holds. */
    public void m_6742_(LivingEntity living, int amplifier) {}

    /** Forge: hands the effect's client extensions to the consumer; plain effects have none. */
    public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {}

    /** Translation key, "effect.<namespace>.<path>", set when the effect is registered. */
    public String getDescriptionId() { return descriptionId; }
    public void setDescriptionId(String descriptionId) { this.descriptionId = descriptionId; }

    @Override public String toString() { return descriptionId != null ? descriptionId : super.toString(); }
}
