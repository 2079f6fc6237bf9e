// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.block;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

/** The vanilla blocks the mod names, each registered here under its id. */
public class Blocks {
    private static final Map<String, Block> BY_ID = new LinkedHashMap<>();

    /** Air: empty space. */
    public static final Block f_50016_ = register("air", new Block(P().air()));
    /** Stone (wall stone and platforms). */
    public static final Block f_50069_ = register("stone", new Block(P().m_60913_(1.5f, 6.0f)));
    /** Grass block. */
    public static final Block f_50440_ = register("grass_block", new Block(P().m_60978_(0.6f).m_60977_()));
    /** Dirt (ground filler under placed structures). */
    public static final Block f_50493_ = register("dirt", new Block(P().m_60978_(0.5f)));
    /** Coarse dirt. */
    public static final Block f_50546_ = register("coarse_dirt", new Block(P().m_60978_(0.5f)));
    /** Podzol. */
    public static final Block f_50599_ = register("podzol", new Block(P().m_60978_(0.5f)));
    /** Rooted dirt. */
    public static final Block f_152549_ = register("rooted_dirt", new Block(P().m_60978_(0.5f)));
    /** Moss block. */
    public static final Block f_152544_ = register("moss_block", new Block(P().m_60978_(0.1f)));
    /** Cobblestone (village roads and wall stone). */
    public static final Block f_50652_ = register("cobblestone", new Block(P().m_60913_(2.0f, 6.0f)));
    /** Stone bricks (wall stone). */
    public static final Block f_50222_ = register("stone_bricks", new Block(P().m_60913_(1.5f, 6.0f)));
    /** Mossy stone bricks (wall stone). */
    public static final Block f_50223_ = register("mossy_stone_bricks", new Block(P().m_60913_(1.5f, 6.0f)));
    /** Sand. */
    public static final Block f_49992_ = register("sand", new Block(P().m_60978_(0.5f)));
    /** Red sand. */
    public static final Block f_49993_ = register("red_sand", new Block(P().m_60978_(0.5f)));
    /** Gravel. */
    public static final Block f_49994_ = register("gravel", new Block(P().m_60978_(0.6f)));
    /** Oak log (trunks of spawned trees). */
    public static final Block f_49999_ = register("oak_log", new RotatedPillarBlock(P().m_60978_(2.0f).m_60918_(SoundType.f_56736_)));
    /** Oak leaves (tops of spawned trees). */
    public static final Block f_50050_ = register("oak_leaves", new LeavesBlock(P().m_60978_(0.2f).nonSolid().m_60977_()));
    /** Water: a source block holding water fluid. */
    public static final Block f_49990_ = register("water", new Block(P().noCollision().replaceable().m_60978_(100.0f)) {
        @Override
        public FluidState getFluidState(BlockState state) {
            return Fluids.WATER.defaultFluidState();
        }
    });
    /** Glass. */
    public static final Block f_50058_ = register("glass", new Block(P().m_60978_(0.3f).nonSolid()));
    /** Glass pane. */
    public static final Block f_50185_ = register("glass_pane", new Block(P().m_60978_(0.3f).nonSolid()));
    /** Snow layer. */
    public static final Block f_50125_ = register("snow", new Block(P().m_60978_(0.1f).nonSolid().replaceable()));
    /** Snow block. */
    public static final Block f_50127_ = register("snow_block", new Block(P().m_60978_(0.2f)));
    /** Clay. */
    public static final Block f_50129_ = register("clay", new Block(P().m_60978_(0.6f)));
    /** Mycelium. */
    public static final Block f_50195_ = register("mycelium", new Block(P().m_60978_(0.6f)));
    /** Mud. */
    public static final Block f_220864_ = register("mud", new Block(P().m_60978_(0.5f)));
    /** Packed mud. */
    public static final Block f_220843_ = register("packed_mud", new Block(P().m_60913_(1.0f, 3.0f)));
    /** Terracotta. */
    public static final Block f_50352_ = register("terracotta", new Block(P().m_60913_(1.25f, 4.2f)));
    /** Chest. */
    public static final Block f_50087_ = register("chest", new ChestBlock(P().m_60978_(2.5f).nonSolid()));
    /** Barrel. */
    public static final Block f_50618_ = register("barrel", new Block(P().m_60978_(2.5f)));
    /** Bookshelf. */
    public static final Block f_50078_ = register("bookshelf", new Block(P().m_60978_(1.5f)));
    /** Farmland (kept clear of lamps, torches and barracks). */
    public static final Block f_50093_ = register("farmland", new Block(P().m_60978_(0.6f).nonSolid().m_60977_()));
    /** Oak fence (lamp posts and their arms). */
    public static final Block f_50132_ = register("oak_fence", new Block(P().m_60913_(2.0f, 3.0f).nonSolid()));
    /** Lantern (hung under lamp-post arms). */
    public static final Block f_50681_ = register("lantern", new LanternBlock(P().m_60978_(3.5f).nonSolid()));
    /** Torch (fallback where a lamp post does not fit). */
    public static final Block f_50081_ = register("torch", new Block(P().noCollision()));
    /** Oak planks (barracks and watchtower floors). */
    public static final Block OAK_PLANKS = register("oak_planks", new Block(P().m_60913_(2.0f, 3.0f)));
    /** Wall torch: a torch on the side of a block, facing away from it (in the barracks template). */
    public static final Block WALL_TORCH = register("wall_torch", new Block(P().noCollision()) {
        @Override
        protected void m_7926_(net.minecraft.world.level.block.state.StateDefinition.Builder<Block, BlockState> builder) {
            builder.m_61104_(net.minecraft.world.level.block.state.properties.BlockStateProperties.HORIZONTAL_FACING);
        }
    });
    /** Oak door (the village gates). */
    public static final Block f_50154_ = register("oak_door", new DoorBlock(P().m_60978_(3.0f).nonSolid()));
    /** Fire; holds the flammability table. */
    public static final Block f_50083_ = register("fire", new FireBlock(P().noCollision().replaceable().m_60977_()));
    /** Jigsaw block (left over in templates, cleaned after placing). */
    public static final Block f_50678_ = register("jigsaw", new Block(P().m_60913_(-1.0f, 3600000.0f)));
    /** Structure block (left over in templates, cleaned after placing). */
    public static final Block f_50677_ = register("structure_block", new Block(P().m_60913_(-1.0f, 3600000.0f)));
    /** Structure void (left over in templates, cleaned after placing). */
    public static final Block f_50454_ = register("structure_void", new Block(P().noCollision().replaceable()));
    /** Wheat: a crop, for host tests of the crop-growing talismans. */
    public static final Block WHEAT = register("wheat", new CropBlock(P().noCollision().replaceable().m_60977_()));
    /** Beetroots: a crop whose age runs 0 to 3 instead of 0 to 7. */
    public static final Block BEETROOTS = register("beetroots", new CropBlock(P().noCollision().replaceable().m_60977_()) {
        @Override
        protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
            builder.m_61104_(BlockStateProperties.AGE_3);
        }
    });
    /** A bed, for host tests of the village house-centre scan. */
    public static final Block RED_BED = register("red_bed", new BedBlock(P().m_60978_(0.2f).nonSolid()));

    private static BlockBehaviour.Properties P() {
        return BlockBehaviour.Properties.m_284310_();
    }

    private static Block register(String name, Block block) {
        String id = "minecraft:" + name;
        block.setId(id);
        BY_ID.put(id, block);
        return block;
    }

    /** Every vanilla block above, by id ("minecraft:stone"). */
    public static Map<String, Block> byId() {
        return Collections.unmodifiableMap(BY_ID);
    }
}
