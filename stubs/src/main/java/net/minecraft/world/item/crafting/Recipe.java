// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<C extends Container> {
    boolean matches(C container, Level level);

    ItemStack assemble(C container, RegistryAccess registryAccess);

    /** Whether the recipe fits a grid of this size. */
    boolean m_8004_(int width, int height);

    /** What goes back into each slot once taking the result has used one item of it: by default nothing. */
    default NonNullList<ItemStack> getRemainingItems(C container) {
        return NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
    }

    default NonNullList<Ingredient> m_7527_() { return NonNullList.m_122779_(); }

    /** Special recipes are not shown in the recipe book. */
    default boolean m_5598_() { return false; }

    ResourceLocation m_6423_();

    RecipeSerializer<?> m_7707_();

    RecipeType<?> m_6671_();
}
