/*
 * Registers the mod's recipe serializers in a deferred register under the selnovia namespace; its
 * one entry is the exorcism talisman serializer that ExorcismTalismanRecipe returns.
 */
package com.selnovia.recipe;

import com.selnovia.Selnovia;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModRecipeSerializers {

	public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
			DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "selnovia");

	/**
	 * Recipe JSON names this serializer as "selnovia:exorcism_talisman".
	 */
	public static final RegistryObject<RecipeSerializer<ExorcismTalismanRecipe>> EXORCISM_TALISMAN =
			RECIPE_SERIALIZERS.register("exorcism_talisman", () -> new ExorcismTalismanRecipeSerializer());

	/**
	 * Only logs the entry's id, but calling it also loads this class and so runs the static
	 * register call.
	 */
	public static void init() {
		Selnovia.LOGGER.info("中国道教：自定义配方序列化器已注册 -> {}", EXORCISM_TALISMAN.getId());
	}
}
