// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.entity.item;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * An item stack lying in the world. It falls (0.04 per tick, 2% drag) and slides to a stop on the ground, is picked
 * up by a player touching it once its pickup delay runs out, and disappears after 6000 ticks.
 */
public class ItemEntity extends Entity {
    public static final int LIFETIME = 6000;
    private ItemStack item = ItemStack.f_41583_;
    private int pickupDelay;
    private int age;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        this.m_6034_(x, y, z);
        this.item = stack;
    }

    public ItemStack getItem() { return item; }

    /** setPickUpDelay, in ticks */
    public void m_32010_(int ticks) { this.pickupDelay = ticks; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (item.m_41619_()) {
            this.m_146870_();
            return;
        }
        if (pickupDelay > 0 && pickupDelay != Short.MAX_VALUE) pickupDelay--;
        Vec3 v = this.m_20184_();
        double vy = this.isNoGravity() ? v.f_82480_ : v.f_82480_ - 0.04;
        this.m_20334_(v.f_82479_, vy, v.f_82481_);
        this.move(this.m_20184_());
        Vec3 after = this.m_20184_();
        double friction = this.m_20096_() ? 0.6 * 0.98 : 0.98;
        this.m_20334_(after.f_82479_ * friction, after.f_82480_ * 0.98, after.f_82481_ * friction);
        if (!this.m_9236_().m_5776_() && pickupDelay == 0) touchPlayers();
        if (++age >= LIFETIME) this.m_146870_();
    }

    /**
     * A living player whose box, grown by 1 sideways and 0.5 up and down, touches the item takes
     * as much of the stack as fits in the inventory; an emptied item leaves the level.
     */
    private void touchPlayers() {
        for (Player p : this.m_9236_().m_6443_(Player.class, this.m_20191_().m_82377_(1.0, 0.5, 1.0), Player::m_6084_)) {
            int before = item.m_41613_();
            String id = String.valueOf(net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(item.m_41720_()));
            p.m_150109_().m_36054_(item);
            int taken = before - item.m_41613_();
            if (taken > 0) MinecraftServer.report("picked up " + taken + " " + id + " by #" + p.m_19879_());
            if (item.m_41619_()) {
                this.m_146870_();
                return;
            }
        }
    }
}
