/*
 * Checks that the full recipe list and the grouped recipe map hold the same recipes. It also
 * checks that the two flags of getRecipeList and getRecipeMap leave out the Ilda and Flim groups,
 * the first flag controlling Ilda and the second Flim.
 */
package com.galrolia.config.recipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class RecipeConstantsTest {

    @Test
    void listAndMapHoldTheSameRecipesAndTheOptionalGroupsFollowTheirFlags()
    {
        List<String> all = RecipeConstants.getRecipeList();
        assertEquals(RecipeConstants.RECIPE_INIT, all.get(0));
        // The full list ends with the Flim recipes in their own order.
        assertEquals(RecipeConstants.RECIPE_FLIM_LIST, all.subList(all.size() - RecipeConstants.RECIPE_FLIM_LIST.size(), all.size()));
        Map<String, List<String>> groups = RecipeConstants.getRecipeMap(true, true);
        // Compared as sets, so order and the grouping itself do not matter.
        assertEquals(new HashSet<>(all), new HashSet<>(groups.values().stream().flatMap(List::stream).toList()));

        List<String> core = RecipeConstants.getRecipeList(false, false);
        assertFalse(core.contains(RecipeConstants.RECIPE_ILDA_START));
        // The size check holds only if dropping both flags removes each Ilda and Flim recipe
        // exactly once.
        assertEquals(all.size() - RecipeConstants.RECIPE_ILDA_LIST.size() - RecipeConstants.RECIPE_FLIM_LIST.size(), core.size());
        // With Ilda off, the map has no "Ilda" key at all rather than an empty list.
        assertNull(RecipeConstants.getRecipeMap(false, true).get("Ilda"));
        assertEquals(RecipeConstants.RECIPE_FLIM_LIST, RecipeConstants.getRecipeMap(false, true).get("Flim"));
    }
}
