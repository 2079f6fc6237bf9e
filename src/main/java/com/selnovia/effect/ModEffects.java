/*
 * Holds the mod's deferred register of mob effects under the selnovia namespace, with bleeding as
 * its one entry. BLEEDING can be resolved only after the register has run.
 */
package com.selnovia.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {

    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "selnovia");

    /**
     * The registry id is selnovia:bleeding. Renaming it changes the id.
     */
    public static final RegistryObject<MobEffect> BLEEDING =
            EFFECTS.register("bleeding", BleedingEffect::new);

    /**
     * Calling this forces class loading, so EFFECTS and BLEEDING are created before the register
     * is used.
     */
    public static void init() {
        // 空方法：调用即触发类加载，初始化上面的静态字段.
    }
}
