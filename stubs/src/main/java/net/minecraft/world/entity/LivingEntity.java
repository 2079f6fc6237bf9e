// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/** An entity with health, absorption, effects, attributes and equipment. */
public abstract class LivingEntity extends Entity {
    /** Ticks a hit keeps the entity invulnerable. */
    public static final int INVULNERABLE_TICKS = 20;
    /** Ticks a dead entity stays in the level before it is removed. */
    public static final int DEATH_TICKS = 20;

    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    /** The item in each slot when equipment was last looked at. */
    private final Map<EquipmentSlot, net.minecraft.world.item.Item> wornItems = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float absorptionAmount;
    /** Body yaw. */
    public float f_20883_;
    protected float yHeadRot;
    protected boolean dead;
    public int deathTime;
    public int hurtTime;
    protected float attackAnim;
    protected InteractionHand usedItemHand;
    protected ItemStack useItem;
    protected int useItemRemaining;
    protected Player lastHurtByPlayer;
    protected LivingEntity lastHurtByMob;
    /** Damage of the hit that started the current invulnerability. */
    protected float lastHurt;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.getSupplier(type);
        this.attributes = new AttributeMap(supplier != null ? supplier : createLivingAttributes().m_22265_());
        this.health = m_21233_();
    }

    /** The attributes every living entity has, with their defaults. */
    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder()
                .add(Attributes.f_22276_)
                .add(Attributes.f_22279_)
                .add(Attributes.f_22284_);
    }

    // --- attributes ---
    public AttributeMap getAttributes() { return attributes; }
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.getInstance(attribute); }
    public double m_21133_(Attribute attribute) { return attributes.getValue(attribute); }

    // --- health ---
    public float m_21223_() { return health; }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    /** Sets health, kept between 0 and the max health. */
    public void m_21153_(float value) { this.health = Math.max(0.0F, Math.min(value, m_21233_())); }
    /** Adds health to a living entity; the dead stay dead. */
    public void m_5634_(float amount) {
        if (m_21223_() <= 0.0F) return;
        float before = m_21223_();
        m_21153_(before + amount);
        if (m_21223_() != before) report(String.format(java.util.Locale.ROOT, "heal %s +%.1f -> %.1f/%.1f",
                reportName(), m_21223_() - before, m_21223_(), m_21233_()));
    }

    /** "#id namespace:type", how the console names the entity in report lines. */
    public String reportName() {
        return "#" + m_19879_() + " " + net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES.getKey(m_6095_());
    }

    private void report(String line) {
        if (m_9236_() != null && !m_9236_().m_5776_()) net.minecraft.server.MinecraftServer.report(line);
    }
    public float m_6103_() { return absorptionAmount; }
    public void m_7911_(float amount) { this.absorptionAmount = Math.max(0.0F, amount); }
    public boolean m_21224_() { return m_21223_() <= 0.0F; }
    @Override public boolean m_6084_() { return !m_213877_() && m_21223_() > 0.0F; }
    public MobType m_6336_() { return MobType.DEFAULT; }
    public RandomSource m_217043_() { return f_19796_; }

    // --- damage ---
    /**
     * Deals damage, the Forge way: LivingAttackEvent first (cancel: no hurt); refused on the client
     * and to the dead. Then the invulnerability on the raw amount: a hit starts
     * {@link #INVULNERABLE_TICKS} invulnerable ticks; while more than half of them remain, a further
     * hit only goes on with what it exceeds the last hit by (an equal or weaker one is refused), and
     * the last hit becomes the raw amount. m_6475_ then deals it, and at zero health the entity dies.
     * True unless refused, even when LivingHurtEvent stops the damage.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this))) return false;
        if (m_9236_() == null || m_9236_().m_5776_()) return false;
        if (m_213877_() || m_21224_()) return false;
        // fire resistance: no fire damage
        if (source.is(net.minecraft.tags.DamageTypeTags.IS_FIRE) && activeEffects.containsKey(net.minecraft.world.effect.MobEffects.f_19607_)) return false;
        if (this.f_19802_ > INVULNERABLE_TICKS / 2) {
            if (amount <= lastHurt) return false;
            m_6475_(source, amount - lastHurt);
            this.lastHurt = amount;
        } else {
            this.lastHurt = amount;
            this.f_19802_ = INVULNERABLE_TICKS;
            m_6475_(source, amount);
            this.hurtTime = 10;
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof Player p) this.lastHurtByPlayer = p;
        if (attacker instanceof LivingEntity le) this.lastHurtByMob = le;
        if (m_21224_()) m_6667_(source);
        return true;
    }

    /**
     * actuallyHurt: LivingHurtEvent may change the amount or cancel (cancel or an amount of 0 or
     * less: nothing more). Armour then reduces it unless the type is tagged bypasses_armor:
     * damage × (1 − min(20, max(a/5, a − damage/2))/25), a the whole armour points (toughness, which
     * nothing here has, would add to the 2). Then resistance takes 20% a level (level V and up
     * blocks it all; the kill damage it leaves whole); absorption takes what it can, and
     * LivingDamageEvent gets the rest (cancel: no health lost), which comes off health.
     */
    protected void m_6475_(DamageSource source, float amount) {
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return;
        amount = hurt.getAmount();
        if (amount <= 0.0F) return;
        int armor = getArmorValue();
        if (!source.is(net.minecraft.tags.DamageTypeTags.BYPASSES_ARMOR)) amount *= 1.0F - Math.min(20.0F, Math.max(armor / 5.0F, armor - amount / 2.0F)) / 25.0F;
        MobEffectInstance resistance = activeEffects.get(net.minecraft.world.effect.MobEffects.f_19606_);
        if (resistance != null && !source.getMsgId().equals("genericKill")) amount *= Math.max(0.0F, 1.0F - 0.2F * (resistance.m_19564_() + 1));
        if (amount <= 0.0F) return;
        float absorbed = Math.min(absorptionAmount, amount);
        m_7911_(absorptionAmount - absorbed);
        float rest = amount - absorbed;
        String taken = String.format(java.util.Locale.ROOT, "hurt %s %s %.2f%s", reportName(), source.getMsgId(), amount,
                absorbed > 0.0F ? String.format(java.util.Locale.ROOT, " (absorbed %.2f)", absorbed) : "");
        if (MinecraftForge.EVENT_BUS.post(new LivingDamageEvent(this, rest))) {
            report(taken + " canceled by LivingDamageEvent");
            return;
        }
        if (rest > 0.0F) m_21153_(m_21223_() - rest);
        report(String.format(java.util.Locale.ROOT, "%s -> %.1f/%.1f", taken, m_21223_(), m_21233_()));
    }

    /** The armour attribute, whole points only. */
    public int getArmorValue() { return (int) Math.floor(m_21133_(Attributes.f_22284_)); }

    /** Dies once: LivingDeathEvent (cancelable), then loot, then the death countdown. */
    public void m_6667_(DamageSource source) {
        if (dead || m_213877_()) return;
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            if (m_21224_()) m_21153_(1.0F);
            return;
        }
        this.dead = true;
        report("died " + reportName() + " " + source.getMsgId()
                + (source.m_7639_() != null ? " by #" + source.m_7639_().m_19879_() : ""));
        if (m_9236_() != null && !m_9236_().m_5776_()) {
            m_7472_(source, 0, lastHurtByPlayer != null);
        }
    }

    /** kill: all the health off at once, by the generic kill damage. */
    @Override
    public void m_6074_() { m_6469_(m_269291_().genericKill(), Float.MAX_VALUE); }

    /** Drops extra loot on death; recentlyHit is true when a player hurt the entity. */
    protected void m_7472_(DamageSource source, int lootingLevel, boolean recentlyHit) {}

    public boolean isDead() { return dead; }
    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }

    /** Melee attack on the target with the attack damage attribute plus the held sword's damage. */
    public boolean m_7327_(Entity target) {
        float dmg = (float) m_21133_(Attributes.f_22281_);
        if (m_21205_().m_41720_() instanceof net.minecraft.world.item.SwordItem sword) dmg += sword.m_43299_();
        return target.m_6469_(m_269291_().mobAttack(this), dmg);
    }

    /**
     * knockback: pushes the entity with the given strength against the horizontal direction (x, z);
     * vanilla passes the direction from the entity towards its attacker, so it moves away from him.
     * Half the old horizontal speed is kept and an entity on the ground is lifted a little.
     */
    public void m_147240_(double strength, double x, double z) {
        if (strength <= 0.0) return;
        double len = Math.sqrt(x * x + z * z);
        if (len < 1.0E-5) return;
        Vec3 old = m_20184_();
        double nx = x / len * strength, nz = z / len * strength;
        double ny = m_20096_() ? Math.min(0.4, old.f_82480_ / 2.0 + strength) : old.f_82480_;
        m_20334_(old.f_82479_ / 2.0 - nx, ny, old.f_82481_ / 2.0 - nz);
        this.f_19864_ = true;
    }

    /**
     * Teleports to (x, z) on the first solid block at or below y (down to the level bottom), if the
     * entity's height is free there; otherwise stays and returns false.
     */
    public boolean m_20984_(double x, double y, double z, boolean showParticles) {
        Level level = m_9236_();
        if (level == null) return false;
        int by = (int) Math.floor(y);
        while (by > level.m_141937_() && !solidAt(level, x, by - 1, z)) by--;
        if (by <= level.m_141937_() || !solidAt(level, x, by - 1, z)) return false;
        for (int h = 0; h < Math.ceil(m_20206_()); h++) {
            if (solidAt(level, x, by + h, z)) return false;
        }
        m_6021_(x, by, z);
        m_20256_(Vec3.f_82478_);
        if (!level.m_5776_()) net.minecraft.server.MinecraftServer.report(String.format(java.util.Locale.ROOT,
                "teleported #%d to %.2f %.2f %.2f", m_19879_(), x, (double) by, z));
        return true;
    }

    private static boolean solidAt(Level level, double x, int y, double z) {
        BlockState s = level.m_8055_(BlockPos.m_274561_(x, y, z));
        return s != null && !s.m_60795_() && s.m_60819_().m_76178_();
    }

    /** Jumps: upward speed from m_6118_; the on-ground flag stays until the next move leaves the ground. */
    public void m_6135_() {
        Vec3 v = m_20184_();
        m_20334_(v.f_82479_, m_6118_(), v.f_82481_);
    }

    /** Upward speed of a jump. */
    protected float m_6118_() { return 0.42F; }

    // --- rotation ---
    @Override public float m_6080_() { return yHeadRot; }
    @Override public void setYHeadRot(float rot) { this.yHeadRot = rot; }
    public void m_5618_(float rot) { this.f_20883_ = rot; }
    public float m_21324_(float partialTick) { return attackAnim; }

    /** Swing length in ticks. */
    public static final int SWING_TICKS = 6;
    protected boolean swinging;
    protected int swingTime;

    /** swing: starts (or restarts) the arm swing; the attack animation runs 0 to 1 over {@link #SWING_TICKS} ticks. */
    public void m_6674_(InteractionHand hand) {
        this.swinging = true;
        this.swingTime = 0;
    }

    /** One tick of the swing: attackAnim = ticks swung / SWING_TICKS, back to 0 when done. */
    protected void updateSwingTime() {
        if (swinging && ++swingTime >= SWING_TICKS) { swinging = false; swingTime = 0; }
        this.attackAnim = (float) swingTime / SWING_TICKS;
    }

    // --- effects ---
    /**
     * Adds an effect the entity can be affected by (m_7301_), one instance per effect type: an
     * existing one is replaced only by a higher amplifier, or by the same amplifier lasting longer;
     * a weaker one is refused. The effect's attribute changes follow the instance that stays.
     */
    public boolean m_7292_(MobEffectInstance instance) {
        if (!m_7301_(instance)) return false;
        MobEffect effect = instance.m_19544_();
        MobEffectInstance old = activeEffects.get(effect);
        if (old != null) {
            if (instance.m_19564_() < old.m_19564_()) return false;
            if (instance.m_19564_() == old.m_19564_() && instance.m_19557_() <= old.m_19557_()) return false;
            effect.removeAttributeModifiers(this, old.m_19564_());
        }
        activeEffects.put(effect, instance);
        effect.addAttributeModifiers(this, instance.m_19564_());
        return true;
    }

    /** canBeAffected: undead refuse regeneration and poison; everything else is taken. */
    public boolean m_7301_(MobEffectInstance instance) {
        MobEffect effect = instance.m_19544_();
        return m_6336_() != MobType.f_21641_
                || effect != net.minecraft.world.effect.MobEffects.f_19605_ && effect != net.minecraft.world.effect.MobEffects.f_19614_;
    }

    /** Removes the effect (and its attribute changes); true if it was there. */
    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance old = activeEffects.remove(effect);
        if (old == null) return false;
        effect.removeAttributeModifiers(this, old.m_19564_());
        return true;
    }
    public Collection<MobEffectInstance> m_21220_() { return Collections.unmodifiableCollection(activeEffects.values()); }
    public MobEffectInstance getEffect(MobEffect effect) { return activeEffects.get(effect); }

    /** Runs each effect once and drops the ones that ran out. */
    protected void tickEffects() {
        Iterator<MobEffectInstance> it = new java.util.ArrayList<>(activeEffects.values()).iterator();
        while (it.hasNext()) {
            MobEffectInstance inst = it.next();
            if (!inst.tick(this) && activeEffects.remove(inst.m_19544_(), inst)) {
                inst.m_19544_().removeAttributeModifiers(this, inst.m_19564_());
            }
        }
    }

    // --- equipment ---
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        ItemStack s = equipment.get(slot);
        return s == null ? ItemStack.f_41583_ : s;
    }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    /**
     * On the server each tick: a slot whose item changed takes off the old item's armour modifiers
     * and puts on the new one's, as transient modifiers (not saved).
     */
    private void detectEquipmentUpdates() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            net.minecraft.world.item.Item now = getItemBySlot(slot).m_41720_(), before = wornItems.put(slot, now);
            if (now == before) continue;
            if (before instanceof ArmorItem armor) armor.getDefaultAttributeModifiers(slot).forEach((a, m) -> {
                if (m_21051_(a) != null) m_21051_(a).m_22130_(m);
            });
            if (now instanceof ArmorItem armor) armor.getDefaultAttributeModifiers(slot).forEach((a, m) -> {
                if (m_21051_(a) != null) m_21051_(a).m_22118_(m);
            });
        }
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); }

    // --- item use ---
    public boolean m_6117_() { return useItem != null && !useItem.m_41619_(); }
    /** Starts using the item in the hand for as long as the item's use duration. */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        this.useItem = stack;
        this.usedItemHand = hand;
        this.useItemRemaining = stack.m_41720_().m_8105_(stack);
    }
    public int getUseItemRemainingTicks() { return useItemRemaining; }
    public void stopUsingItem() { this.useItem = null; this.useItemRemaining = 0; }

    /** Lets go of the used item early (the item's m_5551_ learns the ticks left). */
    public void releaseUsingItem() {
        if (!m_6117_()) return;
        ItemStack stack = useItem;
        int left = useItemRemaining;
        stopUsingItem();
        stack.m_41720_().m_5551_(stack, m_9236_(), this, left);
    }

    /** Counts the use down; at zero the item finishes (m_5922_) and its result goes to the hand. */
    protected void updateUsingItem() {
        if (!m_6117_()) return;
        if (m_21120_(usedItemHand) != useItem) { stopUsingItem(); return; }
        if (--useItemRemaining <= 0) {
            ItemStack stack = useItem;
            InteractionHand hand = usedItemHand;
            stopUsingItem();
            ItemStack result = stack.m_41720_().m_5922_(stack, m_9236_(), this);
            if (result != stack) setItemInHand(hand, result);
        }
    }

    // --- ticking ---
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_19802_ > 0) f_19802_--;
        if (hurtTime > 0) hurtTime--;
        if (health > m_21233_()) health = m_21233_(); // a lowered max health caps the health
        tickEffects();
        updateSwingTime();
        updateUsingItem();
        if (m_9236_() != null && !m_9236_().m_5776_()) detectEquipmentUpdates();
        if (m_21224_()) tickDeath();
        else aiStep();
    }

    /** The server's AI for this tick; mobs run their goals here. */
    protected void serverAiStep() {}

    /** AI on the server, then movement by velocity. */
    public void aiStep() {
        if (m_9236_() != null && !m_9236_().m_5776_()) serverAiStep();
        travel();
    }

    /**
     * Moves by the velocity with gravity (0.08 a tick unless no-gravity) and drag: vertical speed
     * keeps 98%, horizontal 91% in the air and 54.6% on the ground. Water slows to 80% and
     * halves gravity.
     */
    protected void travel() {
        Vec3 v = m_20184_();
        double gravity = isNoGravity() ? 0.0 : (m_20069_() ? 0.02 : 0.08);
        m_20334_(v.f_82479_, v.f_82480_ - gravity, v.f_82481_);
        move(m_20184_());
        v = m_20184_();
        double h = m_20069_() ? 0.8 : (m_20096_() ? 0.546 : 0.91);
        double vert = m_20069_() ? 0.8 : 0.98;
        m_20334_(v.f_82479_ * h, v.f_82480_ * vert, v.f_82481_ * h);
    }

    /** Counts the death time; at {@link #DEATH_TICKS} the entity leaves the level. */
    protected void tickDeath() {
        if (++deathTime >= DEATH_TICKS && !m_213877_()) remove(RemovalReason.KILLED);
    }
}
