/*
 * Acts as a one-shot death ward that works from any inventory slot. The Forge damage listener
 * passes every player damage event to trySave, which cancels a hit that would use up health plus
 * absorption. A save consumes one talisman, refills health, grants two effects, extends
 * invulnerability frames and removes non-beneficial effects. It also records the game time per
 * player in LAST_TRIGGER, which blocks another save for 140 ticks.
 */
package com.selnovia.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "selnovia", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MinghunHudaoFuItem extends Item {
    private static final int COOLDOWN = 7 * 20;
    private static final int IFRAME = 40;
    /**
     * Weak keys let an entry disappear once nothing else references the player. The map is static
     * and shared by every talisman.
     */
    private static final Map<Player, Long> LAST_TRIGGER = new WeakHashMap<>();

    public MinghunHudaoFuItem(Properties properties) {
        super(properties);
    }

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (trySave(player, event.getAmount())) {
            // Cancelling stops the lethal hit from being applied at all.
            event.setCanceled(true);
        }
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.selnovia.minghun_hudao_fu.trigger")
                .m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("tooltip.selnovia.minghun_hudao_fu.effect")
                .m_130940_(ChatFormatting.GRAY));
    }

    public static boolean trySave(Player player, float incomingDamage) {
        // The client never saves, so only the server spends items and cancels damage.
        if (player.m_9236_().m_5776_()) return false;
        Long last = LAST_TRIGGER.get(player);
        long now = player.m_9236_().m_46467_();
        // The cooldown compares game ticks: after a save at tick 1000, another is refused until
        // tick 1140.
        if (last != null && now - last < COOLDOWN) return false;

        float health = player.m_21223_();
        float absorb = player.m_6103_();
        float predicted = health + absorb;
        // A save triggers only when damage is at least health plus absorption. With health 6 and
        // absorption 4, a 10-damage hit gives 10 > 10, which is false, so the save proceeds; a
        // 9.5-damage hit is let through.
        if (predicted > incomingDamage) return false;

        int slot = findThis(player);
        // Without a talisman in the inventory nothing changes and no cooldown is recorded.
        if (slot < 0) return false;
        ItemStack stack = player.m_150109_().m_8020_(slot);
        stack.m_41774_(1);

        // Absorption is zeroed after health is filled to the maximum.
        player.m_21153_(player.m_21233_());
        player.m_7911_(0.0F);
        // Both effects last 20 * 320 = 6400 ticks, with amplifiers 3 and 2.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 20 * 320, 3));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 20 * 320, 2));
        // Math.max keeps any longer invulnerability already running while guaranteeing at least 40
        // ticks.
        player.f_19802_ = Math.max(player.f_19802_, IFRAME);

        // Walking a copy lets effects be removed without changing the collection being iterated.
        for (MobEffectInstance inst : new ArrayList<>(player.m_21220_())) {
            if (inst.m_19544_().m_19486_()) continue;
            player.m_21195_(inst.m_19544_());
        }

        // The cooldown starts only after a successful save.
        LAST_TRIGGER.put(player, now);
        player.m_5661_(Component.m_237113_("§6§l名魂护道符显灵，替你挡下死劫！"), true);
        return true;
    }

    /**
     * Returns the first slot, in container order, whose item is this type, or -1 if there is none.
     */
    private static int findThis(Player player) {
        Inventory inv = player.m_150109_();
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack stack = inv.m_8020_(i);
            if (stack.m_41720_() instanceof MinghunHudaoFuItem) {
                return i;
            }
        }
        return -1;
    }
}
