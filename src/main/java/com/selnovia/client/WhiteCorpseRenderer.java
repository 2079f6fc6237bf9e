/*
 * Draws the white corpse mob with WhiteCorpseModel and one fixed texture, with a shadow radius of
 * 0.5, and turns the whole model half a turn on top of the standard mob orientation.
 */
package com.selnovia.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.selnovia.entity.WhiteCorpseEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Looked up by getTextureLocation-style override below; the path must match a file under the
 * selnovia asset namespace.
 */
public class WhiteCorpseRenderer extends MobRenderer<WhiteCorpseEntity, WhiteCorpseModel> {
    
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "selnovia", "textures/entity/white_corpse.png");

    public WhiteCorpseRenderer(EntityRendererProvider.Context context) {
        // The model is built from the layer registered under WhiteCorpseModel.LAYER_LOCATION, so
        // that layer definition must exist by the time this constructor runs.
        super(context, new WhiteCorpseModel(context.m_174023_(WhiteCorpseModel.LAYER_LOCATION)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(WhiteCorpseEntity entity) {
        // Every white corpse gets the same texture, whatever the entity's state.
        return TEXTURE;
    }

    @Override
    protected void m_7523_(WhiteCorpseEntity entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTicks) {
        super.m_7523_(entity, poseStack, ageInTicks, rotationYaw, partialTicks);
        // Applied after the parent's transform, so the extra 180-degree turn adds to the usual
        // body rotation instead of replacing it.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
    }
}
