// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.levelgen.feature;

import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A plain tree from a "minecraft:tree" configuration: a straight trunk of the trunk provider's
 * block (base_height plus up to height_rand_a and height_rand_b), a blob of the foliage provider's
 * block (foliage height layers ending one above the trunk, radius one less on the top layer, corners
 * left out), and the dirt provider's block under the trunk in place of grass.
 */
public class TreeFeature {
    public String place(JsonObject config, LevelAccessor level, RandomSource random, BlockPos pos) {
        BlockState trunk = state(config.getAsJsonObject("trunk_provider"));
        BlockState leaves = state(config.getAsJsonObject("foliage_provider"));
        BlockState dirt = state(config.getAsJsonObject("dirt_provider"));
        JsonObject trunkPlacer = config.getAsJsonObject("trunk_placer");
        int height = trunkPlacer.get("base_height").getAsInt()
                + random.m_188503_(trunkPlacer.get("height_rand_a").getAsInt() + 1)
                + random.m_188503_(trunkPlacer.get("height_rand_b").getAsInt() + 1);
        JsonObject foliage = config.getAsJsonObject("foliage_placer");
        int radius = foliage.get("radius").getAsInt();
        int foliageHeight = foliage.get("height").getAsInt();
        int offset = foliage.has("offset") ? foliage.get("offset").getAsInt() : 0;

        if (pos.m_123342_() + height + 1 >= level.m_151558_()) return null;
        for (int i = 0; i < height; i++) if (!free(level.m_8055_(pos.m_6630_(i)))) return null;

        BlockState below = level.m_8055_(pos.m_7495_());
        boolean forceDirt = config.has("force_dirt") && config.get("force_dirt").getAsBoolean();
        if (forceDirt || below.m_204336_(BlockTags.f_144274_) && !below.m_60713_(dirt.m_60734_())) {
            level.m_7731_(pos.m_7495_(), dirt, 19);
        }
        for (int i = 0; i < height; i++) level.m_7731_(pos.m_6630_(i), trunk, 19);
        int placed = 0;
        int topLayer = pos.m_123342_() + height + offset;
        for (int y = topLayer - foliageHeight + 1; y <= topLayer; y++) {
            int r = y == topLayer ? radius - 1 : radius;
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    if (r > 0 && Math.abs(dx) == r && Math.abs(dz) == r) continue;
                    BlockPos p = new BlockPos(pos.m_123341_() + dx, y, pos.m_123343_() + dz);
                    if (free(level.m_8055_(p)) && level.m_7731_(p, leaves, 19)) placed++;
                }
            }
        }
        return "trunk " + height + " " + trunk.m_60734_().getId() + ", " + placed + " " + leaves.m_60734_().getId();
    }

    /** Air and blocks that placing may overwrite. */
    private static boolean free(BlockState s) {
        return s.m_60795_() || s.m_247087_();
    }

    /** A simple_state_provider's {"state": {"Name": ..., "Properties": {...}}}; properties the block lacks are left out. */
    private static BlockState state(JsonObject provider) {
        JsonObject json = provider.getAsJsonObject("state");
        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(json.get("Name").getAsString()));
        if (block == null) throw new IllegalStateException("Unknown block " + json.get("Name"));
        BlockState state = block.m_49966_();
        if (json.has("Properties")) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("Properties").entrySet()) {
                state = state.withValueNamed(e.getKey(), e.getValue().getAsString());
            }
        }
        return state;
    }
}
