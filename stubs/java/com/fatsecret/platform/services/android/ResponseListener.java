/*
 * Stand-in for the FatSecret platform client (see README): receives parsed answers on the main
 * thread.
 */
package com.fatsecret.platform.services.android;

import com.fatsecret.platform.model.CompactFood;
import com.fatsecret.platform.model.CompactRecipe;
import com.fatsecret.platform.model.Food;
import com.fatsecret.platform.model.Recipe;
import com.fatsecret.platform.services.Response;

public interface ResponseListener {
    void onFoodListResponse(Response<CompactFood> response);
    void onRecipeListResponse(Response<CompactRecipe> response);
    void onFoodResponse(Food food);
    void onRecipeResponse(Recipe recipe);
}
