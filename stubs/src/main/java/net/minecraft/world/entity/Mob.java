// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/** A living entity run by goals: goal and target selectors, navigation, look control, target. */
public abstract class Mob extends LivingEntity {
    /** Goals (movement, attack, looking). */
    protected final GoalSelector f_21345_ = new GoalSelector();
    /** Target goals (who to attack). */
    protected final GoalSelector f_21346_ = new GoalSelector();
    /** Experience dropped when killed by a player. */
    protected int f_21364_;
    private final PathNavigation navigation;
    private final LookControl lookControl;
    private LivingEntity target;
    private boolean noAi;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.navigation = createNavigation(level);
        this.lookControl = new LookControl(this);
        if (level != null && !level.m_5776_()) m_8099_();
    }

    /** Living attributes plus follow range. */
    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.f_22277_);
    }

    protected PathNavigation createNavigation(Level level) { return new GroundPathNavigation(this, level); }

    /** Adds the mob's goals; called once from the constructor on the server. */
    protected void m_8099_() {}

    public PathNavigation m_21573_() { return navigation; }
    public LookControl m_21563_() { return lookControl; }
    public LivingEntity m_5448_() { return target; }
    public void setTarget(LivingEntity target) { this.target = target; }

    /** setPersistenceRequired: nothing despawns in the stand-in, so there is nothing to keep. */
    public void m_21530_() {}
    /** setCanPickUpLoot: no mob picks up items in the stand-in. */
    public void m_21553_(boolean canPickUpLoot) {}

    /** Last step of spawning a mob; returns the group data for the next mob of the group. */
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                  SpawnGroupData spawnData, CompoundTag entityTag) {
        return spawnData;
    }

    /** Reads NoAI: a mob without AI runs no goals, navigation or look control. */
    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.noAi = tag.m_128471_("NoAI");
    }

    /**
     * AI step: drops a dead target, then runs target goals and goals (fully every other tick, by tick
     * count and id; in between only the running goals that require every tick), navigation and look
     * control.
     */
    @Override
    protected void serverAiStep() {
        if (noAi) return;
        if (target != null && !target.m_6084_()) target = null;
        if ((f_19797_ + m_19879_()) % 2 != 0 && f_19797_ > 1) {
            f_21346_.tickRunningGoals(false);
            f_21345_.tickRunningGoals(false);
        } else {
            f_21346_.tick();
            f_21345_.tick();
        }
        navigation.tick();
        lookControl.tick();
    }
}
