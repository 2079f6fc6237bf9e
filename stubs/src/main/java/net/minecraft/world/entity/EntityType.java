// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** A kind of entity: how to make one, its category and its box size. */
public class EntityType<T extends Entity> {
    /** Makes an entity of the type in a level. */
    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    /** Lightning bolt. */
    public static final EntityType<LightningBolt> f_20465_ =
            Builder.<LightningBolt>m_20704_(LightningBolt::new, MobCategory.MISC).m_20699_(0.0F, 0.0F).m_20712_("lightning_bolt");

    /** Wolf: an animal a player can tame (the console's summon tames it to the player). */
    public static final EntityType<net.minecraft.world.entity.animal.Wolf> WOLF =
            Builder.<net.minecraft.world.entity.animal.Wolf>m_20704_(net.minecraft.world.entity.animal.Wolf::new, MobCategory.CREATURE)
                    .m_20699_(0.6F, 0.85F).m_20712_("wolf");

    /** Dropped item. */
    public static final EntityType<net.minecraft.world.entity.item.ItemEntity> ITEM =
            Builder.<net.minecraft.world.entity.item.ItemEntity>m_20704_(net.minecraft.world.entity.item.ItemEntity::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F).m_20712_("item");
    /** Arrow. */
    public static final EntityType<net.minecraft.world.entity.projectile.Arrow> ARROW =
            Builder.<net.minecraft.world.entity.projectile.Arrow>m_20704_(net.minecraft.world.entity.projectile.Arrow::new, MobCategory.MISC)
                    .m_20699_(0.5F, 0.5F).m_20712_("arrow");

    // Vanilla mobs the mod names (and the console may summon), with their box sizes.
    public static final EntityType<net.minecraft.world.entity.npc.Villager> VILLAGER =
            Builder.<net.minecraft.world.entity.npc.Villager>m_20704_(net.minecraft.world.entity.npc.Villager::new, MobCategory.MISC)
                    .m_20699_(0.6F, 1.95F).m_20712_("villager");
    public static final EntityType<net.minecraft.world.entity.animal.IronGolem> IRON_GOLEM =
            Builder.<net.minecraft.world.entity.animal.IronGolem>m_20704_(net.minecraft.world.entity.animal.IronGolem::new, MobCategory.MISC)
                    .m_20699_(1.4F, 2.7F).m_20712_("iron_golem");
    public static final EntityType<net.minecraft.world.entity.monster.Zombie> ZOMBIE =
            Builder.<net.minecraft.world.entity.monster.Zombie>m_20704_(net.minecraft.world.entity.monster.Zombie::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.95F).m_20712_("zombie");
    public static final EntityType<net.minecraft.world.entity.monster.Creeper> CREEPER =
            Builder.<net.minecraft.world.entity.monster.Creeper>m_20704_(net.minecraft.world.entity.monster.Creeper::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.7F).m_20712_("creeper");
    public static final EntityType<net.minecraft.world.entity.boss.wither.WitherBoss> WITHER =
            Builder.<net.minecraft.world.entity.boss.wither.WitherBoss>m_20704_(net.minecraft.world.entity.boss.wither.WitherBoss::new, MobCategory.MONSTER)
                    .m_20699_(0.9F, 3.5F).m_20712_("wither");
    public static final EntityType<net.minecraft.world.entity.boss.enderdragon.EnderDragon> ENDER_DRAGON =
            Builder.<net.minecraft.world.entity.boss.enderdragon.EnderDragon>m_20704_(net.minecraft.world.entity.boss.enderdragon.EnderDragon::new, MobCategory.MONSTER)
                    .m_20699_(16.0F, 8.0F).m_20712_("ender_dragon");

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;
    private final String name;
    private String descriptionId;

    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, String name) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.name = name;
        this.descriptionId = "entity.minecraft." + name;
    }

    /** Makes a new entity of this type in the level (not yet added to it). */
    public T m_20615_(Level level) { return factory.create(this, level); }

    public MobCategory m_20674_() { return category; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    /** The name given to the builder. */
    public String getName() { return name; }
    /** Translation key; the registry sets it from the registered id. */
    public String getDescriptionId() { return descriptionId; }
    public void setDescriptionId(String descriptionId) { this.descriptionId = descriptionId; }

    @Override public String toString() { return descriptionId; }

    /** Collects the settings of an entity type. */
    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        /** Box width and height in blocks. */
        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public EntityType<T> m_20712_(String name) {
            return new EntityType<>(factory, category, width, height, name);
        }
    }
}
