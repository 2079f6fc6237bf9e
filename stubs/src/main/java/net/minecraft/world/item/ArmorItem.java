// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.item;

import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** A piece of armour: worn in its slot it adds its defence to the armour attribute (no toughness: nothing here has any). */
public class ArmorItem extends Item {
    private final EquipmentSlot slot;
    private final AttributeModifier defense;

    public ArmorItem(EquipmentSlot slot, int defense, Properties properties) {
        super(properties);
        this.slot = slot;
        this.defense = new AttributeModifier(UUID.nameUUIDFromBytes(("armor " + slot).getBytes(java.nio.charset.StandardCharsets.UTF_8)),
                "Armor modifier", defense, AttributeModifier.Operation.ADDITION);
    }

    /** The modifiers the item gives when worn in the slot: its defence in its own slot, nothing elsewhere. */
    public Map<Attribute, AttributeModifier> getDefaultAttributeModifiers(EquipmentSlot slot) {
        return slot == this.slot ? Map.of(Attributes.f_22284_, defense) : Map.of();
    }
}
