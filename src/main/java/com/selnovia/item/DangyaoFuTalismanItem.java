/*
 * When m_5776_ is false, finds living entities in the player's bounding box grown by 6 that the
 * predicate selects. Each one takes 10 damage from a source built with the player and is pushed
 * away from the player. The push is the normalised vector from player to target scaled by 0.9,
 * plus 0.5 upward, added to the target's current motion.
 */
package com.selnovia.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * 荡妖符：对 6 格内的怪物、亡灵与节肢生物造成伤害并将其击退。
 */
public class DangyaoFuTalismanItem extends TalismanItem {

    public DangyaoFuTalismanItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        if (!level.m_5776_()) {
            // && binds tighter than ||, so the player exclusion and the MONSTER check form one
            // term, and either MobType comparison alone also selects an entity.
            for (LivingEntity target : level.m_6443_(LivingEntity.class,
                    player.m_20191_().m_82400_(6.0),
                    e -> e != player && e.m_6095_().m_20674_() == MobCategory.MONSTER
                            || e.m_6336_() == MobType.f_21641_ || e.m_6336_() == MobType.f_21642_)) {
                target.m_6469_(level.m_269111_().m_269075_(player), 10.0F);
                // A target 3 blocks due east gives away = (1, 0, 0), so 0.9 east and 0.5 up are
                // added to its motion.
                Vec3 away = target.m_20182_().m_82546_(player.m_20182_()).m_82541_();
                target.m_20256_(target.m_20184_().m_82549_(away.m_82490_(0.9))
                        .m_82520_(0.0, 0.5, 0.0));
                target.f_19864_ = true;
            }
        }
    }

    @Override
    protected String descriptionKey() {
        return "tooltip.selnovia.talisman.dangyao_fu";
    }

}
