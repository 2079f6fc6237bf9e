// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.effect;

import java.util.function.BiConsumer;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * The vanilla effects the mod uses, each the vanilla 1.20.1 effect of its name.
 * What the acting ones do follows the vanilla game: regeneration heals 1, poison deals 1 magic
 * damage and wither 1 wither damage every (50 / 25 / 40 >> amplifier) ticks (poison never below 1
 * health); undead take neither regeneration nor poison (LivingEntity.m_7301_); absorption adds 4 a
 * level to the absorption when it starts and takes as much off (not below 0) when it ends; speed /
 * slowness change movement speed by +20% / -15% a level, strength / weakness attack damage by +3 /
 * -4 a level. Resistance (20% less damage a level) and fire resistance (no damage tagged is_fire)
 * are applied where damage is taken (LivingEntity). No colour is given, as nothing reads one.
 */
public final class MobEffects {
    private MobEffects() {}

    /** Slow falling (YantuShouhu: 缓降). */
    public static final MobEffect f_19591_ = make("slow_falling", MobEffectCategory.BENEFICIAL);
    /** Dolphin's grace (tabo, zhishui_hushen). */
    public static final MobEffect f_19593_ = make("dolphins_grace", MobEffectCategory.BENEFICIAL);
    /** Speed (Zhanzhen: 力量、速度; blood moon: Strength/Speed). */
    public static final MobEffect f_19596_ = make("speed", MobEffectCategory.BENEFICIAL)
            .addAttributeModifier(Attributes.f_22279_, 0.2, AttributeModifier.Operation.MULTIPLY_TOTAL);
    /** Slowness (缓慢). */
    public static final MobEffect f_19597_ = make("slowness", MobEffectCategory.HARMFUL)
            .addAttributeModifier(Attributes.f_22279_, -0.15, AttributeModifier.Operation.MULTIPLY_TOTAL);
    /** Haste (jueling). */
    public static final MobEffect f_19598_ = make("haste", MobEffectCategory.BENEFICIAL);
    /** Mining fatigue (Bingsha: 挖掘疲劳). */
    public static final MobEffect f_19599_ = make("mining_fatigue", MobEffectCategory.HARMFUL);
    /** Strength (力量). */
    public static final MobEffect f_19600_ = make("strength", MobEffectCategory.BENEFICIAL)
            .addAttributeModifier(Attributes.f_22281_, 3.0, AttributeModifier.Operation.ADDITION);
    /** Jump boost (Yunyue: 跳跃提升). */
    public static final MobEffect f_19603_ = make("jump_boost", MobEffectCategory.BENEFICIAL);
    /** Nausea (white corpse hits). */
    public static final MobEffect f_19604_ = make("nausea", MobEffectCategory.HARMFUL);
    /** Regeneration (再生 / 生命恢复). */
    public static final MobEffect f_19605_ = periodic("regeneration", MobEffectCategory.BENEFICIAL, 50,
            (e, amp) -> { if (e.m_21223_() < e.m_21233_()) e.m_5634_(1.0F); });
    /** Resistance (抗性提升). */
    public static final MobEffect f_19606_ = make("resistance", MobEffectCategory.BENEFICIAL);
    /** Fire resistance (blood moon: Strength / Speed / Fire Resistance). */
    public static final MobEffect f_19607_ = make("fire_resistance", MobEffectCategory.BENEFICIAL);
    /** Water breathing (tabo, zhishui_hushen). */
    public static final MobEffect f_19608_ = make("water_breathing", MobEffectCategory.BENEFICIAL);
    /** Invisibility (隐身). */
    public static final MobEffect f_19609_ = make("invisibility", MobEffectCategory.BENEFICIAL);
    /** Blindness (xuanguang_poxie). */
    public static final MobEffect f_19610_ = make("blindness", MobEffectCategory.HARMFUL);
    /** Night vision (Mingshi: 夜视). */
    public static final MobEffect f_19611_ = make("night_vision", MobEffectCategory.BENEFICIAL);
    /** Weakness (虚弱). */
    public static final MobEffect f_19613_ = make("weakness", MobEffectCategory.HARMFUL)
            .addAttributeModifier(Attributes.f_22281_, -4.0, AttributeModifier.Operation.ADDITION);
    /** Poison (中毒). */
    public static final MobEffect f_19614_ = periodic("poison", MobEffectCategory.HARMFUL, 25,
            (e, amp) -> { if (e.m_21223_() > 1.0F) e.m_6469_(e.m_269291_().m_269425_(), 1.0F); });
    /** Wither (凋零). */
    public static final MobEffect f_19615_ = periodic("wither", MobEffectCategory.HARMFUL, 40,
            (e, amp) -> e.m_6469_(e.m_269291_().wither(), 1.0F));
    /** Absorption (吸收 / 伤害吸收). */
    public static final MobEffect f_19617_ = named("absorption", new MobEffect(MobEffectCategory.BENEFICIAL, 0) {
        @Override public void addAttributeModifiers(LivingEntity living, int amplifier) {
            living.m_7911_(living.m_6103_() + 4.0F * (amplifier + 1));
        }
        @Override public void removeAttributeModifiers(LivingEntity living, int amplifier) {
            living.m_7911_(Math.max(0.0F, living.m_6103_() - 4.0F * (amplifier + 1)));
        }
    });
    /** Glowing (undead hit by the peach-wood sword: 发光). */
    public static final MobEffect f_19619_ = make("glowing", MobEffectCategory.NEUTRAL);
    /** Luck (jiyun, xunbao). */
    public static final MobEffect f_19621_ = make("luck", MobEffectCategory.BENEFICIAL);

    private static MobEffect make(String name, MobEffectCategory category) {
        return named(name, new MobEffect(category, 0));
    }

    private static MobEffect named(String name, MobEffect effect) {
        effect.setDescriptionId("effect.minecraft." + name);
        return effect;
    }

    /** An effect that acts every (interval >> amplifier) ticks left, at least every tick. */
    private static MobEffect periodic(String name, MobEffectCategory category, int interval,
                                      BiConsumer<LivingEntity, Integer> action) {
        return named(name, new MobEffect(category, 0) {
            @Override public boolean m_6584_(int duration, int amplifier) {
                int every = interval >> Math.min(amplifier, 30);
                return every <= 0 || duration % every == 0;
            }
            @Override public void m_6742_(LivingEntity living, int amplifier) { action.accept(living, amplifier); }
        });
    }
}
