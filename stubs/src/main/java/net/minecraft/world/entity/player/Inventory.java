// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.entity.player;

import java.util.Objects;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/**
 * A player's items: 36 main slots (0-8 the hotbar), then 4 armour slots (36 feet to 39 head) and
 * the offhand (40).
 */
public class Inventory implements Container {
    public static final int MAIN_SIZE = 36;
    public static final int HOTBAR_SIZE = 9;
    public static final int ARMOR_START = 36;
    public static final int OFFHAND_SLOT = 40;

    private final ItemStack[] slots = new ItemStack[41];
    /** Selected hotbar slot, 0-8. */
    public int selected;

    public Inventory() {
        java.util.Arrays.fill(slots, ItemStack.f_41583_);
    }

    @Override public int m_6643_() { return slots.length; }

    @Override public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < slots.length ? slots[slot] : ItemStack.f_41583_;
    }

    @Override public void m_6836_(int slot, ItemStack stack) {
        if (slot >= 0 && slot < slots.length) slots[slot] = stack == null ? ItemStack.f_41583_ : stack;
    }

    public ItemStack getSelected() { return m_8020_(selected); }

    /**
     * Puts as much of the stack as fits into the main slots: first onto stacks of the same item and
     * tag below their max size, then into empty slots. The given stack shrinks by what went in.
     * Returns true when all of it went in.
     */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        for (int i = 0; i < MAIN_SIZE && !stack.m_41619_(); i++) {
            ItemStack s = slots[i];
            if (s.m_41619_() || s.m_41720_() != stack.m_41720_() || !Objects.equals(s.m_41783_(), stack.m_41783_())) continue;
            int room = s.m_41741_() - s.m_41613_();
            if (room <= 0) continue;
            int moved = Math.min(room, stack.m_41613_());
            s.m_41764_(s.m_41613_() + moved);
            stack.m_41774_(moved);
        }
        for (int i = 0; i < MAIN_SIZE && !stack.m_41619_(); i++) {
            if (!slots[i].m_41619_()) continue;
            int moved = Math.min(stack.m_41741_(), stack.m_41613_());
            slots[i] = stack.m_255036_(moved);
            stack.m_41774_(moved);
        }
        return stack.m_41619_();
    }
}
