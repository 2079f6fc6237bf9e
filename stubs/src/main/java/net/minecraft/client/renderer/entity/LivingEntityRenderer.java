// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.LivingEntity;

/** Renders a living entity through its model. */
public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    protected M model;

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }

    /**
     * render, without drawing: setupRotations (m_7523_) turns a fresh pose by the body yaw, the
     * model is posed by setupAnim (m_6973_) and walked by renderToBuffer (m_7695_). The limbs swing
     * by the distance moved in the last tick (amount min(1, 4 x distance), phase the entity's age);
     * the head angles are the head yaw relative to the body and the pitch. Returns the pose.
     */
    public PoseStack render(T entity, float partialTicks) {
        PoseStack pose = new PoseStack();
        float ageInTicks = entity.f_19797_ + partialTicks;
        float bodyYaw = entity.f_20883_;
        m_7523_(entity, pose, ageInTicks, bodyYaw, partialTicks);
        double dx = entity.m_20185_() - entity.xo, dz = entity.m_20189_() - entity.zo;
        float limbSwingAmount = (float) Math.min(1.0, 4.0 * Math.sqrt(dx * dx + dz * dz));
        model.m_6973_(entity, ageInTicks, limbSwingAmount, ageInTicks, entity.m_6080_() - bodyYaw, entity.m_146909_());
        model.m_7695_(pose, null, 0xF000F0, 0, 1.0F, 1.0F, 1.0F, 1.0F);
        return pose;
    }

    /** setupRotations: turns the pose to face the body yaw (rotationYaw, degrees). */
    protected void m_7523_(T entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTicks) {
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - rotationYaw));
    }
}
