// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

/** A player: inventory, abilities, hunger, stats and the messages sent to it. */
public abstract class Player extends LivingEntity {
    /** The player entity type (players are not made through its factory). */
    public static final EntityType<Player> TYPE =
            EntityType.Builder.<Player>m_20704_((type, level) -> null, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("player");

    static {
        DefaultAttributes.put(TYPE, createAttributes().m_22265_());
    }

    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final Map<Stat<?>, Integer> stats = new HashMap<>();
    private final List<Component> messages = new ArrayList<>();
    private final String name;

    protected Player(Level level, String name) {
        super(TYPE, level);
        this.name = name;
    }

    /** Living attributes plus attack damage 1. */
    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1);
    }

    public String getName() { return name; }
    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public FoodData m_36324_() { return foodData; }

    /** Adds the stack to the inventory; false if not all of it fitted. */
    public boolean m_36356_(ItemStack stack) { return inventory.m_36054_(stack); }

    /** Counts one more of the stat. */
    public void m_36246_(Stat<?> stat) { stats.merge(stat, 1, Integer::sum); }
    public int getStat(Stat<?> stat) { return stats.getOrDefault(stat, 0); }

    // --- messages ---
    @Override public void m_213846_(Component message) { messages.add(message); }
    /** Shows a message, in the action bar (reported as "[actionbar] ...") when actionBar is true. */
    public void m_5661_(Component message, boolean actionBar) {
        if (actionBar) net.minecraft.server.MinecraftServer.report("[actionbar] " + message.getString());
        else messages.add(message);
    }
    /** Messages received since the last call, oldest first. */
    public List<Component> drainMessages() {
        List<Component> out = new ArrayList<>(messages);
        messages.clear();
        return out;
    }

    // --- equipment: hands and armour live in the inventory ---
    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return inventory.m_8020_(inventorySlot(slot));
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        inventory.m_6836_(inventorySlot(slot), stack);
    }

    private int inventorySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.selected;
            case OFFHAND -> Inventory.OFFHAND_SLOT;
            case FEET -> Inventory.ARMOR_START;
            case LEGS -> Inventory.ARMOR_START + 1;
            case CHEST -> Inventory.ARMOR_START + 2;
            case HEAD -> Inventory.ARMOR_START + 3;
        };
    }

    // --- combat ---
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (abilities.invulnerable) return false;
        return super.m_6469_(source, amount);
    }

    /**
     * A melee attack: AttackEntityEvent (cancelable: no hit), then a player-attack hit of the attack
     * damage attribute plus the sword's damage (its modifier plus its tier's bonus) in the main hand.
     * Returns whether the hit landed.
     */
    public boolean attack(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) return false;
        return target.m_6469_(m_269291_().m_269075_(this), attackDamage());
    }

    /** Damage of a melee hit: the attack damage attribute plus the held sword's damage. */
    public float attackDamage() {
        float dmg = (float) m_21133_(Attributes.f_22281_);
        if (m_21205_().m_41720_() instanceof net.minecraft.world.item.SwordItem sword) dmg += sword.m_43299_();
        return dmg;
    }

    /** A dead player stays in the level until it respawns. */
    @Override
    protected void tickDeath() { deathTime++; }

    @Override public String toString() { return "Player[" + name + "]"; }
}
