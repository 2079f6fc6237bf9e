// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.item;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    private final Properties properties;
    /** Item tags this item belongs to; filled when tags are loaded. */
    private final Set<TagKey<Item>> tags = new HashSet<>();

    public Item(Properties properties) {
        this.properties = properties;
    }

    @Override public Item m_5456_() { return this; }

    public Set<TagKey<Item>> tags() { return tags; }

    public int m_41459_() { return properties.maxStackSize; }
    public boolean m_41472_() { return properties.food != null; }

    /**
     * Right-click in the air. Food starts being eaten when the player can eat (food level below 20;
     * none of the foods here is always edible), else FAIL; anything else passes.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (m_41472_()) {
            if (!player.m_36324_().needsFood()) return InteractionResultHolder.m_19100_(stack);
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(stack);
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    /** Right-click on a block. */
    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }

    /** Ticks a held use lasts; food takes 32. */
    public int m_8105_(ItemStack stack) { return m_41472_() ? 32 : 0; }

    public UseAnim m_6164_(ItemStack stack) { return m_41472_() ? UseAnim.EAT : UseAnim.NONE; }

    /** The held use was let go with timeLeft ticks to go. */
    public void m_5551_(ItemStack stack, Level level, LivingEntity user, int timeLeft) {}

    /** The held use ran to the end; returns the stack left in the hand. Food is eaten here. */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity user) {
        if (!m_41472_()) return stack;
        if (user instanceof Player p) {
            p.m_36324_().eat(properties.food);
            if (p.m_150110_().f_35937_) return stack;
        }
        stack.m_41774_(1);
        return stack;
    }

    public boolean m_6832_(ItemStack toRepair, ItemStack repairCandidate) { return false; }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}

    @Override public String toString() {
        String name = Items.nameOf(this);
        return name != null ? name : getClass().getSimpleName();
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        FoodProperties food;

        public Properties m_41487_(int maxStackSize) {
            if (maxDamage > 0) throw new RuntimeException("Unable to have damage AND stack.");
            this.maxStackSize = maxStackSize;
            return this;
        }

        /** Damageable items stack to one. */
        public Properties m_41503_(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }

        public Properties m_41489_(FoodProperties food) {
            this.food = food;
            return this;
        }

    }
}
