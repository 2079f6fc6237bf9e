/*
 * Draws mobs with a GuardVillagerModel, built from the part stored under LAYER_LOCATION, and one
 * fixed texture; createBodyLayer supplies the mesh for that layer.
 */
package com.selnovia.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.npc.Villager;

/**
 * 三种守卫共用的渲染器，以 GuardVillagerModel 绘制（持刀挥砍、持弓拉弦）。
 */
public class VillagerPillagerRenderer extends MobRenderer<Villager, GuardVillagerModel> {

    /** 守卫模型层，须在 registerModelLayers 中注册。 */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("selnovia", "guard"), "main");

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "selnovia", "textures/entity/guard.png");

    public VillagerPillagerRenderer(EntityRendererProvider.Context context) {
        // The model is built from whatever the context holds for LAYER_LOCATION. The last argument
        // is MobRenderer's shadow radius of 0.5 blocks.
        super(context, new GuardVillagerModel(context.m_174023_(LAYER_LOCATION)), 0.5f);
    }

    /** 标准人形网格，64x64 贴图。 */
    public static LayerDefinition createBodyLayer() {
        return LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(0.0F), 0.0F), 64, 64);
    }

    @Override
    public ResourceLocation m_5478_(Villager entity) {
        // Every entity gets the same texture, whatever its type. Tower, village and wall guards
        // therefore look alike.
        return TEXTURE;
    }
}
