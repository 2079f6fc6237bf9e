/*
 * Builds and animates the mesh for WhiteCorpseEntity. A head, two arms and two legs all hang under
 * one body part, so a single rotation of body tips the whole figure. m_6973_ adds up jump, hurt
 * and attack tilt angles from the entity's progress values, lets death override them, and applies
 * the result to body. m_7695_ draws from root.
 */
package com.selnovia.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.selnovia.entity.WhiteCorpseEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

public class WhiteCorpseModel extends EntityModel<WhiteCorpseEntity> {

    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("selnovia", "white_corpse"), "main");

    private final ModelPart root;
    private final ModelPart body;

    public WhiteCorpseModel(ModelPart root) {
        this.root = root;
        // This name must match the "body" part built in createBodyLayer; any other name fails when
        // the model is constructed.
        this.body = root.m_171324_("body");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // Every other box hangs under this part and is placed relative to its pivot (−3, 25, 2).
        // The leg boxes span y −13 to −1, so the pivot sits one unit past the legs' far end, and
        // tilting swings the whole figure about that point.
        PartDefinition body = partdefinition.m_171599_("body",
                CubeListBuilder.m_171558_().m_171514_(0, 16)
                        .m_171488_(-1.0F, -25.0F, -4.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(-3.0F, 25.0F, 2.0F));

        // 头部方块
        body.m_171599_("hand",
                CubeListBuilder.m_171558_().m_171514_(0, 0)
                        .m_171488_(-1.0F, -33.0F, -6.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // 左臂：默认前平伸
        PartDefinition left_arm = body.m_171599_("left_arm", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // The arm parents carry no boxes. Each child cube is turned 1.5708 radians (a quarter
        // turn) about its first axis, and the two arm cubes are 12 units apart along x.
        left_arm.m_171599_("cube_r1",
                CubeListBuilder.m_171558_().m_171514_(24, 16)
                        .m_171488_(-3.0F, -1.0F, -1.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-2.0F, -22.0F, -3.0F, 1.5708F, 0.0F, 0.0F));

        // 右臂：默认前平伸
        PartDefinition right_arm = body.m_171599_("right_arm", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        right_arm.m_171599_("cube_r2",
                CubeListBuilder.m_171558_().m_171514_(32, 0)
                        .m_171488_(-3.0F, -1.0F, -1.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(10.0F, -22.0F, -3.0F, 1.5708F, 0.0F, 0.0F));

        body.m_171599_("left_leg",
                CubeListBuilder.m_171558_().m_171514_(0, 32)
                        .m_171488_(-1.0F, -13.0F, -4.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        body.m_171599_("right_leg",
                CubeListBuilder.m_171558_().m_171514_(16, 32)
                        .m_171488_(3.0F, -13.0F, -4.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // The UV offsets above refer to a 64 by 64 texture.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    /**
     * t is not clamped, so values outside 0..1 extrapolate past from and to.
     */
    private static float lerp(float from, float to, float t) {
        return from + (to - from) * t;
    }

    @Override
    public void m_6973_(WhiteCorpseEntity entity, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        // 重置 body 姿态，避免累积
        this.body.f_104203_ = 0.0F;
        // m_6973_ adds to f_104203_ at the end, so without this reset the tilt would build up from
        // frame to frame.
        this.body.f_104204_ = 0.0F;
        this.body.f_104205_ = 0.0F;

        float angleDegrees = 0.0F;

        // 跳跃动画：前倾 → 后仰 → 回正
        float jumpProgress = entity.getJumpAnimProgress();
        if (jumpProgress > 0.0F) {
            // Each timeline uses t = 1 − progress, and a progress of 0 or below skips the block.
            float t = 1.0F - jumpProgress;
            float jumpAngle;
            // The jump has three segments. For example, t 0.15 gives lerp(0, 10, 0.5) = 5°, and t
            // 0.5 gives lerp(10, −5, 0.5) = 2.5°.
            if (t < 0.3F) {
                jumpAngle = lerp(0.0F, 10.0F, t / 0.3F);
            } else if (t < 0.7F) {
                jumpAngle = lerp(10.0F, -5.0F, (t - 0.3F) / 0.4F);
            } else {
                jumpAngle = lerp(-5.0F, 0.0F, (t - 0.7F) / 0.3F);
            }
            angleDegrees += jumpAngle;
        }

        // 受击动画：短促倾斜 + 回弹
        float hurtProgress = entity.getHurtAnimProgress();
        if (hurtProgress > 0.0F) {
            float t = 1.0F - hurtProgress;
            // The hurt tilt peaks at 15° when t is 0.5. The attack tilt mirrors it at −15°, so a
            // hurt and an attack at the same t cancel to 0.
            float hurtAngle = t < 0.5F
                    ? lerp(0.0F, 15.0F, t / 0.5F)
                    : lerp(15.0F, 0.0F, (t - 0.5F) / 0.5F);
            angleDegrees += hurtAngle;
        }

        // 攻击动画：反向倾斜 + 回弹
        float attackProgress = entity.getAttackAnimProgress();
        if (attackProgress > 0.0F) {
            float t = 1.0F - attackProgress;
            float attackAngle = t < 0.5F
                    ? lerp(0.0F, -15.0F, t / 0.5F)
                    : lerp(-15.0F, 0.0F, (t - 0.5F) / 0.5F);
            angleDegrees += attackAngle;
        }

        // 死亡动画：覆盖其他角度，逐渐倒至 90°
        float deathProgress = entity.getDeathAnimProgress();
        if (deathProgress > 0.0F) {
            float t = 1.0F - deathProgress;
            // This is an assignment, not +=, so the jump, hurt and attack angles are dropped. For
            // example, a progress of 0.5 gives 45°.
            angleDegrees = lerp(0.0F, 90.0F, t);
        }

        // Degrees are converted to radians only here, once for the summed angle. After the reset
        // above, this is the body's whole rotation.
        this.body.f_104203_ += (float) Math.toRadians(angleDegrees);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer,
                        int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Rendering root draws body and all of its children with one set of light, overlay and
        // color values.
        this.root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
