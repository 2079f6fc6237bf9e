/*
 * Serializer for ExorcismTalismanRecipe: both readers, from a JsonObject and from a
 * FriendlyByteBuf, ignore their input and build the recipe from its id with category MISC.
 */
package com.selnovia.recipe;

import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.RecipeSerializer;

public class ExorcismTalismanRecipeSerializer implements RecipeSerializer<ExorcismTalismanRecipe> {

	@Override
	public ExorcismTalismanRecipe m_6729_(ResourceLocation id, JsonObject json) {
		return new ExorcismTalismanRecipe(id, CraftingBookCategory.MISC);
	}

	@Override
	public ExorcismTalismanRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
		return new ExorcismTalismanRecipe(id, CraftingBookCategory.MISC);
	}

	/**
	 * Writes nothing, which pairs with the buffer reader that reads nothing.
	 */
	@Override
	public void m_6178_(FriendlyByteBuf buf, ExorcismTalismanRecipe recipe) {}
}
