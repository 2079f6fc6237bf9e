/*
 * A humanoid model for villagers that keeps the standard humanoid pose, then overwrites arm
 * rotations for a swing or a drawn bow depending on the main-hand item. Any item that is not a
 * BowItem, including an empty hand, takes the melee path.
 */
package com.selnovia.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;

/**
 * 守卫模型：基于 HumanoidModel，独立于原版村民模型。
 * 持刀近战显示挥砍动画，持弓远程显示拉弦动画。
 */
public class GuardVillagerModel extends HumanoidModel<Villager> {

    public GuardVillagerModel(ModelPart root) {
        super(root);
    }

    @Override
    public void m_6973_(Villager entity, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        // The parent pose is set first. The code below replaces its arm values only when its
        // conditions hold, and otherwise the parent pose stays.
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        // 判断当前持武器类型
        ItemStack mainHand = entity.m_21205_();
        boolean hasMeleeWeapon = !(mainHand.m_41720_() instanceof BowItem);

        if (hasMeleeWeapon) {
            // --- 挥砍动画（仅当正在攻击时） ---
            float attackTime = Mth.m_14036_(entity.m_21324_(0), 0f, 1f);
            if (attackTime > 0.0001f) {
                // sin(attackTime·π) rises to 1 at the midpoint. For example, attackTime 0.5 gives
                // f_104203_ = −1.5 + 0.2 = −1.3 radians.
                float swing = Mth.m_14031_(attackTime * (float) Math.PI);
                this.f_102811_.f_104203_ = -swing * 1.5f + attackTime * 0.4f;
                this.f_102811_.f_104204_ = -0.15f;
                this.f_102811_.f_104205_ = 0.0f;
            }
        } else {
            // --- 拉弦动画（目标在 24 格内或正在拉弓时） ---
            LivingEntity target = entity.m_5448_();
            boolean targetInRange = target != null && target.m_6084_()
                    && entity.m_20270_(target) < 24.0f;
            boolean isDrawing = entity.m_6117_() && entity.m_21205_().m_41720_() instanceof BowItem;

            // If neither condition holds, the parent's arm pose is left as it is.
            if (targetInRange || isDrawing) {
                // 双臂前举拉弦（经典弓箭手姿势）
                this.f_102811_.f_104203_ = -0.9f;
                this.f_102812_.f_104203_ = -0.9f;
                this.f_102811_.f_104204_ = -0.25f;
                this.f_102812_.f_104204_ = 0.25f;
                this.f_102811_.f_104205_ = 0.0f;
                this.f_102812_.f_104205_ = 0.0f;

                // 拉弦时左臂进一步外展
                if (isDrawing) {
                    // This replaces the 0.25 set just above, so the isDrawing check has to come
                    // after the shared pose.
                    this.f_102812_.f_104204_ = 0.6f;
                }
            }
        }
    }
}
