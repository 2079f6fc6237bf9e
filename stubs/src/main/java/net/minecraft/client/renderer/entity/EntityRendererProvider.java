// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;

/** Builds the renderer for one entity type from the shared renderer context. */
@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    /** What renderers get while being built: the registered model layers. */
    class Context {
        private final Map<ModelLayerLocation, LayerDefinition> layers;
        private final List<ModelPart> baked = new ArrayList<>();

        public Context(Map<ModelLayerLocation, LayerDefinition> layers) {
            this.layers = layers;
        }

        /** The part trees baked through this context so far (the models of the renderer built with it). */
        public List<ModelPart> bakedParts() {
            return baked;
        }

        /** bakeLayer: a fresh ModelPart tree of a registered layer; fails for an unregistered one. */
        public ModelPart m_174023_(ModelLayerLocation location) {
            LayerDefinition definition = layers.get(location);
            if (definition == null) {
                throw new IllegalArgumentException("No model for layer " + location);
            }
            ModelPart root = definition.bakeRoot();
            baked.add(root);
            return root;
        }
    }
}
