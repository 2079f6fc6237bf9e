// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/**
 * Vanilla block tags the mod tests, under their vanilla ids. Contents come from data
 * (tags/blocks/*.json): the vanilla members the stand-in has; a tag with none has no file.
 */
public final class BlockTags {
    /** Blocks any placement may overwrite (air-like plants, snow layers...). */
    public static final TagKey<Block> f_278394_ = create("replaceable");
    /** Plants a growing tree may overwrite; the ground-clearing talisman removes them. */
    public static final TagKey<Block> f_278411_ = create("replaceable_by_trees");
    /** Ground a sapling may grow on. */
    public static final TagKey<Block> f_144274_ = create("dirt");
    /** Blocks that need at least an iron tool (tool level 2). */
    public static final TagKey<Block> f_144285_ = create("needs_iron_tool");
    /** Natural ground that may be covered with fill. */
    public static final TagKey<Block> f_13029_ = create("sand");
    // Blocks skipped when looking for the ground under a village.
    public static final TagKey<Block> f_13035_ = create("leaves");
    public static final TagKey<Block> f_13106_ = create("logs");
    public static final TagKey<Block> f_13089_ = create("wool");
    public static final TagKey<Block> f_13090_ = create("planks");
    public static final TagKey<Block> f_13091_ = create("stone_bricks");
    public static final TagKey<Block> f_13037_ = create("small_flowers");
    public static final TagKey<Block> f_13040_ = create("tall_flowers");
    public static final TagKey<Block> f_13073_ = create("crops");

    private BlockTags() {}

    private static TagKey<Block> create(String name) {
        return TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("minecraft", name));
    }
}
