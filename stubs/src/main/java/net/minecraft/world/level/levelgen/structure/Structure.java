// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A kind of structure (such as a village type); its id is kept by the structure registry. */
public class Structure {
    /**
     * The vanilla structure kinds in a registry of their own: the game loads its worldgen
     * registries anew for each world, so a world opened later has other Structure objects.
     */
    public static Registry<Structure> newRegistry() {
        MappedRegistry<Structure> registry = new MappedRegistry<>(Registries.f_256944_);
        for (String name : new String[]{"village_plains", "village_desert", "village_savanna", "village_snowy",
                "village_taiga", "pillager_outpost"}) {
            ResourceLocation id = new ResourceLocation("minecraft", name);
            registry.register(ResourceKey.m_135785_(Registries.f_256944_, id), new Structure(name));
        }
        return registry;
    }

    private final String name;

    public Structure(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return "Structure{" + name + "}"; }
}
