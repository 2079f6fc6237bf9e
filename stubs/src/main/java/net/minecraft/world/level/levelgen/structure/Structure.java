// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A kind of structure (such as a village type); its id is kept by the structure registry. */
public class Structure {
    /** The vanilla structure kinds, one registry for the whole process (as the game's are). */
    private static final MappedRegistry<Structure> REGISTRY = new MappedRegistry<>(Registries.f_256944_);

    static {
        for (String name : new String[]{"village_plains", "village_desert", "village_savanna", "village_snowy",
                "village_taiga", "pillager_outpost"}) {
            ResourceLocation id = new ResourceLocation("minecraft", name);
            REGISTRY.register(ResourceKey.m_135785_(Registries.f_256944_, id), new Structure(name));
        }
    }

    private final String name;

    public Structure(String name) {
        this.name = name;
    }

    public static Registry<Structure> registry() { return REGISTRY; }

    /** The registered kind by id, such as minecraft:village_plains. */
    public static Structure byId(ResourceLocation id) { return REGISTRY.m_7745_(id); }

    @Override
    public String toString() { return "Structure{" + name + "}"; }
}
