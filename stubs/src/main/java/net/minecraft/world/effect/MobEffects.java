// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.effect;

/**
 * The vanilla effects the mod uses. Each constant's meaning is taken from the mod's comments and
 * class docs (and the job list where the comments say nothing); see the note on each.
 */
public final class MobEffects {
    private MobEffects() {}

    /** Slow falling (YantuShouhu: 缓降). */
    public static final MobEffect f_19591_ = make("slow_falling", MobEffectCategory.BENEFICIAL, 0xF3CFB9);
    /** A water effect (tabo, zhishui_hushen: "water"); the mod never says which one. */
    public static final MobEffect f_19593_ = make("water_a", MobEffectCategory.BENEFICIAL, 0x88A3BE);
    /** Speed (Zhanzhen: 力量、速度; blood moon: Strength/Speed). */
    public static final MobEffect f_19596_ = make("speed", MobEffectCategory.BENEFICIAL, 0x33EBFF);
    /** Slowness (缓慢). */
    public static final MobEffect f_19597_ = make("slowness", MobEffectCategory.HARMFUL, 0x8BAFE0);
    /** Haste (jueling). */
    public static final MobEffect f_19598_ = make("haste", MobEffectCategory.BENEFICIAL, 0xD9C043);
    /** Mining fatigue (Bingsha: 挖掘疲劳). */
    public static final MobEffect f_19599_ = make("mining_fatigue", MobEffectCategory.HARMFUL, 0x4A4217);
    /** Strength (力量). */
    public static final MobEffect f_19600_ = make("strength", MobEffectCategory.BENEFICIAL, 0xFFC700);
    /** Jump boost (Yunyue: 跳跃提升). */
    public static final MobEffect f_19603_ = make("jump_boost", MobEffectCategory.BENEFICIAL, 0xFDFF84);
    /** Nausea (white corpse hits). */
    public static final MobEffect f_19604_ = make("nausea", MobEffectCategory.HARMFUL, 0x551D4A);
    /** Regeneration (再生 / 生命恢复). */
    public static final MobEffect f_19605_ = make("regeneration", MobEffectCategory.BENEFICIAL, 0xCD5CAB);
    /** Resistance (抗性提升). */
    public static final MobEffect f_19606_ = make("resistance", MobEffectCategory.BENEFICIAL, 0x9146F0);
    /** Fire resistance (blood moon: Strength / Speed / Fire Resistance). */
    public static final MobEffect f_19607_ = make("fire_resistance", MobEffectCategory.BENEFICIAL, 0xFF9900);
    /** The other water effect (tabo, zhishui_hushen). */
    public static final MobEffect f_19608_ = make("water_b", MobEffectCategory.BENEFICIAL, 0x98DAC0);
    /** Invisibility (隐身). */
    public static final MobEffect f_19609_ = make("invisibility", MobEffectCategory.BENEFICIAL, 0xF6F6F6);
    /** Blindness (xuanguang_poxie). */
    public static final MobEffect f_19610_ = make("blindness", MobEffectCategory.HARMFUL, 0x1F1F23);
    /** Night vision (Mingshi: 夜视). */
    public static final MobEffect f_19611_ = make("night_vision", MobEffectCategory.BENEFICIAL, 0xC2FF66);
    /** Weakness (虚弱). */
    public static final MobEffect f_19613_ = make("weakness", MobEffectCategory.HARMFUL, 0x484D48);
    /** Poison (中毒). */
    public static final MobEffect f_19614_ = make("poison", MobEffectCategory.HARMFUL, 0x87A363);
    /** Wither (凋零). */
    public static final MobEffect f_19615_ = make("wither", MobEffectCategory.HARMFUL, 0x736156);
    /** Absorption (吸收 / 伤害吸收). */
    public static final MobEffect f_19617_ = make("absorption", MobEffectCategory.BENEFICIAL, 0x2552A5);
    /** Glowing (undead hit by the peach-wood sword: 发光). */
    public static final MobEffect f_19619_ = make("glowing", MobEffectCategory.NEUTRAL, 0x94A061);
    /** Luck (jiyun, xunbao). */
    public static final MobEffect f_19621_ = make("luck", MobEffectCategory.BENEFICIAL, 0x59C106);

    private static MobEffect make(String name, MobEffectCategory category, int color) {
        MobEffect effect = new MobEffect(category, color);
        effect.setDescriptionId("effect.minecraft." + name);
        return effect;
    }
}
