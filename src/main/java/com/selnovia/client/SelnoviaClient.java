/*
 * Client-only setup on the mod event bus that tells the game how to draw this mod's entities. The
 * renderer handler maps every listed talisman projectile type to an item-sprite renderer and gives
 * the white corpse and the three guard types their own renderers. The layer handler registers the
 * model layers that WhiteCorpseRenderer and VillagerPillagerRenderer bake from their context when
 * they are built, so both handlers are needed for those renderers to find their layers.
 */
package com.selnovia.client;

import com.selnovia.entity.AbstractTalismanProjectile;
import com.selnovia.entity.ModEntityTypes;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "selnovia", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class SelnoviaClient {
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // 所有道术投掷物使用 ThrownItemRenderer（渲染对应物品贴图）
        EntityType<?>[] projectileTypes = {
            ModEntityTypes.EXORCISM_TALISMAN_PROJECTILE.get(),
            ModEntityTypes.LIGHTNING_TALISMAN_PROJECTILE.get(),
            ModEntityTypes.ZHANXIE_TALISMAN_PROJECTILE.get(),
            ModEntityTypes.LIAOHUO_TALISMAN_PROJECTILE.get(),
            ModEntityTypes.WULEI_TALISMAN_PROJECTILE.get(),
            ModEntityTypes.FENYU_TALISMAN_PROJECTILE.get(),
            ModEntityTypes.BINGSHA_TALISMAN_PROJECTILE.get(),
            ModEntityTypes.LIEDI_TALISMAN_PROJECTILE.get(),
            ModEntityTypes.FENGRENQUN_TALISMAN_PROJECTILE.get(),
            ModEntityTypes.SUOHUNBIAO_TALISMAN_PROJECTILE.get(),
            ModEntityTypes.DUWU_TALISMAN_PROJECTILE.get(),
            ModEntityTypes.XUANGUANGPOXIE_TALISMAN_PROJECTILE.get(),
            ModEntityTypes.DUANGU_TALISMAN_PROJECTILE.get(),
            ModEntityTypes.CHAODU_TALISMAN_PROJECTILE.get(),
            ModEntityTypes.FENGXIEJINGU_TALISMAN_PROJECTILE.get(),
            ModEntityTypes.QIXINGZHUXIE_TALISMAN_PROJECTILE.get(),
            ModEntityTypes.ESHUNZHOU_TALISMAN_PROJECTILE.get(),
            ModEntityTypes.GANGLEIHONGZHEN_TALISMAN_PROJECTILE.get(),
            ModEntityTypes.POJIASHA_TALISMAN_PROJECTILE.get(),
            ModEntityTypes.MINGHUOFENLING_TALISMAN_PROJECTILE.get(),
            ModEntityTypes.WANSHIQUXIE_TALISMAN_PROJECTILE.get(),
            ModEntityTypes.JUYAO_TALISMAN_PROJECTILE.get()
        };
        for (EntityType<?> type : projectileTypes) {
            // The array holds wildcard types, so each one is cast to the projectile base class to
            // fit the registration signature; the cast is unchecked and assumes every listed type
            // spawns an AbstractTalismanProjectile subclass.
            @SuppressWarnings("unchecked")
            EntityType<AbstractTalismanProjectile> projType = (EntityType<AbstractTalismanProjectile>) type;
            event.registerEntityRenderer(projType,
                    (EntityRendererProvider.Context context) -> new ThrownItemRenderer<>(context));
        }
        event.registerEntityRenderer(ModEntityTypes.WHITE_CORPSE.get(), WhiteCorpseRenderer::new);
        // The three guard types share one renderer class, which is registered separately for each
        // type.
        event.registerEntityRenderer(ModEntityTypes.TOWER_GUARD.get(), VillagerPillagerRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.VILLAGE_GUARD.get(), VillagerPillagerRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.WALL_GUARD.get(), VillagerPillagerRenderer::new);
    }

    @SubscribeEvent
    public static void registerModelLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Each LAYER_LOCATION here must be the same one the matching renderer asks its context
        // for, or the layer it requests will have no definition.
        event.registerLayerDefinition(WhiteCorpseModel.LAYER_LOCATION, WhiteCorpseModel::createBodyLayer);
        event.registerLayerDefinition(VillagerPillagerRenderer.LAYER_LOCATION, VillagerPillagerRenderer::createBodyLayer);
    }
}
