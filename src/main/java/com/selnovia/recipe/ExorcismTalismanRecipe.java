/*
 * Crafting recipe that turns one yellow paper with at least three cinnabar powder in the cell
 * directly to its right into one exorcism talisman. matches scans the grid once, keeping the first
 * paper and the first powder and rejecting any other item, then checks that the two are adjacent
 * by row and column. getRemainingItems repeats that first-found search to reach the same two slots
 * and shrinks the powder stack in place.
 */
package com.selnovia.recipe;

import com.selnovia.item.ModItems;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

/**
 * 驱邪符配方：同一行中黄纸在左、辰砂粉紧邻其右，辰砂粉数量>=3，其余格为空。
 * 产出一张驱邪符。
 */
public class ExorcismTalismanRecipe extends CustomRecipe {

	/**
	 * Minimum powder stack for a match; getRemainingItems removes one less than this from the
	 * powder slot.
	 */
	private static final int POWDER_COUNT = 3;

	public ExorcismTalismanRecipe(ResourceLocation id, CraftingBookCategory category) {
		super(id, category);
	}

	@Override
	public boolean m_8004_(int width, int height) {
		// The recipe needs two cells side by side in one row, so any grid at least two wide and
		// one high can fit it.
		return width >= 2 && height >= 1;
	}

	@Override
	public boolean matches(CraftingContainer container, Level level) {
		int width = container.m_39347_();
		int nonEmpty = 0;
		int paperIdx = -1;
		int powderIdx = -1;
		for (int i = 0; i < container.m_6643_(); i++) {
			ItemStack stack = container.m_8020_(i);
			if (!stack.m_41619_()) {
				nonEmpty++;
				// A second paper or powder falls to the else branch like any other item and
				// rejects the grid.
				if (stack.m_150930_(ModItems.YELLOW_PAPER.get()) && paperIdx == -1) paperIdx = i;
				else if (stack.m_150930_(ModItems.CINNABAR_POWDER.get()) && powderIdx == -1) powderIdx = i;
				else return false;
			}
		}
		if (nonEmpty != 2 || paperIdx == -1 || powderIdx == -1) return false;
		// In a width-3 grid, paper at 3 (row 1, column 0) and powder at 4 (row 1, column 1) pass;
		// paper at 2 with powder at 3 fail because the rows differ, so wrapping to the next row
		// never counts as adjacent.
		int paperRow = paperIdx / width;
		int paperCol = paperIdx % width;
		int powderRow = powderIdx / width;
		int powderCol = powderIdx % width;
		if (paperRow != powderRow || powderCol != paperCol + 1) return false;
		if (container.m_8020_(paperIdx).m_41613_() < 1) return false;
		if (container.m_8020_(powderIdx).m_41613_() < POWDER_COUNT) return false;
		return true;
	}

	@Override
	public ItemStack assemble(CraftingContainer container, RegistryAccess registryAccess) {
		// Always one talisman; powder beyond three stays in its slot instead of being spent.
		return new ItemStack(ModItems.EXORCISM_TALISMAN.get());
	}

	@Override
	public NonNullList<ItemStack> getRemainingItems(CraftingContainer container) {
		NonNullList<ItemStack> list = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
		int paperIdx = -1;
		int powderIdx = -1;
		// This is the same first-found search as matches, so after a match it finds the same two
		// slots.
		for (int i = 0; i < container.m_6643_(); i++) {
			ItemStack stack = container.m_8020_(i);
			if (!stack.m_41619_()) {
				if (stack.m_150930_(ModItems.YELLOW_PAPER.get()) && paperIdx == -1) paperIdx = i;
				else if (stack.m_150930_(ModItems.CINNABAR_POWDER.get()) && powderIdx == -1) powderIdx = i;
			}
		}
		for (int i = 0; i < container.m_6643_(); i++) {
			ItemStack stack = container.m_8020_(i);
			if (stack.m_41619_()) continue;
			if (i == paperIdx) {
				list.set(i, ItemStack.f_41583_);
			} else if (i == powderIdx) {
				// Five powder leave two in the slot; exactly three leave it empty. Taking the result
				// uses one powder, so the other two are taken from the slot here.
				stack.m_41774_(POWDER_COUNT - 1);
			} else {
				list.set(i, stack.m_41777_());
			}
		}
		return list;
	}

	@Override
	public RecipeSerializer<? extends CustomRecipe> m_7707_() {
		return ModRecipeSerializers.EXORCISM_TALISMAN.get();
	}

	@Override
	public RecipeType<CraftingRecipe> m_6671_() {
		return RecipeType.f_44107_;
	}

	@Override
	public boolean m_5598_() {
		return false;
	}

	@Override
	public NonNullList<Ingredient> m_7527_() {
		// Display layout for a three-wide grid, with paper and powder in the left two cells of the
		// middle row, a placement that matches accepts.
		NonNullList<Ingredient> list = NonNullList.m_122780_(9, Ingredient.f_43901_);
		list.set(3, Ingredient.m_43929_(ModItems.YELLOW_PAPER.get()));
		list.set(4, Ingredient.m_43929_(ModItems.CINNABAR_POWDER.get()));
		return list;
	}
}
