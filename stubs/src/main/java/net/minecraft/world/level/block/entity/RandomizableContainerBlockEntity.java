// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/** A container whose contents come from a loot table, rolled with a seed when first opened. */
public class RandomizableContainerBlockEntity extends BlockEntity {
    protected ResourceLocation lootTable;
    protected long lootTableSeed;

    public RandomizableContainerBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    /** Sets the loot table and the seed for rolling it. */
    public void m_59626_(ResourceLocation lootTable, long seed) {
        this.lootTable = lootTable;
        this.lootTableSeed = seed;
        setChanged();
    }

    /** The container's own slots (none here; chests have 27). */
    protected NonNullList<ItemStack> items() { return NonNullList.m_122779_(); }

    /** Reading the contents: a loot table still set is rolled into the slots first. */
    public NonNullList<ItemStack> getItems() {
        unpackLootTable();
        return items();
    }

    /**
     * Rolls the loot table into the slots and clears it (on a server level only): the table with
     * the global loot modifiers (LootDataManager.roll), seeded by the loot seed (0: the level's
     * random); each stack goes to a random empty slot.
     */
    public void unpackLootTable() {
        if (lootTable == null || !(getLevel() instanceof ServerLevel level)) return;
        ResourceLocation table = lootTable;
        lootTable = null;
        RandomSource random = lootTableSeed == 0L ? level.m_213780_() : RandomSource.m_216335_(lootTableSeed);
        NonNullList<ItemStack> slots = items();
        for (ItemStack stack : level.m_7654_().getLootData().roll(table, random)) {
            List<Integer> free = new ArrayList<>();
            for (int i = 0; i < slots.size(); i++) if (slots.get(i).m_41619_()) free.add(i);
            if (free.isEmpty()) break;
            slots.set(free.get(random.m_188503_(free.size())), stack);
        }
        setChanged();
    }
}
