// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.item;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.EquipmentSlot;

/** Vanilla items the mod names. Each is listed in VANILLA under its minecraft: path. */
public final class Items {
    private static final Map<String, Item> BY_NAME = new LinkedHashMap<>();
    /** Vanilla items by path, in declaration order, for registration as minecraft:<path>. */
    public static final Map<String, Item> VANILLA = Collections.unmodifiableMap(BY_NAME);

    public static final Item AIR = register("air", new Item(new Item.Properties()));
    /** The guards' melee weapon. */
    public static final Item f_42383_ = register("iron_sword", new SwordItem(Tiers.IRON, 3, -2.4F, new Item.Properties()));
    /** The ranged guards' weapon. */
    public static final Item f_42411_ = register("bow", new BowItem(new Item.Properties().m_41503_(384)));
    // The guards' armour: helmet, chestplate, leggings, boots, with iron's defence 2, 6, 5, 2.
    public static final Item f_42468_ = register("iron_helmet", new ArmorItem(EquipmentSlot.HEAD, 2, new Item.Properties().m_41503_(165)));
    public static final Item f_42469_ = register("iron_chestplate", new ArmorItem(EquipmentSlot.CHEST, 6, new Item.Properties().m_41503_(240)));
    public static final Item f_42470_ = register("iron_leggings", new ArmorItem(EquipmentSlot.LEGS, 5, new Item.Properties().m_41503_(225)));
    public static final Item f_42471_ = register("iron_boots", new ArmorItem(EquipmentSlot.FEET, 2, new Item.Properties().m_41503_(195)));
    /** The off-hand piece of a sword guard. */
    public static final Item f_42740_ = register("shield", new Item(new Item.Properties().m_41503_(336)));
    /** The fixed drop of the white corpse. */
    public static final Item f_42583_ = register("rotten_flesh", new Item(new Item.Properties()));

    static {
        // Items only the mod's data names (the barracks chest loot table).
        for (String name : new String[] {"bread", "arrow", "iron_ingot", "cooked_beef", "leather"}) {
            register(name, new Item(new Item.Properties()));
        }
    }

    private Items() {}

    private static Item register(String name, Item item) {
        BY_NAME.put(name, item);
        return item;
    }

    /** The vanilla path of an item, or null when it is not a vanilla item. */
    public static String nameOf(Item item) {
        for (Map.Entry<String, Item> e : BY_NAME.entrySet()) if (e.getValue() == item) return e.getKey();
        return null;
    }
}
