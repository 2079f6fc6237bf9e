// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

/** A chest's 27 slots. */
public class ChestBlockEntity extends RandomizableContainerBlockEntity {
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(27, ItemStack.f_41583_);

    public ChestBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    @Override
    protected NonNullList<ItemStack> items() { return items; }

    /** Reads the saved form: "Items" as {Slot, id, Count}. */
    @Override
    public void load(CompoundTag tag) {
        // Unlike the game's chest, which resets its slots, reads LootTable and item tags, and
        // treats a Count of 0 as empty, this stub keeps earlier slots, ignores those keys and
        // stores at least one.
        ListTag list = tag.m_128437_("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag it = list.m_128728_(i);
            int slot = it.m_128445_("Slot") & 255;
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(it.m_128461_("id")));
            if (item != null && slot < items.size()) items.set(slot, new ItemStack(item, Math.max(1, it.m_128445_("Count"))));
        }
    }

    @Override
    public String toString() {
        List<String> held = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ItemStack s = items.get(i);
            if (!s.m_41619_()) held.add(i + ":" + s.m_41613_() + " " + ForgeRegistries.ITEMS.getKey(s.m_41720_()));
        }
        return "chest" + (lootTable != null ? " loot table " + lootTable + " seed " + lootTableSeed : "")
                + " items [" + String.join(", ", held) + "]";
    }
}
