// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * The ender dragon: 200 health, hovers (no gravity). Its body parts (head in front, body at the
 * centre) follow it each tick; the level's entity queries include them, and hits on a part pass to
 * the dragon.
 */
public class EnderDragon extends Mob implements Enemy {
    private final EnderDragonPart[] subEntities;

    public EnderDragon(EntityType<? extends EnderDragon> type, Level level) {
        super(type, level);
        this.subEntities = new EnderDragonPart[] {
                new EnderDragonPart(this, 1.0F, 1.0F),   // head
                new EnderDragonPart(this, 5.0F, 3.0F)    // body
        };
        m_20242_(true);
        placeParts();
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes().m_22268_(Attributes.f_22276_, 200.0);
    }

    public EnderDragonPart[] getSubEntities() { return subEntities; }

    @Override
    public void m_6034_(double x, double y, double z) {
        super.m_6034_(x, y, z);
        if (subEntities != null) placeParts();
    }

    /** Head 6 blocks ahead along the yaw, 3 up; body at the centre. */
    private void placeParts() {
        Vec3 ahead = Vec3.m_82498_(0.0F, m_146908_());
        subEntities[0].m_6034_(m_20185_() + ahead.f_82479_ * 6.0, m_20186_() + 3.0, m_20189_() + ahead.f_82481_ * 6.0);
        subEntities[1].m_6034_(m_20185_(), m_20186_() + 2.0, m_20189_());
    }
}
