/*
 * Listens for Forge's AttackEntityEvent and adds extra effects when the attacker holds one of
 * three swords in either hand and the target counts as an enemy. The held sword picks a SwordSpec,
 * and the extra damage is base × (multiplier − 1), followed by a flat hit for one MobType, fire,
 * and then the spec's knockback and bleeding. target.f_19802_ is zeroed before each extra m_6469_
 * call and once more at the end, so the order of damage calls and resets matters.
 */
package com.selnovia.item;

import com.selnovia.effect.ModEffects;
import com.selnovia.entity.WhiteCorpseEntity;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 桃木剑系列攻击增益。
 *
 * 仅对敌方（怪物、亡灵、节肢生物）生效：
 *   - 白僵尸额外伤害按 × 4.0 计算，其他敌方按 × 1.5 计算
 *   - 亡灵额外发光并受到额外伤害
 *   - 点燃 100 tick
 *   - 铜钱剑、祝福铜钱剑附带击退；祝福铜钱剑附带流血 40 tick
 */
@Mod.EventBusSubscriber(modid = "selnovia", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class PeachWoodSwordHandler {

    /**
     * The multipliers scale spec.baseDamage: a peach-wood sword adds 4.0 × 3 = 12 against a white
     * corpse and 4.0 × 0.5 = 2 against other enemies, and the blessed sword adds 19.5 and 3.25.
     */
    private static final float MULT_WHITE_CORPSE   = 4.0f;
    private static final float MULT_OTHER          = 1.5f;
    private static final int   FIRE_TICKS          = 100;
    private static final float HOLY_FIRE_DAMAGE    = 6.0f;
    private static final double KNOCKBACK_STRENGTH = 0.6;
    private static final int   BLEED_TICKS         = 40;

    /**
     * These base values feed only the extra-damage formula in onAttack, not the swords' own attack
     * values.
     */
    private static final SwordSpec PEACH   = new SwordSpec(4.0f, false, false);
    private static final SwordSpec COPPER  = new SwordSpec(5.0f, true,  false);
    private static final SwordSpec BLESSED = new SwordSpec(6.5f, true,  true);

    private PeachWoodSwordHandler() {}

    public static void init() {}

    @SubscribeEvent
    public static void onAttack(AttackEntityEvent event) {
        Player player = event.getEntity();
        Level world = player.m_9236_();
        if (world.f_46443_) return;

        // 攻击末影龙部位时作用于末影龙本体
        Entity raw = event.getTarget();
        if (raw instanceof EnderDragonPart dragonPart) raw = dragonPart.f_31010_;
        // Non-living targets and targets whose m_6084_() is false stop here, after the part swap,
        // so a dragon part is judged by its parent.
        if (!(raw instanceof LivingEntity target) || !target.m_6084_()) return;

        ItemStack mainHand = player.m_21205_();
        ItemStack offHand  = player.m_21206_();
        // Null when neither hand holds a matching sword; the spec is checked before isEnemy.
        SwordSpec spec = resolve(mainHand, offHand);
        if (spec == null) return;

        if (!isEnemy(target)) return;

        float base = spec.baseDamage;
        float mult = (target instanceof WhiteCorpseEntity) ? MULT_WHITE_CORPSE : MULT_OTHER;
        // extra is only the part above a normal hit: 1.5 adds half of base and 4.0 adds three
        // times base, so COPPER against a non-corpse enemy adds 5.0 × 0.5 = 2.5.
        float extra = base * (mult - 1.0f);

        // 重置无敌帧，使额外伤害能立即生效
        target.f_19802_ = 0;
        target.m_6469_(world.m_269111_().m_269075_(player), extra);

        // 亡灵：发光并受到额外伤害
        if (target.m_6336_() == MobType.f_21641_) {
            target.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 60, 0));
            target.f_19802_ = 0;
            // f_19802_ is reset again after the first extra hit, and this second hit uses a
            // separate source and a flat 6.0, whatever the sword.
            target.m_6469_(world.m_269111_().m_269104_(player, player), HOLY_FIRE_DAMAGE);
        }

        // 100 ticks is five seconds of fire, applied to every enemy hit by any of the three
        // swords.
        target.m_7311_(FIRE_TICKS);
        if (spec.knockback) {
            double dx = player.m_20185_() - target.m_20185_();
            double dz = player.m_20189_() - target.m_20189_();
            // dx and dz point from the target to the player; knockback pushes against them, so the
            // target is pushed away from the player.
            target.m_147240_(KNOCKBACK_STRENGTH, dx, dz);
        }
        if (spec.bleed) {
            // 40 ticks is two seconds at amplifier 0, and only BLESSED sets bleed.
            target.m_7292_(new MobEffectInstance(ModEffects.BLEEDING.get(), BLEED_TICKS, 0));
        }

        // 重置无敌帧
        target.f_19802_ = 0;
    }

    /**
     * The first match wins in the order PEACH, COPPER, BLESSED, and both hands are checked at each
     * step, so a peach-wood sword in the off hand beats a blessed sword in the main hand.
     */
    private static SwordSpec resolve(ItemStack mainHand, ItemStack offHand) {
        if (mainHand.m_150930_(ModItems.PEACH_WOOD_SWORD.get()) || offHand.m_150930_(ModItems.PEACH_WOOD_SWORD.get())) {
            return PEACH;
        }
        if (mainHand.m_150930_(ModItems.COPPER_COIN_SWORD.get()) || offHand.m_150930_(ModItems.COPPER_COIN_SWORD.get())) {
            return COPPER;
        }
        if (mainHand.m_150930_(ModItems.COPPER_COIN_SWORD_BLESSED.get()) || offHand.m_150930_(ModItems.COPPER_COIN_SWORD_BLESSED.get())) {
            return BLESSED;
        }
        return null;
    }

    private static boolean isEnemy(LivingEntity target) {
        // Any one of the three tests is enough, so a mob outside the MONSTER category still counts
        // if its MobType matches.
        return target.m_6095_().m_20674_() == MobCategory.MONSTER
                || target.m_6336_() == MobType.f_21641_
                || target.m_6336_() == MobType.f_21642_;
    }

    /** 剑规格：基础伤害、是否击退、是否流血。 */
    private record SwordSpec(float baseDamage, boolean knockback, boolean bleed) {}
}
