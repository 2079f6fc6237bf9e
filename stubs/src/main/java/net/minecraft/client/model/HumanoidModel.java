// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.client.model;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

/**
 * A two-armed, two-legged model. The root must hold the children "head", "hat", "body",
 * "right_arm", "left_arm", "right_leg" and "left_leg" (as m_170681_ builds them).
 */
public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart head;
    public final ModelPart hat;
    public final ModelPart body;
    /** rightArm */
    public final ModelPart f_102811_;
    /** leftArm */
    public final ModelPart f_102812_;
    public final ModelPart rightLeg;
    public final ModelPart leftLeg;

    public HumanoidModel(ModelPart root) {
        this.head = root.m_171324_("head");
        this.hat = root.m_171324_("hat");
        this.body = root.m_171324_("body");
        this.f_102811_ = root.m_171324_("right_arm");
        this.f_102812_ = root.m_171324_("left_arm");
        this.rightLeg = root.m_171324_("right_leg");
        this.leftLeg = root.m_171324_("left_leg");
    }

    /**
     * createMesh: the parts head, hat, body, arms and legs at their pivots; yOffset moves every pivot
     * down. The boxes (and the deformation growing them) are not kept, as nothing is drawn.
     */
    public static MeshDefinition m_170681_(CubeDeformation deformation, float yOffset) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, yOffset, 0.0F));
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, yOffset, 0.0F));
        root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, yOffset, 0.0F));
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(-5.0F, 2.0F + yOffset, 0.0F));
        root.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(5.0F, 2.0F + yOffset, 0.0F));
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.9F, 12.0F + yOffset, 0.0F));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.9F, 12.0F + yOffset, 0.0F));
        return mesh;
    }

    /**
     * setupAnim: the head follows the look angles (degrees); while walking, arms and legs swing in
     * opposite phase with an amplitude set by limbSwingAmount. Every rotation is set, nothing kept.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        float deg = (float) Math.PI / 180.0F;
        head.f_104204_ = netHeadYaw * deg;
        head.f_104203_ = headPitch * deg;
        head.f_104205_ = 0.0F;
        hat.f_104203_ = head.f_104203_;
        hat.f_104204_ = head.f_104204_;
        hat.f_104205_ = 0.0F;
        body.f_104203_ = 0.0F;
        body.f_104204_ = 0.0F;
        body.f_104205_ = 0.0F;

        float phase = limbSwing * 0.6F;
        float forward = (float) Math.cos(phase);
        float backward = (float) Math.cos(phase + Math.PI);
        setRotation(f_102811_, backward * limbSwingAmount, 0.0F, 0.0F);
        setRotation(f_102812_, forward * limbSwingAmount, 0.0F, 0.0F);
        setRotation(rightLeg, forward * 1.2F * limbSwingAmount, 0.0F, 0.0F);
        setRotation(leftLeg, backward * 1.2F * limbSwingAmount, 0.0F, 0.0F);
    }

    private static void setRotation(ModelPart part, float xRot, float yRot, float zRot) {
        part.f_104203_ = xRot;
        part.f_104204_ = yRot;
        part.f_104205_ = zRot;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        for (ModelPart part : List.of(head, body, f_102811_, f_102812_, rightLeg, leftLeg, hat)) {
            part.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }
}
